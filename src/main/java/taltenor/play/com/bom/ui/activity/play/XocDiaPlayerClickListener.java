/*
 * Click listener for one seat's PlayerView. It opens the invite screen when the seat shows an
 * invite, and otherwise requests the seated player's profile.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.ui.customview.PlayerView;

class XocDiaPlayerClickListener implements View.OnClickListener {
    final PlayerView playerView;
    final XocDiaActivity activity;

    XocDiaPlayerClickListener(XocDiaActivity activity, PlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    @Override
    public void onClick(View v) {
        // The invite check comes first, so a seat showing an invite opens openInvite(1) and never
        // sends a profile request. A seat with no player and no invite does nothing.
        if (playerView.isInviteVisible()) {
            activity.openInvite(1);
        } else if (playerView.getmPlayer() != null)
            activity.sendRequest(AccountRequests.buildUserRequest(playerView.getmPlayer().getId()).toString());
    }
}

/*
 * Handles a tap on one seat's PlayerView in the Baucua activity. If the seat shows an invite, the
 * tap opens the invite screen; otherwise, if the seat holds a player, it sends a request built
 * from that player's id.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.ui.customview.PlayerView;

class PlayerClickListener implements View.OnClickListener {
    private final BaucuaActivity activity;
    private final PlayerView playerView;

    PlayerClickListener(BaucuaActivity activity, PlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    @Override
    public void onClick(View view) {
        // The invite check is tested before the player check, and a seat that shows neither does
        // nothing.
        if (playerView.isInviteVisible()) {
            activity.openInvite(1);
        } else if (playerView.getmPlayer() != null) {
            activity.sendRequest(AccountRequests.buildUserRequest(playerView.getmPlayer().getId()).toString());
        }
    }
}

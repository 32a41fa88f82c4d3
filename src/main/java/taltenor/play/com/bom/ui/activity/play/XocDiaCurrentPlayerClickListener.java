/*
 * Click listener that asks the server for the profile of the player shown in mainPlayerView.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

import taltenor.play.com.bom.network.AccountRequests;

class XocDiaCurrentPlayerClickListener implements View.OnClickListener {
    final XocDiaActivity activity;

    XocDiaCurrentPlayerClickListener(XocDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The request is built from the main player's id and sent as a string. mainPlayerView must
        // already hold a player, since getmPlayer() is used without a null check.
        activity.sendRequest(AccountRequests.buildUserRequest(activity.mainPlayerView.getmPlayer().getId()).toString());
    }
}

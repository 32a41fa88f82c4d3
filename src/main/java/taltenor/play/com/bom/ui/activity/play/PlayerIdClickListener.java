/*
 * On click, sends the activity a request built by AccountRequests.buildUserRequest from the main
 * player's id, as a string. mainPlayerView must already hold a player, because its id is read
 * directly.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

import taltenor.play.com.bom.network.AccountRequests;

class PlayerIdClickListener implements View.OnClickListener {
    private final BaucuaActivity activity;

    PlayerIdClickListener(BaucuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendRequest(AccountRequests.buildUserRequest(activity.mainPlayerView.getmPlayer().getId()).toString());
    }
}

/*
 * Tapping a seat's PlayerView asks the server for that player's user info. An empty seat, with no
 * player, sends nothing.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.ui.customview.PlayerView;

class PlayerClickListener implements View.OnClickListener {
    final PlayerView view;
    final BaseGame game;

    PlayerClickListener(BaseGame game, PlayerView view) {
        this.game = game;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.getmPlayer() != null) {
            // The player id is read at click time, so the request follows whoever holds the seat
            // now.
            game.sendRequest(AccountRequests.buildUserRequest(this.view.getmPlayer().getId()).toString());
        }
    }
}

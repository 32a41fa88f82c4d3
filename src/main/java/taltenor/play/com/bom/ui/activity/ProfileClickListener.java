/*
 * Profile action in a player's menu: it calls b(true) on the dialog holder, then requests that
 * player's user info when the view still holds a player. It sends the same request as
 * PlayerClickListener.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

import com.b.a.a.a_2;

import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.ui.customview.PlayerView;

class ProfileClickListener implements View.OnClickListener {
    final BaseGame game;
    final a_2 dialog;
    final PlayerView view;

    ProfileClickListener(BaseGame baseGame, a_2 dialogHolder, PlayerView playerView) {
        this.game = baseGame;
        this.dialog = dialogHolder;
        this.view = playerView;
    }

    @Override
    public void onClick(View view) {
        // b(true) is called even when the seat is empty and no request follows.
        dialog.b(true);
        if (this.view.getmPlayer() != null) {
            game.sendRequest(AccountRequests.buildUserRequest(this.view.getmPlayer().getId()).toString());
        }
    }
}

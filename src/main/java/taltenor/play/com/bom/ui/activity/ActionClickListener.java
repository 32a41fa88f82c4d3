/*
 * Click handler for the friend action in a player's menu: it calls b(true) on the dialog holder,
 * then sends an add-friend request for the player now shown in the PlayerView.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

import com.b.a.a.a_2;

import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.PlayerView;

class ActionClickListener implements View.OnClickListener {
    final BaseGame game;
    final a_2 dialog;
    final PlayerView view;

    ActionClickListener(BaseGame baseGame, a_2 dialogHolder, PlayerView playerView) {
        this.game = baseGame;
        this.dialog = dialogHolder;
        this.view = playerView;
    }

    @Override
    public void onClick(View view) {
        dialog.b(true);
        // The request object is turned into its string form, which is what sendRequest takes.
        game.sendRequest(GameRequests.addFriend(this.view.getmPlayer().getId()).toString());
    }
}

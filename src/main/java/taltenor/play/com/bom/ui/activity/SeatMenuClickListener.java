/*
 * Click listener tied to one seat's PlayerView; any click asks the game to show that seat's player
 * menu.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

import taltenor.play.com.bom.ui.customview.PlayerView;

/**
 * Opens the floating menu of another player's seat.
 */
class SeatMenuClickListener implements View.OnClickListener {
    final BaseGame game;
    final PlayerView view;

    SeatMenuClickListener(BaseGame game, PlayerView view) {
        this.game = game;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Passes the stored seat view, not the clicked view that onClick receives.
        game.showPlayerMenu(this.view);
    }
}

/*
 * Runnable that sets both the PlayerView's card view and its typeXitoIcon to GONE when run, with
 * no null checks.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;

class PlayerViewHidePairRunnable implements Runnable {
    final PlayerView playerView;

    PlayerViewHidePairRunnable(PlayerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void run() {
        playerView.cardView.setVisibility(View.GONE);
        playerView.typeXitoIcon.setVisibility(View.GONE);
    }
}

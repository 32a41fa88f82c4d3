/*
 * Sets the PlayerView's next-turn text to GONE when run, so it is hidden and also takes no layout
 * space.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;

class HidePlayerOverlayRunnable implements Runnable {


    final PlayerView playerView;

    HidePlayerOverlayRunnable(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        playerView.tvPlayerNextTurn.setVisibility(View.GONE);
    }
}

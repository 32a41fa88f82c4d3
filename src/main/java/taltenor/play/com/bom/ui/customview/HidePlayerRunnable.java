/*
 * Sets the PlayerView's card group image to GONE when run, removing it from display and layout.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;

class HidePlayerRunnable implements Runnable {

    final PlayerView playerView;

    HidePlayerRunnable(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        playerView.ivCardGroup.setVisibility(View.GONE);
    }
}

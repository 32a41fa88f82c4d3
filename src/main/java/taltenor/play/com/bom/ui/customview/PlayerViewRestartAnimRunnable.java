/*
 * Runnable that restarts the given animation on the PlayerView's winCoinView. Clearing first drops
 * any animation already on that view, so the new one plays from its beginning.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

class PlayerViewRestartAnimRunnable implements Runnable {
    final PlayerView playerView;
    final Animation animation;

    PlayerViewRestartAnimRunnable(PlayerView playerView, Animation animation) {
        super();
        this.playerView = playerView;
        this.animation = animation;
    }

    @Override
    public void run() {
        playerView.winCoinView.clearAnimation();
        playerView.winCoinView.startAnimation(animation);
    }
}

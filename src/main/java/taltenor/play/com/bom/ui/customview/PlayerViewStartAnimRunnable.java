/*
 * Runnable that starts the given animation on the PlayerView's win-rate icon when run, without
 * clearing any animation already set on it.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

class PlayerViewStartAnimRunnable implements Runnable {
    final PlayerView playerView;
    final Animation animation;

    PlayerViewStartAnimRunnable(PlayerView playerView, Animation animation) {
        super();
        this.playerView = playerView;
        this.animation = animation;
    }

    @Override
    public void run() {
        playerView.winRateIcon.startAnimation(animation);
    }
}

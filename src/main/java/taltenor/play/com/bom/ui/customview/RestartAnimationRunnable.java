/*
 * Restarts the given animation on the PlayerView's emoticon icon when run.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

class RestartAnimationRunnable implements Runnable {
    final Animation animation;
    final PlayerView playerView;

    RestartAnimationRunnable(PlayerView playerView, Animation animation) {
        this.playerView = playerView;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Clearing first stops any animation still attached, so the new start begins from its
        // first frame.
        playerView.emoticonIcon.clearAnimation();
        playerView.emoticonIcon.startAnimation(animation);
    }
}

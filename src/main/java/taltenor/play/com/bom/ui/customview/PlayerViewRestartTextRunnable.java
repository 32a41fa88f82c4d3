/*
 * Runnable that restarts the given animation on the given text view. It clears any current
 * animation first, so the new one always plays from the start rather than joining one already
 * running.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

class PlayerViewRestartTextRunnable implements Runnable {
    final PlayerView playerView;
    final Animation animation;
    final TextView textView;

    PlayerViewRestartTextRunnable(PlayerView playerView, TextView textView, Animation animation) {
        super();
        this.playerView = playerView;
        this.textView = textView;
        this.animation = animation;
    }

    @Override
    public void run() {
        textView.clearAnimation();
        textView.startAnimation(animation);
    }
}

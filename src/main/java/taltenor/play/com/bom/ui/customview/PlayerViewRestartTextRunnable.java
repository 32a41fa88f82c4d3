package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

/**
 * Clears the current animation before starting, so the animation restarts on the text view.
 */
class PlayerViewRestartTextRunnable implements Runnable {
    final PlayerView playerView;
    final Animation animation;
    final TextView textView;

    PlayerViewRestartTextRunnable(PlayerView playerview, TextView textview, Animation animation) {
        super();
        playerView = playerview;
        textView = textview;
        this.animation = animation;
    }

    @Override
    public void run() {
        textView.clearAnimation();
        textView.startAnimation(animation);
    }
}

package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

/**
 * Makes the text visible before starting the animation; 0 is View.VISIBLE.
 */
class PlayerViewShowTextRunnable implements Runnable {
    final PlayerView playerView;
    final Animation animToUse;
    final TextView textView;

    PlayerViewShowTextRunnable(PlayerView playerview, TextView textview, Animation animation) {
        super();
        playerView = playerview;
        textView = textview;
        animToUse = animation;
    }

    @Override
    public void run() {
        textView.setVisibility(0);
        textView.startAnimation(animToUse);
    }
}

/*
 * Runnable that shows the given text view and starts the given animation on it. Visibility is set
 * first because a view that is not visible does not draw, so the animation would not be seen.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the text visible before starting the animation.
 */
class PlayerViewShowTextRunnable implements Runnable {
    final PlayerView playerView;
    final Animation animToUse;
    final TextView textView;

    PlayerViewShowTextRunnable(PlayerView playerView, TextView textView, Animation animation) {
        super();
        this.playerView = playerView;
        this.textView = textView;
        animToUse = animation;
    }

    @Override
    public void run() {
        textView.setVisibility(View.VISIBLE);
        textView.startAnimation(animToUse);
    }
}

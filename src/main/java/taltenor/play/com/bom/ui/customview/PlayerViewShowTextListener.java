/*
 * Animation listener that, when the animation ends, posts a PlayerViewShowTextDelayedRunnable to
 * the PlayerView. The given text view then becomes visible on a later message-queue pass instead
 * of inside the end callback.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

class PlayerViewShowTextListener implements android.view.animation.Animation.AnimationListener {
    final PlayerView playerView;
    final TextView textView;

    PlayerViewShowTextListener(PlayerView playerView, TextView textView) {
        super();
        this.playerView = playerView;
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playerView.post(new PlayerViewShowTextDelayedRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

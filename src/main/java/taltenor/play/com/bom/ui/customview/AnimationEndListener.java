/*
 * Watches an Android Animation and, when it ends, hides the PlayerView's emoticon icon; start and
 * repeat events do nothing.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

    final PlayerView playerView;

    AnimationEndListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding is posted to the view's queue instead of done inline, so it runs after this
        // animation callback has returned.
        playerView.post(new HideViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

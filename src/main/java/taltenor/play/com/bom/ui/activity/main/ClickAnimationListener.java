package taltenor.play.com.bom.ui.activity.main;

import android.view.animation.Animation;

/**
 * Listener of the home buttons' click animation; the click is handled at once, so it does nothing.
 */
class ClickAnimationListener implements Animation.AnimationListener {
    final GameHomeActivity activity;

    ClickAnimationListener(GameHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Ending does nothing, so the button's action never waits for the animation to finish.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Animation listener that keeps an AnimationTextView's animating flag in step with a hide
 * animation. It sets the flag when the animation starts, then clears it and sets the view to GONE
 * when the animation ends.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;

class AnimationTextViewHideListener implements android.view.animation.Animation.AnimationListener {
    final AnimationTextView animationTextView;

    AnimationTextViewHideListener(AnimationTextView animationTextView) {
        super();
        this.animationTextView = animationTextView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared before the view is hidden, so it already reads false once the view
        // is gone.
        animationTextView.animating = false;
        // GONE, so the view also stops taking layout space.
        animationTextView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animationTextView.animating = true;
    }
}

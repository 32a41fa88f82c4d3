/*
 * Runnable that holds an AnimationTextView and calls playAnimation(true) on it only when the
 * runnable is run, so that call can be deferred.
 */
package taltenor.play.com.bom.ui.customview;

class AnimationTextViewStartRunnable implements Runnable {
    final AnimationTextView animationTextView;

    AnimationTextViewStartRunnable(AnimationTextView animationTextView) {
        super();
        this.animationTextView = animationTextView;
    }

    @Override
    public void run() {
        animationTextView.playAnimation(true);
    }
}

/*
 * Listener for the result reveal animation. It pushes the result strings to resultView as the
 * animation begins and hides batImage when it finishes.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;
import android.view.animation.Animation;

class BaucuaResultAnimationListener implements Animation.AnimationListener {
    final BaucuaActivity activity;
    final String[] results;

    BaucuaResultAnimationListener(BaucuaActivity activity, String[] results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The results are set at the start, so they are already in place while the reveal
        // animation plays.
        activity.resultView.setResult(results);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bowl image disappears only after the animation completes, which uncovers the result.
        activity.batImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

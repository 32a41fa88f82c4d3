/*
 * Listener that hides dealerLossView once its animation ends. The start and repeat callbacks do
 * nothing.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;
import android.view.animation.Animation;

class BaucuaHideSecondViewAnimationListener implements Animation.AnimationListener {
    final BaucuaActivity activity;

    BaucuaHideSecondViewAnimationListener(BaucuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE removes the view from layout as well as hiding it, so it takes no space until it is
        // shown again.
        activity.dealerLossView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

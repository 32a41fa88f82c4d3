/*
 * Listener that hides nhaCaiMoney2 once its animation ends. It pairs with the runnable that shows
 * that view and animates it.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;
import android.view.animation.Animation;

class XocDiaHideSecondViewAnimationListener implements Animation.AnimationListener {
    final XocDiaActivity activity;

    XocDiaHideSecondViewAnimationListener(XocDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE takes the view out of layout until the show runnable makes it VISIBLE again.
        activity.nhaCaiMoney2.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

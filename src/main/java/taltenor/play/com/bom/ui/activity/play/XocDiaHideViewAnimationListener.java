/*
 * Listener that hides nhaCaiMoney once its animation ends. The start and repeat callbacks are
 * empty.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;
import android.view.animation.Animation;

class XocDiaHideViewAnimationListener implements Animation.AnimationListener {
    final XocDiaActivity activity;

    XocDiaHideViewAnimationListener(XocDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.nhaCaiMoney.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

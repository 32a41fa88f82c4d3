/*
 * Runnable that makes nhaCaiMoney2 visible and starts the given animation on it.
 * XocDiaHideSecondViewAnimationListener hides it again when that animation ends.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;
import android.view.animation.Animation;

class XocDiaShowViewAnimatedRunnable implements Runnable {
    final Animation animation;
    final XocDiaActivity activity;

    XocDiaShowViewAnimatedRunnable(XocDiaActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.nhaCaiMoney2.setVisibility(View.VISIBLE);
        activity.nhaCaiMoney2.startAnimation(animation);
    }
}

/*
 * Runnable that makes nhaCaiMoney visible and starts the given animation on it.
 * XocDiaHideViewAnimationListener hides it again when that animation ends.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;
import android.view.animation.Animation;

class XocDiaShowAnimatedViewRunnable implements Runnable {
    final Animation animation;
    final XocDiaActivity activity;

    XocDiaShowAnimatedViewRunnable(XocDiaActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.nhaCaiMoney.setVisibility(View.VISIBLE);
        activity.nhaCaiMoney.startAnimation(animation);
    }
}

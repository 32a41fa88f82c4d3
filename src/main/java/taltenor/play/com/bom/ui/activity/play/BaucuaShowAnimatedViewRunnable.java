/*
 * Runnable that makes dealerGainView visible and then starts the given animation on it.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;
import android.view.animation.Animation;

class BaucuaShowAnimatedViewRunnable implements Runnable {
    final Animation animation;
    final BaucuaActivity activity;

    BaucuaShowAnimatedViewRunnable(BaucuaActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.dealerGainView.setVisibility(View.VISIBLE);
        // The view is made visible before the animation starts so the animation can be seen. A
        // paired listener sets it back to GONE.
        activity.dealerGainView.startAnimation(animation);
    }
}

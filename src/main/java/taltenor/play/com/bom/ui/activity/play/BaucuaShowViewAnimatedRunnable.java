/*
 * Runnable that makes dealerLossView visible and then starts the given animation on it.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;
import android.view.animation.Animation;

class BaucuaShowViewAnimatedRunnable implements Runnable {
    final Animation animation;
    final BaucuaActivity activity;

    BaucuaShowViewAnimatedRunnable(BaucuaActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.dealerLossView.setVisibility(View.VISIBLE);
        // The view is shown before the animation starts. The matching hide listener returns it to
        // GONE when the animation ends.
        activity.dealerLossView.startAnimation(animation);
    }
}

/*
 * Runnable that starts the given animation on the activity's batLayout, with no change to its
 * visibility.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;

class BaucuaShowViewRunnable implements Runnable {
    final Animation animation;
    final BaucuaActivity activity;

    BaucuaShowViewRunnable(BaucuaActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.batLayout.startAnimation(animation);
    }
}

/*
 * Listens to an animation and, when it ends, clears any animation still set on the activity's
 * batLayout. Start and repeat events are ignored.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {
    private final BaucuaActivity activity;

    ClearAnimationListener(BaucuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This detaches the finished animation from the layout.
        activity.batLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Listener that, at the end of an animation, clears that animation from the given ImageView and
 * removes the view from the activity's mainActionLayout.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;
import android.widget.ImageView;

import taltenor.play.com.bom.util.BitUtil;

class BaucuaRemoveViewAnimationListener implements Animation.AnimationListener {
    final ImageView view;
    final BaucuaActivity activity;

    BaucuaRemoveViewAnimationListener(BaucuaActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animation is cleared first, so the view no longer holds it when it is
        // detached from the layout.
        view.clearAnimation();
        BitUtil.removeView(activity.mainActionLayout, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

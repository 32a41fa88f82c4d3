/*
 * Listener that, when an animation ends, clears it from the given chip ImageView and removes that
 * view from the XocDia activity's mainActionLayout.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;
import android.widget.ImageView;

import taltenor.play.com.bom.util.BitUtil;

class XocDiaRemoveChipViewAnimationListener implements Animation.AnimationListener {
    final ImageView view;
    final XocDiaActivity activity;

    XocDiaRemoveChipViewAnimationListener(XocDiaActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before removal, so the detached view no longer holds the
        // finished animation.
        view.clearAnimation();
        BitUtil.removeView(activity.mainActionLayout, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

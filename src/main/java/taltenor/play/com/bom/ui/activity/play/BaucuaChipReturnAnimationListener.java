/*
 * Listener for a bau cua chip's return animation. It drops the chip from the activity's pot
 * records when the animation starts and removes the moving chip image from mainActionLayout when
 * it ends.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;
import android.widget.ImageView;

import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.BitUtil;

class BaucuaChipReturnAnimationListener implements Animation.AnimationListener {
    final ChipInfo chipInfo;
    final ImageView chipView;
    final BaucuaActivity activity;

    BaucuaChipReturnAnimationListener(BaucuaActivity activity, ChipInfo chipInfo, ImageView chipView) {
        this.activity = activity;
        this.chipInfo = chipInfo;
        this.chipView = chipView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The chip leaves the pot data at the first frame, so pot totals change while the image is
        // still travelling.
        activity.removeChipFromPot(chipInfo);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaching happens only at the end, so the image is visible for the whole return motion.
        BitUtil.removeView(activity.mainActionLayout, chipView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

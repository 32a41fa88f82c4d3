/*
 * Listener for a xoc dia chip's fly animation. It drops the chip from the pot records when the
 * animation starts and removes the chip image from mainActionLayout when it ends.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;
import android.widget.ImageView;

import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.BitUtil;

class XocDiaChipFlyAnimationListener implements Animation.AnimationListener {
    final ChipInfo chipInfo;
    final ImageView chipView;
    final XocDiaActivity activity;

    XocDiaChipFlyAnimationListener(XocDiaActivity activity, ChipInfo chipInfo, ImageView chipView) {
        this.activity = activity;
        this.chipInfo = chipInfo;
        this.chipView = chipView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The pot totals change as the chip starts moving, before its image arrives.
        activity.removeChipFromPot(chipInfo);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the image is removed here. The pot data was already updated at the start.
        BitUtil.removeView(activity.mainActionLayout, chipView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

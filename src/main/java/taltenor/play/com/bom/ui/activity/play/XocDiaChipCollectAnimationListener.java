/*
 * Listener for a xoc dia chip's collect animation. It drops the chip from the activity's pot
 * records when the animation starts and removes the chip image from mainActionLayout when it ends.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;
import android.widget.ImageView;

import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.BitUtil;

class XocDiaChipCollectAnimationListener implements Animation.AnimationListener {
    final ChipInfo chipInfo;
    final ImageView chipView;
    final XocDiaActivity activity;

    XocDiaChipCollectAnimationListener(XocDiaActivity activity, ChipInfo chipInfo, ImageView chipView) {
        this.activity = activity;
        this.chipInfo = chipInfo;
        this.chipView = chipView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The pot data changes at the start, while the chip image is still moving.
        activity.removeChipFromPot(chipInfo);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The image stays in the layout until the animation completes and is removed here.
        BitUtil.removeView(activity.mainActionLayout, chipView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

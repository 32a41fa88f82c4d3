/*
 * Listener for a xoc dia chip's drop animation. It removes the chip from the pot records on start
 * and detaches the chip image from mainActionLayout on end.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;
import android.widget.ImageView;

import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.BitUtil;

class XocDiaChipDropAnimationListener implements Animation.AnimationListener {
    final ChipInfo chipInfo;
    final ImageView chipView;
    final XocDiaActivity activity;

    XocDiaChipDropAnimationListener(XocDiaActivity activity, ChipInfo chipInfo, ImageView chipView) {
        this.activity = activity;
        this.chipInfo = chipInfo;
        this.chipView = chipView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bookkeeping update happens at the first frame, not once the chip lands.
        activity.removeChipFromPot(chipInfo);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaching at the end keeps the chip visible for its whole drop.
        BitUtil.removeView(activity.mainActionLayout, chipView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

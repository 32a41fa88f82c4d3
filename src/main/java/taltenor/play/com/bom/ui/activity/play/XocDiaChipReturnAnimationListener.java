/*
 * Listener for a xoc dia chip's return animation. It removes the chip from the pot records on
 * start and detaches its image from mainActionLayout on end.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;
import android.widget.ImageView;

import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.BitUtil;

class XocDiaChipReturnAnimationListener implements Animation.AnimationListener {
    final ChipInfo chipInfo;
    final ImageView chipView;
    final XocDiaActivity activity;

    XocDiaChipReturnAnimationListener(XocDiaActivity activity, ChipInfo chipInfo, ImageView chipView) {
        this.activity = activity;
        this.chipInfo = chipInfo;
        this.chipView = chipView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The pot entry goes at the start of the return, while the image is still on screen.
        activity.removeChipFromPot(chipInfo);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removing the view here keeps finished chip images from piling up in mainActionLayout.
        BitUtil.removeView(activity.mainActionLayout, chipView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Animation listener for one bau cua chip being collected. It ties the chip's pot bookkeeping, its
 * on-screen image and the pot displays to the animation's start and end. The pot entry is dropped
 * when the animation begins, and the image and pot totals are cleared when it ends.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;
import android.widget.ImageView;

import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.ui.customview.PotBCView;
import taltenor.play.com.bom.util.BitUtil;

class BaucuaChipCollectAnimationListener implements Animation.AnimationListener {
    final ChipInfo chipInfo;
    final ImageView chipView;
    final BaucuaActivity activity;

    BaucuaChipCollectAnimationListener(BaucuaActivity activity, ChipInfo chipInfo, ImageView chipView) {
        this.activity = activity;
        this.chipInfo = chipInfo;
        this.chipView = chipView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The chip leaves the activity's pot records as soon as the motion starts, while its image
        // keeps moving until onAnimationEnd detaches it.
        activity.removeChipFromPot(chipInfo);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BitUtil.removeView(activity.mainActionLayout, chipView);
        // This runs at the end of every chip animation that uses this listener, so with several
        // chips all four money fields are zeroed repeatedly. Every pot reads 0 from the first
        // finished chip onward.
        for (PotBCView view : activity.potViews) {
            view.setPotMoney(0L);
            view.setPotAllMoney(0L);
            view.setPotAll(0L);
            view.setPot(0L);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Keeps the gift amount text visible only while its show animation runs, by toggling visibility at
 * start and end.
 */
package taltenor.play.com.bom.ui.freecoins;

import android.view.View;
import android.view.animation.Animation;

class GiftBoxAnimationListener implements Animation.AnimationListener {

    final GiftBoxFragment fragment;

    GiftBoxAnimationListener(GiftBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.giftMoneyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the text also gives up its layout space.
        fragment.giftMoneyText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Listener that sets tvHintDatCua to the waiting string when its animation ends. The start and
 * repeat callbacks do nothing.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;

import ick.Rikgame.rickvi2017.R;

class XocDiaWaitingTextAnimationListener implements Animation.AnimationListener {
    final XocDiaActivity activity;

    XocDiaWaitingTextAnimationListener(XocDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The hint changes only after the animation completes, so the old text stays visible while
        // the animation plays.
        activity.tvHintDatCua.setText(activity.getString(R.string.xd_waitting));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

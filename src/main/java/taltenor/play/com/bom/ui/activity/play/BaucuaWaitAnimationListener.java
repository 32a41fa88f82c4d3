/*
 * Listener that drives the bau cua waiting phase. It shows the bowl when the animation starts, and
 * when it ends it resets batLayout and begins an 8-second countdown with the waiting hint.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;

import ick.Rikgame.rickvi2017.R;

class BaucuaWaitAnimationListener implements Animation.AnimationListener {
    final BaucuaActivity activity;

    BaucuaWaitAnimationListener(BaucuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bowl is shown at the first frame, so it is present while the animation plays.
        activity.showBowl(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared from batLayout so the layout does not keep it once the phase
        // moves on.
        activity.batLayout.clearAnimation();
        // The old countdown is hidden before the 8000 ms one is shown, so only one countdown
        // appears.
        activity.hideCountdown();
        activity.showCountdown(8000L);
        activity.hintText.setText(activity.getString(R.string.xd_waitting));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Listener that starts the activity's countdown with 20000 ms, that is 20 seconds, when its
 * animation ends. The other callbacks do nothing.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.animation.Animation;

class XocDiaWaitAnimationListener implements Animation.AnimationListener {
    final XocDiaActivity activity;

    XocDiaWaitAnimationListener(XocDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The countdown begins only after the animation has finished, not while it plays.
        activity.startCountdown(20000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Animation listener that sets the TextView it was built with to GONE when the animation ends, so
 * the text stops taking layout space; the start and repeat callbacks do nothing.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;

class PlayerViewHideTextListener implements android.view.animation.Animation.AnimationListener {
    final PlayerView playerView;
    final TextView textView;

    PlayerViewHideTextListener(PlayerView playerView, TextView textView) {
        super();
        this.playerView = playerView;
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

/*
 * Sets the PlayerView's winCoinView to GONE when the animation ends. Unlike
 * PlayerViewHideAllListener, it does not check that view for null, so the view must exist by then.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes the more view from layout once its animation ends.
 */
class PlayerViewHideMoreListener implements android.view.animation.Animation.AnimationListener {
    final PlayerView playerView;

    PlayerViewHideMoreListener(PlayerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playerView.winCoinView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

/**
 * Removes the more view from layout once its animation ends; 8 is View.GONE.
 */
class PlayerViewHideMoreListener implements android.view.animation.Animation.AnimationListener {
    final PlayerView playerView;

    PlayerViewHideMoreListener(PlayerView playerview) {
        super();
        playerView = playerview;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playerView.winCoinView.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

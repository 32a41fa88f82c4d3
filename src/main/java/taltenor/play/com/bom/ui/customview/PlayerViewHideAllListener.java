package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

/**
 * When the animation ends, it hides every player overlay with GONE.
 */
class PlayerViewHideAllListener implements android.view.animation.Animation.AnimationListener {
    final PlayerView playerView;

    PlayerViewHideAllListener(PlayerView playerview) {
        super();
        playerView = playerview;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playerView.actionView.setVisibility(8);
        playerView.indicatorView.setVisibility(8);
        // The more view is null-checked because it may not exist; the other views are not checked.
        if(playerView.moreView != null){
            playerView.moreView.setVisibility(8);
        }
        playerView.firstPairView.setVisibility(8);
        playerView.secondPairView.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

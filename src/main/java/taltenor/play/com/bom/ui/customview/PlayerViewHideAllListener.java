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
        playerView.winRateIcon.setVisibility(8);
        playerView.tvPlayerNextTurn.setVisibility(8);
        // The more view is null-checked because it may not exist; the other views are not checked.
        if(playerView.winCoinView != null){
            playerView.winCoinView.setVisibility(8);
        }
        playerView.cardView.setVisibility(8);
        playerView.typeXitoIcon.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

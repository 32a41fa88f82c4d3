/*
 * At the end of an animation, sets the PlayerView's win-rate icon, next-turn text, card view and
 * typeXitoIcon to GONE, and also winCoinView when it is not null.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;

class PlayerViewHideAllListener implements android.view.animation.Animation.AnimationListener {
    final PlayerView playerView;

    PlayerViewHideAllListener(PlayerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playerView.winRateIcon.setVisibility(View.GONE);
        playerView.tvPlayerNextTurn.setVisibility(View.GONE);
        // winCoinView is the only view checked for null, so the others must exist by the time the
        // animation ends.
        if(playerView.winCoinView != null){
            playerView.winCoinView.setVisibility(View.GONE);
        }
        playerView.cardView.setVisibility(View.GONE);
        playerView.typeXitoIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

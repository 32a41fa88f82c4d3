/*
 * When the animation ends, sets the PlayerView's next-turn text to GONE and detaches the finished
 * animation from it.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;

class PlayerViewHideViewListener implements android.view.animation.Animation.AnimationListener {
    final PlayerView playerView;

    PlayerViewHideViewListener(PlayerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playerView.tvPlayerNextTurn.setVisibility(View.GONE);
        // Clearing removes the ended animation from the view, so any transformation it left
        // applied no longer affects how the view is drawn.
        playerView.tvPlayerNextTurn.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the win-coin label shown once its show animation ends; the hide animation started later
 * removes it.
 */
class WinCoinAnimationListener implements Animation.AnimationListener {
    final PlayerView playerView;

    WinCoinAnimationListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // An Animation only changes how the view is drawn, not its visibility, so the label must
        // be made visible here to stay shown.
        playerView.winCoinView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Animation listener that, once the animation ends, empties the PlayerView's next-turn text and
 * sets it to GONE. The view then neither keeps stale text nor takes layout space.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;

class PlayerViewClearTextListener implements android.view.animation.Animation.AnimationListener {
    final PlayerView playerView;

    PlayerViewClearTextListener(PlayerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playerView.tvPlayerNextTurn.setText("");
        playerView.tvPlayerNextTurn.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

/*
 * When the animation ends, posts a PlayerViewRevealRunnable to the PlayerView. The emoticon icon
 * then becomes visible on a later pass of the view's message queue rather than inside the end
 * callback.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

class PlayerViewRevealListener implements android.view.animation.Animation.AnimationListener {
    final PlayerView playerView;

    PlayerViewRevealListener(PlayerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playerView.post(new PlayerViewRevealRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

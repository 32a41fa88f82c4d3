/*
 * Runnable that starts one Animation instance on both the next-turn text and the win-rate icon.
 * The two views then run the same animation object, with one timing and any listener attached to
 * it.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.animation.Animation;

class PlayerViewStartTwoAnimRunnable implements Runnable {
    final PlayerView playerView;
    final Animation animation;

    PlayerViewStartTwoAnimRunnable(PlayerView playerView, Animation animation) {
        super();
        this.playerView = playerView;
        this.animation = animation;
    }

    @Override
    public void run() {
        playerView.tvPlayerNextTurn.startAnimation(animation);
        playerView.winRateIcon.startAnimation(animation);
    }
}

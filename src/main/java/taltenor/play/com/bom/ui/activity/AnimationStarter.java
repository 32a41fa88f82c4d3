/*
 * Starts an animation on the game's card group and then wakes the game's fly runner.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.animation.Animation;

class AnimationStarter implements Runnable {
    final BaseGame game;
    final Animation animation;

    AnimationStarter(BaseGame game, Animation animation) {
        this.game = game;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Each null check skips only its own step, so a missing card group still lets the fly
        // runner be woken.
        if (game.groupFrameCardView != null) {
            game.groupFrameCardView.startAnimation(animation);
        }
        if (game.flyRunner != null) {
            game.flyRunner.wake();
        }
    }
}

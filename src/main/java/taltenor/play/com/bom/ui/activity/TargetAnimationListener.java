/*
 * Listens to one card flown by FlyingImageRunner toward a player seat. At animation start it moves
 * the activity's shared wakeIndex to the next entry of pendingActions, wrapping to 0, and wakes
 * that entry if it is a FlyingImageRunner or ImageFlyRunner. At the end it removes the flying
 * view.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.animation.Animation;

class TargetAnimationListener implements Animation.AnimationListener {
    final TranslateToTargetRunner parent;

    TargetAnimationListener(TranslateToTargetRunner translateToTargetRunner) {
        this.parent = translateToTargetRunner;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        // move on to the next queued runner and wake it
        parent.parent.parent.activity.wakeIndex++;
        // With 2 pending actions, index 1 becomes 2 and wraps to 0.
        if (parent.parent.parent.activity.wakeIndex >= parent.parent.parent.activity.pendingActions.size()) {
            parent.parent.parent.activity.wakeIndex = 0;
        }
        if (parent.parent.parent.activity.pendingActions.get(parent.parent.parent.activity.wakeIndex) instanceof FlyingImageRunner) {
            FlyingImageRunner runner = (FlyingImageRunner) parent.parent.parent.activity.pendingActions.get(parent.parent.parent.activity.wakeIndex);
            runner.wake();
            return;
        }
        if (parent.parent.parent.activity.pendingActions.get(parent.parent.parent.activity.wakeIndex) instanceof ImageFlyRunner) {
            ImageFlyRunner runner = (ImageFlyRunner) parent.parent.parent.activity.pendingActions.get(parent.parent.parent.activity.wakeIndex);
            runner.wake();
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Unlike FlyStepListener, nothing is revealed in the group view, because the card goes to
        // a player seat.
        parent.parent.parent.activity.flGameContainer.removeView(parent.view);
    }
}

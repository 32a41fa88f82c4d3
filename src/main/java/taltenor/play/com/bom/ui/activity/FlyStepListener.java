/*
 * Listens to one card flown by ImageFlyRunner. When the card starts moving, it advances the
 * activity's shared wakeIndex round-robin over pendingActions and wakes that entry if it is a
 * FlyingImageRunner or ImageFlyRunner. When the card lands, it removes the flying copy and reveals
 * the group card at the same index.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.animation.Animation;

class FlyStepListener implements Animation.AnimationListener {
    final TranslateStarter parent;

    FlyStepListener(TranslateStarter starter) {
        this.parent = starter;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        // move on to the next queued runner and wake it
        parent.parent.parent.activity.wakeIndex++;
        // Wraps to 0 past the end: with 3 pending actions, index 2 becomes 3 and then 0.
        if (parent.parent.parent.activity.wakeIndex >= parent.parent.parent.activity.pendingActions.size()) {
            parent.parent.parent.activity.wakeIndex = 0;
        }
        // Entries of any other type are skipped without a wake.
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
        parent.parent.parent.activity.flGameContainer.removeView(parent.parent.view);
        // Removing the moving copy first, then showing the group card at that index, makes the
        // real card appear in place of the copy.
        parent.parent.parent.activity.groupFrameCardView.setVisibleView(parent.parent.index);
    }
}

/*
 * Runs on the UI thread and animates one ImageFlyRunner card from its laid-out position to the
 * group view's slot for its index. FlyStepListener then carries on the wake chain and the reveal.
 */
package taltenor.play.com.bom.ui.activity;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class TranslateStarter implements Runnable {
    final AddViewRunner parent;

    TranslateStarter(AddViewRunner addViewRunner) {
        this.parent = addViewRunner;
    }

    @Override
    public void run() {
        int[] cardLocation = new int[2];
        if (parent.parent.activity.groupFrameCardView != null) {
            int[] targetPosition = parent.parent.activity.groupFrameCardView.getCardLocation(parent.index);
            parent.view.getLocationOnScreen(cardLocation);
            // When the group view gives no slot, the target is the card's own position, so only
            // the fixed 30/-30 start offset moves it.
            int[] target = targetPosition != null ? targetPosition : cardLocation;
            Log.e("Location", "s=: " + cardLocation[0] + " " + target[0] + " " + cardLocation[1] + " " + target[1]);
            // The start is offset by (30,-30), and the end is the target minus the current
            // position. A card at (500,300) with target (200,400) ends at a delta of (-300,100).
            Animation translateAnimation = new TranslateAnimation(30.0f, (-cardLocation[0]) + target[0],
                    -30.0f, (-cardLocation[1]) + target[1]);
            // Each card adds 15 ms: index 0 takes 100 ms and index 4 takes 160 ms.
            translateAnimation.setDuration((parent.index * 15) + 100);
            parent.view.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new FlyStepListener(this));
        }
    }
}

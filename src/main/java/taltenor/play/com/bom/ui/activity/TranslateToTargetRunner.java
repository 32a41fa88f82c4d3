/*
 * Runs on the UI thread and flies a FlyingImageRunner card toward the seat location the worker
 * read when it was built. The flight lasts a fixed 100 ms, and TargetAnimationListener handles the
 * wake chain and the removal.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

class TranslateToTargetRunner implements Runnable {
    final AddImageRunner parent;
    final ImageView view;

    TranslateToTargetRunner(AddImageRunner parent, ImageView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        int[] cardLocation = new int[2];
        view.getLocationOnScreen(cardLocation);
        // The offsets are relative to the view: it starts at (30,-30) and ends at the seat minus
        // its current position. A card at (540,960) flying to a seat at (40,200) ends at
        // (-500,-760).
        Animation translateAnimation = new TranslateAnimation(
                30.0f,
                (-cardLocation[0]) + parent.parent.location[0],
                -30.0f,
                (-cardLocation[1]) + parent.parent.location[1]);
        translateAnimation.setDuration(100L);
        view.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new TargetAnimationListener(this));
    }
}

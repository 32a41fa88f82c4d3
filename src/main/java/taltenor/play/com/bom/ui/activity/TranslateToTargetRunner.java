package taltenor.play.com.bom.ui.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Moves a card to the seat location stored by its runner. Every card takes a fixed 100 ms.
 */
class TranslateToTargetRunner implements Runnable {
    final AddImageRunner parent;
    final ImageView view;

    TranslateToTargetRunner(AddImageRunner parent, ImageView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        int[] outTarget = new int[2];
        view.getLocationOnScreen(outTarget);
        Animation TranslateAnimation = new TranslateAnimation(
                30.0f,
                (-outTarget[0]) + parent.parent.location[0],
                -30.0f,
                (-outTarget[1]) + parent.parent.location[1]);
        TranslateAnimation.setDuration(100L);
        view.startAnimation(TranslateAnimation);
        TranslateAnimation.setAnimationListener(new TargetAnimationListener(this));
    }
}

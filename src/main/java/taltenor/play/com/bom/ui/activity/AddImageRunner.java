/*
 * Runs on the UI thread for each card that FlyingImageRunner releases. It builds a card ImageView
 * with the activity's default card bitmap and the worker's shared centered layout params, and adds
 * it to the game container.
 */
package taltenor.play.com.bom.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

import taltenor.play.com.bom.app.GameApplication;

class AddImageRunner implements Runnable {
    final FlyingImageRunner parent;
    final FrameLayout.LayoutParams params;

    AddImageRunner(FlyingImageRunner flyingImageRunner, FrameLayout.LayoutParams params) {
        this.parent = flyingImageRunner;
        this.params = params;
    }

    @Override
    public void run() {
        ImageView view = new ImageView(GameApplication.getAppContext());
        view.setImageBitmap(parent.activity.defaultCardImage);
        view.setLayoutParams(params);
        parent.activity.flGameContainer.addView(view);
        // The 10 ms delay gives the container a layout pass before TranslateToTargetRunner reads
        // the view's screen position.
        parent.activity.flGameContainer.postDelayed(new TranslateToTargetRunner(this, view), 10);
    }
}

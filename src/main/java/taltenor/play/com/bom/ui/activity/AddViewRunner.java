/*
 * Runs on the UI thread for each card from ImageFlyRunner: it adds the prepared card view to the
 * game container, then starts TranslateStarter 10 ms later.
 */
package taltenor.play.com.bom.ui.activity;

import android.widget.ImageView;

class AddViewRunner implements Runnable {
    final ImageFlyRunner parent;
    final ImageView view;
    /**
     * Position of this card in the deal; it picks the target slot and the animation length.
     */
    final int index;

    AddViewRunner(ImageFlyRunner parent, ImageView view, int index) {
        this.parent = parent;
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        parent.activity.flGameContainer.addView(view);
        parent.activity.flGameContainer.postDelayed(new TranslateStarter(this), 10);
    }
}

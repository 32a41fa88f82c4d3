/*
 * Runnable that makes the Xito watch, lose and call buttons visible together.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

class XitoShowViewsRunnable implements Runnable {
    final XitoActivity activity;

    XitoShowViewsRunnable(XitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.watchButton.setVisibility(View.VISIBLE);
        activity.loseButton.setVisibility(View.VISIBLE);
        activity.callButton.setVisibility(View.VISIBLE);
    }
}

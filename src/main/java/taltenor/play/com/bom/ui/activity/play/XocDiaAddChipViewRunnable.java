/*
 * Runnable that adds the given chip ImageView to the XocDia activity's mainActionLayout. It must
 * run on the UI thread.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.widget.ImageView;

class XocDiaAddChipViewRunnable implements Runnable {
    final ImageView view;
    final XocDiaActivity activity;

    XocDiaAddChipViewRunnable(XocDiaActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.mainActionLayout.addView(view);
    }
}

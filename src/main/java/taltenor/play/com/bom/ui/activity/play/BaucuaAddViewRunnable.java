/*
 * Runnable that adds the ImageView it was given to the activity's mainActionLayout. Because it
 * changes the view tree, run must execute on the UI thread.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.widget.ImageView;

class BaucuaAddViewRunnable implements Runnable {
    final ImageView view;
    final BaucuaActivity activity;

    BaucuaAddViewRunnable(BaucuaActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.mainActionLayout.addView(view);
    }
}

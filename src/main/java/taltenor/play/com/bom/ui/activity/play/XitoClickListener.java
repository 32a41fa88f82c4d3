package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Close-button handler for the Xito table.
 */
class XitoClickListener implements View.OnClickListener {
    final XitoActivity activity;

    XitoClickListener(XitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's shared close path.
        activity.openChat();
    }
}

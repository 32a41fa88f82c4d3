package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Chat-button handler for the Xito table.
 */
class XitoClickListener implements View.OnClickListener {
    final XitoActivity activity;

    XitoClickListener(XitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the in-game chat, or shows it again.
        activity.openChat();
    }
}

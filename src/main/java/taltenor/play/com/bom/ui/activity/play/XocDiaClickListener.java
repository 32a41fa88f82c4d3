package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Chat-button handler for the Xoc Dia table.
 */
class XocDiaClickListener implements View.OnClickListener {

    final XocDiaActivity activity;

    XocDiaClickListener(XocDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the in-game chat, or shows it again.
        activity.openChat();
    }
}

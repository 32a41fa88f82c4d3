package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Close-button handler for the Xoc Dia table.
 */
class XocDiaClickListener implements View.OnClickListener {

    final XocDiaActivity activity;

    XocDiaClickListener(XocDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's shared close path.
        activity.openChat();
    }
}

package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Chat-button handler for the Tien Len Mien Nam table.
 */
class TienLenMienNamClickListener implements View.OnClickListener {
    final TienLenMienNamActivity activity;

    TienLenMienNamClickListener(TienLenMienNamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the in-game chat, or shows it again.
        activity.openChat();
    }
}

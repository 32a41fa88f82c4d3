package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Close-button handler for the Tien Len Mien Nam table.
 */
class TienLenMienNamClickListener implements View.OnClickListener {
    final TienLenMienNamActivity activity;

    TienLenMienNamClickListener(TienLenMienNamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates so that leaving the table follows one path.
        activity.openChat();
    }
}

/*
 * Alert built from a title, a message and two button texts. Its click handler adds a Cancel report
 * on top of the base alert's own click handling.
 */
package taltenor.play.com.bom.ui.dialog;

import android.os.Bundle;
import android.view.View;

import ick.Rikgame.rickvi2017.R;

/**
 * No-network alert: OK reports onPanelShow (open the settings), Cancel reports onPanelHide to the
 * host PanelListener before closing.
 */
public class NetworkDialogFragment extends BaseAlertDialog {

    public static NetworkDialogFragment newInstance(String title, String message, String okText, String cancelText) {
        NetworkDialogFragment dialog = new NetworkDialogFragment();
        Bundle args = new Bundle();
        args.putString(keyTitle, title);
        args.putString(keyMessage, message);
        args.putString(keyButton1, okText);
        args.putString(keyButton2, cancelText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // The Cancel report goes out before super.onClick, and only when a callback is set;
        // actionId fills both action arguments.
        if (view.getId() == R.id.btnCancel && callback != null) {
            callback.onPanelHide(this, actionId, actionId);
        }
        super.onClick(view);
    }
}

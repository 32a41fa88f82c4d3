/*
 * Builds an alert with a title, a message and two button labels. No action id is stored, so
 * onConfirm reports -1 to the host's PanelListener.
 */
package taltenor.play.com.bom.ui.dialog;

import android.os.Bundle;

public class ConfirmDialog extends BaseAlertDialog {
    /**
     * Passing a null okText hides the ok button; a null cancelText keeps the layout's cancel
     * label.
     */
    public static ConfirmDialog newInstance(String title, String message, String okText, String cancelText) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(keyTitle, title);
        args.putString(keyMessage, message);
        args.putString(keyButton1, okText);
        args.putString(keyButton2, cancelText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
    }
}

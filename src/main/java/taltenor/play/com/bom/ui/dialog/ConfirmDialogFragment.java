/*
 * Builds the base alert's arguments plus a link. onCreate restores the link, and onConfirm hands
 * it to whichever app can view it.
 */
package taltenor.play.com.bom.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Notification alert carrying a link; OK opens the link when there is one.
 */
public class ConfirmDialogFragment extends BaseAlertDialog {
    private String link;

    public static ConfirmDialogFragment newInstance(String title, String message, String link, String okText, String cancelText) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(keyTitle, title);
        args.putString(keyMessage, message);
        args.putString(keyButton1, okText);
        args.putString(keyButton2, cancelText);
        args.putString("link", link);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Kept in a field for onConfirm; stays null when there are no arguments.
            link = getArguments().getString("link");
        }
    }

    @Override
    protected void onConfirm() {
        // Null and empty links both skip the intent, so the dialog then confirms without opening
        // anything.
        if (!TextUtils.isEmpty(link)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}

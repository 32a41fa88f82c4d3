/*
 * Update prompt whose confirm button opens a download link and closes the activity, while its
 * cancel button runs the base confirmation and dismisses. The link comes from the "link_update"
 * argument, and the dialog cannot be dismissed by touching outside it.
 */
package taltenor.play.com.bom.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ick.Rikgame.rickvi2017.R;

public class UpdateDialog extends BaseAlertDialog {
    private String linkUrl;

    public static UpdateDialog newInstance(String title, String message, String button0, String button1, int actionID, String uri) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putString(keyTitle, title);
        args.putString(keyMessage, message);
        args.putString(keyButton1, button0);
        args.putString(keyButton2, button1);
        args.putInt(keyActionId, actionID);
        args.putString("link_update", uri);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            linkUrl = getArguments().getString("link_update");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // A failure to start the viewer, such as a null link or no app to handle it, still
                // ends the activity.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(linkUrl));
                    startActivity(i);
                    dismiss();
                    getActivity().finish();
                } catch (Exception e) {
                    getActivity().finish();
                }
                break;
            case R.id.btnCancel:
                // Cancel runs onConfirm, the base class's confirm action, before dismissing.
                onConfirm();
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set on the dialog before the base setup runs.
        getDialog().setCanceledOnTouchOutside(false);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
    }
}

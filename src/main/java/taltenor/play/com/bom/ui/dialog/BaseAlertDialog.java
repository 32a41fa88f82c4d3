/*
 * Shows a simple alert with an optional title, a message and up to two buttons, all filled from
 * the fragment's argument bundle. Subclasses build that bundle with the protected key constants,
 * onCreate reads it back, and onViewCreated copies the values into the inflated views. The ok
 * button calls onConfirm and then dismisses; the cancel button only dismisses. onConfirm reports
 * to the host activity through the PanelListener captured in onAttach, so a host that does not
 * implement it gets no callback.
 */
package taltenor.play.com.bom.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.view.PanelListener;

import ick.Rikgame.rickvi2017.R;

/**
 * Quick base alert dialog
 */
public abstract class BaseAlertDialog extends DialogFragment implements View.OnClickListener {

    protected static String keyTitle = "title";
    protected static String keyMessage = "message";
    protected static String keyButton1 = "button1";
    protected static String keyButton2 = "button2";
    protected static String keyActionId = "action_id";

    protected PanelListener callback;

    protected int actionId;

    private String title;
    private String message;
    private String okText, cancelText;

    private TextView okButton;
    private TextView cancelButton;
    private TextView contentView;
    private TextView titleView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is printed and swallowed, which leaves callback null; onConfirm checks for
        // that.
        try {
            callback = (PanelListener) activity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(keyTitle);
            message = getArguments().getString(keyMessage);
            okText = getArguments().getString(keyButton1);
            cancelText = getArguments().getString(keyButton2);
            // Defaults to -1 when the bundle has no action id, as happens with bundles built by
            // ConfirmDialog.newInstance.
            actionId = getArguments().getInt(keyActionId, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature and the transparent window background are set before inflating, so
        // the layout draws its own frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.fragment_base_alert_dialog, container, false);
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        titleView = (TextView) root.findViewById(R.id.view3);
        contentView = (TextView) root.findViewById(R.id.tvAlertContent);
        okButton = (TextView) root.findViewById(R.id.btnOk);
        cancelButton = (TextView) root.findViewById(R.id.btnCancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A null ok label removes the ok button entirely (GONE), while a null cancel label keeps
        // that button with its layout text.
        if (okText == null) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setText(okText);
        }
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
        // A null or empty title leaves the layout's own title text in place.
        if (title != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        contentView.setText(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk: {
                onConfirm();
                dismiss();
                break;
            }
            case R.id.btnCancel: {
                dismiss();
                break;
            }
        }
    }

    protected void onConfirm() {
        if (callback != null) {
            // Passes this dialog and the same actionId in both int positions.
            callback.onPanelShow(this, actionId, actionId);
        }
    }
}

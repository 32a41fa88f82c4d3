/*
 * Changes the logged-in user's password. The create button reads the three fields and checks them
 * in turn. Only when every check passes does it send a change-password request, built by
 * GameRequests, through BaseDialog's sendVipRequest and close; cancel closes without sending.
 * Before anything is sent, the old password is compared with the one held in UserManager's
 * UserInfo.
 */
package taltenor.play.com.bom.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.EditText;

import ick.Rikgame.rickvi2017.R;

public class ChangePassDialog extends BaseDialog implements OnClickListener {
    private EditText oldPassEdit;
    EditText newPassEdit;
    private EditText rePassEdit;

    public ChangePassDialog() {
    }

    public static ChangePassDialog newInstance() {
        ChangePassDialog fragment = new ChangePassDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_change_pass_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        oldPassEdit = (EditText) getView().findViewById(R.id.edOldPass);
        newPassEdit = (EditText) getView().findViewById(R.id.edNewPass);
        rePassEdit = (EditText) getView().findViewById(R.id.edRePass);
        getView().findViewById(R.id.btnCreate).setOnClickListener(this);
        getView().findViewById(R.id.btnCancel).setOnClickListener(this);

        newPassEdit.addTextChangedListener(new NewPassTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                String oldPassword = oldPassEdit.getText().toString();
                String newPassword = newPassEdit.getText().toString();
                String rePassword = rePassEdit.getText().toString();

                // The first failing check sets an error on its field and stops. The checks run in
                // this order: empty old, empty new, empty repeat, repeat differing from new, then
                // old differing from the stored password. For example, new "abc" with repeat "abd"
                // flags the repeat field and sends nothing.
                if (TextUtils.isEmpty(oldPassword)) {
                    oldPassEdit.setError("Bạn hãy nhập mật khẩu cũ.");
                } else if (TextUtils.isEmpty(newPassword)) {
                    newPassEdit.setError("Bạn hãy nhập mật khẩu mới.");
                } else if (TextUtils.isEmpty(rePassword)) {
                    rePassEdit.setError("Bạn hãy nhập mật khẩu mới.");
                } else if (!newPassword.equals(rePassword)) {
                    rePassEdit.setError("Nhập lại mật khẩu không đúng.");
                } else if (!oldPassword.equals(UserManager.getInstance().getUserInfo().getPass())) {
                    oldPassEdit.setError("Mật khẩu cũ không đúng.");
                } else {
                    String requ = GameRequests.changePassword(oldPassword, newPassword).toString();
                    sendVipRequest(requ);
                    // The dialog closes right after sending; no reply is awaited here.
                    dismiss();
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    /**
     * Passes the given title and message, null and a fixed button text to
     * ConfirmDialog.newInstance. It shows the result on the activity's fragment manager under the
     * tag succesDialog.
     */
    protected void showSuccess(String title, String message) {
        ConfirmDialog.newInstance(title, message, null, "Đóng").show(getActivity().getSupportFragmentManager(), "succesDialog");
    }
}

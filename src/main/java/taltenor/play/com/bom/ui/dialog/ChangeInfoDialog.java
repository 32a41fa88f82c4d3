/*
 * Edits the logged-in user's profile. onViewCreated fills name, email, phone, birth and gender
 * from UserManager's UserInfo. The create button checks the fields and sends a profile update
 * built by GameRequests through BaseDialog's sendVipRequest. The two gender radio buttons are kept
 * opposite by MaleRadioListener and FemaleRadioListener, which reach them through the
 * package-private maleRadio and femaleRadio fields. Cancel closes the dialog without sending
 * anything.
 */
package taltenor.play.com.bom.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.EditText;

import ick.Rikgame.rickvi2017.R;

public class ChangeInfoDialog extends BaseDialog implements OnClickListener {
    private EditText fullNameEdit;
    private EditText emailEdit;
    private EditText phoneEdit;
    private EditText birthEdit;
    /**
     * Package-private so that each radio listener can set the other button.
     */
    RadioButton maleRadio;
    RadioButton femaleRadio;

    public ChangeInfoDialog() {
    }

    public static ChangeInfoDialog newInstance() {
        ChangeInfoDialog fragment = new ChangeInfoDialog();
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
        return inflater.inflate(R.layout.fragment_change_info_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fullNameEdit = (EditText) getView().findViewById(R.id.edFullName);
        emailEdit = (EditText) getView().findViewById(R.id.edEmail);
        phoneEdit = (EditText) getView().findViewById(R.id.edPhone);
        birthEdit = (EditText) getView().findViewById(R.id.edBirth);

        maleRadio = (RadioButton) getView().findViewById(R.id.rbNam);
        femaleRadio = (RadioButton) getView().findViewById(R.id.rbNu);

        getView().findViewById(R.id.btnCreate).setOnClickListener(this);
        getView().findViewById(R.id.btnCancel).setOnClickListener(this);

        // Each listener sets the other button to the opposite state, so the pair acts as one
        // choice.
        maleRadio.setOnCheckedChangeListener(new MaleRadioListener(this));
        femaleRadio.setOnCheckedChangeListener(new FemaleRadioListener(this));

        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        fullNameEdit.setText(userInfo.getName());
        // A null or empty stored value is shown as an empty field.
        phoneEdit.setText(TextUtils.isEmpty(userInfo.getPhone()) ? "" : userInfo.getPhone());
        emailEdit.setText(TextUtils.isEmpty(userInfo.getEmail()) ? "" : userInfo.getEmail());
        // A null or empty sex counts as "1", so only a stored value other than "1" selects female;
        // for example, "0" gives female.
        boolean isMale = (TextUtils.isEmpty(userInfo.getSex()) ? "1" : userInfo.getSex()).equals("1");
        // Only male is set directly. MaleRadioListener then sets female to the opposite whenever
        // male's state actually changes.
        maleRadio.setChecked(isMale);
        birthEdit.setText(TextUtils.isEmpty(userInfo.getBirth()) ? "" : userInfo.getBirth());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                String name = fullNameEdit.getText().toString();
                String email = emailEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                String birth = birthEdit.getText().toString();

                // Only the first empty field, in the order name, email, phone, birth, gets the
                // message. Nothing is sent until all four are filled.
                if (TextUtils.isEmpty(name)) {
                    fullNameEdit.setError("Bạn hãy nhập đủ thông tin.");
                } else if (TextUtils.isEmpty(email)) {
                    emailEdit.setError("Bạn hãy nhập đủ thông tin.");
                } else if (TextUtils.isEmpty(phone)) {
                    phoneEdit.setError("Bạn hãy nhập đủ thông tin.");
                } else if (TextUtils.isEmpty(birth)) {
                    birthEdit.setError("Bạn hãy nhập đủ thông tin.");
                } else {
                    // birth must be integer text such as "1990"; anything else (a date, say) is
                    // flagged on its field and nothing is sent. Gender is sent as 1 for male and 0
                    // for female. The dialog closes without waiting for a reply.
                    try {
                        String requ = GameRequests.updateProfile(name, email, phone, Integer.parseInt(birth), maleRadio.isChecked() ? 1 : 0).toString();
                        sendVipRequest(requ);
                        dismiss();
                    } catch (NumberFormatException e) {
                        birthEdit.setError("Năm sinh không hợp lệ.");
                    }
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
}

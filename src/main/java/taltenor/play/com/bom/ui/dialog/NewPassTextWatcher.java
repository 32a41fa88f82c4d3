package taltenor.play.com.bom.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Flags a new password shorter than 6 characters while it is typed in ChangePassDialog.
 */
class NewPassTextWatcher implements TextWatcher {
    final ChangePassDialog dialog;

    NewPassTextWatcher(ChangePassDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && s.length() < 6) {
            dialog.newPassEdit.setError("Mật khẩu phải có ít nhất 6 ký tự.");
        }
    }
}

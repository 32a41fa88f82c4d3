package taltenor.play.com.bom.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Flags a password shorter than 6 characters while it is typed in RegisterActivity.
 */
class PasswordTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    PasswordTextWatcher(RegisterActivity activity) {
        this.activity = activity;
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
            activity.passwordField.setError("Mật khẩu phải có ít nhất 6 ký tự.");
        }
    }
}

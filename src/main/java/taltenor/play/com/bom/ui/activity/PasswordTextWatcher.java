package taltenor.play.com.bom.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Flags a password shorter than 6 characters while it is typed in RegisterActivity (and, through
 * NewPassTextWatcher, the new password in ChangePassDialog).
 */
public class PasswordTextWatcher implements TextWatcher {
    final EditText field;

    /**
     * The field is read here, so passwordField must be set before this watcher is created.
     */
    PasswordTextWatcher(RegisterActivity activity) {
        this(activity.passwordField);
    }

    protected PasswordTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lengths 1 to 5 are flagged; an empty field is not. This watcher never clears the error
        // itself.
        if (s.length() > 0 && s.length() < 6) {
            field.setError("Mật khẩu phải có ít nhất 6 ký tự.");
        }
    }
}

package taltenor.play.com.bom.ui.dialog;

import taltenor.play.com.bom.ui.activity.PasswordTextWatcher;

/**
 * Flags a new password shorter than 6 characters while it is typed in ChangePassDialog.
 */
class NewPassTextWatcher extends PasswordTextWatcher {
    NewPassTextWatcher(ChangePassDialog dialog) {
        // Reads the dialog's newPassEdit at construction, so that field must already be set.
        super(dialog.newPassEdit);
    }
}

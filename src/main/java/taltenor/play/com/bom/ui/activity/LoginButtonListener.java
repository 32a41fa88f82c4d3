/*
 * Checks the typed account name and password, saves both to preferences, shows a progress dialog
 * and sends a login request through the activity; BaseGameActivity's handler for mid 1000 closes
 * that dialog when the reply arrives.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.util.DeviceUtil;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

/**
 * Logs in with the typed account; the name and password are saved first, and a refused login
 * clears the saved password again.
 */
class LoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String userName = activity.userNameField.getText().toString();
        String password = activity.passwordField.getText().toString();
        // Only an empty field is refused here, so a name made of spaces still goes to the server.
        if (userName.compareTo("") == 0) {
            activity.showSuccessDialog("", "Tên tài khoản không được để trống");
            return;
        }
        if (password.compareTo("") == 0) {
            activity.showSuccessDialog("", "Mật khẩu không được để trống");
            return;
        }
        // Saving happens before the request is sent, so the values are stored whether or not the
        // login succeeds.
        PreferenceHelper.putString(activity, "user_name", userName);
        PreferenceHelper.putString(activity, "pass_word", password);
        activity.showProgress("Đang đăng nhập...", true);
        activity.sendRequest(AccountRequests.buildLoginRequest(userName, password,
                DeviceUtil.getVersionName(activity), false, 0, "", DeviceUtil.getDeviceId(activity)).toString());
    }
}

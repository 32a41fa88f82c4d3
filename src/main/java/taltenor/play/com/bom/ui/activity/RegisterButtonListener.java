package taltenor.play.com.bom.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the register screen in place of the login screen.
 */
class RegisterButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
        // Finishing the login screen means Back from the register screen does not return to it.
        activity.finish();
    }
}

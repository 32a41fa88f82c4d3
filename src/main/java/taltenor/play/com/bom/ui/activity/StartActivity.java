package taltenor.play.com.bom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import taltenor.play.com.bom.gcm.RegistrationIntentService;
import taltenor.play.com.bom.service.IVipService;

/**
 * Launcher: starts the server connection and the push registration, then opens the login screen.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, IVipService.class));
        startService(new Intent(this, RegistrationIntentService.class));
        startActivity(new Intent(this, LoginActivity.class));
        // Finished right after opening login, so this launcher never stays in the back stack.
        finish();
    }
}

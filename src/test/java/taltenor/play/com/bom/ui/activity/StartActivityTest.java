/*
 * Checks that launching StartActivity ends on the login screen with the username and password
 * fields and the login and register buttons visible, and with the text Đăng nhập among its views;
 * the login activity is awaited with Host.TIMEOUT before anything is inspected.
 */
package taltenor.play.com.bom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void launcherOpensLoginScreenWithItsFieldsAndButtons() {
        Host host = new Host();
        host.launch(StartActivity.class);
        LoginActivity login = host.waitForActivity(LoginActivity.class, Host.TIMEOUT);
        assertNotNull(login);
        for (int id : new int[] {R.id.edUserName, R.id.edPass, R.id.btnLogin, R.id.btnRegister}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
        assertTrue(Host.texts(login).contains("Đăng nhập"));
    }
}

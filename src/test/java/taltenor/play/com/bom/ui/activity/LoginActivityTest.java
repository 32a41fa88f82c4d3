/*
 * Drives the login screen end to end under Robolectric against the test server reached through
 * Host.server(). The tests start the launcher, fill and submit the login form, and then check
 * which screen is current, which dialog text shows and which requests reached the server. Each
 * test builds its own Host, and accounts registered on the server beforehand are what the login is
 * checked against.
 */
package taltenor.play.com.bom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Host host = new Host();

    /**
     * Starts from the launcher, so the flow also covers its hand-off to the login screen. The
     * click's outcome is not awaited here, so callers wait or pump before checking it, as the
     * tests below do.
     */
    private LoginActivity typeAndLogin(String username, String password) {
        host.launch(StartActivity.class);
        LoginActivity login = host.waitForActivity(LoginActivity.class, Host.TIMEOUT);
        ((EditText) login.findViewById(R.id.edUserName)).setText(username);
        ((EditText) login.findViewById(R.id.edPass)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void logInOpensHomeWithNameAndCash() {
        GameHomeActivity home = host.login("alice", "secret1");
        assertNotNull(home);
        List<String> texts = Host.texts(home);
        // The whole list is the failure message, so a failed check shows every text on the home
        // screen.
        assertTrue(texts.toString(), texts.contains("alice") && texts.contains("50,000"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysOnLogin() {
        Host.server().register("bob", "right1");
        final LoginActivity login = typeAndLogin("bob", "wrong1");
        // The reply is polled for until the dialog tagged succesDialog exists, and only then is
        // its text read.
        assertTrue(host.waitFor(() -> Host.dialogTexts(login, "succesDialog") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(login, "succesDialog").contains("Sai mật khẩu"));
        assertEquals(login, host.current());
        // A refused login must leave nothing stored under pass_word; the default passed here is
        // what comes back.
        assertEquals("", PreferenceHelper.getString(GameApplication.getContext(), "pass_word", ""));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnythingIsSent() {
        LoginActivity login = typeAndLogin("carol", "");
        // One pump lets the click's field check run. The assert on code 1000 then proves the empty
        // password was refused before any request left the device.
        host.pump();
        assertTrue(Host.dialogTexts(login, "succesDialog").contains("Mật khẩu không được để trống"));
        assertTrue(host.requests(1000).isEmpty());
    }

    @Test
    public void droppedConnectionLeadsBackToLoginWithTheDisconnectMessage() {
        assertNotNull(host.login("dave", "secret1"));
        // Closing every server session stands for a dropped connection; the app must return to the
        // login screen by itself, with no test action.
        Host.server().closeSessions();
        final LoginActivity login = host.waitForActivity(LoginActivity.class, Host.TIMEOUT);
        assertNotNull(login);
        assertTrue(host.waitFor(() -> Host.dialogTexts(login, "succesDialog") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(login, "succesDialog").contains("Lỗi Kết Nối"));
    }
}

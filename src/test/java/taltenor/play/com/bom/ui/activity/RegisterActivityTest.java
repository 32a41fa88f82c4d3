/*
 * Exercises account creation from the register screen, which is reached through the login screen's
 * register button. It covers both typed credentials and a Google account picked through Android's
 * account chooser. Typed registration puts the same value in the password and repeat fields and
 * submits. The Google path runs through Robolectric shadows, which record the chooser intent the
 * screen starts and let the test deliver its result. Outcomes are checked on the current screen,
 * the dialog tagged succesDialog, the server's accounts and the requests logged under code 1000.
 */
package taltenor.play.com.bom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final Host host = new Host();

    private RegisterActivity openRegister() {
        host.launch(StartActivity.class);
        host.waitForActivity(LoginActivity.class, Host.TIMEOUT).findViewById(R.id.btnRegister).performClick();
        return host.waitForActivity(RegisterActivity.class, Host.TIMEOUT);
    }

    /**
     * The password goes into both fields, so these tests never exercise a mismatch between them.
     */
    private void register(RegisterActivity register, String username, String password) {
        ((EditText) register.findViewById(R.id.edUserName)).setText(username);
        ((EditText) register.findViewById(R.id.edPass)).setText(password);
        ((EditText) register.findViewById(R.id.edRePass)).setText(password);
        register.findViewById(R.id.btnRegister).performClick();
    }

    @Test
    public void aNewAccountIsLoggedInToHome() {
        register(openRegister(), "erin", "secret1");
        GameHomeActivity home = host.waitForActivity(GameHomeActivity.class, Host.TIMEOUT);
        assertNotNull(home);
        assertTrue(Host.texts(home).contains("erin"));
        // The account must exist on the server, not only be shown in the home header.
        assertNotNull(Host.server().findAccount("erin"));
    }

    @Test
    public void aTakenNameShowsTheServerMessage() {
        // The name is registered first so that the registration below collides with it.
        Host.server().register("frank", "secret1");
        final RegisterActivity register = openRegister();
        register(register, "frank", "other12");
        assertTrue(host.waitFor(() -> Host.dialogTexts(register, "succesDialog") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(register, "succesDialog").contains("Tên đăng nhập đã tồn tại"));
        assertEquals(register, host.current());
    }

    /** Taps Google and answers the account chooser with the account, as Android does: it is shown to the app, and the chooser answers. */
    private void pickGoogleAccount(RegisterActivity register, String account) {
        register.findViewById(R.id.btnGoogle).performClick();
        // The pump lets the click start the chooser before the shadow is asked for that intent.
        host.pump();
        ShadowActivity.IntentForResult chooser = shadowOf(register).getNextStartedActivityForResult();
        // The account is added to the shadowed AccountManager before the result is delivered, so
        // the screen can find the name it is handed.
        shadowOf(AccountManager.get(register)).addAccount(new Account(account, "com.google"));
        shadowOf(register).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
    }

    @Test
    public void aGoogleTapWhileConnectedLogsInTheConnectedAccountAgain() {
        Host.server().register("minh.le", "secret1");
        final RegisterActivity register = openRegister();
        pickGoogleAccount(register, "minh.le@gmail.com");
        assertTrue(host.waitFor(() -> Host.dialogTexts(register, "succesDialog") != null, Host.TIMEOUT));
        // As the last test shows with lan.tran, the part before the @ becomes the username;
        // minh.le is already taken, so the Google sign-up is refused.
        assertTrue(Host.dialogTexts(register, "succesDialog").contains("Tên đăng nhập đã tồn tại"));
        // Still connected with that account: its login is sent again.
        register.findViewById(R.id.btnGoogle).performClick();
        // No chooser is answered this time, so a second request under code 1000 shows the kept
        // account was sent again.
        assertTrue(host.waitFor(() -> host.requests(1000).size() == 2, Host.TIMEOUT));
    }

    @Test
    public void googleSignInWithThePickedAccountLogsItInAndCancelLogsNobodyIn() {
        RegisterActivity register = openRegister();
        register.findViewById(R.id.btnGoogle).performClick();
        host.pump();
        ShadowActivity.IntentForResult chooser = shadowOf(register).getNextStartedActivityForResult();
        assertNotNull(chooser);
        // A cancelled chooser must not log anyone in and must not reopen the chooser.
        shadowOf(register).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        host.pump();
        // Drains every intent started after the cancel and fails if one carries the chooser's
        // request code, which would mean the chooser was shown again.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(register).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(chooser.requestCode, started.requestCode);
        }
        assertEquals(register, host.current());
        assertTrue(host.requests(1000).isEmpty());

        pickGoogleAccount(register, "lan.tran@gmail.com");
        GameHomeActivity home = host.waitForActivity(GameHomeActivity.class, Host.TIMEOUT);
        assertNotNull(home);
        // The first request under code 1000 must carry "channel":2 for this Google login.
        assertTrue(host.requests(1000).get(0).contains("\"channel\":2"));
        assertTrue(Host.texts(home).contains("lan.tran"));
        assertTrue(Host.texts(home).contains("50,000"));
        assertNotNull(Host.server().findAccount("lan.tran"));
    }
}

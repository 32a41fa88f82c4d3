package taltenor.play.com.bom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
        assertNotNull(Host.server().findAccount("erin"));
    }

    @Test
    public void aTakenNameShowsTheServerMessage() {
        Host.server().register("frank", "secret1");
        final RegisterActivity register = openRegister();
        register(register, "frank", "other12");
        assertTrue(host.waitFor(() -> Host.dialogTexts(register, "succesDialog") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(register, "succesDialog").contains("Tên đăng nhập đã tồn tại"));
        assertEquals(register, host.current());
    }

    @Test
    public void googleSignInCancelledInTheAccountChooserLogsNobodyIn() {
        RegisterActivity register = openRegister();
        register.findViewById(R.id.btnGoogle).performClick();
        host.pump();
        ShadowActivity.IntentForResult chooser = shadowOf(register).getNextStartedActivityForResult();
        assertNotNull(chooser);
        shadowOf(register).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        host.pump();
        assertEquals(register, host.current());
        assertTrue(host.requests(1000).isEmpty());
    }
}

/*
 * Drops every server session after login and checks that the socket service reconnects no sooner
 * than its back-off delay. Logging in again from the login screen must then reach the home screen.
 */
package taltenor.play.com.bom.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class IVipServiceTest {

    @Test
    public void aDroppedSessionIsReopenedAfterTheBackOffAndGoesOn() {
        // As in a fresh process: no reconnect scheduled yet, the first delay 10 s.
        IVipService.retryScheduled = false;
        IVipService.retryDelay = 10000;
        Host host = new Host();
        assertNotNull(host.login("hbgDrop", "secret1"));
        long dropped = System.currentTimeMillis();
        Host.server().closeSessions();
        // The dropped session must bring the login screen up before the reconnect is awaited.
        LoginActivity login = host.waitForActivity(LoginActivity.class, Host.TIMEOUT);
        final IVipService service = host.service(IVipService.class);

        // The back-off alarm is set on the wall clock: 10 s and up to 1 s more.
        assertTrue(host.waitFor(() -> service.isConnected(), Host.TIMEOUT));
        // With retryDelay set to 10000 above, a reconnect earlier than 10 s after the drop fails
        // here.
        assertTrue(System.currentTimeMillis() - dropped >= 10000);

        ((EditText) login.findViewById(R.id.edUserName)).setText("hbgDrop");
        ((EditText) login.findViewById(R.id.edPass)).setText("secret1");
        // The login request goes over the reopened connection, and reaching GameHomeActivity shows
        // the new session works.
        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(host.waitForActivity(taltenor.play.com.bom.ui.activity.main.GameHomeActivity.class, Host.TIMEOUT));
    }
}

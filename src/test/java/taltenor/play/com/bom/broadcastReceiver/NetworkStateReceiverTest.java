/*
 * Logs a user in through the Host, reports the network as lost, and checks three things: the
 * no-network notice opens with its message, a second report opens no second notice, and the
 * notice's close button returns to the login screen.
 */
package taltenor.play.com.bom.broadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.LoginActivity;
import taltenor.play.com.bom.ui.activity.NoNetworkDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    @Test
    public void lostConnectivityShowsTheNoticeOnceAndItsCloseLeadsBackToLogin() {
        Host host = new Host();
        assertNotNull(host.login("hbgOffline", "secret1"));
        // Reporting no connectivity must bring the notice activity up; the assertNotNull below
        // fails if it never opened.
        host.setNetworkConnected(false);
        NoNetworkDialog notice = host.waitForActivity(NoNetworkDialog.class, Host.TIMEOUT);
        assertNotNull(notice);
        assertTrue(Host.dialogTexts(notice, "network_succesDialog").contains(notice.getString(R.string.text_no_network)));
        // A second broadcast while the notice is on top opens no second one.
        host.setNetworkConnected(false);
        assertEquals(notice, host.current());

        // The fragment is looked up by the same tag whose text was checked above.
        DialogFragment dialog = (DialogFragment) notice.getSupportFragmentManager().findFragmentByTag("network_succesDialog");
        dialog.getDialog().findViewById(R.id.btnCancel).performClick();
        assertNotNull(host.waitForActivity(LoginActivity.class, Host.TIMEOUT));
    }
}

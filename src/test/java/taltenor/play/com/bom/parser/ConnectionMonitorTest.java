/*
 * Feeds the bandwidth sampler slow samples after login and watches for the slow-network toast. It
 * checks that the toast appears in the foreground, is held back while the Host reports the app in
 * the background, and shows once the app returns.
 */
package taltenor.play.com.bom.parser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.network.connectionclass.ConnectionClassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import taltenor.play.com.bom.Host;

@RunWith(RobolectricTestRunner.class)
public class ConnectionMonitorTest {
    private static final String NOTICE = "Tốc độ mạng của bạn quá chậm.\n Vui lòng kiểm tra lại để chơi game tốt hơn.";

    /** What the bandwidth sampler reports while the speed test crawls (2 KB a second), from an unknown quality on; true if the notice showed. */
    private static boolean poorSamplesShowTheNotice(Host host) {
        // Resetting the sampler puts its quality back to unknown, so the poor samples register as
        // a change again; clearing the toasts keeps an earlier notice from counting.
        ConnectionClassManager.getInstance().reset();
        ShadowToast.reset();
        // At most ten samples are fed, stopping at the first one after which the toast is found.
        for (int i = 0; i < 10 && !ShadowToast.showedToast(NOTICE); i++) {
            ConnectionClassManager.getInstance().addBandwidth(2000, 1000);
            host.pump();
        }
        return ShadowToast.showedToast(NOTICE);
    }

    @Test
    public void poorBandwidthSamplesShowTheSlowNetworkNotice() {
        Host host = new Host();
        assertNotNull(host.login("hbgSlow", "secret1"));
        assertTrue(poorSamplesShowTheNotice(host));
    }

    @Test
    public void theNoticeWaitsWhileTheAppIsInTheBackgroundAndComesBackWithIt() {
        Host host = new Host();
        assertNotNull(host.login("hbgAway", "secret1"));
        host.background(true);
        assertFalse(poorSamplesShowTheNotice(host));
        host.background(false);
        assertTrue(poorSamplesShowTheNotice(host));
    }
}

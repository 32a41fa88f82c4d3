package taltenor.play.com.bom.parser;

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

    @Test
    public void poorBandwidthSamplesShowTheSlowNetworkNotice() {
        Host host = new Host();
        ConnectionClassManager.getInstance().reset();
        assertNotNull(host.login("hbgSlow", "secret1"));
        String notice = "Tốc độ mạng của bạn quá chậm.\n Vui lòng kiểm tra lại để chơi game tốt hơn.";
        // What the bandwidth sampler reports while the speed test crawls: 2 KB a second.
        for (int i = 0; i < 10 && !ShadowToast.showedToast(notice); i++) {
            ConnectionClassManager.getInstance().addBandwidth(2000, 1000);
            host.pump();
        }
        assertTrue(ShadowToast.showedToast(notice));
    }
}

/*
 * Tests AddMoneyFragment on its own. Each test opens it through open, which checks that the
 * fragment sent a 1001 request and then answers with a list of way types. The test then checks
 * which tabs stay visible, which one is selected and which child page sits in containerSetting.
 * AppConfig.adsEnabled and the ConfigManager forced flag are static, so they outlive a test; only
 * the pending-update test changes them, and noUpdatePending puts them back afterwards.
 */
package taltenor.play.com.bom.ui.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taltenor.play.com.bom.ui.Screens.*;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.res.AppConfig;

/** Which top-up ways AddMoneyFragment offers for the server's list, and which one it opens. */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyFragmentOptionsTest {
    @Before
    public void noSim() {
        // A device without a SIM reports its operator as ""; Robolectric leaves it null.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperatorName("");
    }

    /**
     * Runs after every test, including one whose assertion failed, so ads cannot stay disabled or
     * the update stay forced for the tests that follow.
     */
    @After
    public void noUpdatePending() {
        AppConfig.adsEnabled = true;
        ConfigManager.getInstance().setForced(false);
    }

    /**
     * Builds the answer from one entry per character of types, each with an empty rate list; for
     * "21" it sends {"list":[{"type":2,"list":[]},{"type":1,"list":[]}]}. Each character is
     * appended as it is, so only single-digit types can be sent.
     */
    private AddMoneyFragment open(String types) throws Exception {
        AddMoneyFragment money = add(start(), AddMoneyFragment.newInstance(1));
        JSONObject ask = request();
        assertEquals(1001, ask.getInt("mid"));
        StringBuilder json = new StringBuilder("{\"list\":[");
        for (int i = 0; i < types.length(); i++) {
            json.append(i > 0 ? "," : "").append("{\"type\":").append(types.charAt(i)).append(",\"list\":[]}");
        }
        money.handleResponse(json.append("]}").toString());
        // Lets queued main-thread work run so the views reflect the answer before the caller
        // inspects them.
        idle();
        return money;
    }

    private int visibility(AddMoneyFragment money, int id) {
        return money.getView().findViewById(id).getVisibility();
    }

    private Fragment shown(AddMoneyFragment money) {
        return money.getChildFragmentManager().findFragmentById(R.id.containerSetting);
    }

    @Test
    public void aSingleWayIsSelectedAndOpenedWithoutATap() throws Exception {
        AddMoneyFragment money = open("1");
        assertEquals(View.GONE, visibility(money, R.id.btnConfig));
        assertEquals(View.GONE, visibility(money, R.id.v1));
        assertTrue(money.getView().findViewById(R.id.btnGameRule).isSelected());
        assertTrue(shown(money) instanceof TopUpFragment);

        // A new fragment on a new activity; type 3 alone leaves its tab hidden, yet still
        // selected, and opens no child page.
        money = open("3");
        assertEquals(View.GONE, visibility(money, R.id.btnTerm));
        assertTrue(money.getView().findViewById(R.id.btnTerm).isSelected());
        assertNull(shown(money));
    }

    @Test
    public void cardAndSmsAreWithheldWhileAnUpdateIsPending() throws Exception {
        // With both flags set the tab row and both way buttons are hidden, and no page opens, even
        // though the server offered types 2 and 1.
        AppConfig.adsEnabled = false;
        ConfigManager.getInstance().setForced(true);
        AddMoneyFragment money = open("21");
        assertEquals(View.GONE, visibility(money, R.id.llTab));
        assertEquals(View.GONE, visibility(money, R.id.btnConfig));
        assertEquals(View.GONE, visibility(money, R.id.btnGameRule));
        assertNull(shown(money));
    }

    @Test
    public void theAdsTabOpensLocallyWithoutAsking() throws Exception {
        AddMoneyFragment money = open("2");
        click(money, R.id.btnAds);
        assertTrue(shown(money) instanceof AdsFragment);
        // The tap must send no request, since the ads page is opened on the client alone.
        assertTrue(requests().isEmpty());
    }
}

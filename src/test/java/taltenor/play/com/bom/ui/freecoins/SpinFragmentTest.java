/*
 * Goes from the home screen to the free-coin screen with one spin stored in Settings, then spins.
 * It checks that the server credits a prize from the free_coins list, the success dialog names
 * that prize, the spin count reaches 0, and the home screen shows the new balance. Host drives the
 * clock and the waits. The test treats 50000 as the account's starting cash and measures the prize
 * against it.
 */
package taltenor.play.com.bom.ui.freecoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.manager.Settings;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;
import taltenor.play.com.bom.util.MoneyFormatter;

@RunWith(RobolectricTestRunner.class)
public class SpinFragmentTest {
    private final Host host = new Host();

    @Test
    public void aSpinClaimsItsPrizeAndTheHomeScreenShowsTheNewCash() {
        GameHomeActivity home = host.login("mspin", "secret1");
        // One spin in hand (nothing in the client grants spins; they are kept in the preferences).
        Settings.getInstance().setSpin(1);
        home.findViewById(R.id.btnFreeCoin).performClick();
        // The free-coin screen is a BaseActionActivity. Its containerAction fragment holds the
        // wheel fragment in its own containerFreeCoin.
        final BaseActionActivity coins = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        assertNotNull(coins);
        host.pump();
        Fragment spin = coins.getSupportFragmentManager().findFragmentById(R.id.containerAction)
                .getChildFragmentManager().findFragmentById(R.id.containerFreeCoin);
        View start = spin.getView().findViewById(R.id.ivStart);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(View.GONE, start.getVisibility());
        // Each wait round advances the clock by 200 ms so the wheel can finish, and the loop ends
        // when the dialog tagged succesDialog appears.
        assertTrue(host.waitFor(() -> {
            host.advance(200);
            return Host.dialogTexts(coins, "succesDialog") != null;
        }, Host.TIMEOUT));
        // The prize is the cash gained over 50000. For example, a balance of 51000 gives 1000,
        // which must be an entry of free_coins and appear in the dialog text.
        long prize = Host.server().findAccount("mspin").cash - 50000;
        assertTrue(String.valueOf(prize), Arrays.asList(coins.getResources().getStringArray(R.array.free_coins)).contains(String.valueOf(prize)));
        assertTrue(Host.dialogTexts(coins, "succesDialog").toString().contains(String.valueOf(prize)));
        assertEquals(0, Settings.getInstance().getSpin());
        coins.findViewById(R.id.btnActionExit).performClick();
        home = host.waitForActivity(GameHomeActivity.class, Host.TIMEOUT);
        // formatMoney gives the grouped form of 50000 plus the prize, which must be among the home
        // screen's texts.
        assertTrue(Host.texts(home).contains(MoneyFormatter.formatMoney(50000 + prize)));
    }
}

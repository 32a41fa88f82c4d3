/*
 * Registers an account with a large cash balance, logs in and opens the ranking from the home
 * screen, expecting that account in the first row with its cash shown with grouping commas.
 */
package taltenor.play.com.bom.ui.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.response.ranking.UserTop;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class TopTabsFragmentTest {
    @Test
    public void rankingListsTheRegisteredAccounts() {
        Host host = new Host();
        Host.server().register("rank_rich", "x").cash = 987654321;
        GameHomeActivity home = host.login("rank_me", "secret1");
        home.findViewById(R.id.btnHoneTop).performClick();
        final BaseActionActivity action = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        // The ranking arrives from the server after the screen opens, so the name is polled for
        // before the first item is read.
        assertTrue(host.waitFor(() -> Host.texts(action).contains("rank_rich"), Host.TIMEOUT));
        UserTop first = (UserTop) ((ListView) action.findViewById(R.id.lvTop)).getItemAtPosition(0);
        assertEquals("rank_rich", first.getUsername());
        assertTrue(Host.texts(action).contains("987,654,321"));
    }
}

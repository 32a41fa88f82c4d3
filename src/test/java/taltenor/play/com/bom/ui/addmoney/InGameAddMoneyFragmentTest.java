/*
 * Checks the top-up shop reached from a game table. The test opens a table on the server, logs in,
 * and joins the table through Lobby. It then taps the table's shop button and polls until the card
 * page inside the shop dialog lists the expected amounts.
 */
package taltenor.play.com.bom.ui.addmoney;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.Table;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.ui.activity.BaseGame;

@RunWith(RobolectricTestRunner.class)
public class InGameAddMoneyFragmentTest {
    private final Host host = new Host();

    @Test
    public void theShopButtonAtATableListsTheTopUpWaysTheServerSends() {
        // The 8 given here is given again to Lobby.openRooms below.
        Table table = Host.server().openTable(8, 1);
        table.name = "Bàn nạp";
        table.bet = 100;
        final BaseGame<?> game = Lobby.joinTable(host, Lobby.openRooms(host, host.login("mshop", "secret1"), 8), table.id);
        assertNotNull(game);
        game.findViewById(R.id.btnPlayShop).performClick();
        // The card page is reached only after the dialog and the pages inside it load, so rates is
        // polled until both amounts appear.
        assertTrue(host.waitFor(() -> rates(game).containsAll(Arrays.asList("10,000", "100,000")), Host.TIMEOUT));
    }

    /** The amounts listed by the card page inside the shop dialog. */
    private static List<String> rates(BaseGame<?> game) {
        // Returns an empty list, never null, while the dialog or any page inside it is missing, so
        // waitFor can keep polling.
        List<String> amounts = new ArrayList<>();
        Fragment shop = game.getSupportFragmentManager().findFragmentByTag("add_money");
        // The page sits two levels deep: the dialog tagged add_money holds a fragment in
        // containerMoney, which in turn holds the way page in containerSetting.
        Fragment addMoney = shop == null ? null : shop.getChildFragmentManager().findFragmentById(R.id.containerMoney);
        Fragment card = addMoney == null ? null : addMoney.getChildFragmentManager().findFragmentById(R.id.containerSetting);
        if (card instanceof CardMoneyFragment) {
            android.widget.ListView list = (android.widget.ListView) card.getView().findViewById(R.id.lvTygia);
            // getChildCount counts only the row views the ListView has laid out, so only amounts
            // on screen are collected.
            for (int i = 0; i < list.getChildCount(); i++) {
                amounts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvMoney)).getText().toString());
            }
        }
        return amounts;
    }
}

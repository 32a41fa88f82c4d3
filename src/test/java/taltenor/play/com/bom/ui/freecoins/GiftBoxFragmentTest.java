/*
 * Joins a table on the server with a fresh account and watches the in-game gift box count down on
 * Host's controlled clock. When the countdown ends, the test checks that the claim request reaches
 * the server, the account is credited, and the new balance appears on screen.
 */
package taltenor.play.com.bom.ui.freecoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.Table;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.ui.activity.BaseGame;

@RunWith(RobolectricTestRunner.class)
public class GiftBoxFragmentTest {
    private final Host host = new Host();

    @Test
    public void theGiftBoxOnATableCountsDownTenMinutesThenClaimsItsGift() {
        Table table = Host.server().openTable(8, 1);
        table.name = "Bàn quà";
        table.bet = 100;
        final BaseGame<?> game = Lobby.joinTable(host, Lobby.openRooms(host, host.login("mbox", "secret1"), 8), table.id);
        assertNotNull(game);
        host.pump();
        TextView box = (TextView) game.findViewById(R.id.tvGiftBox);
        // One minute gone out of ten leaves about nine minutes, so the label must read 08:xx or
        // 09:xx.
        host.advance(60000);
        assertTrue(box.getText().toString(), box.getText().toString().matches("0[89]:\\d\\d"));
        // 540000 ms more makes 600000 ms in total, or ten minutes. The claim then goes out as mid
        // 1810 with an empty note, and the server's balance for the account becomes 50500.
        host.advance(540000);
        assertTrue(host.waitFor(() -> Host.server().findAccount("mbox").cash == 50500, Host.TIMEOUT));
        assertTrue(host.requests(1810).get(0).contains("\"note\":\"\""));
        final TextView coins = (TextView) game.findViewById(R.id.tvPlayCoins);
        // The screen shows the new balance grouped as 50,500 once the client has received it.
        assertTrue(coins.getText().toString(), host.waitFor(() -> "50,500".equals(coins.getText().toString()), Host.TIMEOUT));
    }
}

package taltenor.play.com.bom.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.util.MoneyFormatter;

@RunWith(RobolectricTestRunner.class)
public class LiengActivityTest {
    final Host host = new Host();

    @Test
    public void dealGivesThreeCardsTheFirstTurnAndTheMaximumBet() throws Exception {
        LiengActivity game = (LiengActivity) XitoActivityTest.join(host, "hxLieng", 13);
        XitoActivityTest.ready(host, game, "hxLieng", 50000, 3);
        assertTrue(XitoActivityTest.myTurn(host, game, 3));

        XitoActivityTest.openRaise(host, game).findViewById(R.id.btnDialogCallAll).performClick();
        // all in: the maximum of the deal, what each player holds after paying the table's bet
        assertTrue(host.waitFor(() -> host.requests(1104).size() == 1, 5000));
        assertEquals(49990, XitoActivityTest.lastBet(host).getLong("8"));

        assertTrue(host.waitFor(() -> Host.texts(game).contains("Sẵn sàng"), 10000));
        long cash = Host.server().findAccount("hxLieng").cash;
        assertTrue(cash == 0 || cash == 100000);
        assertTrue(Host.texts(game).contains(MoneyFormatter.formatMoney(cash)));
    }
}

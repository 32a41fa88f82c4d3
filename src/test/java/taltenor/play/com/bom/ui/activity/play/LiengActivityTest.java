/*
 * Plays tables of this game through the lobby and the server, and checks the amount the client
 * sends when a player bets everything or raises to the slider's top. Both tests start from
 * secondMatchOnACreatedTable. They reuse the static helpers of XitoActivityTest: ready writes the
 * server cash before each deal, and lastBet reads the newest 1104 request as JSON.
 */
package taltenor.play.com.bom.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.util.MoneyFormatter;

@RunWith(RobolectricTestRunner.class)
public class LiengActivityTest {
    final Host host = new Host();

    /** Creates a table with bet 40, folds its first match and returns when the next one is dealt. */
    private LiengActivity secondMatchOnACreatedTable(String user) {
        LiengActivity game = (LiengActivity) Lobby.play(host, user, 13, "Liêng của " + user, 40);
        XitoActivityTest.ready(host, game, user, 50000, 3);
        assertTrue(XitoActivityTest.myTurn(host, game, 3));
        game.findViewById(R.id.btnLiengLose).performClick();
        assertTrue(host.waitFor(() -> Host.texts(game).contains("Sẵn sàng"), 10000));
        XitoActivityTest.ready(host, game, user, 49960, 3);
        assertTrue(XitoActivityTest.myTurn(host, game, 3));
        return game;
    }

    @Test
    public void dealGivesThreeCardsTheFirstTurnAndAllInBetsTheMaximum() throws Exception {
        LiengActivity game = secondMatchOnACreatedTable("hxLieng");
        XitoActivityTest.openRaise(host, game).findViewById(R.id.btnDialogCallAll).performClick();
        // all in: the maximum of the deal, what each player holds after paying the table's bet
        assertTrue(host.waitFor(() -> host.requests(1104).size() == 2, 5000));
        assertEquals(49920, XitoActivityTest.lastBet(host).getLong("8"));

        assertTrue(host.waitFor(() -> Host.texts(game).contains("Sẵn sàng"), 10000));
        long cash = Host.server().findAccount("hxLieng").cash;
        // Everything is staked, so a loss leaves 0 and a win adds the opponent's 49960, giving
        // 99920.
        assertTrue(cash == 0 || cash == 99920);
        assertTrue(Host.texts(game).contains(MoneyFormatter.formatMoney(cash)));
    }

    @Test
    public void theSlidersTopIsSentAndARaiseOverTheCashIsRefused() throws Exception {
        LiengActivity game = secondMatchOnACreatedTable("hxTop");
        UserInfo user = UserManager.getInstance().getUserInfo();
        View dialog = XitoActivityTest.openRaise(host, game);
        SeekBar slider = (SeekBar) dialog.findViewById(R.id.sbMoney);
        slider.setProgress(slider.getMax());
        // the cash drops below the raise while the dialog is open
        user.setCash(user.getCash() - 1);
        // The tap is refused with a toast and no request leaves, so the count stays at the single
        // fold request.
        dialog.findViewById(R.id.btnDialogCall).performClick();
        assertEquals("Bạn không đủ tiền ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.requests(1104).size());

        dialog = XitoActivityTest.openRaise(host, game);
        slider = (SeekBar) dialog.findViewById(R.id.sbMoney);
        slider.setProgress(slider.getMax());
        dialog.findViewById(R.id.btnDialogCall).performClick();
        assertTrue(host.waitFor(() -> host.requests(1104).size() == 2, 5000));
        // With the cash left unchanged, the slider's top is accepted and the amount sent equals
        // the client's current cash.
        assertEquals(user.getCash(), XitoActivityTest.lastBet(host).getLong("8"));
        assertTrue(host.waitFor(() -> Host.texts(game).contains("Sẵn sàng"), 10000));
    }
}

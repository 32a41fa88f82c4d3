/*
 * Plays Bầu Cua rounds through BaucuaActivity while stepping the server-side BauCuaGame by hand. A
 * test opens betting, places chips by tapping pots, closes betting and rolls, then waits for the
 * hint, pot texts, history counters and cash on screen to match the server. The static helpers
 * sit, open, close, roll and counters follow the round's order: open comes before any chip and
 * close before the roll. They rely on BauCuaGame.timed being false, so phases advance only when a
 * test calls them. Server cash, the cached user info and the shown coins are compared against one
 * expected value.
 */
package taltenor.play.com.bom.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.BauCuaGame;
import gameserver.GameServer;
import gameserver.Table;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.match.BauCuaMatchHandler;
import taltenor.play.com.bom.ui.activity.main.RoomGameActivity;
import taltenor.play.com.bom.ui.dialog.BauCuaHistoryDialog;
import taltenor.play.com.bom.ui.fragment.baucua.BaucuaFragment;
import taltenor.play.com.bom.util.MoneyFormatter;

@RunWith(RobolectricTestRunner.class)
public class BaucuaActivityTest {
    /** The six animal pots, cá to bầu (pots 1 to 6), and their history counters. */
    static final int[] POTS = {R.id.frameCa, R.id.frameCua, R.id.frameGa, R.id.frameHuou, R.id.frameTom, R.id.frameBau};
    /**
     * Same order as POTS, so index pot minus one picks that pot's history counter.
     */
    static final int[] COUNTERS = {R.id.tvHisoryCa, R.id.tvHisoryCua, R.id.tvHisoryGa, R.id.tvHisoryHuou, R.id.tvHisoryTom, R.id.tvHisoryBau};

    private final Host host = new Host();

    @Before
    public void runThePhasesFromTheTest() {
        // The flag is static, so it is set before each test to stop the server from advancing
        // phases on its own.
        BauCuaGame.timed = false;
    }

    @After
    public void runThePhasesOnTheTimer() {
        // Restored after each test, since the static flag would otherwise stay false for whatever
        // runs next.
        BauCuaGame.timed = true;
    }

    /** Logs in, creates a Bầu Cua table with a bet of 100 and draws its screen. */
    public static BaucuaActivity sit(Host host, String user) {
        // Zone 10 matches the zone of the table that the join test opens directly.
        BaucuaActivity bc = (BaucuaActivity) Lobby.play(host, user, 10, "Bàn " + user, 100);
        assertNotNull(bc);
        Host.draw(bc);
        return bc;
    }

    /**
     * Returns the server game of the table the user sits at, so tests can drive its phases.
     */
    public static BauCuaGame game(String user) {
        return (BauCuaGame) Lobby.tableOf(user).game;
    }

    static String text(View root, int id) {
        // Trimmed, so spaces padding the layout texts do not break equality checks.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    /** Own stake ("pot") or all stakes ("potAll") shown on pot 1 to 6. */
    static String pot(BaucuaActivity bc, int pot, int textId) {
        return text(bc.findViewById(POTS[pot - 1]), textId);
    }

    /** Opens betting and waits for the screen to ask for bets. */
    public static void open(Host host, BaucuaActivity bc, String user) throws Exception {
        game(user).openBetting();
        // Betting counts as open once the hint shows the hint_call string.
        assertTrue(host.waitFor(() -> text(bc, R.id.tvBcHint).equals(bc.getString(R.string.hint_call)), Host.TIMEOUT));
    }

    /** Draws the chips where they lie, closes betting and waits for the screen to stop taking bets. */
    public static void close(Host host, BaucuaActivity bc, String user) throws Exception {
        Host.draw(bc);
        game(user).closeBetting();
        // Any other hint means the screen has left the betting phase.
        assertTrue(host.waitFor(() -> !text(bc, R.id.tvBcHint).equals(bc.getString(R.string.hint_call)), Host.TIMEOUT));
    }

    /** Rolls and waits for the history counters to count the dice of all rolls so far. */
    public static void roll(Host host, BaucuaActivity bc, String user, int dice) throws Exception {
        game(user).roll();
        // counters[0] is the total over all six faces, so dice is cumulative: 3 after one roll and
        // 6 after two.
        assertTrue(host.waitFor(() -> counters(bc)[0] == dice, Host.TIMEOUT));
    }

    static long sumOfTotals(BaucuaActivity bc) {
        long sum = 0;
        for (int pot = 1; pot <= 6; pot++) {
            // Grouping commas are stripped before parsing, so 1,000 reads as 1000.
            sum += Long.parseLong(pot(bc, pot, R.id.potAll).replace(",", ""));
        }
        return sum;
    }

    public static int[] counters(BaucuaActivity bc) {
        // Index 0 holds the total and 1 to 6 hold each face, hence size 7. For example, face
        // counts 1,0,2,0,0,0 give counts[0] = 3.
        int[] counts = new int[7];
        for (int face = 1; face <= 6; face++) {
            counts[face] = Integer.parseInt(text(bc, COUNTERS[face - 1]));
            counts[0] += counts[face];
        }
        return counts;
    }

    static String text(BaucuaActivity bc, int id) {
        // Searches the whole window, so texts outside the activity's content view are found too.
        return text(bc.getWindow().getDecorView(), id);
    }

    @Test
    public void joiningATableShowsItsSixPotsThePastRollsAndOpenBetting() throws Exception {
        // Builds a table with one finished round and an open second round before anyone joins, so
        // joining must restore that state.
        Table table = Host.server().openTable(10, 1);
        table.name = "Bầu Cua chung";
        table.bet = 100;
        BauCuaGame game = (BauCuaGame) table.game;
        game.openBetting();
        game.closeBetting();
        game.roll();
        game.openBetting();
        // The opponent's message, handled under code 1104, is what leaves pot 2 with an all-stakes
        // total of 100 in the checks below.
        game.handle(game.opponent, 1104, JsonParser.parseString("{\"bc\":\"1#258\"}").getAsJsonObject());
        RoomGameActivity rooms = Lobby.openRooms(host, host.login("bcJoin", "pass1"), 10);
        BaucuaActivity bc = (BaucuaActivity) Lobby.joinTable(host, rooms, table.id);
        assertNotNull(bc);
        for (int pot = 1; pot <= 6; pot++) {
            assertEquals("0", pot(bc, pot, R.id.pot));
            assertEquals(pot == 2 ? "100" : "0", pot(bc, pot, R.id.potAll));
        }
        // The three counted faces are the dice of the single earlier roll.
        assertEquals(3, counters(bc)[0]);
        assertTrue(Host.texts(bc).contains(game.opponent.username));
        assertEquals(View.VISIBLE, bc.findViewById(R.id.btnSDCallX2).getVisibility());
    }

    @Test
    public void chipsOnAPotDoubledAndWithdrawnUpdateItsTotalsAndTheCash() throws Exception {
        BaucuaActivity bc = sit(host, "bcBet");
        GameServer.Account me = Host.server().findAccount("bcBet");
        open(host, bc, "bcBet");
        long before = me.cash;
        // Picks the chip that the pot value below shows to be worth 300.
        bc.findViewById(R.id.btnCall2).performClick();
        Lobby.tap(bc.findViewById(R.id.frameGa), 5, 5);
        int pot = 3;
        // The all-stakes total runs 100 above the own stake: 300 own and 400 for all.
        assertTrue(host.waitFor(() -> pot(bc, pot, R.id.pot).equals("300") && pot(bc, pot, R.id.potAll).equals("400"), Host.TIMEOUT));
        // Both the server cash and the coins shown for the player drop by the stake.
        assertEquals(before - 300, me.cash);
        assertEquals(MoneyFormatter.formatMoney(before - 300), text(bc.findViewById(R.id.mPlayerMe), R.id.tvPlayerCoins));
        // Doubling takes another 300, which makes 600 own and 700 in total.
        bc.findViewById(R.id.btnSDCallX2).performClick();
        assertTrue(host.waitFor(() -> pot(bc, pot, R.id.pot).equals("600") && pot(bc, pot, R.id.potAll).equals("700"), Host.TIMEOUT));
        assertEquals(before - 600, UserManager.getInstance().getUserInfo().getCash());
        // Withdrawing returns the whole 600, leaving only the other 100 on the pot and the cash
        // back at its starting value.
        bc.findViewById(R.id.btnSDLose).performClick();
        assertTrue(host.waitFor(() -> pot(bc, pot, R.id.pot).equals("0") && pot(bc, pot, R.id.potAll).equals("100"), Host.TIMEOUT));
        assertEquals(before, me.cash);
        assertEquals(MoneyFormatter.formatMoney(before), text(bc.findViewById(R.id.mPlayerMe), R.id.tvPlayerCoins));
    }

    @Test
    public void theRollShowsTheDiceAndPaysTheBets() throws Exception {
        BaucuaActivity bc = sit(host, "bcRoll");
        GameServer.Account me = Host.server().findAccount("bcRoll");
        open(host, bc, "bcRoll");
        long before = me.cash;
        for (int pot = 1; pot <= 6; pot++) {
            // One 100 chip per pot on top of the 100 already staked: after pot 1 the totals sum to
            // 200, and after pot 6 they sum to 700.
            final int sum = 100 * pot + 100;
            Lobby.tap(bc.findViewById(POTS[pot - 1]), 5, 5);
            assertTrue(host.waitFor(() -> sumOfTotals(bc) == sum, Host.TIMEOUT));
        }
        close(host, bc, "bcRoll");
        roll(host, bc, "bcRoll", 3);
        Host.draw(bc);
        int[] counts = counters(bc);
        // Each face count in the history must equal the number of dice in resultView showing that
        // face.
        String[] dice = bc.resultView.getResult();
        assertNotNull(dice);
        int faces = 0;
        for (int face = 1; face <= 6; face++) {
            int shown = 0;
            for (String die : dice) {
                shown += Integer.parseInt(die) == face ? 1 : 0;
            }
            assertEquals(counts[face], shown);
            faces += counts[face] > 0 ? 1 : 0;
        }
        // Expected cash: 600 staked, then 100 per die (300 for three dice) plus the 100 stake back
        // on each distinct face shown. For example, two distinct faces give before - 600 + 500.
        long cash = before - 600 + 100 * (3 + faces);
        assertEquals(cash, me.cash);
        // The server cash, the cached user info and the shown coins must all agree.
        assertEquals(cash, UserManager.getInstance().getUserInfo().getCash());
        assertEquals(MoneyFormatter.formatMoney(cash), text(bc.findViewById(R.id.mPlayerMe), R.id.tvPlayerCoins));
    }

    @Test
    public void theHistoryListsThePastRollsNewestFirst() throws Exception {
        BaucuaActivity bc = sit(host, "bcHist");
        open(host, bc, "bcHist");
        bc.findViewById(R.id.btnCall2).performClick();
        Lobby.tap(bc.findViewById(R.id.frameTom), 5, 5);
        // A 300 chip on pot 5, tôm, is the only own stake in round one.
        assertTrue(host.waitFor(() -> pot(bc, 5, R.id.pot).equals("300"), Host.TIMEOUT));
        close(host, bc, "bcHist");
        roll(host, bc, "bcHist", 3);
        // A second round with no new chips, so the history ends up with two rows.
        open(host, bc, "bcHist");
        close(host, bc, "bcHist");
        roll(host, bc, "bcHist", 6);
        bc.findViewById(R.id.llHistoryBC).performClick();
        assertTrue(host.waitFor(() -> bc.getSupportFragmentManager().findFragmentByTag(BauCuaHistoryDialog.RESULT_KEY) != null, Host.TIMEOUT));
        ListView list = (ListView) bc.getSupportFragmentManager().findFragmentByTag(BauCuaHistoryDialog.RESULT_KEY).getView().findViewById(R.id.lvBauCuaHistory);
        // Rows are newest first: row 0 is round 2 and row 1 is round 1.
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("2", text(newest, R.id.tvStt));
        assertEquals("1", text(first, R.id.tvStt));
        // Round 1's total and tôm column both read 400, the own 300 plus the other 100, while cá
        // reads 0.
        assertTrue(text(first, R.id.tvTotalMoney).startsWith("400 "));
        assertEquals("400", text(first, R.id.tvTom));
        assertEquals("0", text(first, R.id.tvCa));
    }

    @Test
    public void theDealerSellsAPotThenCoversAllWhenBettingCloses() throws Exception {
        BaucuaActivity bc = sit(host, "bcDealer");
        // Asking for the dealer seat shows a dialog at once; the wait below needs the fragment in
        // containerXocdia and that dialog gone.
        bc.findViewById(R.id.fmNhaCai).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.waitFor(() -> bc.getSupportFragmentManager().findFragmentById(R.id.containerXocdia) instanceof BaucuaFragment
                && !ShadowDialog.getLatestDialog().isShowing(), Host.TIMEOUT));
        // The server must record this account as dealer, and the dealer loses both the chip button
        // and the dealer-seat button.
        assertEquals(Host.server().findAccount("bcDealer").uid, game("bcDealer").dealerId);
        assertEquals(View.GONE, bc.findViewById(R.id.btnCall1).getVisibility());
        assertEquals(View.GONE, bc.findViewById(R.id.fmNhaCai).getVisibility());
        open(host, bc, "bcDealer");
        // Selling pot cá during betting must send a 1141 request with type 1 and list one sale row
        // after the close.
        bc.findViewById(R.id.btnBanCa).performClick();
        close(host, bc, "bcDealer");
        ListView sales = (ListView) bc.findViewById(R.id.lvBanCua);
        assertTrue(host.waitFor(() -> sales.getAdapter().getCount() == 1, Host.TIMEOUT));
        assertEquals(View.VISIBLE, bc.findViewById(R.id.fmBanCua).getVisibility());
        assertEquals("Nhà cái bán :", text(sales.getAdapter().getView(0, null, sales), R.id.tvPlayer));
        assertTrue(host.requests(1141).get(0).contains("\"type\":1"));
        roll(host, bc, "bcDealer", 3);
        open(host, bc, "bcDealer");
        // In round two, covering all must send one request under 1143 and no second 1141, so the
        // earlier sale is not sent again.
        bc.findViewById(R.id.btnCanhet).performClick();
        close(host, bc, "bcDealer");
        assertTrue(host.waitFor(() -> host.requests(1143).size() == 1 && !ShadowDialog.getLatestDialog().isShowing(), Host.TIMEOUT));
        assertEquals(1, host.requests(1141).size());
    }

    @Test
    public void aDealerWithNineOthersKeepsTheDealerSeat() throws Exception {
        BaucuaActivity bc = sit(host, "bcFull");
        bc.findViewById(R.id.fmNhaCai).performClick();
        assertTrue(host.waitFor(() -> bc.getSupportFragmentManager().findFragmentById(R.id.containerXocdia) instanceof BaucuaFragment, Host.TIMEOUT));
        // Eight bots join, and with the players already seated the list reaches ten.
        for (int i = 0; i < 8; i++) {
            game("bcFull").seatBot();
        }
        assertTrue(host.waitFor(() -> BauCuaMatchHandler.getInstance().getMatchInfo().getListPlayer().size() == 10, Host.TIMEOUT));
        // The main player view must still hold the dealer, not one of the newcomers.
        assertEquals(Host.server().findAccount("bcFull").uid, bc.mainPlayerView.getmPlayer().getId());
    }

    @Test
    public void aPlayerBuysThePotTheDealerSells() throws Exception {
        BaucuaActivity bc = sit(host, "bcBuy");
        BauCuaGame game = game("bcBuy");
        // The opponent takes the dealer seat through a message handled under 1140; the main player
        // view switching to the opponent's uid confirms it.
        game.handle(game.opponent, 1140, JsonParser.parseString("{\"15\":false}").getAsJsonObject());
        assertTrue(host.waitFor(() -> bc.mainPlayerView.getmPlayer() != null
                && bc.mainPlayerView.getmPlayer().getId() == game.opponent.uid, Host.TIMEOUT));
        open(host, bc, "bcBuy");
        close(host, bc, "bcBuy");
        // The opponent, now dealer, offers a pot under 1141 with type 2, and it shows as one sale
        // row.
        game.handle(game.opponent, 1141, JsonParser.parseString("{\"1\":1,\"type\":2}").getAsJsonObject());
        ListView sales = (ListView) bc.findViewById(R.id.lvBanCua);
        assertTrue(host.waitFor(() -> sales.getAdapter().getCount() == 1, Host.TIMEOUT));
        // Clicking the row buys the pot: the row relabels to the buyer, and this client sends a
        // 1141 request.
        sales.performItemClick(null, 0, 0);
        assertTrue(host.waitFor(() -> text(sales.getAdapter().getView(0, null, sales), R.id.tvPlayer).equals("bcBuy mua:"), Host.TIMEOUT));
        assertTrue(host.requests(1141).get(0).contains("\"1\":2"));
    }
}

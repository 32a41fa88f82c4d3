/*
 * Each test seats a user at a zone 17 table of bet 100 whose server game is held in game and moved
 * on by hand. startRound opens betting, closeBetting ends it and brings on the dealer's offers,
 * and endRound settles the pots. sit joins through the room list and create makes the table from
 * it; both record the server cash, and openBetting records the money on screen, so later checks
 * compare against these two values. A pot reads as own/all, the user's stake over the total at
 * that pot.
 */
package taltenor.play.com.bom.ui.activity.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;
import gameserver.Table;
import gameserver.XocDiaGame;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.ui.customview.PlayerView;
import taltenor.play.com.bom.ui.customview.PotView;
import taltenor.play.com.bom.util.MoneyFormatter;

/**
 * Xóc Đĩa from the room list: joining, betting, doubling and withdrawing, the dealer seat and its
 * actions, and the round's end. The stand-in's phases are called by the tests (its timer is off).
 */
@RunWith(RobolectricTestRunner.class)
public class XocDiaActivityTest {
    private final Host host = new Host();
    private Table table;
    private XocDiaGame game;
    /**
     * The user's cash on the stand-in when seated and on screen when betting opens (the room list
     * may have claimed a reward before).
     */
    private long cash;
    /**
     * Set by openBetting from tvMyMoney with the commas removed, so a screen value of 49,900
     * becomes 49900.
     */
    private long shown;

    static {
        // This is set in a static block so it is already in place before the first table of the
        // class is opened.
        XocDiaGame.timed = false;
    }

    /** Opens a table (bet 100) on the stand-in, with its opponent seated. */
    private void openTable(String user) {
        table = Host.server().openTable(17, 1);
        table.name = "Xóc " + user;
        table.bet = 100;
        game = (XocDiaGame) table.game;
    }

    /** Logs in and sits at the table from the room list. */
    private XocDiaActivity sit(String user) {
        // A test that calls openTable first, to start a round before joining, keeps that table;
        // otherwise a table is opened here.
        if (table == null) {
            openTable(user);
        }
        XocDiaActivity xd = (XocDiaActivity) Lobby.joinTable(host, Lobby.openRooms(host, host.login(user, "pw1234"), 17), table.id);
        cash = Host.server().findAccount(user).cash;
        Host.draw(xd);
        return xd;
    }

    /** Logs in and creates a table (bet 100) from the room list. */
    private XocDiaActivity create(String user) {
        XocDiaActivity xd = (XocDiaActivity) Lobby.play(host, user, 17, "Xóc " + user, 100);
        // The table is found by its creator's name, and its game is the server side that the tests
        // drive.
        table = Lobby.tableOf(user);
        game = (XocDiaGame) table.game;
        cash = Host.server().findAccount(user).cash;
        Host.draw(xd);
        return xd;
    }

    private GameServer.Account bot() {
        return table.players.get(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(XocDiaActivity xd, int id) {
        return text(xd.getWindow().getDecorView(), id);
    }

    /** A pot as "own/all". */
    private static String pot(XocDiaActivity xd, int id) {
        View pot = xd.findViewById(id);
        // For example, "300/300" means 300 of the user's on a pot whose total is also 300.
        return text(pot, R.id.pot) + "/" + text(pot, R.id.potAll);
    }

    private boolean shows(final XocDiaActivity xd, final int id, final String text) {
        return host.waitFor(() -> text.equals(text(xd, id)), Host.TIMEOUT);
    }

    private boolean potShows(final XocDiaActivity xd, final int id, final String text) {
        return host.waitFor(() -> text.equals(pot(xd, id)), Host.TIMEOUT);
    }

    private void openBetting(XocDiaActivity xd) throws Exception {
        game.startRound();
        assertTrue(shows(xd, R.id.tvHintDatCua, "Mời bạn đặt cửa"));
        // Commas are stripped before parsing, so shown equals the screen's balance at the start of
        // the round.
        shown = Long.parseLong(text(xd, R.id.tvMyMoney).replace(",", ""));
    }

    private void tap(XocDiaActivity xd, int id) {
        View view = xd.findViewById(id);
        // Taps the view's centre as a touch at coordinates rather than a click, then advances time
        // by 50 so the tap can be handled.
        Lobby.tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        host.advance(50);
    }

    private boolean toasted(final String text) {
        return host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), Host.TIMEOUT);
    }

    private XocDiaActivity dealer(String user) {
        XocDiaActivity xd = sit(user);
        xd.findViewById(R.id.fmNhaCai).performClick();
        // Taking the dealer seat is complete once the xocdia_action panel is attached.
        assertTrue(host.waitFor(() -> xd.getSupportFragmentManager().findFragmentByTag("xocdia_action") != null, Host.TIMEOUT));
        return xd;
    }

    /** Taps a button of the dealer's action panel. */
    private static void dealerAction(XocDiaActivity xd, int id) {
        xd.getSupportFragmentManager().findFragmentByTag("xocdia_action").getView().findViewById(id).performClick();
    }

    @Test
    public void joiningAListedTableShowsSeatsPotsAndOpenBetting() throws Exception {
        openTable("xdjoin");
        // Betting opens before the user arrives, so the screen must pick up the running round when
        // the user joins.
        game.startRound();
        XocDiaActivity xd = sit("xdjoin");
        assertTrue(Host.texts(xd).contains("xdjoin"));
        assertTrue(Host.texts(xd).contains(bot().username));
        // The other player's 100 is on frameChan, and nothing is on frameLe.
        assertEquals("0/100", pot(xd, R.id.frameChan));
        assertEquals("0/0", pot(xd, R.id.frameLe));
        assertEquals("Mời bạn đặt cửa", text(xd, R.id.tvHintDatCua));
    }

    @Test
    public void aChipOnAPotLandsThereAndUpdatesTotalsAndCash() throws Exception {
        XocDiaActivity xd = sit("xdbet");
        openBetting(xd);
        // btnCall2 selects the 300 chip, so the tap on frameLe puts 300 there and takes 300 from
        // both the screen and the server.
        xd.findViewById(R.id.btnCall2).performClick();
        tap(xd, R.id.frameLe);
        assertTrue(potShows(xd, R.id.frameLe, "300/300"));
        assertEquals("0/100", pot(xd, R.id.frameChan));
        assertEquals(MoneyFormatter.formatMoney(shown - 300), text(xd, R.id.tvMyMoney));
        assertEquals(1, ((PotView) xd.findViewById(R.id.frameLe)).getChipInfos().size());
        assertEquals(cash - 300, Host.server().findAccount("xdbet").cash);
        // a redraw leaves the chip where it lies
        ChipInfo chip = ((PotView) xd.findViewById(R.id.frameLe)).getChipInfos().get(0);
        Host.draw(xd);
        // The location is copied, so the check compares it before and after the second draw rather
        // than comparing one array with itself.
        int[] spot = chip.getLocation().clone();
        Host.draw(xd);
        assertArrayEquals(spot, chip.getLocation());
    }

    @Test
    public void aChipBeyondTheCashIsRefusedByTheClient() throws Exception {
        // The account is registered with 500, less than the chip btnCall3 selects. The client
        // warns on selection and refuses again on the tap, without sending a 1104 request.
        Host.server().register("xdpoor", "pw1234").cash = 500;
        XocDiaActivity xd = sit("xdpoor");
        openBetting(xd);
        xd.findViewById(R.id.btnCall3).performClick();
        host.advance(50);
        assertTrue(Host.dialogTexts(xd, "money_alert").contains("Bạn không đủ tiền để chọn mức cược này."));
        tap(xd, R.id.frameChan);
        assertEquals("Bạn không đủ tiền ", ShadowToast.getTextOfLatestToast());
        assertTrue(host.requests(1104).isEmpty());
        assertEquals("0/100", pot(xd, R.id.frameChan));
    }

    @Test
    public void doublingAndWithdrawingBets() throws Exception {
        XocDiaActivity xd = sit("xdx2");
        openBetting(xd);
        tap(xd, R.id.frameChan);
        // With no chip chosen, the tap places 100: the user's 100 over a total of 200 with the
        // other player's 100.
        assertTrue(potShows(xd, R.id.frameChan, "100/200"));
        Host.draw(xd);
        xd.findViewById(R.id.btnSDCallX2).performClick();
        // Doubling repeats the stake, taking it from 100 to 200, and charges the screen another
        // 100, so 200 in all.
        assertTrue(potShows(xd, R.id.frameChan, "200/300"));
        assertEquals(MoneyFormatter.formatMoney(shown - 200), text(xd, R.id.tvMyMoney));
        Host.draw(xd);
        xd.findViewById(R.id.btnSDLose).performClick();
        // Withdrawing clears the user's 200 and restores both the shown balance and the server
        // cash to their starting values.
        assertTrue(potShows(xd, R.id.frameChan, "0/100"));
        assertEquals(MoneyFormatter.formatMoney(shown), text(xd, R.id.tvMyMoney));
        assertEquals(cash, Host.server().findAccount("xdx2").cash);
    }

    @Test
    public void takingAndLeavingTheDealerSeat() {
        XocDiaActivity xd = dealer("xdcai");
        // No dialog is left showing once the seat is taken, and both the seat button and btnCall1
        // hide for the dealer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, xd.findViewById(R.id.fmNhaCai).getVisibility());
        assertEquals(View.GONE, xd.findViewById(R.id.btnCall1).getVisibility());
        // btnBocai gives the seat up: the panel closes and both views come back.
        dealerAction(xd, R.id.btnBocai);
        assertTrue(host.waitFor(() -> xd.getSupportFragmentManager().findFragmentByTag("xocdia_action") == null, Host.TIMEOUT));
        assertEquals(View.VISIBLE, xd.findViewById(R.id.fmNhaCai).getVisibility());
        assertEquals(View.VISIBLE, xd.findViewById(R.id.btnCall1).getVisibility());
    }

    @Test
    public void theDealerSellsChanAndTheOpponentBuysIt() throws Exception {
        XocDiaActivity xd = dealer("xdban");
        openBetting(xd);
        assertTrue(potShows(xd, R.id.frameChan, "0/100"));
        // The sell choice waits for closeBetting. After that, the opponent's purchase arrives as a
        // toast and one 1141 request has gone out.
        dealerAction(xd, R.id.btnBanchan);
        game.closeBetting();
        assertTrue(toasted(bot().username + " mua chẵn."));
        assertEquals(1, host.requests(1141).size());
    }

    @Test
    public void theDealerOffersLeftoverChanAndTheOpponentTakesIt() throws Exception {
        XocDiaActivity xd = dealer("xdthua");
        openBetting(xd);
        dealerAction(xd, R.id.btnChanthua);
        game.closeBetting();
        assertTrue(host.waitFor(() -> Host.dialogTexts(xd, "nhacai_action_2") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(xd, "nhacai_action_2").contains("Chẵn Thừa"));
        ((android.support.v4.app.DialogFragment) xd.getSupportFragmentManager().findFragmentByTag("nhacai_action_2"))
                .getDialog().findViewById(R.id.btnDialogCall).performClick();
        // Accepting the leftover offer moves 100 onto frameLe, and the 1142 request carries key 8
        // as 100.
        assertTrue(potShows(xd, R.id.frameLe, "0/100"));
        assertTrue(host.requests(1142).get(0).contains("\"8\":100"));
        assertTrue(Host.texts(xd).contains("49,800"));
    }

    /** Plays a round with the opponent betting, then opens the next, which the opponent deals. */
    private XocDiaActivity sitUnderTheOpponentsDeal(String user) throws Exception {
        XocDiaActivity xd = sit(user);
        openBetting(xd);
        game.closeBetting();
        Host.draw(xd);
        game.endRound();
        // The history grid holding one result shows that the first round has been settled.
        assertTrue(host.waitFor(() -> ((GridView) xd.findViewById(R.id.gvXocdiaHistory)).getAdapter().getCount() == 1, Host.TIMEOUT));
        openBetting(xd);
        // In the next round the opponent holds the dealer seat, which pvNhacai shows.
        assertTrue(host.waitFor(() -> xd.findViewById(R.id.pvNhacai).getVisibility() == View.VISIBLE, Host.TIMEOUT));
        return xd;
    }

    private View dealerDialog(final XocDiaActivity xd, String text) {
        // Dealer offers come in a dialog tagged nhacai_action_2, and its texts must contain the
        // given label.
        assertTrue(host.waitFor(() -> Host.dialogTexts(xd, "nhacai_action_2") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(xd, "nhacai_action_2").contains(text));
        return ((android.support.v4.app.DialogFragment) xd.getSupportFragmentManager().findFragmentByTag("nhacai_action_2"))
                .getDialog().getWindow().getDecorView();
    }

    @Test
    public void aPlayerAcceptsTheSideTheDealerSells() throws Exception {
        XocDiaActivity xd = sitUnderTheOpponentsDeal("xdmua");
        tap(xd, R.id.frameChan);
        assertTrue(potShows(xd, R.id.frameChan, "100/100"));
        game.closeBetting();
        View dialog = dealerDialog(xd, "Bán Chẵn:");
        // The offered amount of 100 matches the user's stake on frameChan.
        assertEquals("100", text(dialog, R.id.tvMoney));
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(toasted("xdmua mua chẵn."));
    }

    @Test
    public void aPlayerTakesPartOfTheDealersLeftover() throws Exception {
        XocDiaActivity xd = sitUnderTheOpponentsDeal("xdle");
        xd.findViewById(R.id.btnCall2).performClick();
        tap(xd, R.id.frameChan);
        assertTrue(potShows(xd, R.id.frameChan, "300/300"));
        xd.findViewById(R.id.btnCall1).performClick();
        tap(xd, R.id.frameLe);
        assertTrue(potShows(xd, R.id.frameLe, "100/100"));
        game.closeBetting();
        View dialog = dealerDialog(xd, "Chẵn Thừa");
        // The leftover is the 300 on frameChan less the 100 on frameLe, which is 200, and the
        // dialog's amount starts with that.
        assertTrue(text(dialog, R.id.tvCLMoney).startsWith("200 "));
        dialog.findViewById(R.id.btnDialogCall).performClick();
        assertTrue(potShows(xd, R.id.frameLe, "200/200"));
        // The user pays 300 + 100 + another 100 taken from the leftover, 500 in all, both on
        // screen and on the server.
        assertEquals(MoneyFormatter.formatMoney(shown - 500), text(xd, R.id.tvMyMoney));
        assertEquals(cash - 500, Host.server().findAccount("xdle").cash);
    }

    @Test
    public void theDealerCoversAll() throws Exception {
        XocDiaActivity xd = dealer("xdcan");
        openBetting(xd);
        dealerAction(xd, R.id.btnCanhet);
        game.closeBetting();
        // Covering all ends the offer phase with a toast, while tvTimeXD stays visible.
        assertTrue(toasted("Nhà cái cân hết."));
        assertEquals(View.VISIBLE, xd.findViewById(R.id.tvTimeXD).getVisibility());
    }

    @Test
    public void theRoundEndsWithTheCoinsShownAndEachPotPaid() throws Exception {
        XocDiaActivity xd = create("xdend");
        openBetting(xd);
        assertTrue(Host.texts(xd).contains("49,900"));
        tap(xd, R.id.frameLe);
        assertTrue(potShows(xd, R.id.frameLe, "100/100"));
        game.closeBetting();
        Host.draw(xd);
        game.endRound();
        final GridView history = (GridView) xd.findViewById(R.id.gvXocdiaHistory);
        assertTrue(host.waitFor(() -> history.getAdapter().getCount() == 1, Host.TIMEOUT));
        // Item 1 in the history is taken as the result that pays frameLe, where the user put 100.
        boolean odd = ((Integer) history.getAdapter().getItem(0)) == 1;
        // The stake of 100 is won or lost, giving cash + 100 or cash - 100, and the seats' marks
        // are mirrored for the opponent.
        assertEquals(odd ? cash + 100 : cash - 100, Host.server().findAccount("xdend").cash);
        assertEquals(MoneyFormatter.formatMoney(Host.server().findAccount("xdend").cash), text(xd, R.id.tvMyMoney));
        assertEquals(odd ? "+100" : "-100", ((PlayerView) xd.findViewById(R.id.mPlayer1)).getTvWinCoin().getMyString());
        assertEquals(odd ? "-100" : "+100", ((PlayerView) xd.findViewById(R.id.mPlayer2)).getTvWinCoin().getMyString());
        assertTrue(Host.texts(xd).contains(odd ? "49,900" : "50,100"));
    }
}

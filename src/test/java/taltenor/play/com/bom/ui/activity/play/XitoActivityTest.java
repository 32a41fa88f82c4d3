/*
 * Plays tables of zone 2 with bet 10 through the room list and follows one match from the two-card
 * deal, through the choice of card to turn up and the betting rounds, to the result. It also
 * supplies static helpers that LiengActivityTest reuses. join opens the table on the server; ready
 * writes the server cash, taps ready and waits for the deal. myTurn advances time between polls
 * until the hand size matches and btnLiengWatch shows, and openRaise and lastBet reach the raise
 * dialog and the newest 1104 request. The amounts checked below follow from the bet of 10 paid at
 * the deal and 10 per follow.
 */
package taltenor.play.com.bom.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

import gameserver.GameServer;
import gameserver.Table;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.ui.activity.BaseGame;
import taltenor.play.com.bom.ui.customview.PlayerView;
import taltenor.play.com.bom.util.MoneyFormatter;

@RunWith(RobolectricTestRunner.class)
public class XitoActivityTest {
    final Host host = new Host();
    final GameServer server = Host.server();

    /** Logs in, joins a listed table of the zone with bet 10 from the room list. */
    static BaseGame<?> join(Host host, String user, int zone) {
        Table table = Host.server().openTable(zone, 1);
        table.name = "hx " + user;
        table.bet = 10;
        return Lobby.joinTable(host, Lobby.openRooms(host, host.login(user, "pw"), zone), table.id);
    }

    /** With the user's cash on the server set, taps ready and waits until the cards are dealt. */
    static void ready(Host host, BaseGame<?> game, String user, long cash, int cards) {
        // Cash is written on the server account before ready, so the deal starts from a known
        // balance and every amount checked in the tests derives from it.
        Host.server().findAccount(user).cash = cash;
        game.findViewById(R.id.btnPlayReady).performClick();
        // getCards can be null before any deal, so it is checked before its size is read.
        assertTrue(host.waitFor(() -> game.groupFrameCardView.getCards() != null
                && game.groupFrameCardView.getCards().size() == cards, 10000));
    }

    /** The last 1104 request the program sent. */
    static JSONObject lastBet(Host host) throws Exception {
        List<String> sent = host.requests(1104);
        // Reads the newest entry, and throws if no 1104 request has been sent yet.
        return new JSONObject(sent.get(sent.size() - 1));
    }

    /** Waits until the user holds that many cards and it is the user's turn (fold / follow / raise show). */
    static boolean myTurn(Host host, BaseGame<?> game, int cards) {
        return host.waitFor(() -> {
            // Time moves by 300 on each check, so the deal and turn timers can fire while waiting.
            host.advance(300);
            return game.groupFrameCardView.getCards().size() == cards
                    && game.findViewById(R.id.btnLiengWatch).getVisibility() == View.VISIBLE;
        }, 10000);
    }

    /** Taps "Tố" and returns the raise dialog's view. */
    static View openRaise(Host host, BaseGame<?> game) {
        game.findViewById(R.id.btnLiengCall).performClick();
        assertTrue(host.waitFor(() -> Host.dialogTexts(game, "call") != null, 5000));
        // Returns the dialog's decor view, so the tests can find its buttons and slider by id.
        return ((DialogFragment) game.getSupportFragmentManager().findFragmentByTag("call")).getDialog().getWindow().getDecorView();
    }

    XitoActivity dealAndShow(String user, long cash) throws Exception {
        XitoActivity game = (XitoActivity) join(host, user, 2);
        ready(host, game, user, cash, 2);
        // The deal opens the xito_choose dialog. Tapping ivCard2 picks the second card to turn up,
        // and 100 of advanced time lets the pick go through before the turn wait.
        DialogFragment choose = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("xito_choose");
        choose.getDialog().findViewById(R.id.ivCard2).performClick();
        host.advance(100);
        assertTrue(myTurn(host, game, 2));
        return game;
    }

    @Test
    public void joinSeatsTheUserAndTheStandInOpponent() {
        BaseGame<?> game = join(host, "hxSeats", 2);
        assertTrue(game instanceof XitoActivity);
        assertTrue(host.waitFor(() -> Host.texts(game).contains("hxSeats"), 5000));
        String opponent = null;
        // Any seated account whose name differs from the user's is taken as the opponent.
        for (GameServer.Account player : Lobby.tableOf("hxSeats").players) {
            if (!player.username.equals("hxSeats")) {
                opponent = player.username;
            }
        }
        assertTrue(Host.texts(game).contains(opponent));
        assertTrue(Host.texts(game).contains("Sẵn sàng"));
    }

    @Test
    public void dealOffersTwoCardsAndTheChosenOneIsTurnedUp() throws Exception {
        XitoActivity game = (XitoActivity) join(host, "hxChoose", 2);
        ready(host, game, "hxChoose", 50000, 2);
        DialogFragment choose = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("xito_choose");
        assertNotNull(choose);
        // The second card of the hand is the one behind ivCard2, so its number is what key 21
        // should carry and what ends up last in the hand.
        int chosen = game.groupFrameCardView.getCards().get(1).getCard();
        choose.getDialog().findViewById(R.id.ivCard2).performClick();
        host.advance(100);

        assertTrue(myTurn(host, game, 2));
        assertEquals(chosen, lastBet(host).getInt("21"));
        assertNull(game.getSupportFragmentManager().findFragmentByTag("xito_choose"));
        List<Card> hand = game.groupFrameCardView.getCards();
        assertEquals(chosen, hand.get(hand.size() - 1).getCard());
        // the opponent turned up a card too: one hidden, one shown
        List<Card> opponent = game.playerViews.get(1).getMyCards();
        // A value of -1 marks a face-down card, and the turned-up card has a positive number.
        assertEquals(-1, opponent.get(0).getCard());
        assertTrue(opponent.get(1).getCard() > 0);
    }

    @Test
    public void theChoiceClosesWhenItsTenSecondsRunOut() {
        XitoActivity game = (XitoActivity) join(host, "hxTimer", 2);
        ready(host, game, "hxTimer", 50000, 2);
        // At 9000 the choice is still open; at 10500, past ten seconds, it has closed without a
        // tap.
        host.advance(9000);
        assertNotNull(game.getSupportFragmentManager().findFragmentByTag("xito_choose"));
        host.advance(1500);
        assertNull(game.getSupportFragmentManager().findFragmentByTag("xito_choose"));
    }

    @Test
    public void followAndRaiseAreSentAndThePotAndTurnMoveOn() throws Exception {
        XitoActivity game = dealAndShow("hxBet", 50000);
        assertTrue(Host.texts(game).contains("Theo 10"));
        game.findViewById(R.id.btnLiengWatch).performClick();
        assertTrue(myTurn(host, game, 3));
        // Following sends 10, and the pot shows 40: each player's 10 from the deal plus 10
        // followed.
        assertEquals(10, lastBet(host).getLong("8"));
        assertEquals("40", ((android.widget.TextView) game.findViewById(R.id.tvPotMoney)).getText().toString());

        View dialog = openRaise(host, game);
        dialog.findViewById(R.id.btnCallPlus).performClick();
        assertTrue(Host.dialogTexts(game, "call").contains("20"));
        dialog.findViewById(R.id.btnDialogCall).performClick();
        assertTrue(myTurn(host, game, 4));
        // Key 8 carries 30, the 10 to follow plus the 20 raise, and key 26 is false. The pot grows
        // by 30 from each side, so 40 + 60 = 100.
        assertEquals(30, lastBet(host).getLong("8"));
        assertFalse(lastBet(host).getBoolean("26"));
        assertEquals("100", ((android.widget.TextView) game.findViewById(R.id.tvPotMoney)).getText().toString());
    }

    @Test
    public void aRaisePastTheMaximumStopsAtWhatThePlayerHolds() throws Exception {
        XitoActivity game = dealAndShow("hxMax", 100);
        View dialog = openRaise(host, game);
        for (int i = 0; i < 20; i++) {
            dialog.findViewById(R.id.btnCallPlus).performClick();
        }
        // 100 less the table's bet paid at the deal, less this round's stake: 80 more at most
        assertTrue(Host.dialogTexts(game, "call").contains("80"));
        dialog.findViewById(R.id.btnDialogCall).performClick();
        assertTrue(host.waitFor(() -> host.requests(1104).size() == 2, 5000));
        // The amount sent is 90, the 10 to follow plus the 80 raise, which is all the player has
        // left.
        assertEquals(90, lastBet(host).getLong("8"));
        assertTrue(host.waitFor(() -> Host.texts(game).contains("Sẵn sàng"), 10000));
        long cash = server.findAccount("hxMax").cash;
        // Everything is staked, so the match ends at 0 when lost or at 200, with the opponent's
        // 100 added, when won.
        assertTrue(cash == 0 || cash == 200);
    }

    @Test
    public void foldTakesThePlayerOutAndTheOpponentTakesThePot() throws Exception {
        XitoActivity game = dealAndShow("hxFold", 50000);
        game.findViewById(R.id.btnLiengLose).performClick();
        assertTrue(host.waitFor(() -> Host.texts(game).contains("Sẵn sàng"), 10000));
        // The fold is the newest 1104 request, with key 26 true.
        assertTrue(lastBet(host).getBoolean("26"));
        assertEquals(View.GONE, game.findViewById(R.id.btnLiengWatch).getVisibility());
        for (Card card : game.groupFrameCardView.getCards()) {
            assertEquals(-1, card.getCard());
        }
        // Only the bet of 10 paid at the deal is lost: 50000 - 10 = 49990, and the seats show -10
        // and +10.
        assertEquals(49990, server.findAccount("hxFold").cash);
        assertTrue(Host.texts(game).contains(MoneyFormatter.formatMoney(49990)));
        assertEquals("-10", game.playerViews.get(0).getTvWinCoin().getMyString());
        assertEquals("+10", game.playerViews.get(1).getTvWinCoin().getMyString());
    }

    @Test
    public void theMatchEndsAfterFiveCardsWithTheResultAndMoney() throws Exception {
        XitoActivity game = dealAndShow("hxEnd", 50000);
        // Three follows take the hand from two cards to five; the follow after them closes the
        // betting.
        for (int cards = 3; cards <= 5; cards++) {
            game.findViewById(R.id.btnLiengWatch).performClick();
            assertTrue(myTurn(host, game, cards));
        }
        final PlayerView opponent = game.playerViews.get(1);
        // frames wait until the seats are looked at as the result leaves them, before the end pause
        ShadowChoreographer.setPaused(true);
        game.findViewById(R.id.btnLiengWatch).performClick();
        assertTrue(host.waitFor(() -> opponent.getTvWinCoin().getMyString() != null, 10000));
        assertEquals(View.VISIBLE, opponent.findViewById(R.id.ivPlayerWinRate).getVisibility());
        // Frames resume here so the end pause can finish and the ready button can show again.
        ShadowChoreographer.setPaused(false);
        assertTrue(host.waitFor(() -> Host.texts(game).contains("Sẵn sàng"), 10000));

        long cash = server.findAccount("hxEnd").cash;
        // Each side pays 10 at the deal and 10 in each of four follows, so the match moves 50
        // either way: 50050 or 49950.
        assertTrue(cash == 50050 || cash == 49950);
        assertTrue(Host.texts(game).contains(MoneyFormatter.formatMoney(cash)));
        assertEquals(cash > 50000 ? "+50" : "-50", game.playerViews.get(0).getTvWinCoin().getMyString());
        assertEquals(cash > 50000 ? "-50" : "+50", game.playerViews.get(1).getTvWinCoin().getMyString());
    }
}

/*
 * Plays tables of zones 7 and 8 through the room list against the opponent the server seats, and
 * checks joining, dealing, playing cards, passing, winning and leaving. join opens a table of bet
 * 100 on the server and enters it from the room list. start then taps ready and advances time
 * until all thirteen card views are visible. The hand is read back from each card view's content
 * description in groupFrameCardView. A seat is found by mapping an account's uid through
 * playerSeatMap to its PlayerView.
 */
package taltenor.play.com.bom.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import gameserver.GameServer;
import gameserver.Table;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.match.TienLenMatchHandler;
import taltenor.play.com.bom.service.GameManagerService;
import taltenor.play.com.bom.ui.activity.main.RoomGameActivity;
import taltenor.play.com.bom.ui.customview.GroupCardView;
import taltenor.play.com.bom.ui.customview.PlayerView;
import taltenor.play.com.bom.util.MoneyFormatter;

@RunWith(RobolectricTestRunner.class)
public class TienLenMienNamActivityTest {
    private final Host host = new Host();
    private final GameServer server = Host.server();
    /**
     * Set by join. Its first player is the opponent, and its id appears in the room label.
     */
    private Table table;
    private TienLenMienNamActivity game;

    /** Joins a listed table of the zone through the room list; the stand-in opponent sits there. */
    private void join(String user, int zone) {
        table = server.openTable(zone, 1);
        table.name = "Bàn " + user;
        table.bet = 100;
        RoomGameActivity rooms = Lobby.openRooms(host, host.login(user, "pw"), zone);
        game = (TienLenMienNamActivity) Lobby.joinTable(host, rooms, table.id);
        assertNotNull(game);
    }

    private void start(String user, int zone) {
        join(user, zone);
        game.findViewById(R.id.btnPlayReady).performClick();
        // Thirteen cards and a visible attack button mean the deal has reached this client and the
        // play buttons are up.
        assertTrue(host.waitFor(() -> hand().size() == 13 && shown(R.id.btnAttackCard), 10000));
        // the dealt cards fly in one by one
        for (int i = 0; i < 100 && game.groupFrameCardView.getChildAt(12).getVisibility() != View.VISIBLE; i++) {
            host.advance(100);
        }
    }

    private List<Integer> hand() {
        // Each card view's content description holds its number, so a dealt hand reads as thirteen
        // integers from 1 to 52.
        List<Integer> cards = new ArrayList<>();
        for (int i = 0; i < game.groupFrameCardView.getChildCount(); i++) {
            cards.add(Integer.valueOf(game.groupFrameCardView.getChildAt(i).getContentDescription().toString()));
        }
        return cards;
    }

    private boolean shown(int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private PlayerView seat(GameServer.Account player) {
        return game.playerViews.get(game.playerSeatMap.get(player.uid));
    }

    /** The view drawn on a canvas of its size. */
    private static Bitmap drawn(View view) {
        // The bitmap takes the view's laid-out size, so the view must already be measured; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private GameServer.Account opponent() {
        return table.players.get(0);
    }

    @Test
    public void joinShowsTheSeatsAndPlayers() {
        join("htlJoin", 7);
        assertTrue(host.service(GameManagerService.class).isForwarding());
        List<String> texts = Host.texts(game);
        assertTrue(texts.contains("htlJoin"));
        assertTrue(texts.contains(opponent().username));
        // The room label is built from a fixed prefix, then the bet 100 on its second line, then
        // the table id and a trailing 0.
        assertEquals("TLMN-DL-\n100-" + table.id + "-0", ((TextView) game.findViewById(R.id.tvPlayRoom)).getText().toString());
        // the coin icon the seat's layout puts right of the coins
        assertNotNull(((TextView) seat(opponent()).findViewById(R.id.tvPlayerCoins)).getCompoundDrawables()[2]);
        assertTrue(shown(R.id.btnPlayReady));
        assertFalse(shown(R.id.btnAttackCard));
    }

    @Test
    public void readyDealsTheOwnCards() {
        start("htlStart", 7);
        Set<Integer> distinct = new HashSet<>(hand());
        // Putting the hand in a set and still getting thirteen values proves that no card was
        // dealt twice.
        assertEquals(13, distinct.size());
        for (int card : distinct) {
            assertTrue(card >= 1 && card <= 52);
        }
        // Exactly one 1110 request has gone out by the time the deal shows.
        assertEquals(1, host.requests(1110).size());
        assertFalse(shown(R.id.btnPlayReady));
        assertTrue(shown(R.id.btnNextTurn));
    }

    @Test
    public void playedCardsLeaveTheHandAndTheTurnComesBack() {
        start("htlPlay", 7);
        List<Integer> before = hand();
        game.groupFrameCardView.getChildAt(0).performClick();
        game.groupFrameCardView.getChildAt(1).performClick();
        game.findViewById(R.id.btnAttackCard).performClick();
        assertTrue(host.waitFor(() -> hand().size() == 11, 10000));
        // The request joins the selected cards' numbers with # in hand order. For example, cards 5
        // and 18 would be sent as "5#18" under key 11.
        String played = before.get(0) + "#" + before.get(1);
        assertTrue(host.requests(1104).get(0).contains("\"11\":\"" + played + "\""));
        assertFalse(hand().contains(before.get(0)) || hand().contains(before.get(1)));
        assertTrue(shown(R.id.btnAttackCard));
    }

    @Test
    public void attackWithNothingSelectedSendsNothing() {
        start("htlNone", 7);
        game.findViewById(R.id.btnAttackCard).performClick();
        // pump lets pending work run before the check, so an empty 1104 list means the tap sent
        // nothing.
        host.pump();
        assertTrue(host.requests(1104).isEmpty());
        assertEquals(13, hand().size());
    }

    @Test
    public void passGoesRoundTheTable() {
        start("htlPass", 7);
        game.findViewById(R.id.btnNextTurn).performClick();
        final TextView passed = (TextView) seat(opponent()).findViewById(R.id.tvPlayerNextTurn);
        // The pass reaches the server, and the opponent answers with a pass of its own shown on
        // its seat. The turn then comes back to the user with the hand untouched.
        assertTrue(host.waitFor(() -> passed.getVisibility() == View.VISIBLE, 10000));
        assertEquals("Bỏ lượt", passed.getText().toString());
        assertTrue(host.requests(1104).get(0).contains("\"15\":true"));
        assertEquals(13, hand().size());
        assertTrue(shown(R.id.btnAttackCard));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playingOutTheHandShowsTheResultWithMoney() {
        start("htlWin", 8);
        long cash = server.findAccount("htlWin").cash;
        long opponentCash = opponent().cash;
        for (int i = 0; i < 13; i++) {
            // All thirteen cards are selected and played in one attack, which ends the match at
            // this zone 8 table.
            game.groupFrameCardView.getChildAt(i).performClick();
        }
        game.findViewById(R.id.btnAttackCard).performClick();
        final PlayerView me = seat(server.findAccount("htlWin"));
        PlayerView other = seat(opponent());
        // the results show, then after the end-of-match pause the table waits for ready again
        assertTrue(host.waitFor(() -> "+100".equals(me.getTvWinCoin().getMyString()) && shown(R.id.btnPlayReady), 10000));
        assertEquals("-100", other.getTvWinCoin().getMyString());
        assertEquals("Thắng", me.getTvEndMatch().getText().toString());
        assertEquals("Thua", other.getTvEndMatch().getText().toString());
        GroupCardView cards = (GroupCardView) other.findViewById(R.id.ivCardGroup);
        assertEquals(13, cards.getBitmaps().size());
        // each draw lays the row out from the same start
        assertTrue(drawn(cards).sameAs(drawn(cards)));
        assertEquals(0, hand().size());
        List<String> texts = Host.texts(game);
        assertTrue(texts.contains(MoneyFormatter.formatMoney(cash + 100)));
        assertTrue(texts.contains(MoneyFormatter.formatMoney(opponentCash - 100)));
        // The server account carries the same +100 that the seat shows.
        assertEquals(cash + 100, server.findAccount("htlWin").cash);
    }

    @Test
    public void leavingTheTableReturnsToTheRoomList() {
        join("htlLeave", 7);
        game.findViewById(R.id.btnPlayExit).performClick();
        // Exit leads back to the room list. The server drops the table, the service stops
        // forwarding, and the match handler's info is cleared.
        assertNotNull(host.waitForActivity(RoomGameActivity.class, 10000));
        assertTrue(host.waitFor(() -> Lobby.tableOf("htlLeave") == null, 10000));
        assertFalse(server.tables.containsKey(table.id));
        assertFalse(host.service(GameManagerService.class).isForwarding());
        assertNull(TienLenMatchHandler.getInstance().getMatchInfo());
    }
}

/*
 * Tests the room list of one zone against tables opened directly on the test GameServer. It checks
 * which tables are listed per tier and what reloads the list, and it covers the create, join and
 * quick-play paths that end on a game screen bound to the server table. Server state changes
 * between UI steps, so Lobby.rowOf, which gives -1 for an unlisted table, is polled with waitFor
 * until the list catches up. The host and server fields are used by every test, and Lobby.tableOf
 * finds the table a user sits at.
 */
package taltenor.play.com.bom.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;
import gameserver.Table;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.ui.activity.BaseGame;

@RunWith(RobolectricTestRunner.class)
public class RoomGameActivityTest {
    private final Host host = new Host();
    private final GameServer server = Host.server();

    /**
     * Opens a server table in the given zone and level and sets the name and bet the list shows;
     * it works before or after the screen is open.
     */
    private Table table(int zone, int level, String name, long bet) {
        Table table = server.openTable(zone, level);
        table.name = name;
        table.bet = bet;
        return table;
    }

    @Test
    public void tierRefreshPullAndTimerShowTheTablesTheServerHolds() {
        Table vip = table(13, 3, "VIP of hl", 1000);
        Table beginner = table(13, 1, "beginner", 10);
        RoomGameActivity rooms = Lobby.openRooms(host, host.login("hlTier", "pw"), 13);
        final ListView list = ((PullToRefreshListView) rooms.findViewById(R.id.lvRooms)).getRefreshableView();
        // Level 1 is listed first: the beginner table appears while the level 3 table stays
        // unlisted.
        assertTrue(host.waitFor(() -> Lobby.rowOf(list, beginner.id) > 0, Host.TIMEOUT));
        assertEquals(-1, Lobby.rowOf(list, vip.id));

        // The VIP button switches to level 3, so the two tables swap places.
        Lobby.click(host, rooms, R.id.btnRoomVip);
        assertTrue(host.waitFor(() -> Lobby.rowOf(list, vip.id) > 0, Host.TIMEOUT));
        assertEquals(-1, Lobby.rowOf(list, beginner.id));
        assertTrue(Host.texts(rooms).contains("VIP of hl"));
        assertTrue(Host.texts(rooms).contains("1,000"));

        // Each new table is opened before its trigger fires, so its appearing proves that trigger
        // reloaded the list.
        final Table refreshed = table(13, 3, "refreshed", 1000);
        Lobby.click(host, rooms, R.id.btnRoomRefresh);
        assertTrue(host.waitFor(() -> Lobby.rowOf(list, refreshed.id) > 0, Host.TIMEOUT));

        final Table pulled = table(13, 3, "pulled", 1000);
        View pull = rooms.findViewById(R.id.lvRooms);
        long now = SystemClock.uptimeMillis();
        // A touch down near the top, a move 295 pixels lower and a release make up the
        // pull-to-refresh gesture.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 5, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 300, 0));
        assertTrue(host.waitFor(() -> Lobby.rowOf(list, pulled.id) > 0, Host.TIMEOUT));

        final Table timed = table(13, 3, "timed", 1000);
        // Advancing the clock 20000 ms with no user action must also reload the list.
        host.advance(20000);
        assertTrue(host.waitFor(() -> Lobby.rowOf(list, timed.id) > 0, Host.TIMEOUT));
    }

    @Test
    public void createTableOpensTheGameScreenOfThatTable() {
        RoomGameActivity rooms = Lobby.openRooms(host, host.login("hlCreate", "pw"), 8);
        BaseGame<?> game = Lobby.createTable(host, rooms, "Bàn của hl", 50);
        assertNotNull(game);
        Table table = Lobby.tableOf("hlCreate");
        assertEquals(table.id, game.matchId);
        assertEquals("Bàn của hl", table.name);
        assertEquals(50, table.bet);
        assertEquals(8, table.zone);
        // The creating account becomes the owner, matched by its server uid.
        assertEquals(server.findAccount("hlCreate").uid, table.ownerId);
    }

    @Test
    public void refusedTableShowsWhy() {
        RoomGameActivity rooms = Lobby.openRooms(host, host.login("hlPoor", "pw"), 2);
        // Cash is cut to 20 on the server only after login, which is below the bet of 500 tried
        // next.
        server.findAccount("hlPoor").cash = 20;

        View dialog = Lobby.openCreateDialog(host, rooms);
        // Submitting with an empty name is stopped on the form itself, and the message is set as
        // the name field's error.
        dialog.findViewById(R.id.btnCreate).performClick();
        assertEquals("Bạn chưa nhập tên bàn chơi.", ((EditText) dialog.findViewById(R.id.edDeskName)).getError().toString());

        Lobby.submitCreate(host, rooms, "too rich", 500);
        assertTrue(host.waitFor(() -> Host.dialogTexts(rooms, "succesDialog") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(rooms, "succesDialog").contains("Bạn không đủ tiền để tạo bàn cược 500."));
        assertEquals(rooms, host.current());
        assertNull(Lobby.tableOf("hlPoor"));
    }

    @Test
    public void joinListedTableOpensItsGameAndAGoneOneSaysSo() {
        GameServer.Account owner = server.register("hlOwner", "pw");
        Table gone = table(12, 1, "gone", 10);
        Table table = table(12, 1, "Sâm of hl", 10);
        // The owner is seated so the table already has a player besides the one who joins.
        table.ownerId = owner.uid;
        table.players.add(owner);
        RoomGameActivity rooms = Lobby.openRooms(host, host.login("hlJoin", "pw"), 12);
        final ListView list = ((PullToRefreshListView) rooms.findViewById(R.id.lvRooms)).getRefreshableView();
        assertTrue(host.waitFor(() -> Lobby.rowOf(list, gone.id) > 0, Host.TIMEOUT));

        // Removing the table after it is listed leaves a stale row, and the server must refuse a
        // click on it.
        server.tables.remove(gone.id);
        int row = Lobby.rowOf(list, gone.id);
        // The row index serves as both the position and the id of the click.
        list.performItemClick(null, row, row);
        assertTrue(host.waitFor(() -> Host.dialogTexts(rooms, "succesDialog") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(rooms, "succesDialog").contains("Bàn chơi không còn tồn tại."));

        BaseGame<?> game = Lobby.joinTable(host, rooms, table.id);
        assertNotNull(game);
        assertEquals(table.id, game.matchId);
        // Joining must add the account to the server table's players.
        assertTrue(table.players.contains(server.findAccount("hlJoin")));
    }

    @Test
    public void quickPlaySeatsThePlayerAtATableOfTheGame() {
        RoomGameActivity rooms = Lobby.openRooms(host, host.login("hlQuick", "pw"), 7);
        // Only the zone and the game screen's matchId are checked, not which table the player was
        // seated at.
        BaseGame<?> game = Lobby.quickPlay(host, rooms);
        assertNotNull(game);
        Table table = Lobby.tableOf("hlQuick");
        assertEquals(7, table.zone);
        assertEquals(table.id, game.matchId);
    }
}

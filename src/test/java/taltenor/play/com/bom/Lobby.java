package taltenor.play.com.bom;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gameserver.Table;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.model.GameType;
import taltenor.play.com.bom.model.RoomObject;
import taltenor.play.com.bom.parser.GameTypeManager;
import taltenor.play.com.bom.ui.activity.BaseGame;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;
import taltenor.play.com.bom.ui.activity.main.RoomGameActivity;
import taltenor.play.com.bom.ui.dialog.CreateDeskDialog;
import taltenor.play.com.bom.util.MoneyFormatter;

import java.util.List;

/**
 * The lobby's jobs driven through the real screens (taps, dialogs) for tests: from the home screen
 * to a game's room list, then to a table by creating one, joining a listed one or quick play.
 */
public final class Lobby {
    private Lobby() {
    }

    /** Logs in, opens the zone's room list and creates a table; returns its game screen. */
    public static BaseGame<?> play(Host host, String user, int zone, String tableName, long bet) {
        // The password is always "pass" plus the user name, so a user registered by an earlier
        // test logs in with the same one.
        return createTable(host, openRooms(host, host.login(user, "pass" + user), zone), tableName, bet);
    }

    /** Taps the zone's game icon on the home screen; returns its room list (null if it did not open). */
    public static RoomGameActivity openRooms(Host host, GameHomeActivity home, int zone) {
        List<GameType> types = GameTypeManager.getInstance().getSortedGameTypes();
        int position = -1;
        // There is no break, so the last type with the id wins. position stays -1 when no type has
        // the zone.
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getId() == zone) {
                position = i;
            }
        }
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.rcGameType);
        // RecyclerView only holds views for laid-out positions, so it scrolls first and waits
        // until the icon's view exists.
        list.scrollToPosition(position);
        final int wanted = position;
        host.waitFor(() -> list.getLayoutManager().findViewByPosition(wanted) != null, Host.TIMEOUT);
        View icon = list.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the list, which is the frame the touch events are
        // sent in.
        tap(list, icon.getLeft() + icon.getWidth() / 2f, icon.getTop() + icon.getHeight() / 2f);
        // Lets the icon's click animation and its delayed start of the room list run.
        host.advance(300);
        return host.waitForActivity(RoomGameActivity.class, Host.TIMEOUT);
    }

    /** Taps a view of the room list (tier, refresh, quick play ...) and lets its click animation end. */
    public static void click(Host host, Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        host.advance(300);
    }

    /**
     * Opens the create-table dialog, types the name, steps the bet up to the given one and taps
     * Create; returns the game screen that opens (null if none did).
     */
    public static BaseGame<?> createTable(Host host, RoomGameActivity rooms, String name, long bet) {
        submitCreate(host, rooms, name, bet);
        return waitForGame(host);
    }

    /** Opens the create-table dialog, types the name, steps the bet up to the given one and taps Create. */
    public static void submitCreate(Host host, RoomGameActivity rooms, String name, long bet) {
        View dialog = openCreateDialog(host, rooms);
        ((EditText) dialog.findViewById(R.id.edDeskName)).setText(name);
        TextView pot = (TextView) dialog.findViewById(R.id.tvDeskPot);
        // Tries at most 1000 steps. The trailing space stops a bet from matching a longer amount
        // that starts with the same digits, e.g. 10 against 100.
        for (int i = 0; i < 1000 && !pot.getText().toString().startsWith(MoneyFormatter.formatMoney(bet) + " "); i++) {
            dialog.findViewById(R.id.btnPotNext).performClick();
        }
        // Fails if the stepping never reached the bet, whether it ran out of steps or the dialog
        // has no such amount.
        if (!pot.getText().toString().startsWith(MoneyFormatter.formatMoney(bet) + " ")) {
            throw new AssertionError("the dialog offers no bet " + bet + ", it shows " + pot.getText());
        }
        dialog.findViewById(R.id.btnCreate).performClick();
    }

    /** Taps "create table" on the room list; returns the dialog's view. */
    public static View openCreateDialog(Host host, RoomGameActivity rooms) {
        click(host, rooms, R.id.btnCreateTable);
        for (Fragment fragment : rooms.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CreateDeskDialog) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no create-table dialog");
    }

    /** Refreshes the room list until it shows the table, taps its row; returns the game screen. */
    public static BaseGame<?> joinTable(Host host, RoomGameActivity rooms, long tableId) {
        final ListView list = ((PullToRefreshListView) rooms.findViewById(R.id.lvRooms)).getRefreshableView();
        final long id = tableId;
        click(host, rooms, R.id.btnRoomRefresh);
        if (!host.waitFor(() -> rowOf(list, id) >= 0, Host.TIMEOUT)) {
            throw new AssertionError("table " + tableId + " is not listed");
        }
        int row = rowOf(list, tableId);
        // The row index includes the header, which matches the positions of the list's own
        // header-wrapping adapter.
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        return waitForGame(host);
    }

    /** Taps quick play on the room list; returns the game screen. */
    public static BaseGame<?> quickPlay(Host host, RoomGameActivity rooms) {
        click(host, rooms, R.id.btnQuickPlay);
        return waitForGame(host);
    }

    /** The list row (header counted) that shows the table, or -1. */
    public static int rowOf(ListView list, long tableId) {
        // getAdapter on a ListView with headers returns the wrapping adapter, so its indexes count
        // the header rows.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof RoomObject && ((RoomObject) item).getRoomId() == tableId) {
                return i;
            }
        }
        return -1;
    }

    /** The stand-in's table the user sits at, or null. */
    public static Table tableOf(String user) {
        return Host.server().tableOf(Host.server().findAccount(user));
    }

    /** Waits for a game screen on top and returns it, or null. */
    @SuppressWarnings("unchecked")
    public static BaseGame<?> waitForGame(Host host) {
        // Accepts any BaseGame subclass on top.
        return host.waitForActivity(BaseGame.class, Host.TIMEOUT);
    }

    /** A finger tap at (x, y) inside the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        // The up event comes 50 ms after the down at the same point, so it reads as a short tap,
        // not a long press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}

/*
 * End-to-end test against an in-process GameServer. A friend account owns one table and invites
 * the logged-in player to it and to a second table, with both invites pushed back to back. The
 * home screen must gather both into one InviteDialog under the tag "Invite_Play_New". Refusing one
 * invite removes only its text. Accepting the other opens that table's game and adds the player to
 * the server's table.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;
import gameserver.LobbyHandler;
import gameserver.Table;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.ui.activity.BaseGame;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;
import taltenor.play.com.bom.ui.customview.InviteDialogView;

@RunWith(RobolectricTestRunner.class)
public class InviteDialogTest {
    @Test
    public void invitesPushedTogetherShowInOneDialogAndAcceptingOneJoinsThatTable() throws Exception {
        Host host = new Host();
        GameServer server = Host.server();
        // This account sends both invites and also owns the first table.
        GameServer.Account friend = server.register("hlFriend", "pw");
        // a table of game 5, which the home screen opens from the join reply's zone
        Table table = server.openTable(5, 1);
        // The name and bet appear in the invite text, e.g. "(cược 10)".
        table.name = "hl's table";
        table.bet = 10;
        table.ownerId = friend.uid;
        table.players.add(friend);
        // The invited player logs in only after the tables exist, so the invites have someone to
        // reach.
        final GameHomeActivity home = host.login("hlInvited", "pw");

        // No bet is set on this table, so its invite reads "(cược 0)".
        Table other = server.openTable(2, 1);
        other.name = "other";
        // two invitations at once: both arrive before the screen has handled either
        assertTrue(LobbyHandler.invite(server, friend, "hlInvited", table.id));
        assertTrue(LobbyHandler.invite(server, friend, "hlInvited", other.id));
        // The pause gives both pushes time to arrive before the test starts polling the screen.
        Thread.sleep(500);
        assertTrue(host.waitFor(() -> Host.dialogTexts(home, "Invite_Play_New") != null, Host.TIMEOUT));
        // Both invites must land in a single dialog, so exactly one InviteDialog fragment may
        // exist.
        int dialogs = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            dialogs += fragment instanceof InviteDialog ? 1 : 0;
        }
        assertEquals(1, dialogs);
        assertTrue(Host.dialogTexts(home, "Invite_Play_New").contains("hlFriend mời bạn vào bàn hl's table (cược 10)."));
        assertTrue(Host.dialogTexts(home, "Invite_Play_New").contains("hlFriend mời bạn vào bàn other (cược 0)."));

        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("Invite_Play_New");
        final ViewGroup flow = (ViewGroup) dialog.getView().findViewById(R.id.fancyCoverFlow);
        // Refuses the second table's invite, then polls until its text is gone from the dialog.
        item(flow, "other").getBtnCancel().performClick();
        assertTrue(host.waitFor(() -> !Host.dialogTexts(home, "Invite_Play_New").contains("hlFriend mời bạn vào bàn other (cược 0)."), Host.TIMEOUT));
        // Accepting the remaining invite must open the game for that exact table, and the server
        // must list the player at it.
        item(flow, "hl's table").getBtnOk().performClick();
        BaseGame<?> game = Lobby.waitForGame(host);
        assertNotNull(game);
        assertEquals(table.id, game.matchId);
        assertTrue(table.players.contains(server.findAccount("hlInvited")));
    }

    /** The cover flow's view of the invite to the named table (the two may arrive in either order). */
    private static InviteDialogView item(ViewGroup flow, String tableName) {
        // Checks each child of the cover flow. The text must hold "bàn name " with its trailing
        // space, so a name can't match a longer name that begins with it. If no child matches, the
        // test fails with an AssertionError.
        for (int i = 0; i < flow.getChildCount(); i++) {
            InviteDialogView view = (InviteDialogView) flow.getChildAt(i);
            if (view.getTvContent().getText().toString().contains("bàn " + tableName + " ")) {
                return view;
            }
        }
        throw new AssertionError("no invite to " + tableName);
    }
}

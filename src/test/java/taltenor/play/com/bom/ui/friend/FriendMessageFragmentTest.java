/*
 * Sends a private message end to end across two accounts on the server. pm_from is registered with
 * pm_to as a friend, logs in, opens the friend list, chats with the first friend, sends a line and
 * logs out. pm_to then logs in and opens the mail screen, where the unread badge reads 1 and the
 * message appears with its sender's name. Screens and replies are awaited through Host rather than
 * assumed to be ready.
 */
package taltenor.play.com.bom.ui.friend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.LoginActivity;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class FriendMessageFragmentTest {
    @Test
    public void aPrivateMessageToAFriendReachesTheirMail() {
        Host host = new Host();
        GameServer.Account sender = Host.server().register("pm_from", "secret1");
        // Only pm_to is added to pm_from's friends, so it is the first row of the friend list.
        sender.friends.add(Host.server().register("pm_to", "secret2").uid);

        // The sender chats from the friend list.
        GameHomeActivity home = host.login("pm_from", "secret1");
        home.findViewById(R.id.btnHoneFriend).performClick();
        final BaseActionActivity friends = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        // The wait needs both the list view and its first row before the chat button can be
        // pressed.
        assertTrue(host.waitFor(() -> friends.findViewById(R.id.lvFriend) != null
                && ((ListView) friends.findViewById(R.id.lvFriend)).getChildAt(0) != null, Host.TIMEOUT));
        ((ListView) friends.findViewById(R.id.lvFriend)).getChildAt(0).findViewById(R.id.btnChat).performClick();
        assertTrue(host.waitFor(() -> friends.findViewById(R.id.edChatContent) != null, Host.TIMEOUT));
        ((EditText) friends.findViewById(R.id.edChatContent)).setText("Tối nay chơi Sâm nhé");
        friends.findViewById(R.id.btnChatSend).performClick();
        // A single row in the chat history confirms the send before logging out.
        assertTrue(host.waitFor(() -> ((ListView) friends.findViewById(R.id.lvChatHistory)).getCount() == 1, Host.TIMEOUT));

        // Logs out from the home screen.
        friends.findViewById(R.id.btnClose).performClick();
        // Once the chat is closed, btnActionExit returns to the home screen.
        friends.findViewById(R.id.btnActionExit).performClick();
        home = host.waitForActivity(GameHomeActivity.class, Host.TIMEOUT);
        home.findViewById(R.id.btnHoneExit).performClick();
        host.pump();
        // The exit button asks for confirmation in a dialog tagged config_succesDialog, and
        // pressing OK completes the logout to the login screen.
        home.getSupportFragmentManager().findFragmentByTag("config_succesDialog").getView().findViewById(R.id.btnOk).performClick();
        assertNotNull(host.waitForActivity(LoginActivity.class, Host.TIMEOUT));

        // The friend finds it in the mail.
        host.login("pm_to", "secret2").findViewById(R.id.btnHoneMail).performClick();
        final BaseActionActivity mail = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        final TextView badge = (TextView) mail.findViewById(R.id.tvCountMsg);
        // The badge must be visible and read exactly 1 before the mail list is opened.
        assertTrue(host.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()), Host.TIMEOUT));
        mail.findViewById(R.id.btnActionMail).performClick();
        assertTrue(host.waitFor(() -> Host.texts(mail).contains("Tối nay chơi Sâm nhé"), Host.TIMEOUT));
        assertTrue(Host.texts(mail).contains("pm_from"));
    }
}

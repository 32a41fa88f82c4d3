/*
 * Robolectric tests for PrivateChatFragment opened with one partner. The history list shows only
 * the current partner's messages and the player's own. A message from anyone else adds a row for
 * that sender to the user list. Clicking a user row switches the history to that user and sets who
 * the next message goes to.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.MessageHistory;
import taltenor.play.com.bom.manager.MessageListener;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.ChatItem;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatFragmentTest {
    private ListView list(PrivateChatFragment chat, int id) {
        return (ListView) chat.getView().findViewById(id);
    }

    @Test
    public void onlyThePartnersAndOwnMessagesShowOthersGetTheirOwnRow() throws Exception {
        // Setting the player's name is how "an" is recognised as the player's own messages.
        UserManager.getInstance().getUserInfo().setName("an");
        // MessageHistory is a shared singleton. It gets a listener that does nothing and is then
        // emptied, so messages from earlier tests can't show up here.
        MessageHistory.getInstance().setListener(new MessageListener() {
            @Override
            public void onChanged() {
            }
        });
        MessageHistory.getInstance().clearMessages();
        PrivateChatFragment chat = add(start(), PrivateChatFragment.newInstance("binh", new ArrayList<ChatItem>()));
        ListView history = list(chat, R.id.lvChatHistory);
        ListView users = list(chat, R.id.lvChatUser);
        chat.showChatMessage("an", "chào binh");
        chat.showChatMessage("binh", "chào an");
        chat.showChatMessage("cuong", "có ai không");
        // The player's message and the partner's reply fill the history, and the stranger's does
        // not.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals(2, users.getAdapter().getCount());
        // The stranger gets a second row after the partner's.
        assertEquals("cuong", users.getAdapter().getItem(1));

        // Picking the stranger's row makes cuong the active chat, so the history now shows only
        // cuong's single line.
        users.performItemClick(null, 1, 1);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("có ai không", ((ChatItem) history.getAdapter().getItem(0)).getData());
        type(chat, R.id.edChatContent, "có tôi");
        click(chat, R.id.btnChatSend);
        JSONObject request = request();
        // mid 1300 is a private message, sent to the user picked last rather than to the partner
        // the fragment opened with.
        assertEquals(1300, request.getInt("mid"));
        assertEquals("cuong", request.getString("dest_user"));
        assertEquals("có tôi", request.getString("msg"));
        // A successful send empties the input field.
        assertEquals("", text(chat, R.id.edChatContent));

        // With the field now empty, the second press sends nothing.
        click(chat, R.id.btnChatSend);
        assertTrue(requests().isEmpty());
    }

    @Test
    public void thePartnersFirstMessageJoinsTheirRow() {
        UserManager.getInstance().getUserInfo().setName("an");
        // No other messages are shown first, so the counts reflect the partner's first message
        // alone.
        PrivateChatFragment chat = add(start(), PrivateChatFragment.newInstance("binh", new ArrayList<ChatItem>()));
        chat.showChatMessage("binh", "chào an");
        // The partner's message fills in their one row in the user list and adds one line to the
        // history.
        assertEquals(1, list(chat, R.id.lvChatUser).getAdapter().getCount());
        assertEquals(1, list(chat, R.id.lvChatHistory).getAdapter().getCount());
    }
}

/*
 * Loads a fixed message history into the MessageHistory singleton and shows the conversation list.
 * open first sets a listener that does nothing and clears earlier messages, so each test starts
 * from the same five entries. The first test checks the ordering and that repeated ids are
 * dropped. The second taps a conversation and checks the read notices, the unread count and the
 * private chat that opens.
 */
package taltenor.play.com.bom.ui.friend;

import static org.junit.Assert.assertEquals;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.MessageHistory;
import taltenor.play.com.bom.manager.MessageListener;
import taltenor.play.com.bom.response.smshistory.HistoryMsg;
import taltenor.play.com.bom.ui.dialog.PrivateChatFragment;

@RunWith(RobolectricTestRunner.class)
public class FriendMessageFragmentRulesTest {
    private ListView open(FragmentActivity activity) {
        MessageHistory history = MessageHistory.getInstance();
        history.setListener(new MessageListener() {
            @Override
            public void onChanged() {
            }
        });
        history.clearMessages();
        // Id 1 appears twice. The ordering shows the second copy is dropped: the kept one sorts
        // last by its earlier date.
        ArrayList<HistoryMsg> messages = new Gson().fromJson("["
                + "{\"id\":1,\"sender\":\"an\",\"msg\":\"cũ\",\"date\":\"01/02/2017 10:00\",\"read\":0},"
                + "{\"id\":2,\"sender\":\"binh\",\"msg\":\"đã đọc\",\"date\":\"03/02/2017 10:00\",\"read\":1},"
                + "{\"id\":3,\"sender\":\"cuong\",\"msg\":\"mới\",\"date\":\"03/02/2017 10:00\",\"read\":0},"
                + "{\"id\":4,\"sender\":\"an\",\"msg\":\"giữa\",\"date\":\"02/02/2017 10:00\",\"read\":1},"
                + "{\"id\":1,\"sender\":\"an\",\"msg\":\"trùng\",\"date\":\"09/02/2017 10:00\",\"read\":0}]",
                new TypeToken<ArrayList<HistoryMsg>>() { }.getType());
        history.addMessages(messages);
        FriendMessageFragment fragment = add(activity, FriendMessageFragment.newInstance(new ArrayList<HistoryMsg>()));
        return (ListView) fragment.getView().findViewById(R.id.lvMSG);
    }

    @Test
    public void newestFirstUnreadBeforeReadOnTheSameDateAndNoRepeatedIds() {
        ListView list = open(start());
        // Ids 3 and 2 share the newest date, and 3 is unread, so it comes first; 4 and then 1
        // follow by date.
        long[] order = {3, 2, 4, 1};
        assertEquals(order.length, list.getAdapter().getCount());
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((HistoryMsg) list.getAdapter().getItem(i)).getId());
        }
    }

    @Test
    public void tappingAConversationOpensItsChatAndMarksItsMessagesRead() throws Exception {
        FragmentActivity activity = start();
        ListView list = open(activity);
        // Position 3 is id 1 from an. An's messages are ids 4 and 1, so two read notices go out
        // under mid 1503, for 4 and then 1. Of the unread messages, ids 1 and 3, only 3 is still
        // unread afterwards.
        list.performItemClick(null, 3, 3);
        idle();
        List<JSONObject> requests = requests();
        assertEquals(2, requests.size());
        assertEquals(1503, requests.get(0).getInt("mid"));
        assertEquals(4, requests.get(0).getLong("id"));
        assertEquals(1, requests.get(1).getLong("id"));
        assertEquals(1, MessageHistory.getInstance().countUnread());
        // The chat opens as a fragment tagged friend_chat_private, with an as partner.
        PrivateChatFragment chat = (PrivateChatFragment) activity.getSupportFragmentManager().findFragmentByTag("friend_chat_private");
        assertEquals("an", chat.getPartnerName());
        // Only an's messages come along: the chat lists no other sender.
        assertEquals(1, ((ListView) chat.getView().findViewById(R.id.lvChatUser)).getCount());
    }
}

/*
 * Robolectric test for InviteDialogFragment. Opening the dialog requests a page of friends, and
 * the test feeds the friends reply straight in. Tapping invite on a row is then expected to send
 * an invite naming that friend and the room.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static taltenor.play.com.bom.ui.Screens.*;

import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;

@RunWith(RobolectricTestRunner.class)
public class InviteDialogFragmentTest {
    @Test
    public void opensOnItsFriendPageAndInvitesTheTappedFriendToTheTable() throws Exception {
        UserManager.getInstance().getUserInfo().setId(12);
        // The page number 3 and the room 44 reappear below as the request's "page" and "room_id".
        InviteDialogFragment dialog = show(start(), InviteDialogFragment.newInstance(3, 44));
        // Showing the dialog sends the friend-page request (mid 1203) with the uid set above.
        JSONObject page = request();
        assertEquals(1203, page.getInt("mid"));
        assertEquals(3, page.getInt("page"));
        assertEquals(12, page.getLong("uid"));

        // The JSON reply is handed over directly, with no network involved.
        dialog.onFriendsLoaded("{\"list\":[{\"id\":1,\"username\":\"an\"},{\"id\":2,\"username\":\"binh\"}]}");
        ListView list = (ListView) dialog.getView().findViewById(R.id.lvFriend);
        assertEquals(2, list.getAdapter().getCount());
        // The row is built from the adapter at position 1, which is "binh", and its own invite
        // button is pressed.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btnInvite).performClick();
        JSONObject invite = request();
        // mid 1101 is the invite, addressed by user name and room id.
        assertEquals(1101, invite.getInt("mid"));
        assertEquals("binh", invite.getString("dest_user"));
        assertEquals(44, invite.getInt("room_id"));
    }
}

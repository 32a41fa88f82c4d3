/*
 * Feeds the friend list raw replies through onFriendsLoaded: a valid list of two, then malformed
 * text, then null. The two rows must stay in place after the bad replies. Tapping the second row
 * sends a profile request for that friend's id.
 */
package taltenor.play.com.bom.ui.friend;

import static org.junit.Assert.assertEquals;
import static taltenor.play.com.bom.ui.Screens.*;

import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;

@RunWith(RobolectricTestRunner.class)
public class FriendListFragmentTest {
    @Test
    public void aBadReplyKeepsTheListAndTappingAFriendAsksForTheirProfile() throws Exception {
        FriendListFragment friends = add(start(), FriendListFragment.newInstance());
        requests();
        friends.onFriendsLoaded("{\"list\":[{\"id\":1,\"username\":\"an\"},{\"id\":2,\"username\":\"binh\"}]}");
        friends.onFriendsLoaded("not json");
        friends.onFriendsLoaded(null);
        ListView list = (ListView) friends.getView().findViewById(R.id.lvFriend);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is binh with id 2, so the 1210 request must carry uid 2.
        list.performItemClick(null, 1, 1);
        JSONObject request = request();
        assertEquals(1210, request.getInt("mid"));
        assertEquals(2, request.getLong("uid"));
    }
}

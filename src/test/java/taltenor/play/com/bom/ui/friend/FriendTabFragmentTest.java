/*
 * Drives the friend screen end to end through Host: accounts are registered on Host.server(), then
 * a user logs in, opens friends from the home screen, switches tabs and searches, adds a friend
 * and removes them. Helpers poll with Host.TIMEOUT, and openFriends must run first because it sets
 * action.
 */
package taltenor.play.com.bom.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;

@RunWith(RobolectricTestRunner.class)
public class FriendTabFragmentTest {
    private final Host host = new Host();
    private BaseActionActivity action;

    private void openFriends(String me) {
        host.login(me, "secret1").findViewById(R.id.btnHoneFriend).performClick();
        action = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
    }

    /** Opens a tab of the friend screen and returns its list once it shows. */
    private ListView tab(int button, final int list) {
        action.findViewById(button).performClick();
        // The tab's list view exists only after its fragment is attached, so the lookup is polled
        // rather than done right after the click.
        host.waitFor(() -> action.findViewById(list) != null, Host.TIMEOUT);
        return (ListView) action.findViewById(list);
    }

    private void search(String name) {
        ((EditText) action.findViewById(R.id.edSearch)).setText(name);
        action.findViewById(R.id.btnSearch).performClick();
    }

    private boolean dialogSays(final String text) {
        return host.waitFor(() -> {
            List<String> texts = Host.dialogTexts(action, "succesDialog");
            // texts is null while no dialog with that tag is showing, and the match is a substring
            // of the joined texts, so the expected text may be part of a longer message.
            return texts != null && texts.toString().contains(text);
        }, Host.TIMEOUT);
    }

    @Test
    public void searchListsTheMatchAndNothingForAnUnknownName() {
        Host.server().register("fs_target", "x");
        openFriends("fs_me");
        final ListView results = tab(R.id.btnTerm, R.id.lvFindFriend);
        search("fs_target");
        // Waits on the count rather than the view text because the reply fills the adapter later;
        // exactly one row means only the registered account matched.
        assertTrue(host.waitFor(() -> results.getCount() == 1, Host.TIMEOUT));
        assertTrue(Host.texts(action).contains("fs_target"));

        // The same list view is kept, and it must empty out and show the no-match hint for a name
        // that no account has.
        search("fs_nobody");
        assertTrue(host.waitFor(() -> Host.texts(action).contains("Không tìm thấy bạn phù hợp."), Host.TIMEOUT));
        assertEquals(0, results.getCount());
    }

    @Test
    public void addAFriendFromTheirProfileAndRemoveThemFromTheList() {
        Host.server().register("ff_pal", "x");
        openFriends("ff_me");
        final ListView results = tab(R.id.btnTerm, R.id.lvFindFriend);
        search("ff_pal");
        assertTrue(host.waitFor(() -> results.getCount() == 1, Host.TIMEOUT));
        results.performItemClick(results.getChildAt(0), 0, 0);
        assertTrue(host.waitFor(() -> action.findViewById(R.id.btnAddFriend) != null, Host.TIMEOUT));
        TextView add = (TextView) action.findViewById(R.id.btnAddFriend);
        assertEquals("Kết Bạn", add.getText().toString());
        add.performClick();
        assertTrue(dialogSays("Đã kết bạn với ff_pal"));

        final ListView friends = tab(R.id.btnConfig, R.id.lvFriend);
        // Also waits for the first child view, because the unfriend button is looked up inside it.
        assertTrue(host.waitFor(() -> friends.getCount() == 1 && friends.getChildAt(0) != null, Host.TIMEOUT));
        assertTrue(Host.texts(action).contains("ff_pal"));
        View unfriend = friends.getChildAt(0).findViewById(R.id.btnUnFriend);
        unfriend.performClick();
        assertTrue(dialogSays("Đã hủy kết bạn với ff_pal"));
        assertEquals(0, friends.getCount());
    }
}

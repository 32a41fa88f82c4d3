/*
 * Checks the friend search fragment on its own: an empty query puts an error on the search field
 * and sends no request, and starting a new search clears the no-match hint that an empty result
 * list left behind.
 */
package taltenor.play.com.bom.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;

@RunWith(RobolectricTestRunner.class)
public class FriendSearchFragmentTest {
    @Test
    public void anEmptyQueryIsFlaggedAndNotSent() {
        FriendSearchFragment search = add(start(), FriendSearchFragment.newInstance());
        click(search, R.id.btnSearch);
        assertEquals("Bạn hãy nhập tên cần tìm.", error(search, R.id.edSearch));
        assertTrue(requests().isEmpty());
    }

    @Test
    public void aNewSearchClearsTheNoMatchHint() {
        FriendSearchFragment search = add(start(), FriendSearchFragment.newInstance());
        // Feeds a reply with an empty list straight to the fragment, so the hint is set without
        // any request going out.
        search.onSearchResult("{\"list\":[]}");
        assertEquals("Không tìm thấy bạn phù hợp.", text(search, R.id.tvHint));
        type(search, R.id.edSearch, "binh");
        click(search, R.id.btnSearch);
        assertEquals("", text(search, R.id.tvHint));
    }
}

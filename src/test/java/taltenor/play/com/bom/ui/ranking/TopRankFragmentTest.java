/*
 * Checks the ranking lists. TopRankFragment sorts rows by rank on open and on refresh and requests
 * the tapped player. TopTabsFragment asks with mid 1207 and type 2 from its btnTerm tab and reuses
 * one child list for later replies.
 */
package taltenor.play.com.bom.ui.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.response.ranking.UserTop;

/** The ranking screen: tabs ask for their list type, rows are ordered by rank and open that player. */
@RunWith(RobolectricTestRunner.class)
public class TopRankFragmentTest {
    /**
     * Builds a reply whose entries get ids 100, 101 and so on in argument order, each with the
     * given rank.
     */
    private static String ranks(long... ranks) {
        StringBuilder json = new StringBuilder("{\"list\":[");
        for (int i = 0; i < ranks.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":").append(100 + i).append(",\"rank\":").append(ranks[i]).append("}");
        }
        return json.append("]}").toString();
    }

    private void assertRanks(TopRankFragment top, long... expected) {
        ListView list = (ListView) top.getView().findViewById(R.id.lvTop);
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((UserTop) list.getAdapter().getItem(i)).getRank());
        }
    }

    @Test
    public void rowsFollowTheRankOnOpenAndOnRefreshAndOpenThatPlayer() throws Exception {
        TopRankFragment top = add(start(), TopRankFragment.newInstance(ranks(3, 1, 2)));
        // ranks(3, 1, 2) gives ids 100, 101 and 102; sorting puts id 101 first, so a tap on row 0
        // asks for uid 101 with mid 1210.
        assertRanks(top, 1, 2, 3);
        ((ListView) top.getView().findViewById(R.id.lvTop)).performItemClick(null, 0, 0);
        JSONObject request = request();
        assertEquals(1210, request.getInt("mid"));
        assertEquals(101, request.getLong("uid"));

        // Rank 7000000000 is beyond int range, so the sort must compare longs; the order becomes 7
        // (id 101), 8 (id 102), 9 (id 100), then id 103, which makes row 2 id 100.
        top.showRanking(new JSONObject(ranks(9, 7, 8, 7000000000L)));
        assertRanks(top, 7, 8, 9, 7000000000L);
        ((ListView) top.getView().findViewById(R.id.lvTop)).performItemClick(null, 2, 2);
        assertEquals(100, request().getLong("uid"));
    }

    @Test
    public void theThirdTabAsksForTypeTwoAndRepliesFillOneRankingList() throws Exception {
        TopTabsFragment tabs = add(start(), TopTabsFragment.newInstance(1));
        requests();
        click(tabs, R.id.btnTerm);
        JSONObject request = request();
        assertEquals(1207, request.getInt("mid"));
        assertEquals(2, request.getInt("type"));

        // ranks(2, 1) must show as 1, 2; the next reply replaces the rows in the same fragment.
        tabs.showTopList(new JSONObject(ranks(2, 1)));
        idle();
        Fragment top = tabs.getChildFragmentManager().findFragmentById(R.id.containerSetting);
        assertRanks((TopRankFragment) top, 1, 2);
        tabs.showTopList(new JSONObject(ranks(5)));
        idle();
        assertSame(top, tabs.getChildFragmentManager().findFragmentById(R.id.containerSetting));
        assertRanks((TopRankFragment) top, 5);
    }
}

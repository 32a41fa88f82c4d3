/*
 * Checks EventFragment on its own: opening asks for news type 1, its two tabs ask with mid 1611
 * for types 2 and 3, replies refresh one child news list, and no request goes out while an update
 * is forced with ads off.
 */
package taltenor.play.com.bom.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.res.AppConfig;

/** The events screen: each tab asks for its news type, and a tapped news item is requested. */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentRulesTest {
    /**
     * AppConfig.adsEnabled and the forced flag are static, so they are reset after every test to
     * keep them from leaking into the next one.
     */
    @After
    public void noUpdatePending() {
        AppConfig.adsEnabled = true;
        ConfigManager.getInstance().setForced(false);
    }

    @Test
    public void eachTabAsksForItsTypeAndLaterRepliesRefreshTheSameList() throws Exception {
        EventFragment events = add(start(), EventFragment.newInstance(1));
        int[] tabs = {R.id.btnGameRule, R.id.btnTerm};
        assertEquals(1, request().getInt("type"));
        for (int i = 0; i < tabs.length; i++) {
            click(events, tabs[i]);
            JSONObject request = request();
            assertEquals(1611, request.getInt("mid"));
            // i + 2 maps btnGameRule to type 2 and btnTerm to type 3.
            assertEquals(i + 2, request.getInt("type"));
        }

        events.showResult(new JSONObject("{\"list\":[{\"id\":40,\"title\":\"a\"},{\"id\":41,\"title\":\"b\"}]}"));
        idle();
        Fragment news = events.getChildFragmentManager().findFragmentById(R.id.containerSetting);
        ListView list = (ListView) news.getView().findViewById(R.id.lvNews);

        events.showResult(new JSONObject("{\"list\":[{\"id\":50,\"title\":\"c\"}]}"));
        idle();
        // The second reply must refill the same child fragment's list: one item, replacing the two
        // from before.
        assertSame(news, events.getChildFragmentManager().findFragmentById(R.id.containerSetting));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void nothingIsAskedWhileAnUpdateIsPending() {
        AppConfig.adsEnabled = false;
        // Both are set before the fragment is added, because the tab click below must then send
        // nothing.
        ConfigManager.getInstance().setForced(true);
        EventFragment events = add(start(), EventFragment.newInstance(1));
        click(events, R.id.btnTerm);
        assertTrue(requests().isEmpty());
    }
}

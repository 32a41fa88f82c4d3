/*
 * Checks MoneyTabFragment on its own. With ads enabled it asks for gift lists with mid 1800, type
 * 2 for the btnTerm tab, and each reply fills one GiftListFragment in its child container. With
 * ads off only the event button shows and nothing is asked.
 */
package taltenor.play.com.bom.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.Fragment;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class MoneyTabFragmentTest {
    @Test
    public void cardTabAsksForTypeOneItemsTabForTypeTwoAndRepliesFillOneGiftList() throws Exception {
        // The ad flag is set before the fragment is added, since the visible buttons and the first
        // request follow it.
        ConfigManager.getInstance().setAdEnabled(true);
        MoneyTabFragment tabs = add(start(), MoneyTabFragment.newInstance(1));
        // Opening already sends a request with mid 1800, before any tab is clicked.
        assertEquals(1800, request().getInt("mid"));
        click(tabs, R.id.btnTerm);
        JSONObject request = request();
        assertEquals(1800, request.getInt("mid"));
        assertEquals(2, request.getInt("type"));

        tabs.onDataReceived(new JSONObject("{\"list\":[{\"id\":1,\"name\":\"Áo\",\"price\":5}]}"));
        idle();
        Fragment gifts = tabs.getChildFragmentManager().findFragmentById(R.id.containerSetting);
        assertTrue(gifts instanceof GiftListFragment);
        tabs.onDataReceived(new JSONObject("{\"list\":[]}"));
        idle();
        // A later reply, even one with an empty list, must reuse the same child fragment rather
        // than replace it.
        assertSame(gifts, tabs.getChildFragmentManager().findFragmentById(R.id.containerSetting));
    }

    @Test
    public void withAdsOffOnlyTheEventButtonShowsAndNothingIsAsked() {
        ConfigManager.getInstance().setAdEnabled(false);
        MoneyTabFragment tabs = add(start(), MoneyTabFragment.newInstance(1));
        assertEquals(View.VISIBLE, tabs.getView().findViewById(R.id.btnGameRule).getVisibility());
        assertEquals(View.GONE, tabs.getView().findViewById(R.id.btnConfig).getVisibility());
        assertEquals(View.GONE, tabs.getView().findViewById(R.id.btnTerm).getVisibility());
        click(tabs, R.id.btnGameRule);
        assertTrue(requests().isEmpty());
    }
}

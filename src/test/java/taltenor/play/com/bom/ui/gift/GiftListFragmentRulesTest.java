/*
 * Checks the order in which GiftListFragment offers gifts: exchangeGift(i) opens a confirmation
 * naming the gift at sorted position i, and updateData replaces the list.
 */
package taltenor.play.com.bom.ui.gift;

import static org.junit.Assert.assertEquals;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.ui.dialog.RequestDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftListFragmentRulesTest {
    private static final String GIFTS = "{\"list\":[{\"id\":1,\"name\":\"Áo\",\"price\":500},{\"id\":2,\"name\":\"Mũ\",\"price\":100},"
            + "{\"id\":3,\"name\":\"Giày\",\"price\":300},{\"id\":4,\"name\":\"Nón\",\"price\":100}]}";

    private FragmentActivity activity;

    private RequestDialog prompt() {
        return (RequestDialog) activity.getSupportFragmentManager().findFragmentByTag("config_succesDialog");
    }

    @Test
    public void giftsAreListedCheapestFirstInServerOrderForEqualPrices() throws Exception {
        activity = start();
        GiftListFragment gifts = add(activity, GiftListFragment.newInstance(GIFTS));
        // Cash of 1000 covers every price, so each exchange reaches the prompt.
        UserManager.getInstance().getUserInfo().setCash(1000);
        // Prices 500, 100, 300, 100 sort ascending to Mũ 100, Nón 100, Giày 300, Áo 500; the two
        // gifts at 100 keep their server order, id 2 before id 4.
        String[] names = {"Mũ", "Nón", "Giày", "Áo"};
        for (int i = 0; i < names.length; i++) {
            gifts.exchangeGift(i);
            idle();
            assertEquals("Bạn có muốn đổi " + names[i] + " không ?", text(prompt(), R.id.tvAlertContent));
            click(prompt(), R.id.btnCancel);
        }

        gifts.updateData(new JSONObject("{\"list\":[{\"id\":7,\"name\":\"Xe\",\"price\":900},{\"id\":8,\"name\":\"Nhẫn\",\"price\":200}]}"));
        // After the update, position 0 is the cheaper Nhẫn at 200 rather than Xe at 900, so the
        // new list is sorted too.
        gifts.exchangeGift(0);
        idle();
        assertEquals("Bạn có muốn đổi Nhẫn không ?", text(prompt(), R.id.tvAlertContent));
    }
}

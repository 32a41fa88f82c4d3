/*
 * Checks CardMoneyFragment against a fixed rate response: which rates it lists and in what order.
 * It also checks that the btnMoneyMobi and btnMoneyVina buttons each open the card form, and that
 * submitting the form sends that button's type.
 */
package taltenor.play.com.bom.ui.addmoney;

import static org.junit.Assert.assertEquals;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.response.money.Tygia;
import taltenor.play.com.bom.ui.dialog.AddMoneyDialog;

@RunWith(RobolectricTestRunner.class)
public class CardMoneyFragmentTest {
    /**
     * Three entries: a type-2 list holding 9, a type-1 list holding 1, then a second type-2 list;
     * only that last list is expected on screen. 5000000000 is beyond the int range, so amounts
     * are compared as long.
     */
    private static final String RATES = "{\"list\":[{\"type\":2,\"list\":[{\"virtualAmt\":9}]},{\"type\":1,\"list\":[{\"virtualAmt\":1}]},"
            + "{\"type\":2,\"list\":[{\"virtualAmt\":300},{\"virtualAmt\":100},{\"virtualAmt\":5000000000},{\"virtualAmt\":200}]}]}";

    @Test
    public void listsTheLastCardRatesSmallestFirst() {
        CardMoneyFragment card = add(start(), CardMoneyFragment.newInstance(RATES));
        ListView list = (ListView) card.getView().findViewById(R.id.lvTygia);
        // The last type-2 list's 300, 100, 5000000000 and 200, sorted smallest first.
        long[] amounts = {100, 200, 300, 5000000000L};
        // A count of four rules out both the 9 of the first type-2 entry and the 1 of the type-1
        // entry.
        assertEquals(amounts.length, list.getAdapter().getCount());
        for (int i = 0; i < amounts.length; i++) {
            assertEquals(amounts[i], ((Tygia) list.getAdapter().getItem(i)).getVirtualAmt());
        }
    }

    @Test
    public void mobiAndVinaButtonsOpenTheCardFormForTheirTypes() throws Exception {
        int[] buttons = {R.id.btnMoneyMobi, R.id.btnMoneyVina};
        for (int i = 0; i < buttons.length; i++) {
            // Each button gets a new activity, so the form found by its tag is the one just
            // opened.
            FragmentActivity activity = start();
            click(add(activity, CardMoneyFragment.newInstance(RATES)), buttons[i]);
            AddMoneyDialog form = (AddMoneyDialog) activity.getSupportFragmentManager().findFragmentByTag("addmoney_game");
            type(form, R.id.edSerial, "S1");
            type(form, R.id.edPin, "P1");
            click(form, R.id.btnDialogNap);
            // btnMoneyMobi (i = 0) must send type 2, and btnMoneyVina (i = 1) type 3.
            assertEquals(i + 2, request().getInt("type"));
        }
    }
}

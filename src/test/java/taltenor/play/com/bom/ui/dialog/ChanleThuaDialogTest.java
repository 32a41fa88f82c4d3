/*
 * Robolectric tests for ChanleThuaDialog. They cover how the amount moves by buttons and by seek
 * bar between the minimum bet and the sold amount, and how the player's cash caps it. They also
 * check the single request sent on call, and that call-all and close dismiss without sending
 * anything.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.widget.SeekBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;

@RunWith(RobolectricTestRunner.class)
public class ChanleThuaDialogTest {
    /**
     * Cash of 100000 is well above 3500, so in these tests the cap comes from the sold amount
     * alone. The request asserts below show 7 sent as uid and 9 as match_id.
     */
    private ChanleThuaDialog open(int betType) {
        UserManager.getInstance().getUserInfo().setCash(100000);
        return show(start(), ChanleThuaDialog.newInstance(1000, 3500, betType, 7, 9));
    }

    @Test
    public void amountMovesByThousandBetweenMinimumBetAndTheSoldAmount() throws Exception {
        ChanleThuaDialog dialog = open(2);
        assertEquals("Chẵn Thừa", text(dialog, R.id.tvCLTitle));
        assertEquals("1,000", text(dialog, R.id.tvLiengCallMoney));
        // Plus adds 1000 until the cap: 1000→2000→3000, then 4000 would pass 3500, so it stops at
        // 3500 and stays there.
        String[] afterPlus = {"2,000", "3,000", "3,500", "3,500"};
        for (String expected : afterPlus) {
            click(dialog, R.id.btnCallPlus);
            assertEquals(expected, text(dialog, R.id.tvLiengCallMoney));
        }
        // Minus takes 1000 away: 3500→2500→1500, then 500 would be under the 1000 minimum, so it
        // clamps to 1000.
        String[] afterMinus = {"2,500", "1,500", "1,000", "1,000"};
        for (String expected : afterMinus) {
            click(dialog, R.id.btnCallTru);
            assertEquals(expected, text(dialog, R.id.tvLiengCallMoney));
        }
        ((SeekBar) dialog.getView().findViewById(R.id.sbMoney)).setProgress(1700);
        // The progress counts from the minimum, so 1000 + 1700 shows as 2,700.
        assertEquals("2,700", text(dialog, R.id.tvLiengCallMoney));
        click(dialog, R.id.btnDialogCall);
        JSONObject request = request();
        // mid 1142 is the bet request, type echoes the betType argument, and key "8" carries the
        // chosen amount.
        assertEquals(1142, request.getInt("mid"));
        assertEquals(2, request.getInt("1"));
        assertEquals(2, request.getInt("type"));
        assertEquals(7, request.getLong("uid"));
        assertEquals(9, request.getLong("match_id"));
        assertEquals(2700, request.getLong("8"));
        // Sending the bet also dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theAmountStopsAtTheCashBelowTheSoldAmount() throws Exception {
        // Cash of 2500 sits below the 3500 sold amount, so the cash becomes the top.
        UserManager.getInstance().getUserInfo().setCash(2500);
        ChanleThuaDialog dialog = show(start(), ChanleThuaDialog.newInstance(1000, 3500, 1, 7, 9));
        SeekBar bar = (SeekBar) dialog.getView().findViewById(R.id.sbMoney);
        bar.setProgress(bar.getMax());
        assertEquals("2,500", text(dialog, R.id.tvLiengCallMoney));
        // Even plus at the maximum can't take the amount above the cash, so 2500 is what gets
        // sent.
        click(dialog, R.id.btnCallPlus);
        click(dialog, R.id.btnDialogCall);
        assertEquals(2500, request().getLong("8"));
    }

    @Test
    public void callAllAndCloseSendNothing() {
        // Each button gets a fresh dialog, because the press closes the one before it.
        for (int button : new int[] {R.id.btnDialogCallAll, R.id.btnLiengCallClose}) {
            ChanleThuaDialog dialog = open(1);
            assertEquals("Lẻ Thừa", text(dialog, R.id.tvCLTitle));
            click(dialog, button);
            assertTrue(requests().isEmpty());
            assertFalse(dialog.isAdded());
        }
    }
}

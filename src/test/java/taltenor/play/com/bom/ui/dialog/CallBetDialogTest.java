/*
 * Robolectric tests for CallBetDialog, which are driven through the Screens helpers start, show,
 * click and text. Each test first sets the player's cash on the shared UserManager user and then
 * opens the dialog inside a host activity. One test checks the title chosen by the type argument
 * and how the minus button steps the amount down. The other checks that the call-all button
 * reports straight back to the host activity through CountdownListener.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.view.CountdownListener;

@RunWith(RobolectricTestRunner.class)
public class CallBetDialogTest {
    /**
     * The host activity records the dialog's last CountdownListener callback as "state/millis", so
     * a test can compare it as one string.
     */
    public static class TableActivity extends FragmentActivity implements CountdownListener {
        /**
         * Stays null until the dialog calls back.
         */
        String chosen;

        @Override
        public void onCountdownTick(int state, long millisUntilFinished) {
            chosen = state + "/" + millisUntilFinished;
        }
    }

    @Test
    public void loweringStepsByMinimumBetDownToTheMinimum() {
        // the cash covers the most offered (2200) and the minimum bet under it
        UserManager.getInstance().getUserInfo().setCash(2700);
        // With type -1 the title is "Tố", and the minus steps below show 500 acting as the floor
        // and step size.
        CallBetDialog dialog = show(start(TableActivity.class), CallBetDialog.newInstance(8, 500, 2200, -1));
        assertEquals("Tố", text(dialog, R.id.tvCLTitle));
        // Five plus presses push the amount to its top of 2200, which the first minus press
        // confirms by showing 1,700.
        for (int i = 0; i < 5; i++) {
            click(dialog, R.id.btnCallPlus);
        }
        // 2200-500=1700, then 1200, then 700; 700-500 would give 200, which is under the minimum,
        // so it clamps to 500 and stays there.
        String[] afterMinus = {"1,700", "1,200", "700", "500", "500"};
        for (String expected : afterMinus) {
            click(dialog, R.id.btnCallTru);
            assertEquals(expected, text(dialog, R.id.tvLiengCallMoney));
        }
    }

    @Test
    public void callAllReportsAllTheMoneyAndTypesNameTheSide() {
        String[] titles = {"Lẻ Thừa", "Chẵn Thừa"};
        // Type 1 is titled "Lẻ Thừa" and type 2 "Chẵn Thừa", so titles[type - 1] picks the
        // expected one.
        for (int type = 1; type <= 2; type++) {
            // Each pass starts a fresh activity, so chosen is null until this dialog calls back.
            TableActivity activity = start(TableActivity.class);
            CallBetDialog dialog = show(activity, CallBetDialog.newInstance(8, 500, 2200, type));
            assertEquals(titles[type - 1], text(dialog, R.id.tvCLTitle));
            click(dialog, R.id.btnDialogCallAll);
            // The dialog reports the button id as the state and the whole 2200 as the amount, with
            // no plus press needed.
            assertEquals(R.id.btnDialogCallAll + "/2200", activity.chosen);
        }
    }
}

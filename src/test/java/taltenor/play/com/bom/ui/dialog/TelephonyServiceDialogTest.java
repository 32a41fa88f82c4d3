/*
 * Checks the top-up dialog, which builds an SMS intent from a rate that Gson parses: a short code
 * and two message syntaxes. Before each test the emulated SIM operator name is set to empty. Each
 * button press should start the SMS compose activity with the code as address and one syntax as
 * body, then dismiss the dialog. A rate without SMS details starts nothing but still dismisses.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static taltenor.play.com.bom.ui.Screens.*;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.response.money.Tygia;

@RunWith(RobolectricTestRunner.class)
public class TelephonyServiceDialogTest {
    /**
     * Gson fills the nested sms object from this JSON; only the sms fields are asserted on.
     */
    private final Tygia rate = new Gson().fromJson(
            "{\"virtualAmt\":10000,\"sms\":{\"number\":\"8798\",\"syntax1\":\"NAP A\",\"syntax2\":\"NAP B\"}}", Tygia.class);

    @Before
    public void noSim() {
        // A device without a SIM reports its operator as ""; Robolectric leaves it null.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperatorName("");
    }

    @Test
    public void firstButtonTextsTheFirstSyntaxAndTheOtherTheSecond() {
        String[] bodies = {"NAP A", "NAP B"};
        int[] buttons = {R.id.btnViettel, R.id.btnOther};
        // A fresh activity and dialog are made for each button, because a press dismisses the
        // dialog and getNextStartedActivity takes the recorded intent off the activity.
        for (int i = 0; i < 2; i++) {
            FragmentActivity activity = start();
            TelephonyServiceDialog dialog = show(activity, TelephonyServiceDialog.newInstance(rate));
            click(dialog, buttons[i]);
            Intent sms = shadowOf(activity).getNextStartedActivity();
            // The mms-sms MIME type, together with the address and sms_body extras, asks a
            // messaging app to open a prefilled text.
            assertEquals("vnd.android-dir/mms-sms", sms.getType());
            assertEquals("8798", sms.getStringExtra("address"));
            assertEquals(bodies[i], sms.getStringExtra("sms_body"));
            assertFalse(dialog.isAdded());
        }
    }

    @Test
    public void rateWithoutSmsOpensNothing() {
        FragmentActivity activity = start();
        // An empty JSON object leaves the sms field null, so the press must neither start an
        // activity nor keep the dialog open.
        TelephonyServiceDialog dialog = show(activity, TelephonyServiceDialog.newInstance(new Gson().fromJson("{}", Tygia.class)));
        click(dialog, R.id.btnViettel);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isAdded());
    }
}

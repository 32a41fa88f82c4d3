/*
 * Tests TopUpFragment, the SMS page, on a fixed rate response, with the SIM operator name set on
 * Robolectric's TelephonyManager shadow. open sets the operator, starts a new activity and keeps
 * it in a field, so the messaging intent fired by pressRow can be read from that activity. Rates
 * are listed smallest first. Pressing a row texts its first syntax when an operator name is set,
 * and a rate without an sms block starts nothing.
 */
package taltenor.play.com.bom.ui.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static taltenor.play.com.bom.ui.Screens.*;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.response.money.Tygia;

@RunWith(RobolectricTestRunner.class)
public class TopUpFragmentTest {
    /**
     * The type-2 entry must not appear. The type-1 rates 50000, 10000 and 20000 are listed as
     * 10000, 20000, 50000, and 20000 has no sms block.
     */
    private static final String RATES = "{\"list\":[{\"type\":2,\"list\":[{\"virtualAmt\":9}]},{\"type\":1,\"list\":["
            + "{\"virtualAmt\":50000,\"sms\":{\"number\":\"8798\",\"syntax1\":\"NAP 50\",\"syntax2\":\"NAP2 50\"}},"
            + "{\"virtualAmt\":10000,\"sms\":{\"number\":\"8698\",\"syntax1\":\"NAP 10\",\"syntax2\":\"NAP2 10\"}},"
            + "{\"virtualAmt\":20000}]}]}";

    /**
     * Replaced by each call to open, so a later check sees only intents started from the newest
     * activity.
     */
    private FragmentActivity activity;

    private TopUpFragment open(String simOperator) {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperatorName(simOperator);
        activity = start();
        return add(activity, TopUpFragment.newInstance(RATES));
    }

    /** Presses the top-up button of a row as the user would. */
    private void pressRow(TopUpFragment topUp, int position) {
        RecyclerView rows = (RecyclerView) topUp.getView().findViewById(R.id.rcGameType);
        // Creates and binds a holder through the adapter itself, so the row exists whether or not
        // the RecyclerView has laid it out.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
        rows.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.btnNap).performClick();
        // Lets the click's work run before the caller looks for a started activity.
        idle();
    }

    @Test
    public void listsTheSmsRatesSmallestFirst() {
        TopUpFragment topUp = open("");
        ListView list = (ListView) topUp.getView().findViewById(R.id.lvTygia);
        long[] amounts = {10000, 20000, 50000};
        for (int i = 0; i < amounts.length; i++) {
            assertEquals(amounts[i], ((Tygia) list.getAdapter().getItem(i)).getVirtualAmt());
        }
    }

    @Test
    public void withASimTheFirstSyntaxIsTextedAndARateWithoutSmsOpensNothing() {
        // After sorting, row 0 is the 10000 rate, so its number 8698 and its first syntax "NAP 10"
        // are sent.
        pressRow(open("Viettel"), 0);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("8698", sms.getStringExtra("address"));
        assertEquals("NAP 10", sms.getStringExtra("sms_body"));
        // Row 1 is the 20000 rate, which has no sms block, so the new activity must have started
        // nothing.
        pressRow(open("Viettel"), 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Runs the top-up screen end to end against the game server that Host.server() exposes. A user
 * logs in and taps the home top-up button, and the tests follow the card dialog, the SMS page and
 * the ads page. They check the requests the server receives, the dialogs it answers with and the
 * cash shown back on the home screen. openTopUp is the shared entry and reaches the page inside
 * AddMoneyFragment through child; topUpByCard builds on it to submit a card. Each test logs in its
 * own user, whose starting cash of 50,000 is checked. The server's cardValue is set by one test
 * and reset in its finally block.
 */
package taltenor.play.com.bom.ui.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;
import gameserver.MoneyHandler;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class AddMoneyFragmentTest {
    /**
     * JUnit makes a new test instance for every test method, so each test gets its own Host.
     */
    private final Host host = new Host();

    /** Logs in, taps the home screen's top-up button and waits for the way the screen opens on. */
    private BaseActionActivity openTopUp(String user, final Class<? extends Fragment> way) {
        GameHomeActivity home = host.login(user, "secret1");
        home.findViewById(R.id.btnHoneMoney).performClick();
        // The top-up screen is a separate activity, so the test waits for it to appear instead of
        // reading it straight after the click.
        final BaseActionActivity topUp = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        assertNotNull(topUp);
        // The way page appears only after AddMoneyFragment's request is answered, so its class is
        // polled until it matches or the timeout runs out.
        assertTrue(host.waitFor(() -> way.isInstance(child(topUp)), Host.TIMEOUT));
        return topUp;
    }

    /**
     * Walks from the fragment in the activity's containerAction into that fragment's own
     * containerSetting child. It returns null while either one is missing, so it can be polled
     * before the page exists.
     */
    private static Fragment child(BaseActionActivity topUp) {
        Fragment addMoney = topUp.getSupportFragmentManager().findFragmentById(R.id.containerAction);
        return addMoney == null ? null : addMoney.getChildFragmentManager().findFragmentById(R.id.containerSetting);
    }

    @Test
    public void topUpListsTheWaysAndCardRatesTheServerSends() {
        BaseActionActivity topUp = openTopUp("mona", CardMoneyFragment.class);
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.btnConfig).getVisibility());
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.btnGameRule).getVisibility());
        List<String> texts = Host.texts(topUp);
        // Amounts are shown with thousands separators, so 10000 appears as "10,000". The whole
        // text list is the failure message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("10,000", "20,000", "50,000", "100,000")));
    }

    /** Opens the card dialog of Viettel, types a serial and a PIN and taps top up. */
    private BaseActionActivity topUpByCard(String user) {
        final BaseActionActivity topUp = openTopUp(user, CardMoneyFragment.class);
        // The request check below requires this button's form to be sent with "type":1.
        topUp.findViewById(R.id.btnMoneyViettel).performClick();
        // Lets the dialog appear before it is looked up by its tag.
        host.pump();
        View dialog = ((DialogFragment) topUp.getSupportFragmentManager().findFragmentByTag("addmoney_game")).getView();
        ((EditText) dialog.findViewById(R.id.edSerial)).setText("10000123456789");
        ((EditText) dialog.findViewById(R.id.edPin)).setText("9876543210123");
        dialog.findViewById(R.id.btnDialogNap).performClick();
        assertTrue(host.waitFor(() -> Host.dialogTexts(topUp, "succesDialog") != null, Host.TIMEOUT));
        // The first 1002 request the server received must carry type 1.
        assertTrue(host.requests(1002).get(0).contains("\"type\":1"));
        return topUp;
    }

    @Test
    public void aCardTopUpIsAnsweredUnpaidAndLeavesTheCashAlone() {
        BaseActionActivity topUp = topUpByCard("monb");
        // The server's default answer reports the card as not paid. The card dialog stays open and
        // the account keeps its starting 50,000.
        assertTrue(Host.dialogTexts(topUp, "succesDialog").toString().contains("chưa được thanh toán"));
        assertNotNull(topUp.getSupportFragmentManager().findFragmentByTag("addmoney_game"));
        assertEquals(50000, Host.server().findAccount("monb").cash);
        // Leaving the top-up screen returns to home, which must still show the unchanged cash.
        topUp.findViewById(R.id.btnActionExit).performClick();
        GameHomeActivity home = host.waitForActivity(GameHomeActivity.class, Host.TIMEOUT);
        assertTrue(Host.texts(home).contains("50,000"));
    }

    @Test
    public void aPaidCardClosesTheCardDialogAndShowsTheNewCash() {
        // A non-zero card value makes the card count as paid: 50,000 starting cash plus 20,000
        // gives the 70,000 expected on the home screen.
        MoneyHandler.of(Host.server()).cardValue = 20000;
        try {
            BaseActionActivity topUp = topUpByCard("monf");
            // Runs the work left after the answer, so that the success text and the closed card
            // dialog can be checked.
            host.pump();
            assertTrue(Host.dialogTexts(topUp, "succesDialog").toString().contains("Nạp thẻ thành công"));
            assertNull(topUp.getSupportFragmentManager().findFragmentByTag("addmoney_game"));
            topUp.findViewById(R.id.btnActionExit).performClick();
            GameHomeActivity home = host.waitForActivity(GameHomeActivity.class, Host.TIMEOUT);
            assertTrue(Host.texts(home).contains("70,000"));
        } finally {
            // cardValue lives on the shared server, so it is reset even when an assertion fails,
            // and later card tests still get the unpaid answer.
            MoneyHandler.of(Host.server()).cardValue = 0;
        }
    }

    @Test
    public void anEmptySerialOrPinIsRefusedByTheDialogBeforeAnythingIsSent() {
        BaseActionActivity topUp = openTopUp("monc", CardMoneyFragment.class);
        topUp.findViewById(R.id.btnMoneyMobi).performClick();
        host.pump();
        View dialog = ((DialogFragment) topUp.getSupportFragmentManager().findFragmentByTag("addmoney_game")).getView();
        EditText serial = (EditText) dialog.findViewById(R.id.edSerial);
        EditText pin = (EditText) dialog.findViewById(R.id.edPin);
        // With both fields empty only the serial gets an error; the PIN is checked only once the
        // serial is filled.
        dialog.findViewById(R.id.btnDialogNap).performClick();
        assertEquals("Bạn phải nhập số serial !", String.valueOf(serial.getError()));
        assertNull(pin.getError());
        serial.setText("10000123456789");
        dialog.findViewById(R.id.btnDialogNap).performClick();
        assertEquals("Bạn phải nhập số pin !", String.valueOf(pin.getError()));
        // Pumps so that a request, had the dialog made one, would reach the server before the
        // empty check.
        host.pump();
        assertTrue(host.requests(1002).isEmpty());
    }

    @Test
    public void theSmsWayOpensMessagingWithTheNumberAndTheSyntaxForThisPhone() {
        BaseActionActivity topUp = openTopUp("mond", CardMoneyFragment.class);
        // btnGameRule switches the page to TopUpFragment, whose rows send an SMS.
        topUp.findViewById(R.id.btnGameRule).performClick();
        assertTrue(host.waitFor(() -> child(topUp) instanceof TopUpFragment, Host.TIMEOUT));
        RecyclerView rates = (RecyclerView) child(topUp).getView().findViewById(R.id.rcGameType);
        // The first rate row's button starts the messaging activity instead of sending anything to
        // the server.
        rates.getChildAt(0).findViewById(R.id.btnNap).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("9029", sms.getStringExtra("address"));
        // Without a SIM operator the client picks the second syntax.
        GameServer.Account account = Host.server().findAccount("mond");
        // The expected body ends with the account's uid as the server holds it.
        assertEquals("NAP10 " + account.uid, sms.getStringExtra("sms_body"));
    }

    @Test
    public void watchingAnAdStartsItsOneMinuteCooldown() {
        BaseActionActivity topUp = openTopUp("mone", CardMoneyFragment.class);
        topUp.findViewById(R.id.btnAds).performClick();
        host.pump();
        View ads = ((AdsFragment) child(topUp)).getView();
        // Reading an ad swaps the button for a countdown that starts at 60 seconds. 59 is also
        // accepted in case a second passes before the text is read.
        ads.findViewById(R.id.btnReadAds).performClick();
        host.pump();
        assertEquals(View.GONE, ads.findViewById(R.id.btnReadAds).getVisibility());
        TextView countdown = (TextView) ads.findViewById(R.id.tvCowTime);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("Đọc quảng cáo sau (59|60)s"));
        // Moves the clock on 30 seconds, halving the countdown; after the second 30 seconds the
        // full minute is over and the button must be back.
        host.advance(30000);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("Đọc quảng cáo sau (29|30)s"));
        host.advance(30000);
        assertEquals(View.VISIBLE, ads.findViewById(R.id.btnReadAds).getVisibility());
    }
}

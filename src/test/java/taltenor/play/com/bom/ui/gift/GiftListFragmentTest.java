/*
 * Runs the gift shop end to end through Host: the configuration's cashOut flag decides whether the
 * home bonus button opens the gift shop or the events screen, a confirmed exchange must take the
 * price from the server account and show on home, and an unaffordable gift is refused before a
 * request 1801 is sent.
 */
package taltenor.play.com.bom.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;
import taltenor.play.com.bom.ui.news.EventFragment;

@RunWith(RobolectricTestRunner.class)
public class GiftListFragmentTest {
    private final Host host = new Host();

    /** Logs in and opens the gift shop (the stand-in's configuration has cashOut 1) from the home screen's bonus button, on its card gifts. */
    private BaseActionActivity openGifts(String user) {
        GameHomeActivity home = host.login(user, "secret1");
        // the home screen asks for the configuration (1506); its reply has come in
        assertTrue(host.settle());
        home.findViewById(R.id.btnGetBonus).performClick();
        final BaseActionActivity gifts = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        assertNotNull(gifts);
        // Waits until the nested list exists and shows two rows, the card gifts from the server's
        // reply.
        assertTrue(host.waitFor(() -> list(gifts) != null && list(gifts).getChildCount() == 2, Host.TIMEOUT));
        return gifts;
    }

    @Test
    public void withTheConfigurationsCashOutOffTheBonusButtonOpensEvents() {
        // The server configuration is reached through the static Host.server(), so the finally
        // block restores cashOut 1, which openGifts relies on.
        Host.server().config.config.addProperty("cashOut", 0);
        try {
            GameHomeActivity home = host.login("mgifoff", "secret1");
            assertTrue(host.settle());
            home.findViewById(R.id.btnGetBonus).performClick();
            BaseActionActivity events = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
            // With cashOut 0 the action screen hosts EventFragment instead of the gift tabs.
            assertTrue(events.getSupportFragmentManager().findFragmentById(R.id.containerAction) instanceof EventFragment);
        } finally {
            Host.server().config.config.addProperty("cashOut", 1);
        }
    }

    private void tap(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        // A RecyclerView has no performItemClick, so the row is tapped through Lobby.tap at 5
        // pixels inside its top-left corner, and the host is pumped afterwards.
        Lobby.tap(list, item.getLeft() + 5, item.getTop() + 5);
        host.pump();
    }

    @Test
    public void exchangingAListedGiftShowsTheServerMessageAndTakesItsPrice() {
        final BaseActionActivity gifts = openGifts("mgift");
        assertTrue(Host.texts(gifts).toString(), Host.texts(gifts).contains("Thẻ Viettel 10K"));
        // The user leaves the shop and comes back before tapping: one tap still asks once.
        host.background(true);
        host.background(false);
        tap(list(gifts), 0);
        // The list asks in its own fragment manager, the gift tab's.
        FragmentManager tabFragments = gifts.getSupportFragmentManager().findFragmentById(R.id.containerAction)
                .getChildFragmentManager();
        // Counts every fragment with the confirmation tag, so a second dialog added after the
        // background round trip would fail the check.
        int asked = 0;
        for (Fragment fragment : tabFragments.getFragments()) {
            asked += fragment != null && "config_succesDialog".equals(fragment.getTag()) ? 1 : 0;
        }
        assertEquals(1, asked);
        DialogFragment confirm = (DialogFragment) tabFragments.findFragmentByTag("config_succesDialog");
        assertEquals("Bạn có muốn đổi Thẻ Viettel 10K không ?",
                ((TextView) confirm.getDialog().findViewById(R.id.tvAlertContent)).getText().toString());
        // Confirming sends the exchange; the result shows in a dialog tagged succesDialog in the
        // activity, not in the tab.
        confirm.getDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(host.waitFor(() -> Host.dialogTexts(gifts, "succesDialog") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(gifts, "succesDialog").toString().contains("Bạn đã đổi Thẻ Viettel 10K"));
        // This is the server-side cash after the card is paid for; the home screen then shows the
        // same amount with a grouping comma.
        assertEquals(38000, Host.server().findAccount("mgift").cash);
        gifts.findViewById(R.id.btnActionExit).performClick();
        GameHomeActivity home = host.waitForActivity(GameHomeActivity.class, Host.TIMEOUT);
        assertTrue(Host.texts(home).contains("38,000"));
    }

    @Test
    public void aGiftDearerThanTheCashIsRefusedBeforeAnythingIsSent() {
        final BaseActionActivity gifts = openGifts("mgifu");
        // Switches to the items tab, whose second row is expected to cost more than the user's
        // cash.
        gifts.findViewById(R.id.btnTerm).performClick();
        assertTrue(host.waitFor(() -> Host.texts(gifts).contains("Điện thoại"), Host.TIMEOUT));
        tap(list(gifts), 1);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Bạn không đủ"));
        // The refusal is only a toast: no request 1801 is recorded.
        assertTrue(host.requests(1801).isEmpty());
    }

    private static RecyclerView list(BaseActionActivity gifts) {
        Fragment tab = gifts.getSupportFragmentManager().findFragmentById(R.id.containerAction);
        // Each lookup may return null while the screen is still loading; any such null, or a
        // fragment of another kind, yields null, which the polling callers treat as not ready.
        Fragment list = tab == null ? null : tab.getChildFragmentManager().findFragmentById(R.id.containerSetting);
        return list instanceof GiftListFragment ? (RecyclerView) list.getView().findViewById(R.id.rcGameType) : null;
    }
}

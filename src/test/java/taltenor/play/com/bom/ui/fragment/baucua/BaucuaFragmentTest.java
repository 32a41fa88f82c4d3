/*
 * Plays the bau cua dealer's panel against the server through the Host and BaucuaActivityTest
 * helpers. Phase timing is switched off before each test and restored afterwards, so the test
 * itself moves the round through opening, closing and rolling. The test takes the dealer seat and
 * checks four things: the three-pot sale limit, that cover-all and sold pots exclude each other,
 * the sale requests sent when betting closes, and leaving the seat.
 */
package taltenor.play.com.bom.ui.fragment.baucua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gameserver.BauCuaGame;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.play.BaucuaActivity;
import taltenor.play.com.bom.ui.activity.play.BaucuaActivityTest;

@RunWith(RobolectricTestRunner.class)
public class BaucuaFragmentTest {
    private final Host host = new Host();
    private View panel;

    @Before
    public void runThePhasesFromTheTest() {
        // BauCuaGame.timed is a static flag, so it must be put back after the test, as the After
        // hook does.
        BauCuaGame.timed = false;
    }

    @After
    public void runThePhasesOnTheTimer() {
        BauCuaGame.timed = true;
    }

    private CheckBox tap(int id) {
        CheckBox box = (CheckBox) panel.findViewById(id);
        box.performClick();
        return box;
    }

    private boolean checked(int id) {
        return ((CheckBox) panel.findViewById(id)).isChecked();
    }

    @Test
    public void theDealerSellsAtMostThreePotsCoversAllAloneAndLeavesTheSeat() throws Exception {
        BaucuaActivity bc = BaucuaActivityTest.sit(host, "bcRules");
        // Tapping the dealer seat places a BaucuaFragment in containerXocdia, and the panel view
        // is read only once it is there.
        bc.findViewById(R.id.fmNhaCai).performClick();
        assertTrue(host.waitFor(() -> bc.getSupportFragmentManager().findFragmentById(R.id.containerXocdia) instanceof BaucuaFragment, Host.TIMEOUT));
        panel = bc.getSupportFragmentManager().findFragmentById(R.id.containerXocdia).getView();
        // Three sold pots are allowed. A fourth tap is refused with a toast and stays unchecked,
        // until unchecking Ga frees a slot for Huou.
        tap(R.id.btnBanCa);
        tap(R.id.btnBanCua);
        tap(R.id.btnBanGa);
        assertTrue(checked(R.id.btnBanCa) && checked(R.id.btnBanCua) && checked(R.id.btnBanGa));
        assertTrue(!tap(R.id.btnBanHuou).isChecked());
        assertEquals("Bạn không được bán quá 3 cửa .", ShadowToast.getTextOfLatestToast());
        tap(R.id.btnBanGa);
        assertTrue(tap(R.id.btnBanHuou).isChecked());
        // Checking Canhet clears the sold pots Ca, Cua and Huou, and selling Tom clears Canhet
        // again. Tom, Bau and Ca then fill the three slots, so Cua is refused.
        assertTrue(tap(R.id.btnCanhet).isChecked());
        assertTrue(!checked(R.id.btnBanCa) && !checked(R.id.btnBanCua) && !checked(R.id.btnBanHuou));
        tap(R.id.btnBanTom);
        assertTrue(!checked(R.id.btnCanhet));
        tap(R.id.btnBanBau);
        tap(R.id.btnBanCa);
        assertTrue(!tap(R.id.btnBanCua).isChecked());

        // Closing the round sends one 1141 request for each sold pot, three here, with types 5, 6
        // and 1 in that order, and no 1143 request.
        BaucuaActivityTest.open(host, bc, "bcRules");
        BaucuaActivityTest.close(host, bc, "bcRules");
        assertTrue(host.waitFor(() -> host.requests(1141).size() == 3, Host.TIMEOUT));
        List<String> sales = host.requests(1141);
        assertTrue(sales.toString(), sales.get(0).contains("\"type\":5") && sales.get(1).contains("\"type\":6") && sales.get(2).contains("\"type\":1"));
        assertTrue(host.requests(1143).isEmpty());

        // After a roll, btnBocai gives up the seat: the panel leaves, the game's dealerId returns
        // to 0, and the seat and call buttons show again.
        BaucuaActivityTest.roll(host, bc, "bcRules", 3);
        panel.findViewById(R.id.btnBocai).performClick();
        assertTrue(host.waitFor(() -> bc.getSupportFragmentManager().findFragmentById(R.id.containerXocdia) == null, Host.TIMEOUT));
        assertEquals(0, BaucuaActivityTest.game("bcRules").dealerId);
        assertEquals(View.VISIBLE, bc.findViewById(R.id.fmNhaCai).getVisibility());
        assertEquals(View.VISIBLE, bc.findViewById(R.id.btnCall1).getVisibility());
    }
}

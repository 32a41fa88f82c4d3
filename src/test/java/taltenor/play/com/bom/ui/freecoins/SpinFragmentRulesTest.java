/*
 * Runs the wheel fragment on its own, with open clearing UserManager's checked flag and storing
 * the spin count in Settings. With no spins, the start button is hidden and a tap only shows a
 * toast. A spin uses one turn at once and hides the button, so a second tap changes nothing. When
 * the wheel stops, the fragment sends a prize request, shows the button again and leaves the flag
 * cleared.
 */
package taltenor.play.com.bom.ui.freecoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taltenor.play.com.bom.ui.Screens.*;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.Settings;
import taltenor.play.com.bom.manager.UserManager;

@RunWith(RobolectricTestRunner.class)
public class SpinFragmentRulesTest {
    private SpinFragment open(int spins) {
        UserManager.getInstance().setChecked(false);
        Settings.getInstance().setSpin(spins);
        return add(start(), SpinFragment.newInstance());
    }

    @Test
    public void withoutSpinsTheStartButtonIsHiddenAndATapIsRefused() {
        SpinFragment spin = open(0);
        // The counter reads X, then the remaining spins, a line break and the label.
        assertEquals("X0\nLượt", text(spin, R.id.tvLuot));
        assertEquals(View.GONE, spin.getView().findViewById(R.id.ivStart).getVisibility());
        click(spin, R.id.ivStart);
        assertEquals("Bạn đã hết lượt quay.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSpinUsesOneTurnAndPaysAPrizeOtherThanTheFirstWhenTheWheelStops() throws Exception {
        SpinFragment spin = open(2);
        // 2 spins become 1 as soon as the tap lands, before the wheel stops. The second tap hits
        // the hidden button, and the count stays at 1.
        click(spin, R.id.ivStart);
        assertEquals(1, Settings.getInstance().getSpin());
        assertEquals("X1\nLượt", text(spin, R.id.tvLuot));
        assertEquals(View.GONE, spin.getView().findViewById(R.id.ivStart).getVisibility());
        click(spin, R.id.ivStart);
        assertEquals(1, Settings.getInstance().getSpin());

        List<JSONObject> requests = requests();
        // Polls up to 2000 times, each round sleeping 2 ms and advancing the main looper by 20 ms,
        // until the prize request appears.
        for (int i = 0; i < 2000 && requests.isEmpty(); i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            requests = requests();
        }
        JSONObject note = requests.get(0);
        assertEquals(1810, note.getInt("mid"));
        assertEquals(2, note.getInt("1"));
        List<String> prizes = Arrays.asList(spin.getResources().getStringArray(R.array.free_coins));
        // Key "30" holds the prize text. An index of at least 1 in the free_coins array means any
        // prize except the array's first entry.
        assertTrue(prizes.indexOf(note.getString("30")) >= 1);
        View start = spin.getView().findViewById(R.id.ivStart);
        // The start button returns after the request, so a second polling loop waits for it for up
        // to 500 rounds.
        for (int i = 0; i < 500 && start.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(2);
            idle();
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        assertFalse(UserManager.getInstance().getChecked());
    }
}

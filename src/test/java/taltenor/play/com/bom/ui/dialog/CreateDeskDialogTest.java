/*
 * Robolectric tests for CreateDeskDialog. They step the pot and the level and read the labels.
 * Then they create a desk and read what the host activity receives through CreateDeskListener.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;

@RunWith(RobolectricTestRunner.class)
public class CreateDeskDialogTest {
    /**
     * The host activity records the create callback as "name/level/bet" so one assertEquals checks
     * all three.
     */
    public static class RoomActivity extends FragmentActivity implements CreateDeskListener {
        String created;

        @Override
        public void onCreateDesk(String deskName, int level, long bet) {
            created = deskName + "/" + level + "/" + bet;
        }
    }

    /**
     * Set on each open, so a test can read the callback from the activity that hosts its dialog.
     */
    private RoomActivity activity;

    private CreateDeskDialog open(int level) {
        activity = start(RoomActivity.class);
        return show(activity, CreateDeskDialog.newInstance(level, 2));
    }

    private void press(CreateDeskDialog dialog, int id, int times) {
        for (int i = 0; i < times; i++) {
            click(dialog, id);
        }
    }

    @Test
    public void potStepsByOneChipBetweenOneChipAndTheLevelCap() {
        CreateDeskDialog dialog = open(1);
        // At level 1 the pot starts at 10 chips. The trailing space in "10 " keeps the check from
        // also matching "100".
        assertTrue(text(dialog, R.id.tvDeskPot).startsWith("10 "));
        // Each next adds 10: 10→20→30.
        press(dialog, R.id.btnPotNext, 2);
        assertTrue(text(dialog, R.id.tvDeskPot).startsWith("30 "));
        // Each prev takes off 10 but stops at 10: 30→20→10, and the last three presses change
        // nothing.
        press(dialog, R.id.btnPotPr, 5);
        assertTrue(text(dialog, R.id.tvDeskPot).startsWith("10 "));
        // 150 presses is more than enough to reach the cap, and the callback below shows that the
        // level 1 cap is 1000.
        press(dialog, R.id.btnPotNext, 150);
        type(dialog, R.id.edDeskName, "Bàn 1");
        click(dialog, R.id.btnCreate);
        assertEquals("Bàn 1/1/1000", activity.created);
    }

    @Test
    public void levelsCycleThroughTheirChipsAndResetThePot() {
        CreateDeskDialog dialog = open(1);
        // The pot is raised to 40 first, so each level change can be seen to reset it.
        press(dialog, R.id.btnPotNext, 3);
        // Starting from level 1, the labels and starting pots come round as Đại gia 100, VIP
        // 1,000, Solo 10 and then Tập sự 10. The fourth press brings back the label level 1 had at
        // the start.
        String[] labels = {"Đại gia", "VIP", "Solo", "Tập sự"};
        String[] pots = {"100 ", "1,000 ", "10 ", "10 "};
        for (int i = 0; i < labels.length; i++) {
            click(dialog, R.id.btnLevelNext);
            assertEquals(labels[i], text(dialog, R.id.tvDeskLevel));
            assertTrue(text(dialog, R.id.tvDeskPot).startsWith(pots[i]));
        }
        click(dialog, R.id.btnLevelPr);
        assertEquals("Solo", text(dialog, R.id.tvDeskLevel));
        type(dialog, R.id.edDeskName, "x");
        click(dialog, R.id.btnCreate);
        // Going back one level from Tập sự lands on Solo, which is reported as level 4 with its
        // 10-chip pot.
        assertEquals("x/4/10", activity.created);
    }
}

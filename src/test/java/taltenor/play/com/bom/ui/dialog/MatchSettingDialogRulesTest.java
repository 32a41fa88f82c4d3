/*
 * Robolectric tests for MatchSettingDialog's pot rules. The pot starts at 1,000 and steps down by
 * the minimum bet but never below it. A pot that ends up back at its starting value closes the
 * dialog without sending a request.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;

@RunWith(RobolectricTestRunner.class)
public class MatchSettingDialogRulesTest {
    @Test
    public void potStepsBackByTheMinimumBetButNeverBelowIt() {
        // The name "Bàn" is filled in, and 1000 is the starting pot as well as its floor.
        MatchSettingDialog dialog = show(start(), MatchSettingDialog.newInstance("Bàn", 1000, 77));
        assertEquals("Bàn", text(dialog, R.id.edDeskName));
        // A step back from the floor stays at 1,000.
        click(dialog, R.id.btnPotPr);
        assertTrue(text(dialog, R.id.tvDeskPot).startsWith("1,000 "));
        for (int i = 0; i < 3; i++) {
            click(dialog, R.id.btnPotNext);
        }
        // Three nexts took the pot from 1,000 to 4,000, and one prev takes it back by 1,000 to
        // 3,000.
        click(dialog, R.id.btnPotPr);
        assertTrue(text(dialog, R.id.tvDeskPot).startsWith("3,000 "));
    }

    @Test
    public void unchangedPotClosesWithoutARequest() {
        MatchSettingDialog dialog = show(start(), MatchSettingDialog.newInstance("Bàn", 1000, 77));
        // Next then prev brings the pot back to its starting value, so the create press has no
        // change to send.
        click(dialog, R.id.btnPotNext);
        click(dialog, R.id.btnPotPr);
        click(dialog, R.id.btnCreate);
        assertTrue(requests().isEmpty());
        assertFalse(dialog.isAdded());
    }
}

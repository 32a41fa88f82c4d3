/*
 * Robolectric tests for InviteDialog built from one JSON invite. One test checks that the checkbox
 * shows the opposite of the invite setting and changes that setting when it is clicked. The other
 * checks that refusing the only invite closes the dialog without sending anything.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.widget.AdapterView;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.Settings;

@RunWith(RobolectricTestRunner.class)
public class InviteDialogRulesTest {
    private InviteDialog open() {
        // Holds a single invite, so the refusal below removes the last one.
        InviteDialog dialog = InviteDialog.newInstance("{\"msg\":\"An mời\",\"matchId\":31,\"zoneId\":5}");
        dialog.show(start().getSupportFragmentManager(), "Invite_Play_New");
        // idle() runs the pending show so that the view exists.
        idle();
        return dialog;
    }

    @Test
    public void checkboxIsTheOppositeOfTheInviteSetting() {
        Settings.getInstance().setInvite(true);
        InviteDialog dialog = open();
        CheckBox box = (CheckBox) dialog.getView().findViewById(R.id.cbInvite);
        // The setting is true, yet the box starts unchecked.
        assertFalse(box.isChecked());
        assertTrue(Settings.getInstance().getInvite());
        // Clicking the box changes the stored setting, not just the box.
        box.performClick();
        assertFalse(Settings.getInstance().getInvite());
    }

    @Test
    public void refusingTheLastInviteClosesTheDialog() {
        InviteDialog dialog = open();
        AdapterView<?> flow = (AdapterView<?>) dialog.getView().findViewById(R.id.fancyCoverFlow);
        // The cancel button on the first cover-flow item refuses that invite.
        flow.getAdapter().getView(0, null, flow).findViewById(R.id.btnCancel).performClick();
        // The dismissal is itself a pending step, so the looper is idled before checking it.
        idle();
        assertFalse(dialog.isAdded());
        assertTrue(requests().isEmpty());
    }
}

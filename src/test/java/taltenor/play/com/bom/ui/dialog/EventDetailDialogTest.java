/*
 * Robolectric test for EventDetailDialog. It shows that an empty title leaves the layout's own
 * heading in place and that the cancel button dismisses the dialog.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;

@RunWith(RobolectricTestRunner.class)
public class EventDetailDialogTest {
    private EventDetailDialog open(FragmentActivity activity, String title) {
        EventDetailDialog dialog = EventDetailDialog.newInstance(title, "<b>Nạp thẻ x2</b>");
        // The dialog is shown directly under its tag, and idle() then runs the pending transaction
        // so that the view exists before it is read.
        dialog.show(activity.getSupportFragmentManager(), "event_detail");
        idle();
        return dialog;
    }

    @Test
    public void anEmptyTitleKeepsTheDefaultAndCloseRemovesIt() {
        EventDetailDialog dialog = open(start(), "");
        // The empty title leaves the heading the layout already had.
        assertEquals("Sự kiện", text(dialog, R.id.view3));
        click(dialog, R.id.btnCancel);
        assertFalse(dialog.isAdded());
    }
}

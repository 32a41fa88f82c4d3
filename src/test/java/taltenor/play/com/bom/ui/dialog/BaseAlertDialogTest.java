/*
 * Shows each BaseAlertDialog subclass on a started activity and checks its texts, which buttons
 * are visible and what a tap does. PanelActivity implements PanelListener and appends each show
 * and hide callback to one string. A test can then compare every callback the dialog made, in
 * order, against one expected value. Most tests also check that the tap removed the dialog.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.view.PanelListener;

/** The alert dialogs built on BaseAlertDialog: their buttons, texts and what confirming does. */
@RunWith(RobolectricTestRunner.class)
public class BaseAlertDialogTest {
    /**
     * Each callback adds one entry ending in ';'. A show with type 42 and animation 42 gives
     * "show42/42;", while a hide records only its type.
     */
    public static class PanelActivity extends FragmentActivity implements PanelListener {
        /**
         * Appended to by both callbacks; an empty string means no callback was made.
         */
        String events = "";

        @Override
        public void onPanelShow(DialogFragment dialog, int type, int animResId) {
            events += "show" + type + "/" + animResId + ";";
        }

        @Override
        public void onPanelHide(DialogFragment dialog, int type, int animResId) {
            events += "hide" + type + ";";
        }
    }

    @Test
    public void okReportsTheActionIdAndCancelOnlyCloses() {
        PanelActivity activity = start(PanelActivity.class);
        // 42 is the action id; pressing OK passes it to onPanelShow as both the type and the
        // animation.
        SimpleMessageDialog dialog = show(activity, SimpleMessageDialog.newInstance("Lỗi", "Hết tiền", "Nạp", "Thôi", 42));
        assertEquals("Lỗi", text(dialog, R.id.view3));
        assertEquals("Hết tiền", text(dialog, R.id.tvAlertContent));
        assertEquals("Nạp", text(dialog, R.id.btnOk));
        assertEquals("Thôi", text(dialog, R.id.btnCancel));
        click(dialog, R.id.btnOk);
        assertEquals("show42/42;", activity.events);
        assertFalse(dialog.isAdded());

        // An empty title and a null cancel text fall back to the default texts checked next.
        dialog = show(activity, SimpleMessageDialog.newInstance("", "m", "Nạp", null, 42));
        assertEquals("Thông báo", text(dialog, R.id.view3));
        assertEquals("Đóng", text(dialog, R.id.btnCancel));
        click(dialog, R.id.btnCancel);
        // Cancel only closes the dialog: events still hold the single entry from the first
        // dialog's OK.
        assertEquals("show42/42;", activity.events);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withoutOkTextOnlyTheCloseButtonShows() {
        // A null OK text hides that button and leaves only the close button.
        ConfirmDialog dialog = show(start(), ConfirmDialog.newInstance("t", "Đã đổi mật khẩu", null, "Đóng"));
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.btnOk).getVisibility());
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void networkDialogReportsHideOnCancel() {
        PanelActivity activity = start(PanelActivity.class);
        NetworkDialogFragment dialog = show(activity, NetworkDialogFragment.newInstance("t", "m", "Cài đặt", "Thoát"));
        click(dialog, R.id.btnCancel);
        // Cancel on the network dialog calls onPanelHide with type -1.
        assertEquals("hide-1;", activity.events);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void linkDialogOpensItsLinkOnlyWhenItHasOne() {
        FragmentActivity activity = start();
        // OK starts a view intent whose data is the given link.
        click(show(activity, ConfirmDialogFragment.newInstance("t", "m", "http://x.vn/a", "Xem", "Đóng")), R.id.btnOk);
        assertEquals("http://x.vn/a", shadowOf(activity).getNextStartedActivity().getDataString());
        // With an empty link, OK starts nothing.
        click(show(activity, ConfirmDialogFragment.newInstance("t", "m", "", "Xem", "Đóng")), R.id.btnOk);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateDialogOpensTheStoreLinkAndFinishesOrConfirmsOnCancel() {
        PanelActivity activity = start(PanelActivity.class);
        UpdateDialog dialog = show(activity, UpdateDialog.newInstance("t", "m", "Cập nhật", "Để sau", 5, "market://details?id=x"));
        // OK opens the store link and also finishes the activity.
        click(dialog, R.id.btnOk);
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // A new activity, since the first one is finishing.
        activity = start(PanelActivity.class);
        dialog = show(activity, UpdateDialog.newInstance("t", "m", "Cập nhật", "Để sau", 5, "market://details?id=x"));
        click(dialog, R.id.btnCancel);
        // Cancel passes 5 to onPanelShow as type and animation, and leaves the activity running.
        assertEquals("show5/5;", activity.events);
        assertFalse(activity.isFinishing());
        assertFalse(dialog.isAdded());
    }
}

/*
 * Robolectric tests for ChangePassDialog's checks. A table of bad inputs is submitted through one
 * dialog. For each case the test expects the right field to be flagged with its message, no
 * request to be sent and the dialog to stay open. A second test checks the length rule, which is
 * applied as the new password is typed.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;

@RunWith(RobolectricTestRunner.class)
public class ChangePassDialogTest {
    /**
     * The order is old, new and retyped password, and submit fills the fields by position in that
     * order.
     */
    private final int[] fields = {R.id.edOldPass, R.id.edNewPass, R.id.edRePass};

    /**
     * Needs at least three values. Errors are cleared while filling so that each case is judged
     * only on the error its own click sets.
     */
    private void submit(ChangePassDialog dialog, String... values) {
        for (int i = 0; i < 3; i++) {
            type(dialog, fields[i], values[i]);
            ((android.widget.EditText) dialog.getView().findViewById(fields[i])).setError(null);
        }
        click(dialog, R.id.btnCreate);
    }

    @Test
    public void firstFailingCheckIsFlaggedAndNothingIsSent() {
        // The stored password that the old-password field is compared with; "wrong" fails against
        // it in the last case.
        UserManager.getInstance().getUserInfo().setPass("secret1");
        ChangePassDialog dialog = show(start(), ChangePassDialog.newInstance());
        // Each row holds the old, new and retyped values, the id of the field that should be
        // flagged, and the expected message. Every row has exactly one fault.
        Object[][] cases = {
                {"", "abcdef", "abcdef", R.id.edOldPass, "Bạn hãy nhập mật khẩu cũ."},
                {"secret1", "", "abcdef", R.id.edNewPass, "Bạn hãy nhập mật khẩu mới."},
                {"secret1", "abcdef", "", R.id.edRePass, "Bạn hãy nhập mật khẩu mới."},
                {"secret1", "abcdef", "abcdeg", R.id.edRePass, "Nhập lại mật khẩu không đúng."},
                {"wrong", "abcdef", "abcdef", R.id.edOldPass, "Mật khẩu cũ không đúng."},
        };
        for (Object[] c : cases) {
            submit(dialog, (String) c[0], (String) c[1], (String) c[2]);
            assertEquals(c[4], error(dialog, (Integer) c[3]));
            assertTrue(requests().isEmpty());
            // A failed submit leaves the dialog showing, which is why the same dialog can be
            // reused for every row.
            assertTrue(dialog.isAdded());
        }
    }

    @Test
    public void newPasswordShorterThanSixIsFlaggedWhileTyping() {
        ChangePassDialog dialog = show(start(), ChangePassDialog.newInstance());
        // Five characters are one short of the minimum, and the error appears without any submit.
        type(dialog, R.id.edNewPass, "abcde");
        assertEquals("Mật khẩu phải có ít nhất 6 ký tự.", error(dialog, R.id.edNewPass));
        // A fresh dialog is used for the six-character case, so the null error can't come from
        // clearing the error set by the five-character input.
        ChangePassDialog other = show(start(), ChangePassDialog.newInstance());
        type(other, R.id.edNewPass, "abcdef");
        assertNull(error(other, R.id.edNewPass));
    }
}

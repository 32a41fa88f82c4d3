/*
 * Robolectric tests for ChangeInfoDialog. They check that its fields are filled from the shared
 * UserManager user and how the sex value picks a radio button. They also check that an empty field
 * or a birth value that isn't a year is flagged on that field and that requests() stays empty.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ChangeInfoDialogTest {
    /**
     * Sets every profile field on the shared user before the dialog opens, so the fields it fills
     * come from these values; the null phone is expected to show as empty text.
     */
    private ChangeInfoDialog open(String sex) {
        UserInfo user = UserManager.getInstance().getUserInfo();
        user.setName("An");
        user.setEmail("an@x.vn");
        user.setPhone(null);
        user.setBirth("1990");
        user.setSex(sex);
        return show(start(), ChangeInfoDialog.newInstance());
    }

    private boolean checked(ChangeInfoDialog dialog, int id) {
        return ((RadioButton) dialog.getView().findViewById(id)).isChecked();
    }

    @Test
    public void fieldsStartFromTheUserAndOnlySexOneOrEmptyIsMale() {
        // A sex of "0" checks the female button.
        ChangeInfoDialog dialog = open("0");
        assertEquals("An", text(dialog, R.id.edFullName));
        assertEquals("", text(dialog, R.id.edPhone));
        assertFalse(checked(dialog, R.id.rbNam));
        assertTrue(checked(dialog, R.id.rbNu));
        // Both the empty string and "1" check the male button.
        for (String sex : new String[] {"", "1"}) {
            dialog = open(sex);
            assertTrue(checked(dialog, R.id.rbNam));
            assertFalse(checked(dialog, R.id.rbNu));
        }
    }

    @Test
    public void firstEmptyFieldIsFlaggedAndNothingIsSent() {
        ChangeInfoDialog dialog = open("1");
        // open leaves the phone empty, so it is filled here. That way each field blanked in the
        // loop is the only empty one and must be the one that gets flagged.
        type(dialog, R.id.edPhone, "0901");
        for (int id : new int[] {R.id.edFullName, R.id.edEmail, R.id.edPhone, R.id.edBirth}) {
            // The current text is saved so the field can be refilled before the next field is
            // blanked.
            String kept = text(dialog, id);
            type(dialog, id, "");
            click(dialog, R.id.btnCreate);
            assertEquals("Bạn hãy nhập đủ thông tin.", error(dialog, id));
            // Failed validation must queue no request at all.
            assertTrue(requests().isEmpty());
            // Refilling the text and clearing the error stop a stale error on this field from
            // satisfying a later check or leaving two fields empty.
            type(dialog, id, kept);
            ((EditText) dialog.getView().findViewById(id)).setError(null);
        }
    }

    @Test
    public void aBirthThatIsNotAYearIsFlaggedAndNothingIsSent() {
        ChangeInfoDialog dialog = open("1");
        type(dialog, R.id.edPhone, "0901");
        // Every other field is filled, so the only fault left is a full date where a bare year is
        // expected.
        type(dialog, R.id.edBirth, "20/11/1990");
        click(dialog, R.id.btnCreate);
        assertEquals("Năm sinh không hợp lệ.", error(dialog, R.id.edBirth));
        assertTrue(requests().isEmpty());
    }
}

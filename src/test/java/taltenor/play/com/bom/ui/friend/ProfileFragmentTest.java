/*
 * Exercises the profile edit dialogs end to end: log in, open one's own profile from the home
 * avatar, open the info or password dialog, submit, then check the profile, the toast and the
 * server account. openProfileDialog sets action, so it must run before type or profileText.
 */
package taltenor.play.com.bom.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private final Host host = new Host();
    private BaseActionActivity action;

    /** Opens one's own profile from the home screen's avatar, then the dialog behind a button. */
    private void openProfileDialog(String me, int button, final int field) {
        host.login(me, "secret1").findViewById(R.id.ivHomeAvatar).performClick();
        action = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        // The change-info button appears only once the profile has loaded, so its presence gates
        // pressing either dialog button.
        assertTrue(host.waitFor(() -> action.findViewById(R.id.btnChangeInfo) != null, Host.TIMEOUT));
        action.findViewById(button).performClick();
        assertTrue(host.waitFor(() -> action.findViewById(field) != null, Host.TIMEOUT));
    }

    private void type(int id, String text) {
        ((EditText) action.findViewById(id)).setText(text);
    }

    private String profileText(int id) {
        Fragment profile = action.getSupportFragmentManager().findFragmentByTag("profile");
        // Returns null while the fragment tagged profile is absent or has no view yet, so the
        // caller can keep polling until the update shows.
        return profile == null || profile.getView() == null ? null
                : ((TextView) profile.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void changedInfoShowsOnTheProfile() {
        openProfileDialog("pf_info", R.id.btnChangeInfo, R.id.edPhone);
        type(R.id.edEmail, "pf@example.com");
        type(R.id.edPhone, "0912345678");
        type(R.id.edBirth, "1990");
        ((RadioButton) action.findViewById(R.id.rbNu)).setChecked(true);
        action.findViewById(R.id.btnCreate).performClick();

        // The profile refreshes only after the server replies, so the phone is polled for;
        // birthday and sex are then checked once, with the rbNu choice shown as Nữ.
        assertTrue(host.waitFor(() -> "0912345678".equals(profileText(R.id.tvPhone)), Host.TIMEOUT));
        assertEquals("1990", profileText(R.id.tvBirthday));
        assertEquals("Nữ", profileText(R.id.tvSex));
        assertEquals("Cập nhật thông tin thành công", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPasswordIsChangedOnlyWhenItsConfirmationMatches() {
        openProfileDialog("pf_pass", R.id.btnChangePass, R.id.edRePass);
        type(R.id.edOldPass, "secret1");
        type(R.id.edNewPass, "secret2");
        type(R.id.edRePass, "secret3");
        action.findViewById(R.id.btnCreate).performClick();
        host.pump();
        // A mismatched confirmation must put the error on the confirm field and leave no request
        // 1123 recorded, so the server password stays as it was.
        assertEquals("Nhập lại mật khẩu không đúng.", ((EditText) action.findViewById(R.id.edRePass)).getError().toString());
        assertTrue(host.requests(1123).isEmpty());

        type(R.id.edRePass, "secret2");
        action.findViewById(R.id.btnCreate).performClick();
        assertTrue(host.waitFor(() -> "Đổi mật khẩu thành công".equals(ShadowToast.getTextOfLatestToast()), Host.TIMEOUT));
        // The server account now holds the new password, which shows that the request was sent and
        // applied.
        assertEquals("secret2", Host.server().findAccount("pf_pass").password);
    }
}

/*
 * Checks ProfileFragment built from a fixed JSON profile for the user whose id is set to 12: the
 * stats it shows, the stored user refreshed from that JSON, and the password button hidden for two
 * login types.
 */
package taltenor.play.com.bom.ui.friend;

import static org.junit.Assert.assertEquals;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentRulesTest {
    private static final String OWN = "{\"uid\":12,\"username\":\"an\",\"8\":2500,\"level\":3,\"sex\":0,\"birth\":0,"
            + "\"mobile\":\"0901\",\"email\":\"an@x.vn\",\"winMatches\":1,\"loseMatches\":3}";

    /**
     * Stores LOGIN_TYPE and sets the current user's id to 12 before the fragment is added,
     * matching the uid in OWN, so the profile shown is the user's own.
     */
    private ProfileFragment open(FragmentActivity activity, int loginType) {
        PreferenceHelper.putInt(RuntimeEnvironment.getApplication(), "LOGIN_TYPE", loginType);
        UserManager.getInstance().getUserInfo().setId(12);
        return add(activity, ProfileFragment.newInstance(OWN));
    }

    @Test
    public void ownProfileShowsItsStatsAndRefreshesTheStoredUser() {
        ProfileFragment profile = open(start(), 0);
        assertEquals("2,500", text(profile, R.id.tvMoney));
        assertEquals("N/A", text(profile, R.id.tvBirthday));
        // winMatches 1 out of 1 + 3 played matches gives 25%; money 2500 is shown with a grouping
        // comma, and birth 0 is shown as N/A.
        assertEquals("25%", text(profile, R.id.tvDifLose));
        UserInfo user = UserManager.getInstance().getUserInfo();
        assertEquals("0", user.getSex());
        assertEquals("0901", user.getPhone());
        assertEquals("an@x.vn", user.getEmail());
    }

    @Test
    public void passwordChangeIsOfferedOnlyToAccountsWithAPassword() {
        for (int type : new int[] {1010, 1012}) {
            assertEquals(View.GONE, open(start(), type).getView().findViewById(R.id.btnChangePass).getVisibility());
        }
    }
}

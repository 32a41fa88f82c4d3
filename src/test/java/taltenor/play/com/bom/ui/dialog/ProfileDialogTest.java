/*
 * Drives the profile dialog under Robolectric. Each test builds the dialog from a JSON profile
 * through open, which first sets the signed-in user's id to 12 so the dialog can tell the viewer's
 * own profile from another player's. The static Screens helpers start an activity, show the
 * dialog, click its views, read their texts and return the JSON requests the dialog sends. The
 * tests cover the friend button, the displayed fields and their fallbacks, and the tab and close
 * behaviour.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;

@RunWith(RobolectricTestRunner.class)
public class ProfileDialogTest {
    private ProfileDialog open(String json) {
        // The id must be set before the dialog is built, because a profile whose uid equals 12
        // counts as the viewer's own, as the last check of the first test shows.
        UserManager.getInstance().getUserInfo().setId(12);
        return show(start(), ProfileDialog.newInstance(json));
    }

    private int visibility(ProfileDialog dialog, int id) {
        return dialog.getView().findViewById(id).getVisibility();
    }

    @Test
    public void friendButtonRemovesAFriendAndIsHiddenOnOwnProfile() throws Exception {
        // friend 1 marks the profile as already a friend, so the button offers removal. Clicking
        // it sends mid 1204 with "remove" under key "1" and the target uid 30 as dest_uid.
        ProfileDialog dialog = open("{\"uid\":30,\"friend\":1}");
        assertEquals("Hủy Bạn", text(dialog, R.id.btnAddFriend));
        click(dialog, R.id.btnAddFriend);
        JSONObject request = request();
        assertEquals(1204, request.getInt("mid"));
        assertEquals("remove", request.getString("1"));
        assertEquals(30, request.getLong("dest_uid"));
        // uid 12 matches the id set in open, so on the viewer's own profile the friend button is
        // gone.
        assertEquals(View.GONE, visibility(open("{\"uid\":12}"), R.id.btnAddFriend));
    }

    @Test
    public void showsWinRateSexAndUnknownsAsTheProfileScreenDoes() {
        // The win rate is wins over all matches: 3 / (3 + 1) = 75%. Key "8" holds the money, which
        // is shown with thousands separators as 1,500,000, and sex 1 shows "Nam".
        ProfileDialog dialog = open("{\"uid\":30,\"username\":\"binh\",\"8\":1500000,\"level\":7,\"sex\":1,"
                + "\"birth\":1995,\"mobile\":\"0901\",\"winMatches\":3,\"loseMatches\":1}");
        assertEquals("binh", text(dialog, R.id.tvUserName));
        assertEquals("1,500,000", text(dialog, R.id.tvMoney));
        assertEquals("Level 7", text(dialog, R.id.tvLevel));
        assertEquals("75%", text(dialog, R.id.tvDifLose));
        assertEquals("Nam", text(dialog, R.id.tvSex));
        assertEquals("1995", text(dialog, R.id.tvBirthday));
        // With no match counts the rate shows 0% instead of failing on a zero total. Sex 0 shows
        // "Nữ", and a missing birth year or phone shows "N/A".
        dialog = open("{\"uid\":31,\"sex\":0}");
        assertEquals("0%", text(dialog, R.id.tvDifLose));
        assertEquals("Nữ", text(dialog, R.id.tvSex));
        assertEquals("N/A", text(dialog, R.id.tvBirthday));
        assertEquals("N/A", text(dialog, R.id.tvPhone));
    }

    @Test
    public void tabsSwitchBetweenInfoAndRankingAndCloseHides() {
        ProfileDialog dialog = open("{\"uid\":30}");
        assertEquals(View.VISIBLE, visibility(dialog, R.id.svInfo));
        // Tab 3 hides the info scroll view, shows both ranking views and marks its own button
        // selected; tab 1 reverses all of this.
        click(dialog, R.id.btnTab3);
        assertEquals(View.GONE, visibility(dialog, R.id.svInfo));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.lvRanking));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.llRanking));
        assertTrue(dialog.getView().findViewById(R.id.btnTab3).isSelected());
        click(dialog, R.id.btnTab1);
        assertEquals(View.VISIBLE, visibility(dialog, R.id.svInfo));
        assertEquals(View.GONE, visibility(dialog, R.id.lvRanking));
        assertTrue(!dialog.getView().findViewById(R.id.btnTab3).isSelected());
        // Close leaves the dialog fragment hidden, which isHidden reports.
        click(dialog, R.id.btnClose);
        assertTrue(dialog.isHidden());
    }
}

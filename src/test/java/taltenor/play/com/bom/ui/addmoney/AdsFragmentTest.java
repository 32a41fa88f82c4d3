/*
 * Tests AdsFragment on its own, writing the end of the cooldown into the ads_time_all preference
 * as an absolute time in milliseconds. A stored end in the future shows the countdown in place of
 * the read button, and a past end shows the button. Reading an ad restarts the full minute.
 * Returning to the activity after reading sends one 1810 report and no second one.
 */
package taltenor.play.com.bom.ui.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsFragmentTest {
    private int visibility(AdsFragment ads, int id) {
        return ads.getView().findViewById(id).getVisibility();
    }

    @Test
    public void aStoredCooldownShowsTheCountdownInsteadOfTheButton() {
        // 25 seconds ahead; the pattern accepts 20 to 25 so that a slow run still passes.
        PreferenceHelper.putLong(RuntimeEnvironment.getApplication(), "ads_time_all", System.currentTimeMillis() + 25000);
        AdsFragment ads = add(start(), AdsFragment.newInstance());
        assertEquals(View.GONE, visibility(ads, R.id.btnReadAds));
        assertEquals(View.VISIBLE, visibility(ads, R.id.tvCowTime));
        assertTrue(text(ads, R.id.tvCowTime).matches("Đọc quảng cáo sau 2[0-5]s"));

        // One millisecond in the past already counts as over; a new fragment reads the stored
        // value again.
        PreferenceHelper.putLong(RuntimeEnvironment.getApplication(), "ads_time_all", System.currentTimeMillis() - 1);
        ads = add(start(), AdsFragment.newInstance());
        assertEquals(View.VISIBLE, visibility(ads, R.id.btnReadAds));
        assertEquals(View.GONE, visibility(ads, R.id.tvCowTime));
    }

    @Test
    public void anAdWatchedAfterALeftoverCooldownWaitsTheWholeMinute() {
        PreferenceHelper.putLong(RuntimeEnvironment.getApplication(), "ads_time_all", System.currentTimeMillis() + 3000);
        AdsFragment ads = add(start(), AdsFragment.newInstance());
        // Four seconds outlast the three seconds left over, so the button must be back.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, visibility(ads, R.id.btnReadAds));
        click(ads, R.id.btnReadAds);
        // Ten seconds into a new cooldown the countdown reads about 50. The pattern accepts 40 to
        // 59, which could not hold if the three seconds left over were reused.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.GONE, visibility(ads, R.id.btnReadAds));
        assertTrue(text(ads, R.id.tvCowTime), text(ads, R.id.tvCowTime).matches("Đọc quảng cáo sau [45][0-9]s"));
    }

    @Test
    public void watchingAnAdIsRewardedOnceOnReturn() throws Exception {
        // A full activity controller lets the test pause and resume the activity, which stands for
        // the user coming back from the ad.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        AdsFragment ads = add(controller.get(), AdsFragment.newInstance());
        click(ads, R.id.btnReadAds);
        controller.pause().resume();
        idle();
        JSONObject report = request();
        // The report carries 3 under the key "1" and a ref of 64 characters.
        assertEquals(1810, report.getInt("mid"));
        assertEquals(3, report.getInt("1"));
        assertEquals(64, report.getString("ref").length());
        // A second return must not report the same ad again.
        controller.pause().resume();
        idle();
        assertTrue(requests().isEmpty());
    }
}

/*
 * Opens the settings screen from the home screen through Host and checks two things: toggles and
 * volume bars keep their values after leaving and reopening, and the rule and term tabs load the
 * URLs from the server's update configuration. openSettings sets action, which drag and the
 * assertions read.
 */
package taltenor.play.com.bom.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Host host = new Host();
    private BaseActionActivity action;

    private void openSettings(GameHomeActivity home) {
        // Lets pending replies settle before the settings button is pressed; the returned flag is
        // ignored here.
        host.settle();
        home.findViewById(R.id.btnHoneSetting).performClick();
        action = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        assertTrue(host.waitFor(() -> action.findViewById(R.id.sbMusic) != null, Host.TIMEOUT));
    }

    private void drag(int id, int progress) {
        SeekBar bar = (SeekBar) action.findViewById(id);
        bar.setProgress(progress);
        // setProgress alone does not end a touch, so the listener's stop-tracking callback is
        // invoked by hand through the shadow, as it would be at the end of a real drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void changedSettingsAreKeptAfterReopening() {
        GameHomeActivity home = host.login("set_me", "secret1");
        openSettings(home);
        // The initial states are read first, so the test expects each toggle inverted whatever its
        // default was.
        boolean invite = ((ToggleButton) action.findViewById(R.id.btnInvite)).isChecked();
        boolean vibrate = ((ToggleButton) action.findViewById(R.id.btnVibrate)).isChecked();
        action.findViewById(R.id.btnInvite).performClick();
        action.findViewById(R.id.btnVibrate).performClick();
        drag(R.id.sbMusic, 37);
        drag(R.id.sbSound, 64);
        action.findViewById(R.id.btnActionExit).performClick();

        openSettings(host.waitForActivity(GameHomeActivity.class, Host.TIMEOUT));
        assertEquals(!invite, ((ToggleButton) action.findViewById(R.id.btnInvite)).isChecked());
        assertEquals(!vibrate, ((ToggleButton) action.findViewById(R.id.btnVibrate)).isChecked());
        assertEquals(37, ((SeekBar) action.findViewById(R.id.sbMusic)).getProgress());
        assertEquals(64, ((SeekBar) action.findViewById(R.id.sbSound)).getProgress());
    }

    @Test
    public void rulesAndTermsLoadTheConfiguredPages() {
        Host.server().config.update().addProperty("helpUrl", "http://help.invalid/rule");
        Host.server().config.update().addProperty("policyUrl", "http://help.invalid/term");
        GameHomeActivity home = host.login("set_pages", "secret1");
        // Waits until the app's config holds the new help URL, so that the settings screen reads
        // the updated pages.
        assertTrue(host.waitFor(() -> "http://help.invalid/rule".equals(ConfigManager.getInstance().getConfig().getUpdate().getHelpUrl()), Host.TIMEOUT));
        openSettings(home);

        action.findViewById(R.id.btnGameRule).performClick();
        assertTrue(host.waitFor(() -> action.findViewById(R.id.btnRuleSam) != null, Host.TIMEOUT));
        WebView rule = (WebView) action.findViewById(R.id.wvRule);
        // The rule tab loads the help URL with id=17 first; btnRuleSam switches it to id=12.
        assertEquals("http://help.invalid/rule?id=17", shadowOf(rule).getLastLoadedUrl());
        action.findViewById(R.id.btnRuleSam).performClick();
        assertEquals("http://help.invalid/rule?id=12", shadowOf(rule).getLastLoadedUrl());

        action.findViewById(R.id.btnTerm).performClick();
        // The term tab has no btnRuleSam, so the button's disappearance marks the switch; the term
        // page is the policy URL with no query.
        assertTrue(host.waitFor(() -> action.findViewById(R.id.btnRuleSam) == null, Host.TIMEOUT));
        WebView term = (WebView) action.findViewById(R.id.wvRule);
        assertEquals("http://help.invalid/term", shadowOf(term).getLastLoadedUrl());
    }
}

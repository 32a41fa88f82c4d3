/*
 * Runs the version-update offer end to end through Host. offered publishes version 1.0.1 in the
 * server's update config, logs in, and waits until the home screen shows the dialog tagged
 * update_dialog with its prompt. tap presses a button inside that dialog's window. The After hook
 * removes the version again. Declining leaves the home screen current, and accepting opens the
 * store page for the app's package and finishes the home activity.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private final Host host = new Host();

    /** Publishes a newer version than this build's 1.0.0 on the stand-in, logs in and waits for the offer. */
    private GameHomeActivity offered(String user) {
        Host.server().config.update().addProperty("version", "1.0.1");
        final GameHomeActivity home = host.login(user, "secret1");
        // dialogTexts returns null while no dialog has that tag, so waiting for a non-null result
        // waits for the offer to appear.
        assertTrue(host.waitFor(() -> Host.dialogTexts(home, "update_dialog") != null, Host.TIMEOUT));
        assertTrue(Host.dialogTexts(home, "update_dialog").contains("Đã có phiên bản mới. Bạn có muốn cập nhật không?"));
        return home;
    }

    private void tap(GameHomeActivity home, int buttonId) {
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("update_dialog")).getDialog().findViewById(buttonId).performClick();
    }

    /**
     * Clears the published version so the update config holds no offer once each test ends.
     */
    @After
    public void unpublish() {
        Host.server().config.update().remove("version");
    }

    @Test
    public void laterClosesTheOfferAndTheHomeScreenGoesOn() {
        GameHomeActivity home = offered("hbgLater");
        tap(home, R.id.btnCancel);
        // pump lets the dismissal run before the tag lookup, which must then return null.
        host.pump();
        assertNull(Host.dialogTexts(home, "update_dialog"));
        assertEquals(home, host.current());
    }

    @Test
    public void updateOpensTheStorePageAndClosesTheScreen() {
        GameHomeActivity home = offered("hbgUpdate");
        tap(home, R.id.btnOk);
        // The store intent is checked on the application's shadow rather than the activity's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertTrue(home.isFinishing());
    }
}

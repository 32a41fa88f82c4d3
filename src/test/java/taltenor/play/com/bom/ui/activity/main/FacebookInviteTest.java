/*
 * Follows the free-coin path from the home screen. The free-coin button opens BaseActionActivity,
 * whose fragment in containerAction has a Facebook invite button that adds a child fragment tagged
 * invite_fb. Tapping that child's own invite button, with no invite completed, must send nothing
 * under code 1810 and leave the action screen current.
 */
package taltenor.play.com.bom.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;

@RunWith(RobolectricTestRunner.class)
public class FacebookInviteTest {
    @Test
    public void aCancelledFacebookInviteClaimsNoReward() {
        Host host = new Host();
        host.login("gina", "secret1").findViewById(R.id.btnFreeCoin).performClick();
        final BaseActionActivity action = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        Fragment freeCoins = action.getSupportFragmentManager().findFragmentById(R.id.containerAction);
        freeCoins.getView().findViewById(R.id.btnFBInvite).performClick();
        // The pump lets the child fragment transaction commit before the fragment is looked up by
        // its tag.
        host.pump();
        View inviteFb = freeCoins.getChildFragmentManager().findFragmentByTag("invite_fb").getView();
        assertNotNull(inviteFb);
        inviteFb.findViewById(R.id.btnFBInvite).performClick();
        host.pump();
        assertTrue(host.requests(1810).isEmpty());
        assertEquals(action, host.current());
    }
}

/*
 * Sends gift countdown broadcasts straight to a gift box fragment while no gift service is
 * running. Neither its label nor the captured requests may change.
 */
package taltenor.play.com.bom.ui.freecoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ick.Rikgame.rickvi2017.R;

@RunWith(RobolectricTestRunner.class)
public class GiftBoxFragmentRulesTest {
    private void tick(int seconds) {
        // The broadcast carries the remaining seconds under gift_time_all, and idle delivers it on
        // the main looper before the label is read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ivip.service.response.gift").putExtra("gift_time_all", seconds));
        idle();
    }

    @Test
    public void ticksChangeNothingWhileTheServiceIsNotRunning() {
        GiftBoxFragment box = add(start(), GiftBoxFragment.newInstance());
        String before = text(box, R.id.tvGiftBox);
        tick(125);
        tick(1);
        assertEquals(before, text(box, R.id.tvGiftBox));
        assertTrue(requests().isEmpty());
    }
}

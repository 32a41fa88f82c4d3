/*
 * Robolectric test for ChooseCardDialog. A tap on an image is expected to reach the host
 * activity's CardSelectListener only after a short delay, and the dialog should then be closed.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static taltenor.play.com.bom.ui.Screens.*;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.model.Card;

@RunWith(RobolectricTestRunner.class)
public class ChooseCardDialogTest {
    /**
     * The host activity keeps the last card value it was given; it stays 0 until the dialog
     * reports one.
     */
    public static class SamActivity extends FragmentActivity implements CardSelectListener {
        int card;

        @Override
        public void onCardSelected(int card) {
            this.card = card;
        }
    }

    @Test
    public void theFirstImageReportsTheFirstCardOnceItsClickAnimationEnds() {
        SamActivity activity = start(SamActivity.class);
        ArrayList<Card> cards = new ArrayList<>();
        // Two distinct values, so the check shows that ivCard1 reports the first card and not the
        // second.
        cards.add(new Card(14));
        cards.add(new Card(33));
        ChooseCardDialog dialog = show(activity, ChooseCardDialog.newInstance(cards));
        click(dialog, R.id.ivCard1);
        // The selection is reported only after the click animation ends, so the looper clock is
        // moved 100 ms forward first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(14, activity.card);
        assertFalse(dialog.isAdded());
    }
}

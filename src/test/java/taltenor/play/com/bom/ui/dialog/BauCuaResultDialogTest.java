/*
 * Checks the Bầu Cua result dialog, built from a hand-made BauCuaMatchInfo, and the history
 * dialog, built from an empty BCHistoryResponse. BauCuaActivity implements ShowResultListener and
 * keeps the last value passed to onShowResultToggled. The tests read it to see whether the
 * show-result box reported to the activity, and with what value. The current user's id is set on
 * UserManager's shared user info, and the expected total is that player's win.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.BauCuaMatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.PotXocDia;
import taltenor.play.com.bom.response.xocdia.BCHistoryResponse;

/** The Bầu Cua result and history dialogs: what they show and where the show-result box reports. */
@RunWith(RobolectricTestRunner.class)
public class BauCuaResultDialogTest {
    public static class BauCuaActivity extends FragmentActivity implements ShowResultListener {
        /**
         * Stays null until the listener is called, so a test can tell "never called" apart from a
         * call with false.
         */
        Boolean shown;

        @Override
        public void onShowResultToggled(boolean isShowResultToAll) {
            shown = isShowResultToAll;
        }
    }

    /**
     * Gives null when no image is set on the ImageView.
     */
    private Object drawable(android.support.v4.app.Fragment dialog, int id) {
        return ((ImageView) dialog.getView().findViewById(id)).getDrawable();
    }

    @Test
    public void showsEachFacesPotTheUsersWinAndOnlyTheValidDice() {
        // Player 12 is the current user, so its win of 12 * 250 = 3000 is the total expected
        // below, not player 5's 1250.
        UserManager.getInstance().getUserInfo().setId(12);
        BauCuaMatchInfo match = new BauCuaMatchInfo();
        match.setMatchNum(8);
        // Three dice: 1 and 6 are expected to get an image, and the middle 9 none.
        match.setCards("1#9#6");
        ArrayList<PotXocDia> pots = new ArrayList<>();
        // Pots are added from face 6 down to 1, each holding face * 100, so the dialog must place
        // them by pot id, not by list order.
        for (int face = 6; face >= 1; face--) {
            PotXocDia pot = new PotXocDia();
            pot.setPotId(face);
            pot.setMyMoney(face * 100);
            pots.add(pot);
        }
        match.setPotXocDias(pots);
        ArrayList<Player> players = new ArrayList<>();
        for (long id : new long[] {5, 12}) {
            Player player = new Player();
            player.setId(id);
            player.setWinMoney(id * 250);
            players.add(player);
        }
        match.setPlayer(players);
        BauCuaActivity activity = start(BauCuaActivity.class);
        BauCuaResultDialog dialog = BauCuaResultDialog.newInstance(match);
        dialog.show(activity.getSupportFragmentManager(), BauCuaResultDialog.dialogTag);
        idle();
        // The six face views in order; the nth view must show n * 100, so tvCa shows 100 and tvBau
        // shows 600.
        int[] faces = {R.id.tvCa, R.id.tvCua, R.id.tvGa, R.id.tvHuou, R.id.tvTom, R.id.tvBau};
        for (int i = 0; i < 6; i++) {
            assertEquals(String.valueOf((i + 1) * 100), text(dialog, faces[i]));
        }
        assertEquals("8", text(dialog, R.id.tvStt));
        // The total is followed by a space and more text, so only its start is compared.
        assertTrue(text(dialog, R.id.tvTotalMoney).startsWith("3000 "));
        assertNotNull(drawable(dialog, R.id.ivR1));
        assertNull(drawable(dialog, R.id.ivR2));
        assertNotNull(drawable(dialog, R.id.ivR3));
        ((CheckBox) dialog.getView().findViewById(R.id.cbShowResult)).performClick();
        assertEquals(Boolean.TRUE, activity.shown);
        click(dialog, R.id.btnClose);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void historyBoxStartsFromTheHostsSettingAndReportsChanges() {
        BauCuaActivity activity = start(BauCuaActivity.class);
        // The true passed here becomes the box's starting state; setting it does not call the
        // listener, as the null check shows.
        BauCuaHistoryDialog dialog = BauCuaHistoryDialog.newInstance(new BCHistoryResponse(), true);
        dialog.show(activity.getSupportFragmentManager(), BauCuaHistoryDialog.RESULT_KEY);
        idle();
        CheckBox box = (CheckBox) dialog.getView().findViewById(R.id.cbShowResult);
        assertTrue(box.isChecked());
        assertNull(activity.shown);
        // Unchecking the box reports false.
        box.performClick();
        assertEquals(Boolean.FALSE, activity.shown);
        click(dialog, R.id.btnClose);
        assertFalse(dialog.isAdded());
    }
}

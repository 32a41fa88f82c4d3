/*
 * Plays tables of zone 12 with bet 10 through the lobby and checks the call prompt that appears
 * after ten cards are dealt: calling, declining, and letting its time run out. Each test starts
 * with startUntilThePrompt. The checks read button texts and visibilities by id, or the text of
 * the first 1104 request.
 */
package taltenor.play.com.bom.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;

@RunWith(RobolectricTestRunner.class)
public class SamActivityTest {
    private final Host host = new Host();
    private SamActivity game;

    /** Creates a Sâm table, gets ready and waits for the ten cards and the call prompt a second later. */
    private void startUntilThePrompt(String user) {
        game = (SamActivity) Lobby.play(host, user, 12, "Sâm " + user, 10);
        assertNotNull(game);
        game.findViewById(R.id.btnPlayReady).performClick();
        // The ten cards arrive first. The prompt appears only after time is advanced by 1000, so
        // its texts are read after that step.
        assertTrue(host.waitFor(() -> game.groupFrameCardView.getChildCount() == 10, 10000));
        host.advance(1000);
        assertEquals("Báo sâm", text(R.id.btnAttackCard));
        assertEquals("Không báo", text(R.id.btnNextTurn));
        assertTrue(shown(R.id.btnNextTurn));
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void callingSamIsAnnouncedAndKeepsTheTurn() {
        startUntilThePrompt("htlSamCall");
        game.findViewById(R.id.btnAttackCard).performClick();
        assertTrue(host.waitFor(() -> shown(R.id.tvBaoSam), 10000));
        assertEquals("htlSamCall đã báo sâm.", text(R.id.tvBaoSam));
        // The call is the first 1104 request and carries key 35 as true; the declining test
        // expects false in the same place.
        assertTrue(host.requests(1104).get(0).contains("\"35\":true"));
        assertEquals("Đánh", text(R.id.btnAttackCard));
        assertTrue(shown(R.id.btnAttackCard));
        // After calling, the attack button turns back to playing while the pass button stays
        // hidden.
        assertFalse(shown(R.id.btnNextTurn));
    }

    @Test
    public void whenTheCallTimeRunsOutTheButtonsPlayAgain() {
        startUntilThePrompt("htlSamLate");
        // Advancing by 20000 lets the call time lapse with no tap, and the buttons switch to
        // playing and passing.
        host.advance(20000);
        assertEquals("Đánh", text(R.id.btnAttackCard));
        assertEquals("Bỏ lượt", text(R.id.btnNextTurn));
        assertTrue(shown(R.id.btnAttackCard));
    }

    @Test
    public void decliningEndsTheCallWhenTheOpponentDeclinesToo() {
        startUntilThePrompt("htlSamNo");
        game.findViewById(R.id.btnNextTurn).performClick();
        // The opponent is the server table's first player, reached on screen by mapping its uid
        // through playerSeatMap.
        GameServer.Account opponent = Lobby.tableOf("htlSamNo").players.get(0);
        final TextView declined = (TextView) game.playerViews.get(game.playerSeatMap.get(opponent.uid)).findViewById(R.id.tvPlayerNextTurn);
        // The declined call is only settled once the opponent's own seat reads "Hủy Sâm".
        assertTrue(host.waitFor(() -> "Hủy Sâm".equals(declined.getText().toString()), 10000));
        assertTrue(host.requests(1104).get(0).contains("\"35\":false"));
        assertEquals("Đánh", text(R.id.btnAttackCard));
        assertEquals("Bỏ lượt", text(R.id.btnNextTurn));
        assertTrue(shown(R.id.btnAttackCard));
        assertFalse(shown(R.id.tvBaoSam));
    }
}

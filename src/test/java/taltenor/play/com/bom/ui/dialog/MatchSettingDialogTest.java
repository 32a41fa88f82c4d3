/*
 * End-to-end test through Host and Lobby in which the table's owner opens the setting dialog from
 * inside the game. The owner raises the pot twice and presses create. The test then waits for the
 * server's table bet to become 30 and for the game screen to show "30-" followed by the table id.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.Table;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.ui.activity.BaseGame;

@RunWith(RobolectricTestRunner.class)
public class MatchSettingDialogTest {
    @Test
    public void theOwnerRaisesTheTablesBetInGame() {
        Host host = new Host();
        final BaseGame<?> game = Lobby.play(host, "hlSetting", 2, "setting", 10);
        final Table table = Lobby.tableOf("hlSetting");
        game.findViewById(R.id.btnPlaySetting).performClick();
        // The dialog is attached only after the pump, so its "setting_desk" fragment can't be
        // looked up before it.
        host.pump();
        View dialog = ((MatchSettingDialog) game.getSupportFragmentManager().findFragmentByTag("setting_desk")).getView();
        // Two next presses take the bet from 10 to 30, 10 per press.
        dialog.findViewById(R.id.btnPotNext).performClick();
        dialog.findViewById(R.id.btnPotNext).performClick();
        dialog.findViewById(R.id.btnCreate).performClick();
        // Polls the server's table until the new bet has been applied.
        assertTrue(host.waitFor(() -> table.bet == 30, Host.TIMEOUT));
        // The game screen must also show the new bet, written as "bet-tableId".
        assertTrue(host.waitFor(() -> Host.texts(game).toString().contains("30-" + table.id), Host.TIMEOUT));
    }
}

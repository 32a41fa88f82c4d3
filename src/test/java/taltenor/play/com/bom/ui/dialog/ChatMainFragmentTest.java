/*
 * End-to-end test that drives a real game screen through Host and Lobby. It opens the in-game chat
 * and sends a line. It then waits until the room's chat bubble on the same screen shows that line.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;
import taltenor.play.com.bom.ui.activity.BaseGame;

@RunWith(RobolectricTestRunner.class)
public class ChatMainFragmentTest {
    @Test
    public void aRoomChatMessageShowsInTheGame() {
        Host host = new Host();
        final BaseGame<?> game = Lobby.play(host, "chat_me", 8, "chat", 10);
        assertNotNull(game);
        // The seats take their place on screen 1.5 s after the table shows.
        host.advance(1500);
        // The chat's views are created only after this click, so the test polls for the input
        // field instead of reading it at once.
        game.findViewById(R.id.btnPlayChat).performClick();
        assertTrue(host.waitFor(() -> game.findViewById(R.id.edChatContent) != null, Host.TIMEOUT));
        ((EditText) game.findViewById(R.id.edChatContent)).setText("Chào cả bàn");
        game.findViewById(R.id.btnChatSend).performClick();

        final TextView bubble = (TextView) game.findViewById(R.id.tvHisoryChat);
        // The text is compared with contentEquals because the TextView returns a CharSequence, and
        // the test polls until the message has made its way back to the bubble.
        assertTrue(host.waitFor(() -> "Chào cả bàn".contentEquals(bubble.getText()), Host.TIMEOUT));
        assertEquals(View.VISIBLE, bubble.getVisibility());
    }
}

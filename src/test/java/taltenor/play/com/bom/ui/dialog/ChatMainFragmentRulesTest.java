/*
 * Robolectric tests for rules inside ChatMainFragment, which is added under the "Chatingame" tag.
 * One test checks that pressing send with nothing typed hides the chat and sends nothing. The
 * other checks that an emoticon tag shows as an image in the bubble, and that the bubble goes away
 * once the main looper's clock moves forward.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taltenor.play.com.bom.ui.Screens.*;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.model.ChatItem;

@RunWith(RobolectricTestRunner.class)
public class ChatMainFragmentRulesTest {
    private ChatMainFragment open() {
        return add(start(), ChatMainFragment.newInstance(21, new ArrayList<ChatItem>()), "Chatingame");
    }

    @Test
    public void sendingNothingHidesTheChat() {
        ChatMainFragment chat = open();
        // The input is untouched, so the send has nothing to send.
        click(chat, R.id.btnChatSend);
        assertTrue(requests().isEmpty());
        assertTrue(chat.isHidden());
    }

    @Test
    public void anEmoticonShowsAsItsImageAndTheBubbleHidesAfterAMoment() {
        ChatMainFragment chat = open();
        View bubble = chat.getView().findViewById(R.id.tvHisoryChat);
        // The message body is the emoticon tag alone, so the bubble shows an image rather than
        // text.
        chat.showChatMessage("an", "[emoticon3]");
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("", text(chat, R.id.tvHisoryChat));
        // Tag number 3 maps to the icon_ecom_3 raw resource, which becomes the bubble's
        // background.
        assertEquals(R.raw.icon_ecom_3, shadowOf(bubble.getBackground()).getCreatedFromResId());
        // The bubble's hide is posted with a delay, and moving the looper's clock 600 ms forward
        // runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, bubble.getVisibility());
    }
}

/*
 * Opens a private chat with the user whose ChatItem is stored as the tag of the chat header's
 * user-name view. The chat starts with that one item as its history.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

import taltenor.play.com.bom.model.ChatItem;
import taltenor.play.com.bom.ui.dialog.PrivateChatFragment;

import java.util.ArrayList;

class PrivateChatClickListener implements View.OnClickListener {
    final BaseGameActivity activity;

    PrivateChatClickListener(BaseGameActivity baseGameActivity) {
        this.activity = baseGameActivity;
    }

    @Override
    public void onClick(View view) {
        ChatItem item = (ChatItem) activity.tvChatUserName.getTag();
        ArrayList<ChatItem> chatItems = new ArrayList<>();
        chatItems.add(item);
        PrivateChatFragment fragment = PrivateChatFragment.newInstance(item.getUserName(), chatItems);
        // The fragment is added over android.R.id.content with the tag "friend_chat_private" and
        // pushed to the back stack, so Back closes the chat and returns to the game.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "friend_chat_private")
                .addToBackStack(null)
                .commit();
    }
}

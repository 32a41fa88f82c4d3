/*
 * Opens a private chat for the tapped history row. It first calls loadConversation for that
 * sender, then seeds the chat with every message in the fragment's list from the same sender, in
 * list order.
 */
package taltenor.play.com.bom.ui.friend;

import android.view.View;
import android.widget.AdapterView;

import taltenor.play.com.bom.model.ChatItem;
import taltenor.play.com.bom.response.smshistory.HistoryMsg;
import taltenor.play.com.bom.ui.dialog.PrivateChatFragment;

import java.util.ArrayList;

class FriendMessageItemClickListener implements AdapterView.OnItemClickListener {
    final FriendMessageFragment fragment;

    FriendMessageItemClickListener(FriendMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the adapter, while the chat history below is built from the
        // tapped sender's messages in the fragment's list.
        HistoryMsg convo = fragment.adapter.getItem(position);
        fragment.loadConversation(convo.getSender());
        ArrayList<ChatItem> items = new ArrayList<>();
        // Only messages whose sender equals the tapped row's sender are kept; the tapped row
        // itself matches and is included.
        for (HistoryMsg msg : fragment.messages) {
            if (!convo.getSender().equals(msg.getSender())) {
                continue;
            }
            ChatItem item = new ChatItem(msg.getSender(), msg.getMsg());
            items.add(item);
        }
        // The chat covers the activity content and gets a back stack entry, so Back returns to the
        // message list.
        PrivateChatFragment chatFragment = PrivateChatFragment.newInstance(convo.getSender(), items);
        fragment.getActivity().getSupportFragmentManager().beginTransaction().
                addToBackStack(null)
                .add(android.R.id.content, chatFragment, "friend_chat_private")
                .commit();
    }
}

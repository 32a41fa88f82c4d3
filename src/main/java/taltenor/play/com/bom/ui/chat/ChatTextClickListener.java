/*
 * Sends the tapped preset chat line as a room message to the fragment's room, using the same array
 * the grid was built from.
 */
package taltenor.play.com.bom.ui.chat;

import android.view.View;
import android.widget.AdapterView;

import taltenor.play.com.bom.network.GameRequests;

class ChatTextClickListener implements AdapterView.OnItemClickListener {

    final ChatTextFragment fragment;
    final CharSequence[] sequences;

    ChatTextClickListener(ChatTextFragment fragment, CharSequence[] sequences) {
        this.fragment = fragment;
        this.sequences = sequences;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Always room chat, never private; position indexes the raw array, so it must match the
        // adapter's list.
        fragment.sendVipRequest(GameRequests.sendRoomChat(sequences[position].toString(), fragment.roomId).toString());
    }
}

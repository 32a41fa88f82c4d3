/*
 * Turns a tapped emoticon into a chat message, choosing room or private delivery from the
 * fragment's roomId and destUser.
 */
package taltenor.play.com.bom.ui.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.res.IconResources;

class EmoticonClickListener implements AdapterView.OnItemClickListener {

    final ChatEmoticonFragment fragment;

    EmoticonClickListener(ChatEmoticonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Name lookup by grid position; the "%s" format gives the name's string form.
        String msg = String.format("%s", IconResources.getEmoticonNames().get(position));
        // Room chat when no private recipient is set, otherwise a private message
        if (TextUtils.isEmpty(fragment.destUser) && fragment.roomId != 0) {
            fragment.sendVipRequest(GameRequests.sendRoomChat(msg, fragment.roomId).toString());
        } else {
            // Also reached when destUser is empty but roomId is 0, so the private message then
            // goes out with that empty recipient.
            fragment.sendVipRequest(GameRequests.sendPrivateChat(msg, fragment.destUser).toString());
        }
    }
}

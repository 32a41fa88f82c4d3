/*
 * When a row in the user list is tapped, takes the name at that position from userNames and puts
 * that name's stored thread into the history list. It then makes that name the current partner,
 * and finally has loadHistory send a player-info request for each of its stored messages.
 */
package taltenor.play.com.bom.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class UserItemClickListener implements AdapterView.OnItemClickListener {


    final PrivateChatFragment owner;

    UserItemClickListener(PrivateChatFragment privateChatFragment) {
        owner = privateChatFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String partnerName = owner.userNames.get(position);
        owner.historyAdapter.replaceItems(owner.historyByUser.get(partnerName));
        owner.setPartnerName(partnerName);
        owner.loadHistory(partnerName);
    }
}

/*
 * Tapping a friend row sends a user-info request for that friend, who is read from the fragment's
 * friends list at the tapped position.
 */
package taltenor.play.com.bom.ui.friend;

import android.view.View;
import android.widget.AdapterView;

import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.response.invite.InvitePlay;

class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    final FriendListFragment fragment;

    FriendListItemClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes friends directly, so that list has to keep the same order as the
        // adapter's rows.
        fragment.sendVipRequest(AccountRequests.buildUserRequest(fragment.friends.get(position).getId()).toString());
    }
}

/*
 * Tapping a search result sends a user-info request for the user on that row, who is read by
 * position from the fragment's current results list.
 */
package taltenor.play.com.bom.ui.friend;

import android.view.View;
import android.widget.AdapterView;

import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.response.invite.InvitePlay;

class FriendSearchItemClickListener implements AdapterView.OnItemClickListener {
    final FriendSearchFragment fragment;

    FriendSearchItemClickListener(FriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // results is reassigned on each reply, so this reads the latest list rather than the one
        // the adapter was built with.
        fragment.sendVipRequest(AccountRequests.buildUserRequest(fragment.results.get(position).getId()).toString());
    }
}

/*
 * Shows the current user's friends in a list. It requests the first page from the server when the
 * view is created, and fills the list when the tab container passes the reply to onFriendsLoaded.
 * The friends field is read by FriendListItemClickListener by row position, so every change to it
 * is pushed to the adapter through replaceItems. Row buttons call back into onClick to remove a
 * friend or to open a private chat.
 */
package taltenor.play.com.bom.ui.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.ChatItem;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.response.invite.InvitePlay;
import taltenor.play.com.bom.response.invite.InvitePlayResponse;
import taltenor.play.com.bom.ui.adapter.FriendListAdapter;
import taltenor.play.com.bom.ui.dialog.PrivateChatFragment;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class FriendListFragment extends ServiceFragment implements View.OnClickListener {
    private ListView listView;
    private FriendListAdapter adapter;
    /**
     * Package-private so the item click listener can look up the friend at a tapped position; each
     * reassignment or removal is followed by replaceItems so the adapter shows the same entries.
     */
    ArrayList<InvitePlay> friends;

    public FriendListFragment() {
        // Required empty public constructor
    }

    public static FriendListFragment newInstance() {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_friend, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.lvFriend);
        // Starts empty, so the list shows nothing until the reply arrives; the request below asks
        // for page 1 of the current user's friends.
        friends = new ArrayList<>();
        // Passing this as the listener routes the row buttons to onClick.
        adapter = new FriendListAdapter(GameApplication.getAppContext(), R.layout.item_fr, friends, this);
        listView.setAdapter(adapter);
        sendVipRequest(GameRequests.requestFriendPage(UserManager.getInstance().getUserInfo().getId(), 1).toString());
        listView.setOnItemClickListener(new FriendListItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUnFriend:
                // Row buttons carry their InvitePlay in the view tag.
                InvitePlay remove = (InvitePlay) v.getTag();
                // The row is dropped locally before the removal request is sent, so the list
                // updates without waiting for the server.
                friends.remove(remove);
                adapter.replaceItems(friends);
                sendVipRequest(GameRequests.removeFriend(remove.getId()).toString());
                break;
            case R.id.btnChat:
                InvitePlay player = (InvitePlay) v.getTag();
                // The chat starts with an empty history and covers the whole activity content; the
                // back stack entry lets Back close it.
                PrivateChatFragment fragment = PrivateChatFragment.newInstance(player.getUsername(), new ArrayList<ChatItem>());
                getActivity().getSupportFragmentManager().beginTransaction().
                        add(android.R.id.content, fragment, "friend_chat_private")
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    /**
     * Null data is ignored, and any parse failure is swallowed, which leaves the current list on
     * screen.
     */
    public void onFriendsLoaded(String data) {
        if (data != null) {
            try {
                InvitePlayResponse response = parseJson(data, InvitePlayResponse.class);
                friends = new ArrayList<>(response.getList());
                adapter.replaceItems(friends);
            } catch (Exception exc) {
            }
        }
    }

}

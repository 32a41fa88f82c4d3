package taltenor.play.com.bom.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.response.invite.InvitePlay;
import taltenor.play.com.bom.response.invite.InvitePlayResponse;
import taltenor.play.com.bom.ui.adapter.InviteListAdapter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

/**
 * In-match invite list: one page of the user's friends, each row with a button that invites that
 * player to the current table. The page comes from the friend-page reply passed to onFriendsLoaded.
 */
public class InviteDialogFragment extends BaseDialog implements View.OnClickListener {
    private int page;
    private long matchId;
    private InviteListAdapter adapter;

    public static InviteDialogFragment newInstance(int page, long matchId) {
        InviteDialogFragment dialog = new InviteDialogFragment();
        Bundle args = new Bundle();
        args.putInt("invite_page", page);
        args.putLong("match_id", matchId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to page 1 when the key is absent; with no arguments at all the page stays
            // 0.
            page = getArguments().getInt("invite_page", 1);
            matchId = getArguments().getLong("match_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_invite_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty; rows appear only once onFriendsLoaded gets a reply.
        adapter = new InviteListAdapter(getActivity(), R.layout.item_invite_list, new ArrayList<InvitePlay>(), this);
        ((ListView) view.findViewById(R.id.lvFriend)).setAdapter(adapter);
        view.findViewById(R.id.btnClose).setOnClickListener(this);
        // Sent each time the view is created, so a recreated dialog asks for the page again.
        sendVipRequest(GameRequests.requestFriendPage(UserManager.getInstance().getUserInfo().getId(), page).toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                dismiss();
                break;
            case R.id.btnInvite:
                // The adapter puts each row's player on its invite button as the tag.
                InvitePlay player = (InvitePlay) v.getTag();
                // Each press sends one invite; pressing again sends another.
                sendVipRequest(GameRequests.inviteUser((int) matchId, player.getUsername()).toString());
                break;
        }
    }

    /**
     * Returns the page this dialog asks for in onViewCreated.
     */
    public int getPage() {
        return page;
    }

    /**
     * Shows the players of a friend-page reply; a null reply keeps the current list.
     */
    public void onFriendsLoaded(String data) {
        // A reply arriving before onViewCreated finds no adapter and is dropped.
        if (data != null && adapter != null) {
            InvitePlayResponse response = parseJson(data, InvitePlayResponse.class);
            // Copies the reply's list so the adapter gets an ArrayList of its own.
            adapter.replaceItems(new ArrayList<>(response.getList()));
        }
    }
}

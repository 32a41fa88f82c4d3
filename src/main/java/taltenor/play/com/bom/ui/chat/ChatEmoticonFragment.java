/*
 * Shows a grid of emoticons for chat and sends the tapped one either to a room or to a single
 * user. newInstance packs the room id and recipient into the arguments, and onCreate copies them
 * into package fields. onViewCreated builds the grid and hands clicks to EmoticonClickListener,
 * which reads those fields to pick the target.
 */
package taltenor.play.com.bom.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.ui.adapter.EmoticonAdapter;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

public class ChatEmoticonFragment extends ServiceFragment {

    private GridView gridEmoticon;
    private EmoticonAdapter adapter;

    /**
     * Read directly by EmoticonClickListener; room chat is used only when destUser is empty and
     * roomId is non-zero.
     */
    int roomId;
    String destUser;

    public static ChatEmoticonFragment newInstance(int roomId, String destUser) {
        ChatEmoticonFragment fragment = new ChatEmoticonFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        args.putString("dest_user", destUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Runs before onViewCreated, so both fields are set before any grid click can read
            // them.
            roomId = getArguments().getInt("roomId");
            destUser = getArguments().getString("dest_user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_emoticon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridEmoticon = (GridView) getView().findViewById(R.id.gvChatEmoticon);
        // Grid cells come from the icon id list, while the click listener looks up names by the
        // same position, so both lists must stay in the same order and size.
        adapter = new EmoticonAdapter(getActivity(), R.layout.item_chat_em, IconResources.getEcomIconIds());
        gridEmoticon.setAdapter(adapter);
        gridEmoticon.setOnItemClickListener(new EmoticonClickListener(this));
    }

}

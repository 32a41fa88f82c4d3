/*
 * Lists message history from the MessageHistory singleton and reloads it, sorted, every time the
 * fragment resumes. Taps on a row go to FriendMessageItemClickListener. The messages list and the
 * adapter are package-private because that listener reads both. loadConversation requests player
 * info for each stored message from one sender.
 */
package taltenor.play.com.bom.ui.friend;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.MessageHistory;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.response.smshistory.HistoryMsg;
import taltenor.play.com.bom.ui.adapter.MessageHistoryAdapter;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.List;

public class FriendMessageFragment extends ServiceFragment {
    private ListView listView;
    /**
     * Starts empty, so the adapter is created over an empty list and filled in onResume.
     */
    ArrayList<HistoryMsg> messages = new ArrayList<>();
    MessageHistoryAdapter adapter;

    public FriendMessageFragment() {
        // Required empty public constructor
    }

    public static FriendMessageFragment newInstance(ArrayList<HistoryMsg> messages) {
        FriendMessageFragment fragment = new FriendMessageFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("history_data", messages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_friend_msg, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the adapter exists here; rebuilding the list on
        // each resume makes it reflect MessageHistory's current contents whenever the fragment
        // returns to the foreground.
        messages = new ArrayList<>(MessageHistory.getInstance().sortMessages());
        adapter.replaceItems(messages);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("MSG", "MSG" + messages.size());
        listView = (ListView) getView().findViewById(R.id.lvMSG);
        adapter = new MessageHistoryAdapter(GameApplication.getAppContext(), R.layout.item_fr_hr, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FriendMessageItemClickListener(this));
    }

    /**
     * Sends one player-info request per stored message from the given sender, using each message's
     * own id; no request goes out when that sender has no messages.
     */
    final void loadConversation(String id) {
        List<HistoryMsg> convos = MessageHistory.getInstance().getMessagesBySender(id);
        for (HistoryMsg msg : convos) {
            sendVipRequest(GameRequests.getPlayerInfo(msg.getId()).toString());
        }
    }
}

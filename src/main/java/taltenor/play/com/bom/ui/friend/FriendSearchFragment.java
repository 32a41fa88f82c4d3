/*
 * Searches users by name. The search button hides the keyboard, clears the hint and sends the
 * typed text to the server. The tab container later passes the reply to onSearchResult, which
 * refills the list. The results field is replaced on each reply and read by row position in
 * FriendSearchItemClickListener.
 */
package taltenor.play.com.bom.ui.friend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.response.invite.InvitePlay;
import taltenor.play.com.bom.response.invite.InvitePlayResponse;
import taltenor.play.com.bom.ui.adapter.InviteAdapter;
import taltenor.play.com.bom.ui.customview.EditText;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class FriendSearchFragment extends ServiceFragment implements View.OnClickListener {
    private EditText searchEdit;
    private TextView hintText;
    private ListView listView;
    private InviteAdapter adapter;
    private InputMethodManager inputMethodManager;

    /**
     * Package-private so the item click listener can index it; swapped for a new list on each
     * search reply.
     */
    ArrayList<InvitePlay> results = new ArrayList<>();

    public FriendSearchFragment() {
        // Required empty public constructor
    }

    public static FriendSearchFragment newInstance() {
        FriendSearchFragment fragment = new FriendSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Fetched once here and used in onClick to hide the keyboard before a search.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_friend_find, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.lvFindFriend);
        searchEdit = (EditText) getView().findViewById(R.id.edSearch);
        hintText = (TextView) getView().findViewById(R.id.tvHint);
        getView().findViewById(R.id.btnSearch).setOnClickListener(this);
        // Passing this as the listener sends the adapter's row clicks to onClick, where only the
        // search button id is handled.
        adapter = new InviteAdapter(GameApplication.getAppContext(), R.layout.item_fr_find, results, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FriendSearchItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                inputMethodManager
                        .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                // Clearing the hint first means a no-match message from an earlier search does not
                // stay visible during a new one.
                hintText.setText("");
                String key = searchEdit.getText().toString();
                // An empty field shows an inline error and sends nothing; any non-empty text, even
                // only spaces, is sent as typed.
                if (TextUtils.isEmpty(key)) {
                    searchEdit.setError("Bạn hãy nhập tên cần tìm.");
                } else {
                    sendVipRequest(GameRequests.searchUser(key).toString());
                }
                break;
        }
    }

    /**
     * Replaces both the list and the adapter items with the server's entries; a reply with zero
     * entries empties the list and shows the no-match hint.
     */
    public void onSearchResult(String data) {
        InvitePlayResponse response = parseJson(data, InvitePlayResponse.class);
        results = new ArrayList<>(response.getList());
        adapter.replaceItems(results);
        if (results.size() == 0) {
            hintText.setText("Không tìm thấy bạn phù hợp.");
        }
    }
}

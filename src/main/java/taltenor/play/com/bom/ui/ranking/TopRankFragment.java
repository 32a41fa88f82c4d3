/*
 * Shows a rank-sorted list of top users from a server JSON response. newInstance stores the JSON
 * in the arguments, onCreate reads it back, and onViewCreated parses it, sorts a copy of its list
 * and binds it to a RankingAdapter. Later responses go through showRanking, which reparses,
 * resorts and swaps the adapter's items; it needs onViewCreated to have run first, since it uses
 * the adapter built there. Row taps reach RankItemClickListener, which reads the shared users
 * field.
 */
package taltenor.play.com.bom.ui.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.response.ranking.TopUserResponse;
import taltenor.play.com.bom.response.ranking.UserTop;
import taltenor.play.com.bom.ui.adapter.RankingAdapter;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class TopRankFragment extends ServiceFragment {

    private String responseJson;
    private ListView listView;
    /**
     * Sorted list backing the adapter; package-private so RankItemClickListener can map a tapped
     * position to a user.
     */
    ArrayList<UserTop> users;
    private RankingAdapter adapter;

    public TopRankFragment() {
    }

    public static TopRankFragment newInstance(String response) {
        TopRankFragment fragment = new TopRankFragment();
        Bundle args = new Bundle();
        args.putString("response", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            responseJson = getArguments().getString("response");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.lvTop);
        TopUserResponse response = parseJson(responseJson, TopUserResponse.class);

        // Copying into a new ArrayList lets the sort reorder this list without changing the order
        // inside the parsed response.
        users = new ArrayList<>(response.getList());
        Collections.sort(users, new RankComparator(this));
        adapter = new RankingAdapter(GameApplication.getAppContext(), R.layout.item_ranking_top, users);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new RankItemClickListener(this));
    }

    public void showRanking(JSONObject response) {
        TopUserResponse topUserResponse = parseJson(response.toString(), TopUserResponse.class);
        users = new ArrayList<>(topUserResponse.getList());

        Collections.sort(users, new ListRankComparator(this));
        adapter.replaceItems(users);
    }
}

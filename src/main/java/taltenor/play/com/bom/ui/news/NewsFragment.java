/*
 * Lists news entries parsed from a JSON response and lets a tapped entry be requested in full. The
 * first response arrives as a string argument and is parsed in onViewCreated. Later responses come
 * through updateNews, which replaces both the news field and the adapter items, and
 * NewsClickListener reads news by position.
 */
package taltenor.play.com.bom.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import taltenor.play.com.bom.response.tintuc.News;
import taltenor.play.com.bom.response.tintuc.NewsResponse;
import taltenor.play.com.bom.ui.adapter.NewsAdapter;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsFragment extends ServiceFragment {

    /**
     * Package-visible for NewsClickListener; rebuilt as a new copy on every parse.
     */
    ArrayList<News> news;
    private ListView listView;
    private String response;
    private NewsAdapter adapter;

    public static NewsFragment newInstance(String response) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("response", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            response = getArguments().getString("response");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.lvNews);
        // The raw JSON string from the arguments is parsed here, when the view exists, not in
        // onCreate.
        NewsResponse newsResponse = parseJson(response, NewsResponse.class);
        news = new ArrayList<>(newsResponse.getList());
        adapter = new NewsAdapter(getActivity(), R.layout.item_list_news, news);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NewsClickListener(this));
    }

    /**
     * Needs onViewCreated to have run first, since it uses the adapter created there.
     */
    public void updateNews(JSONObject json) {
        NewsResponse newsResponse = parseJson(json.toString(), NewsResponse.class);
        news = new ArrayList<>(newsResponse.getList());
        adapter.replaceItems(news);

    }

}

/*
 * Shows the terms page in a WebView. onViewCreated sets up the view the same way as the rules
 * screen: white-text client, JavaScript on, transparent background and fit-to-width. It then loads
 * the policy URL from ConfigManager once. The fragment holds no other state and handles no input.
 */
package taltenor.play.com.bom.ui.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.util.WhiteTextWebViewClient;

import ick.Rikgame.rickvi2017.R;

public class TermFragment extends ServiceFragment {

    private WebView termWebView;

    public static TermFragment newInstance() {
        TermFragment fragment = new TermFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public TermFragment() {
        // Required empty public constructor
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
        return inflater.inflate(R.layout.fragment_term, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This layout also uses the id wvRule for its web view, the same id as the rules screen's.
        termWebView = (WebView) getView().findViewById(R.id.wvRule);
        // The white text script runs on the terms page once it has loaded.
        termWebView.setWebViewClient(new WhiteTextWebViewClient());
        termWebView.getSettings().setJavaScriptEnabled(true);
        termWebView.setBackgroundColor(Color.TRANSPARENT);
        termWebView.getSettings().setLoadWithOverviewMode(true);
        termWebView.getSettings().setUseWideViewPort(true);

        // The policy URL is read when the view is created, so a later config change appears only
        // after the view is rebuilt.
        termWebView.loadUrl(ConfigManager.getInstance().getConfig().getUpdate().getPolicyUrl());
    }
}

package taltenor.play.com.bom.ui.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.util.WhiteTextWebViewClient;

import ick.Rikgame.rickvi2017.R;

/**
 * Shows the rules of seven games, one at a time. Each of seven tab texts maps through onClick to
 * an index from 0 to 6 in selectedIndex. showRule turns the index into a title, unmarks every tab
 * through clearSelection, marks the chosen one and loads the help page from the configured help
 * URL with a numeric id query. onCreate sets the index to 0, so a new fragment opens on the first
 * entry.
 */
public class GameRuleFragment extends ServiceFragment implements View.OnClickListener {
    private WebView ruleWebView;

    private TextView contentText;

    private TextView xocDiaText;
    private TextView tlmnText;
    private TextView samText;
    private TextView tlmnDlText;
    private TextView liengText;
    private TextView xitoText;
    private TextView bauCuaText;

    /**
     * Index in the order used by onClick and showRule, not the order the tabs are looked up in the
     * layout.
     */
    private int selectedIndex;

    public static GameRuleFragment newInstance() {
        GameRuleFragment fragment = new GameRuleFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public GameRuleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

        selectedIndex = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_game_rule, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentText = (TextView) getView().findViewById(R.id.tvRuleContent);

        ruleWebView = (WebView) getView().findViewById(R.id.wvRule);
        // The white text script runs on each rule page once it has loaded.
        ruleWebView.setWebViewClient(new WhiteTextWebViewClient());
        // JavaScript is turned on for the page and for the script the client injects after
        // loading.
        ruleWebView.getSettings().setJavaScriptEnabled(true);
        // A transparent background lets the fragment's own background show behind the page.
        ruleWebView.setBackgroundColor(Color.TRANSPARENT);
        // Wide viewport together with overview mode scales the page to fit the view's width.
        ruleWebView.getSettings().setLoadWithOverviewMode(true);
        ruleWebView.getSettings().setUseWideViewPort(true);

        liengText = (TextView) getView().findViewById(R.id.btnRuleLieng);
        samText = (TextView) getView().findViewById(R.id.btnRuleSam);
        tlmnText = (TextView) getView().findViewById(R.id.btnRuleTLMN);
        tlmnDlText = (TextView) getView().findViewById(R.id.btnRuleTLMNDL);
        xitoText = (TextView) getView().findViewById(R.id.btnRuleXito);
        xocDiaText = (TextView) getView().findViewById(R.id.btnRuleXocdia);
        bauCuaText = (TextView) getView().findViewById(R.id.btnRuleBaucua);

        liengText.setOnClickListener(this);
        samText.setOnClickListener(this);
        tlmnText.setOnClickListener(this);
        tlmnDlText.setOnClickListener(this);
        xitoText.setOnClickListener(this);
        xocDiaText.setOnClickListener(this);
        bauCuaText.setOnClickListener(this);

        // Called only after every tab text and the web view are found, because showRule touches
        // all of them.
        showRule();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRuleXocdia:
                selectedIndex = 0;
                showRule();
                break;

            case R.id.btnRuleTLMN:
                selectedIndex = 1;
                showRule();
                break;

            case R.id.btnRuleSam:
                selectedIndex = 2;
                showRule();
                break;

            case R.id.btnRuleTLMNDL:
                selectedIndex = 3;
                showRule();
                break;

            case R.id.btnRuleLieng:
                selectedIndex = 4;
                showRule();
                break;

            case R.id.btnRuleXito:
                selectedIndex = 5;
                showRule();
                break;

            case R.id.btnRuleBaucua:
                selectedIndex = 6;
                showRule();
                break;

            default:
                break;
        }
    }

    /**
     * Maps selectedIndex to a title, a tab and a page id. For example, index 3 shows "Tien len
     * mien nam dem la", marks tlmnDlText and loads the help URL followed by "?id=7". An index
     * outside 0 to 6 leaves the title empty, marks no tab and sends id -1.
     */
    private void showRule() {
        String text = "";
        // All tabs are unmarked before the switch marks one, so at most one tab appears selected.
        clearSelection();
        int id = -1;

        switch (selectedIndex) {
            case 0:
                text = "Xoc dia";
                xocDiaText.setSelected(true);
                id = 17;
                break;

            case 1:
                text = "Tien len mien nam";
                tlmnText.setSelected(true);
                id = 8;
                break;

            case 2:
                text = "Sam";
                samText.setSelected(true);
                id = 12;
                break;

            case 3:
                text = "Tien len mien nam dem la";
                tlmnDlText.setSelected(true);
                id = 7;
                break;

            case 4:
                text = "Lieng";
                liengText.setSelected(true);
                id = 13;
                break;

            case 5:
                text = "Xi to";
                xitoText.setSelected(true);
                id = 2;
                break;

            case 6:
                text = "Bau cua";
                bauCuaText.setSelected(true);
                id = 10;
                break;

            default:
                break;
        }

        contentText.setText(text);
        // The help URL is read from ConfigManager on every call, so a config change shows on the
        // next tab tap. The id is appended as a plain query string.
        ruleWebView.loadUrl(ConfigManager.getInstance().getConfig().getUpdate().getHelpUrl() + "?id=" + id);

    }

    private void clearSelection() {
        liengText.setSelected(false);
        samText.setSelected(false);
        tlmnText.setSelected(false);
        tlmnDlText.setSelected(false);
        xitoText.setSelected(false);
        xocDiaText.setSelected(false);
        bauCuaText.setSelected(false);
    }
}

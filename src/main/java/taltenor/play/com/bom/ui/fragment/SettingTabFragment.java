/*
 * An abstract settings screen with four tab buttons (config, game rule, term and ads) taken from
 * one layout. Subclasses must supply loadContent and can react to tab changes by overriding
 * onTabSelected. The starting tab comes from the "child_screen_type" argument. After that, each
 * click clears all tabs with resetTabs and marks one with selectTab, which stores the tab number
 * and runs the hook. The buttons are bound in onViewCreated, so resetTabs and selectTab work only
 * after that point.
 */
package taltenor.play.com.bom.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

public abstract class SettingTabFragment extends ServiceFragment implements View.OnClickListener {


    protected LinearLayout tabLayout;
    protected TextView configButton;
    protected TextView gameRuleButton;
    protected TextView termButton;
    protected TextView adsButton;
    /**
     * Holds the current tab number, from 1 to 4. If the fragment has no arguments it stays 0, and
     * the first selectTab(0) then marks no tab.
     */
    protected int selectedTab;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // When arguments exist but do not contain the key, the tab defaults to 1.
            selectedTab = getArguments().getInt("child_screen_type", 1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_action, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = (LinearLayout) getView().findViewById(R.id.llTab);

        configButton = (TextView) getView().findViewById(R.id.btnConfig);
        gameRuleButton = (TextView) getView().findViewById(R.id.btnGameRule);
        termButton = (TextView) getView().findViewById(R.id.btnTerm);
        adsButton = (TextView) getView().findViewById(R.id.btnAds);
        // The ads tab starts hidden, but it still gets a click listener and can be chosen in code
        // with selectTab(4).
        adsButton.setVisibility(View.GONE);
        configButton.setOnClickListener(this);
        gameRuleButton.setOnClickListener(this);
        termButton.setOnClickListener(this);
        adsButton.setOnClickListener(this);
        // The order here matters: tabs are cleared first, then subclass content is loaded, and
        // only then is the first tab selected, so onTabSelected always runs after loadContent.
        resetTabs();
        loadContent();
        selectTab(selectedTab);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfig:
                resetTabs();
                selectTab(1);
                break;

            case R.id.btnGameRule:
                resetTabs();
                selectTab(2);
                break;

            case R.id.btnTerm:
                resetTabs();
                selectTab(3);
                break;

            case R.id.btnAds:
                resetTabs();
                selectTab(4);
                break;
            default:
                break;
        }
    }

    /**
     * A hook that runs after selectTab has updated selectedTab; it does nothing by default.
     */
    protected void onTabSelected() {

    }

    /**
     * Marks the chosen button as selected with black text, stores its number and calls
     * onTabSelected. A number outside 1 to 4 changes nothing. Earlier highlights are not cleared
     * here, so callers run resetTabs first, as onClick does.
     */
    public void selectTab(int selectedTab) {
        switch (selectedTab) {
            case 1:
                configButton.setSelected(true);
                configButton.setTextColor(Color.BLACK);
                this.selectedTab = 1;
                onTabSelected();
                break;

            case 2:
                gameRuleButton.setSelected(true);
                gameRuleButton.setTextColor(Color.BLACK);
                this.selectedTab = 2;
                onTabSelected();
                break;

            case 3:
                termButton.setSelected(true);
                termButton.setTextColor(Color.BLACK);
                this.selectedTab = 3;
                onTabSelected();
                break;

            case 4:
                adsButton.setSelected(true);
                adsButton.setTextColor(Color.BLACK);
                this.selectedTab = 4;
                onTabSelected();
                break;
            default:
                break;
        }
    }

    protected void resetTabs() {
        configButton.setSelected(false);
        gameRuleButton.setSelected(false);
        termButton.setSelected(false);
        adsButton.setSelected(false);
        configButton.setTextColor(Color.YELLOW);
        gameRuleButton.setTextColor(Color.YELLOW);
        termButton.setTextColor(Color.YELLOW);
    }

    /**
     * Returns the child fragment that currently sits in containerSetting, or null if none has been
     * added there.
     */
    protected Fragment getSettingFragment() {
        return getChildFragmentManager().findFragmentById(R.id.containerSetting);
    }

    public abstract void loadContent();
}

/*
 * Hosts the ranking tabs on top of SettingTabFragment's tab buttons and child container.
 * loadContent relabels and styles the inherited buttons, onTabSelected asks the server for the
 * list type of the selected tab, and showTopList puts the returned JSON into a TopRankFragment,
 * creating one on first use and updating it in place afterwards.
 */
package taltenor.play.com.bom.ui.ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.ui.fragment.SettingTabFragment;

import ick.Rikgame.rickvi2017.R;

import org.json.JSONObject;

public class TopTabsFragment extends SettingTabFragment {

    public TopTabsFragment()
    {
        super();
    }

    public static TopTabsFragment newInstance(int type)
    {
        TopTabsFragment fragment = new TopTabsFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadContent()
    {
        // Only configButton and termButton stay visible as tabs; gameRuleButton gets a label but
        // is hidden below.
        configButton.setText("TOP ĐẠI GIA");
        gameRuleButton.setText(getString(R.string.friend_msg));
        termButton.setText("TOP CAO THỦ");
        gameRuleButton.setVisibility(View.GONE);
        // Tab backgrounds change only for these skins; any exception here is printed and the rest
        // of setup still runs.
        if (AppConfig.primarySkin || AppConfig.secondarySkin)
        {
            try
            {
                configButton.setBackgroundResource(R.drawable.btn_top_left);
                termButton.setBackgroundResource(R.drawable.btn_top_right);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        configButton.setSelected(true);
    }

    @Override
    protected void onTabSelected()
    {
        super.onTabSelected();
        // The third tab requests the same list type as the second one
        if (selectedTab == 3)
        {
            // For example, selectedTab 3 sends requestTypeList(2), while selectedTab 1 sends
            // requestTypeList(1).
            JSONObject request = GameRequests.requestTypeList(selectedTab - 1);
            sendVipRequest(request.toString());
        }
        else
        {
            JSONObject request = GameRequests.requestTypeList(selectedTab);
            sendVipRequest(request.toString());
        }
    }

    public void showTopList(JSONObject response)
    {
        Fragment settingFragment = getSettingFragment();
        // With no child yet, a new TopRankFragment is added under the tag top_tab and receives the
        // JSON through its arguments.
        if (settingFragment == null)
        {
            TopRankFragment topRankFragment = TopRankFragment.newInstance(response.toString());
            getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, topRankFragment, "top_tab").commit();
            return;
        }
        if (settingFragment != null && settingFragment instanceof TopRankFragment)
        {
            ((TopRankFragment)settingFragment).showRanking(response);
        }
    }
}

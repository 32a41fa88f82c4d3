/*
 * Turns the settings-style tab screen into an events screen: relabels its three buttons, asks the
 * server for the selected tab's content, and shows the reply in a NewsFragment inside
 * containerSetting.
 */
package taltenor.play.com.bom.ui.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.ui.fragment.SettingTabFragment;

import ick.Rikgame.rickvi2017.R;

import org.json.JSONObject;

public class EventFragment extends SettingTabFragment {

    public static EventFragment newInstance(int childScreenType) {
        EventFragment fragment = new EventFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", childScreenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadContent() {
        configButton.setText(getString(R.string.event_sk));
        gameRuleButton.setText(getString(R.string.event_km));
        termButton.setText(getString(R.string.event_admin));
    }

    @Override
    protected void onTabSelected() {
        super.onTabSelected();
        if (!ConfigManager.getInstance().checkUpdate()) {
            // Skipped when ConfigManager.checkUpdate() returns true.
            sendVipRequest(AccountRequests.buildTypeRequest(selectedTab).toString());
        }
    }

    public void showResult(JSONObject json) {
        // The first result creates the NewsFragment with the JSON as its argument; later results
        // refresh it in place, and any other fragment in the slot is left alone.
        Fragment fragment = getSettingFragment();
        if (fragment == null) {
            fragment = NewsFragment.newInstance(json.toString());
            getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, fragment, "new_tab").commit();
        } else if (fragment instanceof NewsFragment) {
            ((NewsFragment) fragment).updateNews(json);
        }
    }

}

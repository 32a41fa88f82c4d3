/*
 * Sets up the money tab and passes gift data to a child GiftListFragment. When checkUpdate() is
 * true or ads are not enabled, one event button is shown and selecting a tab sends nothing.
 * Otherwise the tabs are labelled and selecting one sends requestTypeInfo. onDataReceived creates
 * the GiftListFragment on the first reply and updates it on later ones.
 */
package taltenor.play.com.bom.ui.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.network.GameRequests;

import taltenor.play.com.bom.ui.fragment.SettingTabFragment;

import ick.Rikgame.rickvi2017.R;

import org.json.JSONObject;

public class MoneyTabFragment extends SettingTabFragment {
    public MoneyTabFragment() {
    }

    public static MoneyTabFragment newInstance(int screenType) {
        MoneyTabFragment fragment = new MoneyTabFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", screenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadContent() {
        if (ConfigManager.getInstance().checkUpdate() || !ConfigManager.getInstance().getAdEnabled()) {
            gameRuleButton.setText(getString(R.string.event_sk).toUpperCase());
            gameRuleButton.setVisibility(View.VISIBLE);
            termButton.setVisibility(View.GONE);
            configButton.setVisibility(View.GONE);
        } else {
            // In this branch only gameRuleButton is hidden; the visibility of the other two
            // buttons is left as it was.
            configButton.setText("Thẻ Cào".toUpperCase());
            gameRuleButton.setText(getString(R.string.friend_msg).toUpperCase());
            termButton.setText("Vật Phẩm".toUpperCase());
            gameRuleButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onTabSelected() {
        super.onTabSelected();
        if (ConfigManager.getInstance().checkUpdate() || !ConfigManager.getInstance().getAdEnabled()) {
            return;
        }

        // Tab 3 asks for type 2, so tabs 1, 2 and 3 request types 1, 2 and 2.
        if(selectedTab == 3) {
            sendVipRequest(GameRequests.requestTypeInfo(selectedTab - 1).toString());
        } else {
            sendVipRequest(GameRequests.requestTypeInfo(selectedTab).toString());
        }

    }

    public void onDataReceived(JSONObject object) {
        Log.e("updateData", object.toString());
        Fragment fragment = getSettingFragment();
        // With no child yet, the reply's JSON becomes the new GiftListFragment's arguments under
        // the tag "gift_tab".
        if(fragment == null) {
            GiftListFragment giftListFragment = GiftListFragment.newInstance(object.toString());
            getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, giftListFragment, "gift_tab").commit();
        } else if (fragment != null && fragment instanceof GiftListFragment) {
            GiftListFragment giftFragment = (GiftListFragment) fragment;
            giftFragment.updateData(object);
        }
    }
}

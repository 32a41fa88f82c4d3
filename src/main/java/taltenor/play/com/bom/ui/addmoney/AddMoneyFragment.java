/*
 * Builds the add-money tab screen. loadContent hides the card, SMS and in-app buttons, and
 * handleResponse reveals them from the payment types listed in a server reply, then fills the
 * shared container with the matching child screen. onTabSelected either shows AdsFragment for tab
 * 4 or sends a network-info request. handleResponse holds its option flags and count as per-reply
 * state and uses selectedTab from the parent class to choose the child. When exactly one option is
 * offered it is selected on its own; otherwise the tab already selected decides.
 */
package taltenor.play.com.bom.ui.addmoney;

import android.os.Bundle;
import android.view.View;

import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.response.money.TypeAddMoneyResponse;
import taltenor.play.com.bom.response.money.TypeTygia;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.ui.fragment.SettingTabFragment;

import ick.Rikgame.rickvi2017.R;

public class AddMoneyFragment extends SettingTabFragment {

    /**
     * Reset at the start of every handleResponse and set to true for each option that response
     * offers.
     */
    private boolean hasCardOption = false;
    private boolean hasSmsOption = false;
    private boolean hasIapOption = false;

    /**
     * Counts reply entries that passed their checks, not distinct types, so a reply listing type 2
     * twice gives 2 and skips the single-option layout below.
     */
    private int visibleOptionCount = 0;

    /**
     * The screen type goes under the "child_screen_type" argument key, the same key
     * MoneyTabFragment uses.
     */
    public static AddMoneyFragment newInstance(int screenType) {
        AddMoneyFragment fragment = new AddMoneyFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", screenType);
        fragment.setArguments(args);
        return fragment;
    }

    public AddMoneyFragment() {
        // Required empty public constructor
    }

    /**
     * The three option buttons start hidden, and so does the tab row; only handleResponse shows
     * them. The ads button is the one control whose visibility depends on AppConfig.adsEnabled
     * alone.
     */
    @Override
    public void loadContent() {
        configButton.setText(getString(R.string.add_money_card));
        gameRuleButton.setText(getString(R.string.add_money_sms));
        termButton.setText(getString(R.string.add_money_iap));
        adsButton.setText("Ads");
        tabLayout.setVisibility(View.GONE);

        configButton.setVisibility(View.GONE);
        gameRuleButton.setVisibility(View.GONE);
        termButton.setVisibility(View.GONE);
        adsButton.setVisibility(AppConfig.adsEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onTabSelected() {
        // Tab 4 puts AdsFragment in containerSetting under the tag "action", the same container
        // and tag handleResponse uses, so each replaces the other.
        if(selectedTab == 4) {
            AdsFragment adsFragment = AdsFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, adsFragment, "action").commit();
        } else {
            sendVipRequest(AccountRequests.buildNetworkInfo().toString());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void handleResponse(String json) {
        ServiceFragment targetFragment = null;

        // The count and the option flags are reset first, so repeated responses do not add up
        // or keep an option that the latest one no longer offers.
        visibleOptionCount = 0;
        hasCardOption = false;
        hasSmsOption = false;
        hasIapOption = false;

        TypeAddMoneyResponse response = parseJson(json, TypeAddMoneyResponse.class);
        for (TypeTygia info : response.getList()) {
            // While checkUpdate() is true, types 1 and 2 are skipped entirely: no button, no
            // count, no flag.
            switch ((int) info.getType()) {
                case 1:
                    if(!ConfigManager.getInstance().checkUpdate()) {
                        gameRuleButton.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                        visibleOptionCount += 1;
                        hasSmsOption = true;
                    }
                    break;
                case 2:
                    if(!ConfigManager.getInstance().checkUpdate()) {
                        configButton.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                        visibleOptionCount += 1;
                        hasCardOption = true;
                    }
                    break;
                // Type 3 is counted and shows the tab row, but termButton is set to GONE rather
                // than shown; the case then falls into default, whose break ends the switch.
                case 3:
                    termButton.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.VISIBLE);
                    visibleOptionCount += 1;
                    hasIapOption = true;
                default:
                    break;
            }
        }

        // With card and SMS both shown and the in-app button hidden, SMS gets the right-edge
        // background and divider v2 is hidden; a lone card button gets the right-edge background
        // instead.
        if (configButton.getVisibility() == View.VISIBLE && gameRuleButton.getVisibility() == View.VISIBLE && termButton.getVisibility() == View.GONE) {
            gameRuleButton.setBackgroundResource(R.drawable.selecter_yellow_right);
            getView().findViewById(R.id.v2).setVisibility(View.GONE);
        } else if (configButton.getVisibility() == View.VISIBLE && gameRuleButton.getVisibility() == View.GONE && termButton.getVisibility() == View.GONE) {
            configButton.setBackgroundResource(R.drawable.selecter_yellow_right);
        }

        // Only a count of exactly 1 selects a tab here, e.g. a reply of [type 2] sets selectedTab
        // to 1; with 0 or 2 or more, selectedTab keeps its earlier value.
        switch (visibleOptionCount) {
            case 1:
                getView().findViewById(R.id.v2).setVisibility(View.GONE);
                getView().findViewById(R.id.v1).setVisibility(View.GONE);
                if(hasCardOption) {
                    // The single button gets the centred background, in one variant when ads or
                    // the alternate skin is on and the other variant otherwise.
                    if(AppConfig.adsEnabled || AppConfig.altSkin) {
                        configButton.setBackgroundResource(R.drawable.selecter_yellow_center);
                    } else {
                        configButton.setBackgroundResource(R.drawable.selecter_yellow_center2);
                    }
                    configButton.setSelected(true);
                    selectedTab = 1;
                }
                if(hasSmsOption) {
                    if(AppConfig.adsEnabled || AppConfig.altSkin) {
                        gameRuleButton.setBackgroundResource(R.drawable.selecter_yellow_center);
                    } else {
                        gameRuleButton.setBackgroundResource(R.drawable.selecter_yellow_center2);
                    }
                    gameRuleButton.setSelected(true);
                    selectedTab = 2;
                }
                if(hasIapOption) {
                    if(AppConfig.adsEnabled || AppConfig.altSkin) {
                        termButton.setBackgroundResource(R.drawable.selecter_yellow_center);
                    } else {
                        termButton.setBackgroundResource(R.drawable.selecter_yellow_center2);
                    }
                    selectedTab = 3;
                    termButton.setSelected(true);
                }
                break;
            default:
                break;
        }

        // Only card (1) and SMS (2) have child screens, and each needs its flag from this reply;
        // tab 3 or a flag that is not set leaves targetFragment null and the container as it was.
        switch (selectedTab) {
            case 1:
                if (hasCardOption) {
                    // The child gets the whole raw JSON and picks out its own entry.
                    targetFragment = CardMoneyFragment.newInstance(json);
                }
                break;
            case 2:
                if (hasSmsOption) {
                    targetFragment = TopUpFragment.newInstance(json);
                }
                break;
            default:
                break;
        }
        if (targetFragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, targetFragment, "action").commit();
        }
    }
}

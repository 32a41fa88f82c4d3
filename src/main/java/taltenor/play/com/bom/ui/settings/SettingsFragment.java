/*
 * Settings tab host built on SettingTabFragment. loadContent labels the three inherited tab
 * buttons. onTabSelected, after the base class handles the selection, swaps the child container to
 * the matching screen.
 */
package taltenor.play.com.bom.ui.settings;

import android.os.Bundle;

import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.ui.fragment.SettingTabFragment;

import ick.Rikgame.rickvi2017.R;

public class SettingsFragment extends SettingTabFragment {

    /**
     * Stores screenType in the arguments under "child_screen_type"; nothing in this class reads it
     * back.
     */
    public static SettingsFragment newInstance(int screenType) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();

        args.putInt("child_screen_type", screenType);
        fragment.setArguments(args);

        return fragment;
    }

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void loadContent() {
        configButton.setText(getString(R.string.title_config));
        gameRuleButton.setText(getString(R.string.title_rule));
        termButton.setText(getString(R.string.title_term));
    }

    @Override
    protected void onTabSelected() {
        super.onTabSelected();

        ServiceFragment fragment = null;

        // Tab 1 opens the config screen, 2 the rules and 3 the terms. A new instance is made on
        // each selection, so revisiting the rules tab starts again at its first rule.
        switch (selectedTab) {
            case 1:
                fragment = ConfigFragment.newInstance();
                break;

            case 2:
                fragment = GameRuleFragment.newInstance();
                break;

            case 3:
                fragment = TermFragment.newInstance();
                break;

            default:
                break;
        }

        // replace removes whatever child is in containerSetting, so one settings screen shows at a
        // time; every screen uses the same tag.
        getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, fragment, "action_setting").commit();
    }
}

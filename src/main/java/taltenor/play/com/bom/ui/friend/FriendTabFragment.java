/*
 * Hosts the friend screens as three tabs on top of SettingTabFragment. It relabels the inherited
 * buttons and swaps the matching child fragment into the container when a tab is selected. It also
 * forwards friend-related server replies to whichever child is showing. The message history passed
 * in is kept and handed to the message tab each time that tab opens.
 */
package taltenor.play.com.bom.ui.friend;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import taltenor.play.com.bom.response.smshistory.HistoryMsg;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.ui.fragment.SettingTabFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class FriendTabFragment extends SettingTabFragment {
    private ArrayList<HistoryMsg> historyData;

    public static FriendTabFragment newInstance(int type, ArrayList<HistoryMsg> messages) {
        FriendTabFragment fragment = new FriendTabFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", type);
        args.putParcelableArrayList("history_data", messages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            historyData = getArguments().getParcelableArrayList("history_data");
        }
        // Falls back to an empty list when no history was passed, so the message tab always
        // receives a list.
        if (historyData == null) {
            historyData = new ArrayList<>();
        }
    }

    @Override
    public void loadContent() {
        configButton.setText(getString(R.string.friend).toUpperCase());
        gameRuleButton.setText(getString(R.string.friend_msg).toUpperCase());
        termButton.setText(getString(R.string.friend_find).toUpperCase());
    }

    @Override
    protected void onTabSelected() {
        super.onTabSelected();
        ServiceFragment settingFragment = null;
        // Tab 1 is the friend list, tab 2 the message history and tab 3 the search screen.
        switch (selectedTab) {
            case 1:
                settingFragment = FriendListFragment.newInstance();
                break;
            case 2:
                settingFragment = FriendMessageFragment.newInstance(historyData);
                break;
            case 3:
                settingFragment = FriendSearchFragment.newInstance();
                break;
            default:
                break;
        }
        // replace removes the previous child from the container, so only one friend screen is
        // attached there at a time.
        getChildFragmentManager().beginTransaction().
                replace(R.id.containerSetting, settingFragment, "friend_tab")
                .commit();
    }

    /**
     * Only the list and search children handle the reply, which they receive as its JSON string;
     * any other child, or none, ignores it.
     */
    public void onFriendResponse(JSONObject data) {
        Fragment friendFragment = getSettingFragment();
        if (friendFragment != null) {
            if (friendFragment instanceof FriendListFragment) {
                ((FriendListFragment) friendFragment).onFriendsLoaded(data.toString());
            } else if (friendFragment instanceof FriendSearchFragment) {
                ((FriendSearchFragment) friendFragment).onSearchResult(data.toString());
            }
        }
    }
}

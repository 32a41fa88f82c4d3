/*
 * Shows a player's profile from a JSON string, with a button to add or remove that player as a
 * friend. newInstance stores the JSON in the arguments and onCreate reads it. onViewCreated binds
 * the views, selects tab 1 and, if the JSON is non-empty, passes it to setProfileJson, which
 * parses it with BaseDialog.parseJson into a ProfileResponse and fills the views. Three tab
 * buttons switch between the info scroll view, a horizontal recycler list and the ranking list.
 * clearTabs resets every highlight before selectTab marks one tab and calls showTab. Friend
 * requests go out through BaseDialog.sendVipRequest.
 */
package taltenor.play.com.bom.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.response.profile.ProfileResponse;
import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDialog extends BaseDialog implements View.OnClickListener {

    private TextView tab1Button;
    private TextView tab2Button;
    private TextView tab3Button;

    private ScrollView infoScrollView;
    private ListView rankingListView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private TextView levelView;
    private TextView nameView;
    private TextView moneyView;

    private CircleImageNetworkView avatarView;
    private TextView phoneView;
    private TextView sexView;
    private TextView birthdayView;

    private TextView addFriendButton;

    private TextView diffLoseView;
    private TextView winsView;
    private TextView losesView;
    private LinearLayout rankingLayout;

    /**
     * Raw JSON, kept in step with the parsed profile by setProfileJson.
     */
    private String profileData;
    /**
     * Null until setProfileJson succeeds; the add-friend click does nothing while it is null.
     */
    private ProfileResponse profile;

    private static ImageScaleType imageSampleMode = ImageScaleType.IN_SAMPLE_POWER_OF_2;

    public static ProfileDialog newInstance(String profile) {
        ProfileDialog dialog = new ProfileDialog();
        Bundle args = new Bundle();
        args.putString("data_profile", profile);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileData = getArguments().getString("data_profile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_dialog, container, false);
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        root.findViewById(R.id.btnClose).setOnClickListener(this);
        root.findViewById(R.id.btnAddFriend).setOnClickListener(this);

        avatarView = (CircleImageNetworkView) root.findViewById(R.id.ivProfileAvatar);
        nameView = (TextView) root.findViewById(R.id.tvUserName);
        moneyView = (TextView) root.findViewById(R.id.tvMoney);
        levelView = (TextView) root.findViewById(R.id.tvLevel);
        phoneView = (TextView) root.findViewById(R.id.tvPhone);
        sexView = (TextView) root.findViewById(R.id.tvSex);
        birthdayView = (TextView) root.findViewById(R.id.tvBirthday);
        losesView = (TextView) root.findViewById(R.id.tvLose);
        winsView = (TextView) root.findViewById(R.id.tvWin);
        diffLoseView = (TextView) root.findViewById(R.id.tvDifLose);
        addFriendButton = (TextView) root.findViewById(R.id.btnAddFriend);


        rankingLayout = (LinearLayout) root.findViewById(R.id.llRanking);

        tab1Button = (TextView) root.findViewById(R.id.btnTab1);
        tab2Button = (TextView) root.findViewById(R.id.btnTab2);
        tab3Button = (TextView) root.findViewById(R.id.btnTab3);
        tab1Button.setOnClickListener(this);
        tab2Button.setOnClickListener(this);
        tab3Button.setOnClickListener(this);

        // Tab 2's button starts hidden, so the user can pick only tabs 1 and 3, though calling
        // selectTab(2) still works.
        tab2Button.setVisibility(View.GONE);

        rankingListView = (ListView) root.findViewById(R.id.lvRanking);

        infoScrollView = (ScrollView) root.findViewById(R.id.svInfo);

        recyclerView = (RecyclerView) root.findViewById(R.id.rcTaisan);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(GameApplication.getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.generateLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager.onScrollStateChanged(R.dimen.large_margin);

        recyclerView.setLayoutManager(layoutManager);

        // Called directly, without clearTabs, so the other tab buttons keep whatever selection and
        // color the layout gives them.
        selectTab(1);
        if (!TextUtils.isEmpty(profileData)) {
            // Malformed JSON is printed and ignored; the views keep their layout defaults and
            // profile stays null.
            try {
                setProfileJson(new JSONObject(profileData));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose: {
                // Hides this dialog through a fragment transaction rather than dismiss().
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.hide(this);
                ft.commit();
                break;
            }
            case R.id.btnTab1: {
                // clearTabs must run first because selectTab only turns one tab on and never turns
                // the others off.
                clearTabs();
                selectTab(1);
                break;
            }
            case R.id.btnTab2: {
                clearTabs();
                selectTab(2);
                break;
            }
            case R.id.btnTab3: {
                clearTabs();
                selectTab(3);
                break;
            }
            case R.id.btnAddFriend: {
                // Chooses by the friend flag of the last parsed profile: 0 sends an add-friend
                // request, any other value a remove request. Neither the flag nor the button label
                // changes here; both update only when setProfileJson gets new data.
                if (profile != null) {
                    if (profile.getFriend() == 0) {
                        sendVipRequest(GameRequests.addFriend(profile.getUid()).toString());
                    } else {
                        sendVipRequest(GameRequests.removeFriend(profile.getUid()).toString());
                    }
                }
                break;
            }
        }
    }

    /**
     * Tab 1 shows only the info scroll view, tab 2 only the recycler view, and tab 3 the ranking
     * list with its layout; any other number changes nothing.
     */
    protected void showTab(int tab) {
        switch (tab) {
            case 1: {
                infoScrollView.setVisibility(View.VISIBLE);
                rankingListView.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                infoScrollView.setVisibility(View.GONE);
                rankingListView.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                infoScrollView.setVisibility(View.GONE);
                rankingListView.setVisibility(View.VISIBLE);
                rankingLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Highlights the chosen button in black and shows its content, but does not clear the other
     * tabs.
     */
    public void selectTab(int type) {
        switch (type) {
            case 1: {
                tab1Button.setSelected(true);
                tab1Button.setTextColor(Color.BLACK);
                break;
            }
            case 2: {
                tab2Button.setSelected(true);
                tab2Button.setTextColor(Color.BLACK);
                break;
            }
            case 3: {
                tab3Button.setSelected(true);
                tab3Button.setTextColor(Color.BLACK);
                break;
            }
        }
        showTab(type);
    }

    private void clearTabs() {
        tab1Button.setSelected(false);
        tab2Button.setSelected(false);
        tab3Button.setSelected(false);

        // Yellow marks an unselected tab; selectTab turns the chosen one black.
        tab1Button.setTextColor(Color.YELLOW);
        tab2Button.setTextColor(Color.YELLOW);
        tab3Button.setTextColor(Color.YELLOW);
    }

    /**
     * Must run after onViewCreated because it writes to the bound views. A Gson error surfaces
     * from parseJson as IllegalArgumentException.
     */
    public void setProfileJson(JSONObject json) {
        profileData = json.toString();
        profile = parseJson(json.toString(), ProfileResponse.class);

        // The button is hidden when the profile's uid matches the logged-in user's id.
        if (profile.getUid() == UserManager.getInstance().getUserInfo().getId()) {
            addFriendButton.setVisibility(View.GONE);
        } else {
            addFriendButton.setVisibility(View.VISIBLE);
        }

        // The label follows the same friend flag that the click handler reads: 0 gives the add
        // label, any other value the remove label.
        addFriendButton.setText(profile.getFriend() == 0 ?
                "Kết Bạn" :
                "Hủy Bạn"
        );

        bindProfileInfo(profile);
        bindStats(profile);
    }

    private void bindProfileInfo(ProfileResponse result) {
        nameView.setText(result.getUsername());
        moneyView.setText(MoneyFormatter.formatMoney(result.getMoney()));
        // Renders, for example, level 7 as "Level 7".
        levelView.setText(String.format("Level %d", result.getLevel()));
        avatarView.loadImage(GameApplication.getContext(), result.getAvatar());
        // Sex 0 shows "Nữ"; any other value shows "Nam".
        sexView.setText(result.getSex() == 0 ? "Nữ" : "Nam");
        // A null mobile, or a birth value of zero or less, shows "N/A"; a positive birth value is
        // shown as its plain number.
        phoneView.setText(result.getMobile() != null ? result.getMobile() : "N/A");
        birthdayView.setText(result.getBirth() <= 0 ? "N/A" : String.valueOf(result.getBirth()));
    }

    private void bindStats(ProfileResponse result) {
        winsView.setText(String.format("%d", result.getWinMatches()));
        losesView.setText(String.format("%d", result.getLoseMatches()));
        // Shows wins as a rounded percentage of all matches: 3 wins and 1 loss give 300 / 4 = 75,
        // shown as "75%". With no matches the float division gives NaN, Math.round returns 0, and
        // "0%" appears.
        diffLoseView.setText(String.format("%d", Math.round(result.getWinMatches() * 100.0F / (result.getLoseMatches() + result.getWinMatches()))) + "%");
    }
}

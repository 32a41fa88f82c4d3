/*
 * Shows a player's profile from a JSON string passed as an argument. The string is parsed once in
 * onViewCreated and bound into the name, money, level, avatar and personal fields, and into the
 * win and loss stats. Three tab buttons switch between an info panel, a horizontal asset list and
 * a ranking panel: selectTab marks one button and shows its section, while onClick clears all the
 * buttons first. When the profile belongs to the logged-in user, its personal details are also
 * copied into the shared UserManager info.
 */
package taltenor.play.com.bom.ui.friend;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.response.profile.ProfileResponse;
import taltenor.play.com.bom.ui.dialog.ChangeInfoDialog;
import taltenor.play.com.bom.ui.dialog.ChangePassDialog;
import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

import ick.Rikgame.rickvi2017.R;

public class ProfileFragment extends ServiceFragment implements View.OnClickListener {
    private TextView userNameText;
    private TextView moneyText;
    private TextView levelText;
    private CircleImageNetworkView avatarImage;
    private TextView changeInfoButton;
    private TextView changePassButton;
    private TextView winText;
    private TextView loseText;
    private TextView difLoseText;
    private TextView tab1Button;
    private TextView tab2Button;
    private TextView tab3Button;

    private ScrollView infoScroll;
    private ListView rankingList;
    private LinearLayout rankingLayout;
    private RecyclerView assetList;
    private LinearLayoutManager layoutManager;
    /**
     * Raw JSON held from the arguments and parsed in onViewCreated, just before the bind calls.
     */
    private String profileData;

    /**
     * Set in onViewCreated and read by bindProfile and bindStats, so those two must run after it
     * is assigned.
     */
    private ProfileResponse profile;

    private TextView phoneText;
    private TextView sexText;
    private TextView birthText;


    public ProfileFragment() {
        // Required empty public constructor
    }

    public static ProfileFragment newInstance(String data) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("data_profile", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileData = getArguments().getString("data_profile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarImage = (CircleImageNetworkView) getView().findViewById(R.id.ivProfileAvatar);
        userNameText = (TextView) getView().findViewById(R.id.tvUserName);
        moneyText = (TextView) getView().findViewById(R.id.tvMoney);
        levelText = (TextView) getView().findViewById(R.id.tvLevel);
        phoneText = (TextView) getView().findViewById(R.id.tvPhone);
        sexText = (TextView) getView().findViewById(R.id.tvSex);
        birthText = (TextView) getView().findViewById(R.id.tvBirthday);
        changeInfoButton = (TextView) getView().findViewById(R.id.btnChangeInfo);
        changePassButton = (TextView) getView().findViewById(R.id.btnChangePass);
        changeInfoButton.setOnClickListener(this);
        changePassButton.setOnClickListener(this);

        // Defaults to 0 when no login type was stored, which falls to the default branch and shows
        // the password button.
        int loginType = PreferenceHelper.getInt(GameApplication.getAppContext(), "LOGIN_TYPE", 0);
        // password change is hidden for login types 1010 and 1012
        switch (loginType) {
            case 1010:
            case 1012:
                changePassButton.setVisibility(View.GONE);
                break;
            default:
                changePassButton.setVisibility(View.VISIBLE);
        }
        winText = (TextView) getView().findViewById(R.id.tvWin);
        loseText = (TextView) getView().findViewById(R.id.tvLose);
        difLoseText = (TextView) getView().findViewById(R.id.tvDifLose);
        rankingLayout = (LinearLayout) getView().findViewById(R.id.llRanking);
        tab1Button = (TextView) getView().findViewById(R.id.btnTab1);
        tab2Button = (TextView) getView().findViewById(R.id.btnTab2);
        tab3Button = (TextView) getView().findViewById(R.id.btnTab3);
        tab1Button.setOnClickListener(this);
        tab2Button.setOnClickListener(this);
        tab3Button.setOnClickListener(this);
        // The second tab button is hidden, so the asset section cannot be reached by tapping;
        // calling selectTab(2) directly still shows it.
        tab2Button.setVisibility(View.GONE);
        rankingList = (ListView) getView().findViewById(R.id.lvRanking);
        infoScroll = (ScrollView) getView().findViewById(R.id.svInfo);
        assetList = (RecyclerView) getView().findViewById(R.id.rcTaisan);
        assetList.setHasFixedSize(true);
        // Horizontal and not reversed, so assets scroll sideways.
        layoutManager = new LinearLayoutManager(GameApplication.getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.generateLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager.onScrollStateChanged(R.dimen.large_margin);
        assetList.setLayoutManager(layoutManager);

        // Parsing happens after all views are found and must come before the two bind calls below.
        profile = parseJson(profileData, ProfileResponse.class);
        bindProfile();
        bindStats();
        // Opens on the info section.
        selectTab(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every tab click clears all three buttons first, because selectTab only marks the
            // chosen one.
            case R.id.btnTab1:
                clearTabSelection();
                selectTab(1);
                break;
            case R.id.btnTab2:
                clearTabSelection();
                selectTab(2);
                break;
            case R.id.btnTab3:
                clearTabSelection();
                selectTab(3);
                break;
            case R.id.btnChangeInfo:
                // Both dialogs are added over the activity content with a back stack entry, so
                // Back closes them.
                ChangeInfoDialog changeInfo = ChangeInfoDialog.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction().
                        add(android.R.id.content, changeInfo, "Chan_info")
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.btnChangePass:
                ChangePassDialog changepass = ChangePassDialog.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction().
                        add(android.R.id.content, changepass, "Chan_pass")
                        .addToBackStack(null)
                        .commit();
                break;
            default:
                break;
        }
    }

    /**
     * Index 1 shows the info scroll, 2 the asset list, and 3 the ranking list with its layout; any
     * other index leaves visibility unchanged.
     */
    protected void showSection(int index) {
        switch (index) {
            case 1:
                infoScroll.setVisibility(View.VISIBLE);
                rankingList.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                assetList.setVisibility(View.GONE);
                break;
            case 2:
                infoScroll.setVisibility(View.GONE);
                rankingList.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                assetList.setVisibility(View.VISIBLE);
                break;
            case 3:
                infoScroll.setVisibility(View.GONE);
                rankingList.setVisibility(View.VISIBLE);
                rankingLayout.setVisibility(View.VISIBLE);
                assetList.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Marks the chosen button as selected in black and shows its section without touching the
     * other buttons; an unknown index changes nothing.
     */
    public void selectTab(int index) {

        switch (index) {
            case 1:
                tab1Button.setSelected(true);
                tab1Button.setTextColor(Color.BLACK);
                break;
            case 2:
                tab2Button.setSelected(true);
                tab2Button.setTextColor(Color.BLACK);
                break;
            case 3:
                tab3Button.setSelected(true);
                tab3Button.setTextColor(Color.BLACK);
                break;
            default:
                break;
        }
        showSection(index);
    }

    /**
     * Returns all three buttons to the unselected yellow state.
     */
    private void clearTabSelection() {
        tab1Button.setSelected(false);
        tab2Button.setSelected(false);
        tab3Button.setSelected(false);
        tab1Button.setTextColor(Color.YELLOW);
        tab2Button.setTextColor(Color.YELLOW);
        tab3Button.setTextColor(Color.YELLOW);
    }

    /**
     * A null mobile shows N/A, a zero or negative birth shows N/A and any other birth shows its
     * raw number; sex 0 gets one label and every other value gets the other.
     */
    private void bindProfile() {
        userNameText.setText(profile.getUsername());
        moneyText.setText(MoneyFormatter.formatMoney(profile.getMoney()));
        levelText.setText(String.format("Level %d", profile.getLevel()));
        avatarImage.loadImage(GameApplication.getAppContext(), profile.getAvatar());
        sexText.setText(profile.getSex() == 0 ? "Nữ" : "Nam");
        phoneText.setText(profile.getMobile() != null ? profile.getMobile() : "N/A");
        birthText.setText(profile.getBirth() <= 0 ? "N/A" : String.valueOf(profile.getBirth()));
        UserInfo info = UserManager.getInstance().getUserInfo();
        // When the viewed profile is the logged-in user's own, its sex, phone, email and birth are
        // written back into the shared user info, with sex and birth converted to strings.
        if (info.getId() == profile.getUid()) {
            info.setSex(String.valueOf(profile.getSex()));
            info.setPhone(profile.getMobile());
            info.setEmail(profile.getEmail());
            info.setBirth(String.valueOf(profile.getBirth()));
            UserManager.getInstance().setUserInfo(info);
        }
    }

    /**
     * The win percentage is wins times 100 divided by total matches, then rounded: 3 wins and 1
     * loss give 300 / 4 = 75.0, shown as 75%.
     */
    private void bindStats() {
        winText.setText(String.format("%d", profile.getWinMatches()));
        loseText.setText(String.format("%d", profile.getLoseMatches()));
        long totalMatches = profile.getLoseMatches() + profile.getWinMatches();
        float rate = profile.getWinMatches() * 100f;
        // With no matches the float division is 0 / 0, which is NaN, and Math.round(NaN) returns
        // 0, so the label reads 0%.
        int winPercent = Math.round(rate / totalMatches);
        difLoseText.setText(String.format("%d", winPercent) + "%");

    }

}

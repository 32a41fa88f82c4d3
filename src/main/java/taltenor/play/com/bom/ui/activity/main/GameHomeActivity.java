/*
 * Runs the home lobby: a horizontal list of game types, a header with the user's name, coins and
 * avatar, a scrolling news headline, and buttons that each open BaseActionActivity with a
 * "screen_type" extra that picks the panel to show. onCreate wires the views once, while onResume
 * sends server requests again every time the screen returns. Replies arrive later through
 * handleResponses, which may update the headline, and handleMatchJoin, which parses a match and
 * hands it to MatchEventHandler. Game icon taps go to a HomeItemListener built with this activity.
 * The exit dialog uses alert code 102, which onPanelShow matches to log out and return to
 * StartActivity.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.parser.GameTypeManager;
import taltenor.play.com.bom.parser.ResponseParser;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.manager.InterstitialAdManager;
import taltenor.play.com.bom.manager.MessageHistory;
import taltenor.play.com.bom.manager.SessionManager;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.match.MatchEventHandler;
import taltenor.play.com.bom.model.GameType;
import taltenor.play.com.bom.model.TienLenMatchInfo;
import taltenor.play.com.bom.model.XitoMatchInfo;
import taltenor.play.com.bom.model.XocDiaMatchInfo;
import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.activity.BaseSocialActivity;
import taltenor.play.com.bom.ui.activity.StartActivity;
import taltenor.play.com.bom.ui.adapter.GameTypeAdapter;
import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.recycler.RecyclerItemTouchListener;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.RandomStringUtil;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

import ick.Rikgame.rickvi2017.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameHomeActivity extends BaseSocialActivity implements
        View.OnClickListener, taltenor.play.com.bom.manager.MusicCallback {
    private TextView userName;
    private TextView myCoins;
    private TextView headerNews;
    private RecyclerView gameTypeList;
    private RecyclerView.Adapter gameIconAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Shared by every clickable view; onClick sets its 50 ms duration and a fresh listener on each
     * tap.
     */
    Animation clickAnimation;
    /**
     * Holds the "log_day" intent extra, or -1 when the launching intent does not carry it.
     */
    private int logDay;
    String logTag = "Game";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_home);
        this.logDay = getIntent().getIntExtra("log_day", -1);
        clickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_click);
        // Views are looked up first; initViews also sets hostActivity, which openGame and
        // handleMatchJoin need.
        initViews();
        initData();
        initChatViews();
        initViewState();
        // Passes this activity, which implements the music callback interface, so the service can
        // report back through onMusicConnected.
        taltenor.play.com.bom.manager.MusicServiceManager.getInstance().bindService(this);
    }

    /**
     * The background music plays once the home screen is bound to the music service.
     */
    @Override
    public void onMusicConnected() {
    }

    private void initData() {
    }

    private CircleImageNetworkView avatar;
    /**
     * Set to this in initViews and null before it runs; openGame and handleMatchJoin start
     * activities through it.
     */
    private android.app.Activity hostActivity;

    void initViews() {
        // The whole setup sits in one try block, so any exception is logged and every later step
        // in the block, including click listener registration, is skipped.
        try {
            hostActivity = this;
            unreadBadge = (TextView) findViewById(R.id.tvCountMsg);
            avatar = (CircleImageNetworkView) findViewById(R.id.ivHomeAvatar);
            userName = (TextView) findViewById(R.id.tvHomeUserName);
            myCoins = (TextView) findViewById(R.id.tvHoneMyCoins);
            headerNews = (TextView) findViewById(R.id.tvHeaderNews);
            headerNews.setSelected(true);
            // The headline comes from config only when no update check is pending and ads are
            // enabled; the 1120 reply in handleResponses and the bonus screen choice in onClick
            // test the same pair of conditions.
            if (!ConfigManager.getInstance().checkUpdate() && ConfigManager.getInstance().getAdEnabled()) {
                headerNews.setText(ConfigManager.getInstance().getConfig().getHeadLine());
            }

            gameTypeList = (RecyclerView) findViewById(R.id.rcGameType);
            gameTypeList.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(GameApplication
                    .getInstance(), LinearLayoutManager.HORIZONTAL, false);
            layoutManager.generateLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            layoutManager.onScrollStateChanged(R.dimen.icon_game_margin);
            gameTypeList.setLayoutManager(layoutManager);
            // Game types are loaded and filtered against the games listed in the config's update
            // section only when the sorted list is null or empty, so a list that still holds items
            // is reused as it is.
            if(GameTypeManager.getInstance().getSortedGameTypes() == null ||GameTypeManager.getInstance().getSortedGameTypes().size()<=0){
                GameTypeManager.getInstance().loadGameTypes();
                GameTypeManager.getInstance().applyFilter(ConfigManager.getInstance().getConfig().getUpdate().getGames());
            }
            // The adapter shows the list returned by getSortedGameTypes, and onGameTypeSelected
            // indexes into that same getter, so a tap position maps to the same game only while
            // both see the same order.
            gameIconAdapter = new GameTypeAdapter(
                    GameApplication.getInstance(), R.layout.item_game_icon,
                    GameTypeManager.getInstance().getSortedGameTypes());
            gameTypeList.setAdapter(gameIconAdapter);
            gameTypeList.addOnItemTouchListener(new RecyclerItemTouchListener(
                    this.getActivity(), gameTypeList, new HomeItemListener(
                    this)));

            avatar.setOnClickListener(this);
            findViewById(R.id.btnHoneExit).setOnClickListener(this);
            findViewById(R.id.btnHoneTop).setOnClickListener(this);
            findViewById(R.id.btnHoneCalendar).setOnClickListener(this);
            findViewById(R.id.btnHoneMail).setOnClickListener(this);
            findViewById(R.id.btnFreeCoin).setOnClickListener(this);
            findViewById(R.id.btnHoneFriend).setOnClickListener(this);
            findViewById(R.id.btnHoneMoney).setOnClickListener(this);
            findViewById(R.id.btnHoneShop).setOnClickListener(this);
            findViewById(R.id.btnHoneSetting).setOnClickListener(this);
            findViewById(R.id.btnGetBonus).setOnClickListener(this);
            headerNews.setOnClickListener(this);
            // This is the exact opposite of the headline condition above; for example, with a
            // pending update check the bonus button gets either the get_bonus2 text or, when
            // showBonusIcon is set, an empty label with the event image shown beside it.
            if (ConfigManager.getInstance().checkUpdate() || !ConfigManager.getInstance().getAdEnabled()) {
                if (!AppConfig.showBonusIcon) {
                    ((TextView) findViewById(R.id.btnGetBonus)).setText(R.string.get_bonus2);
                } else {
                    Bitmap bitmap = BitmapLoader.loadBitmap(this, R.raw.icon_big_event, "ASSET_KEY_PLACEHOLDER");
                    ((TextView) findViewById(R.id.btnGetBonus)).setText("");
                    ((ImageView) findViewById(R.id.ivDoithuong)).setImageBitmap(bitmap);

                }
            }
            // Checked after the branch above, so forceBonusScreen always leaves the get_bonus2
            // text, even when the icon branch has just cleared the label.
            if (AppConfig.forceBonusScreen) {
                ((TextView) findViewById(R.id.btnGetBonus)).setText(R.string.get_bonus2);
            }
        } catch (Exception e) {
            Log.e(logTag, e.getMessage() + " ");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logout flag is reset on every resume; onPanelShow sets it back to true when the user
        // confirms exit.
        PreferenceHelper.putBoolean(GameApplication.getInstance(), "play_logout", false);
        if (SessionManager.getInstance().hasPendingLogin()) {
            PreferenceHelper.putString(GameApplication.getInstance(), "user_name", SessionManager.getInstance().getUserName());
            PreferenceHelper.putString(GameApplication.getInstance(), "pass_word", SessionManager.getInstance().getPassword());
            SessionManager.getInstance().setPendingLogin(false);
            SessionManager.getInstance().setPassword("");
            SessionManager.getInstance().setUserName("");
        }
        loadAds();
        trackScreen("MAIN-MENU");
        pingService(true);

        // When an interstitial ad was opened, one report is sent with a fresh 64-character random
        // string and the flag is cleared, so each opening is reported at most once.
        if (InterstitialAdManager.getInstance().getOpened()) {
            sendRequest(GameRequests.sendReport(100L, "", 3,
                    RandomStringUtil.randomString(64)).toString());
            InterstitialAdManager.getInstance().setOpened(false);
        }
        // These three requests go out on every resume; their replies come back asynchronously
        // through the response handlers below.
        sendRequest(GameRequests.requestByType(1).toString());
        sendRequest(AccountRequests.buildUserRequest(
                UserManager.getInstance().getUserInfo().getId()).toString());
        sendRequest(GameRequests.buildVersionInfo(this).toString());
        loadUserInfo();
    }

    @Override
    public String getGameName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        clickAnimation.setFillAfter(false);
        clickAnimation.setDuration(50);
        clickAnimation.setFillAfter(false);
        v.startAnimation(clickAnimation);
        clickAnimation.setAnimationListener(new ClickAnimationListener(this));
        Bundle bundle = new Bundle();
        // The screen_type values are 4 for news and calendar, 6 for mail and friends, 10 for free
        // coins, 8 for top, 1 for settings, 3 for money, 5 for the avatar, and 4 or 7 for the
        // bonus button.
        switch (v.getId()) {
            case R.id.tvHeaderNews:
            case R.id.btnHoneCalendar:
                bundle.putInt("screen_type", 4);
                Intent intent = new Intent(this, BaseActionActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnHoneExit:
                showExitDialog();
                break;
            case R.id.btnHoneMail:
                // Mail opens the same screen 6 as friends but hides the unread badge and adds
                // child_screen_type 2; both pass the sorted message history.
                unreadBadge.setVisibility(View.GONE);
                bundle.putInt("screen_type", 6);
                bundle.putInt("child_screen_type", 2);
                bundle.putParcelableArrayList("history_msg",
                        MessageHistory.getInstance().sortMessages());

                Intent mailIntent = new Intent(this, BaseActionActivity.class);
                mailIntent.putExtras(bundle);
                startActivity(mailIntent);
                break;
            case R.id.btnHoneFriend:
                bundle.putInt("screen_type", 6);
                bundle.putParcelableArrayList("history_msg",
                        MessageHistory.getInstance().sortMessages());

                Intent friendIntent = new Intent(this, BaseActionActivity.class);
                friendIntent.putExtras(bundle);
                startActivity(friendIntent);
                break;
            case R.id.btnFreeCoin:
                bundle.putInt("screen_type", 10);
                Intent freeCoinIntent = new Intent(this, BaseActionActivity.class);
                freeCoinIntent.putExtras(bundle);
                startActivity(freeCoinIntent);
                break;
            case R.id.btnHoneShop:
                try {
                    // When no installed app can handle the fan page link, the catch block builds a
                    // mobile web address by removing the profile-scheme prefix, so a value ending
                    // in "/123" becomes a web page path ending in 123.
                    startActivity(MoneyFormatter.buildViewIntent(ConfigManager.getInstance().getConfig().getFanPage()));
                } catch (ActivityNotFoundException e) {
                    // No app handles the profile link, fall back to the mobile web page
                    String webUrl = "http://touch.facebook.com/pages/x/" + ConfigManager.getInstance().getConfig().getFanPage().replace("fb://profile/", "");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
                }
                break;
            case R.id.btnHoneTop:
                bundle.putInt("screen_type", 8);
                Intent topIntent = new Intent(this, BaseActionActivity.class);
                topIntent.putExtras(bundle);
                startActivity(topIntent);
                break;
            case R.id.btnHoneSetting:
                bundle.putInt("screen_type", 1);
                Intent settingIntent = new Intent(this, BaseActionActivity.class);
                settingIntent.putExtras(bundle);
                startActivity(settingIntent);
                break;
            case R.id.btnHoneMoney:
                bundle.putInt("screen_type", 3);
                Intent moneyIntent = new Intent(this, BaseActionActivity.class);
                moneyIntent.putExtras(bundle);
                startActivity(moneyIntent);
                break;
            case R.id.btnGetBonus:
                // Choice order: forceBonusScreen gives 4; otherwise, with no pending update and
                // ads enabled, it gives 7; in every other case it gives 4.
                if (AppConfig.forceBonusScreen) {
                    bundle.putInt("screen_type", 4);
                } else {
                    if (!ConfigManager.getInstance().checkUpdate() && ConfigManager.getInstance().getAdEnabled()) {
                        bundle.putInt("screen_type", 7);
                    } else {
                        bundle.putInt("screen_type", 4);
                    }
                }
                Intent bonusIntent = new Intent(this, BaseActionActivity.class);
                bonusIntent.putExtras(bundle);
                startActivity(bonusIntent);
                break;
            case R.id.ivHomeAvatar:
                Intent profileIntent = new Intent(this, BaseActionActivity.class);
                // Puts the extra straight on the intent rather than through the shared bundle,
                // with the same "screen_type" key.
                profileIntent.putExtra("screen_type", 5);
                startActivity(profileIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (exitOnBack) {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // Alert code 102 is the value onPanelShow matches to run the logout sequence.
        showConfigDialog("", "Bạn có thực sự muốn thoát khỏi game không?",
                "Đồng ý", "Đóng", 102);
    }

    @Override
    public void loadUserInfo() {
        // The third view argument is passed as null, so only the name, coins and avatar views are
        // filled.
        AccountRequests.bindUserInfo(userName, myCoins, null, avatar);
    }

    /**
     * idx is a position in the sorted game type list; a position outside it makes get throw, and a
     * game whose visibility flag is false shows the locked-game hint instead of opening.
     */
    public void onGameTypeSelected(int idx) {
        GameType gameType = GameTypeManager.getInstance().getSortedGameTypes()
                .get(idx);
        if (gameType.isVisibility()) {
            openGame(gameType.getId());
        } else {
            showSuccessDialog("", getString(R.string.hint_lock_game));
        }
    }

    public void openGame(int gameId) {
        // Starts the room list for the chosen game id and finishes the home screen.
        Intent intent = new Intent(hostActivity,
                RoomGameActivity.class);
        intent.putExtra("game_id", gameId);
        if (intent != null) {
            hostActivity.startActivity(intent);
            finish();
            // Called after finish(), so this transition pair replaces the back-transition pair
            // that the overridden finish() just set.
            overridePendingTransition(R.anim.diagslide_enter,
                    R.anim.diagslide_leave);
        }
    }

    @Override
    public void finish() {
        // Exceptions from finishing or from setting the transition are caught and logged instead
        // of being thrown to the caller.
        try {
            super.finish();
            this.overridePendingTransition(R.anim.diagslide_enter_back, R.anim.diagslide_leave_back);

        } catch (Exception e) {
            Log.e("GAME", "finish ex2: " + e.getStackTrace());
        }
    }

    @Override
    public void handleResponses(JSONArray jsonArray) {
        // The base class handles the array first; this method then looks only at entries whose
        // "code" is 1.
        super.handleResponses(jsonArray);
        try {
            // The progress indicator is dismissed before parsing, so it closes even when a reply
            // fails to parse.
            dismissProgress();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject resEvents = jsonArray.getJSONObject(i);
                if (resEvents.has("code")
                        && resEvents.getInt("code") == 1) {
                    switch (resEvents.getInt("mid")) {
                        // For reply 1120, the headline is replaced only when ads are shown, the
                        // message is non-empty and it differs from the current text, which avoids
                        // resetting the scrolling text with an identical string.
                        case 1120:
                            if (!ConfigManager.getInstance().checkUpdate() && ConfigManager.getInstance().getAdEnabled()) {
                                String sNotice = resEvents.getString("msg");
                                if (!TextUtils.isEmpty(sNotice)
                                        && !sNotice
                                        .equals(headerNews.getText().toString())) {
                                    headerNews.setText(sNotice);
                                }
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleRoomList(JSONObject res) {
    }

    @Override
    public void handleMatchCreate(JSONObject res) {
    }

    @Override
    public void handleMatchJoin(JSONObject res) {
        Log.v(logTag, "MATCH_JOIN");
        dismissProgress();
        try {
            // A code other than 1 counts as failure, and the server's "msg" is shown in a dialog.
            if (res.getInt("code") == 1) {
                Log.v(logTag, "MATCH_JOIN :" + res.toString());
                // joinZone replaces the inherited channelId only when present; otherwise the
                // channel from an earlier join is used for the dispatch below.
                if (res.has("joinZone")) {
                    channelId = res.getInt("joinZone");
                }
                // Each listed channel id chooses which match info type the reply is parsed into
                // before the game activity opens; ids not listed open nothing, and the progress
                // indicator is still dismissed.
                switch (channelId) {
                    case 5:
                    case 7:
                    case 8:
                    case 12:
                        TienLenMatchInfo matchInfo = ResponseParser
                                .parseMatchInfo(res, new TienLenMatchInfo());
                        MatchEventHandler.openGameActivity(channelId,
                                hostActivity, matchInfo);
                        break;
                    case 17:
                        XocDiaMatchInfo xocDiaInfo = ResponseParser
                                .parseMatchInfo(res, new XocDiaMatchInfo());
                        MatchEventHandler.openGameActivity(channelId,
                                hostActivity, xocDiaInfo);
                        break;
                    case 2:
                    case 13:
                        XitoMatchInfo xitoInfo = ResponseParser
                                .parseMatchInfo(res, new XitoMatchInfo());
                        MatchEventHandler.openGameActivity(channelId,
                                hostActivity, xitoInfo);
                        break;
                }
                dismissProgress();
            } else {
                dismissProgress();
                showSuccessDialog("", res.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleResponseF(JSONObject res) {
    }

    @Override
    public void handleResponseG(JSONObject res) {
    }

    @Override
    public void handleResponseH(JSONObject jsonObject) {
    }

    @Override
    public void handleResponseI(JSONObject jsonObject) {
    }

    @Override
    public void onPanelShow(android.support.v4.app.DialogFragment dialog, int panelType, int alertType) {
        super.onPanelShow(dialog, panelType, alertType);
        // Only alert 102, the exit confirmation, is acted on: the keep-alive ping stops, the
        // logout flag is stored, the login type is reset to 0, the message history is cleared and
        // Google access is revoked.
        switch (alertType) {
            case 102:
                pingService(false);
                PreferenceHelper.putBoolean(GameApplication.getInstance(), "play_logout", true);
                PreferenceHelper.putInt(GameApplication.getInstance(), "LOGIN_TYPE", 0);
                MessageHistory.getInstance().clearMessages();
                revokeGoogleAccess();
                // The status request is sent before StartActivity is opened and this screen
                // finishes.
                sendRequest(AccountRequests.buildStatusRequest().toString());
                Intent intent = new Intent(GameApplication
                        .getInstance(), StartActivity.class);
                // CLEAR_TOP removes any activities above an existing StartActivity in the task, so
                // returning from it does not bring back the lobby.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Returns this activity itself; onCreate and initViews use it as the context for the click
     * animation and the item touch listener.
     */
    public Activity getActivity() {
        return this;
    }
}

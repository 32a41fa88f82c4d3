/*
 * Shows the waiting rooms of one game zone and lets the player sort, refresh, join or create a
 * table. The zone comes from the game_id extra and the tier from roomType, and requestRoomList
 * sends both. handleRoomList parses the reply into roomList, which the adapter displays and
 * RoomItemClickListener indexes into. While the activity is resumed, a RoomRefreshTask posted to
 * RoomHandler reloads the list every 20 seconds, and onPause stops it. Successful create or join
 * replies are parsed into a match info type chosen by gameId and handed to MatchEventHandler.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.model.BauCuaMatchInfo;
import taltenor.play.com.bom.model.RoomObject;
import taltenor.play.com.bom.model.TienLenMatchInfo;
import taltenor.play.com.bom.model.XitoMatchInfo;
import taltenor.play.com.bom.model.XocDiaMatchInfo;
import taltenor.play.com.bom.manager.InterstitialAdManager;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.match.MatchEventHandler;
import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.parser.ResponseParser;
import taltenor.play.com.bom.util.RandomStringUtil;
import taltenor.play.com.bom.util.RoomComparator;
import taltenor.play.com.bom.ui.adapter.RoomAdapter;
import taltenor.play.com.bom.ui.activity.BaseGameActivity;
import taltenor.play.com.bom.ui.dialog.CreateDeskDialog;
import taltenor.play.com.bom.ui.dialog.CreateDeskListener;
import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomGameActivity extends BaseGameActivity implements View.OnClickListener, CreateDeskListener {
    String logTag3 = "Room";
    private ListView roomListView;
    private RoomAdapter roomAdapter;
    /**
     * The adapter shows this list and item clicks index into it. Parsing replaces it and sorting
     * reorders it in place, and each change is passed to the adapter so row positions and list
     * indexes stay aligned.
     */
    ArrayList<RoomObject> roomList;
    /**
     * Zone id from the game_id extra, -1 if absent. It picks the exit label and the match info
     * type, and it is sent with every room request.
     */
    int gameId;
    private TextView exitButton;
    private PullToRefreshListView refreshListView;
    private ImageView probationaryButton;
    private ImageView richestButton;
    private ImageView vipButton;
    private ImageView soloButton;
    private TextView coinsView, userNameView;
    private CircleImageNetworkView avatarView;
    TextView levelView;
    /**
     * One animation shared by every button. Each click replaces the listener set by the previous
     * one.
     */
    private Animation clickAnimation;
    /**
     * Current tier, starting at Probationary. Its level goes into room requests and the
     * create-table dialog, and its label goes into levelView.
     */
    PlayerTier roomType = PlayerTier.Probationary;
    TextView sortByIndexButton, sortByCoinsButton;
    /**
     * Same object as this, set in onCreate. It is passed to MatchEventHandler when a game screen
     * opens.
     */
    Activity activity;
    /**
     * Built by a field initializer, so the no-arg Handler constructor binds it to the looper of
     * the thread that creates the activity. refreshTask posts message 1011 to it.
     */
    Handler refreshHandler = new RoomHandler(this);
    private Runnable refreshTask = new RoomRefreshTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_game);
        InterstitialAdManager.getInstance().loadAd();
        ConfigManager.getInstance().incrementShowCount();
        // Falls back to -1 when the extra is missing, and then no exit label case matches.
        gameId = getIntent().getIntExtra("game_id", -1);
        this.userInfo = UserManager.getInstance().getUserInfo();
        activity = this;

        userNameView = (TextView) findViewById(R.id.tvHomeUserName);
        coinsView = (TextView) findViewById(R.id.tvHoneMyCoins);
        avatarView = (CircleImageNetworkView) findViewById(R.id.ivHomeAvatar);
        exitButton = (TextView) findViewById(R.id.btnRoomExit);
        levelView = (TextView) findViewById(R.id.tvNameLevel);
        sortByIndexButton = (TextView) findViewById(R.id.btnHeaderIndexRoom);
        sortByCoinsButton = (TextView) findViewById(R.id.btnHeaderRoomCoins);
        // Both sort directions start false. RoomClickListener reads and flips these tags on each
        // header tap.
        sortByCoinsButton.setTag(false);
        sortByIndexButton.setTag(false);

        sortByIndexButton.setOnClickListener(this);
        sortByCoinsButton.setOnClickListener(this);

        avatarView.setOnClickListener(this);
        this.findViewById(R.id.btnQuickPlay).setOnClickListener(this);
        this.findViewById(R.id.btnHoneTop).setOnClickListener(this);

        // Sets the exit button text by zone, with 5 and 7 sharing one label. Ids not listed keep
        // the text from the layout.
        switch (gameId) {
            case 2:
                exitButton.setText("Xì Tố");
                break;
            case 5:
                exitButton.setText("TLMN\nĐếm Lá");
                break;
            case 7:
                exitButton.setText("TLMN\nĐếm Lá");
                break;
            case 8:
                exitButton.setText("Tiến Lên\nMiền Nam");
                break;
            case 10:
                exitButton.setText("Bầu Cua");
                break;
            case 12:
                exitButton.setText("Sâm Lốc");
                break;
            case 13:
                exitButton.setText(getString(R.string.title_lieng));
                break;
            case 17:
                exitButton.setText("Xóc Đĩa");
                break;

        }
        // initButtons loads clickAnimation, and onClick needs it. It must run before any view can be
        // clicked.
        initButtons();
        initRoomList();
        initChatViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending refresh so the 20-second loop stops while paused. onResume posts it
        // again, which keeps a single pending refresh across pause and resume cycles.
        refreshHandler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAds();
        trackScreen("ROOM_LIST");
        // Progress is shown before the request goes out, and handleRoomList dismisses it when the
        // reply arrives.
        showProcessing();
        requestRoomList(gameId, 0, this.roomType.level);
        scheduleRefresh();
        loadUserInfo();
        // The opened flag is cleared after the report, so one report goes out for each
        // interstitial opening seen here.
        if (InterstitialAdManager.getInstance().getOpened()) {
            sendRequest(GameRequests.sendReport(100L, "", 3, RandomStringUtil.randomString(64)).toString());
            InterstitialAdManager.getInstance().setOpened(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The action does not run here. RoomClickListener performs it in onAnimationEnd, after the
        // tap animation plays.
        v.startAnimation(clickAnimation);
        clickAnimation.setAnimationListener(new RoomClickListener(this, v));
    }



    @Override
    public void onBackPressed() {
        // The home screen is opened only when exitOnBack holds. The super call runs first either way.
        super.onBackPressed();
        if (exitOnBack) {
            startActivity(new Intent(RoomGameActivity.this, GameHomeActivity.class));
            finish();
        }
    }

    @Override
    public void onZoneSelected(int gameType) {
        // Only switches the zone id and reloads nothing. The next request or refresh uses the new
        // value.
        this.gameId = gameType;
    }

    @Override
    public String getGameName() {
        return "";
    }

    // Schedules the next automatic refresh of the room list.
    void scheduleRefresh() {
        // RoomRefreshTask calls this again after each run, so the list keeps reloading until
        // onPause removes the task.
        refreshHandler.postDelayed(refreshTask, 20000);
    }

    /**
     * The two last parameters are sent as "page" and "level". Message id 1201
     * asks for the waiting list, and its reply is handled in handleRoomList.
     */
    void requestRoomList(int gameId, int page, int level) {
        JSONObject request = new JSONObject();
        try {
            request.put("mid", 1201);
            request.put("zone", gameId);
            request.put("page", page);
            request.put("level", level);
            sendRequest(request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initButtons() {

        clickAnimation = AnimationUtils.loadAnimation(
                GameApplication.getAppContext(),
                R.anim.image_click);
        probationaryButton = (ImageView) findViewById(R.id.btnRoomProbationary);
        richestButton = (ImageView) findViewById(R.id.btnRoomRichest);
        vipButton = (ImageView) findViewById(R.id.btnRoomVip);
        soloButton = (ImageView) findViewById(R.id.btnRoomSolo);
        soloButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        richestButton.setOnClickListener(this);
        probationaryButton.setOnClickListener(this);

        this.findViewById(R.id.btnRoomRefresh).setOnClickListener(this);
        this.findViewById(R.id.btnRoomExit).setOnClickListener(this);
        this.findViewById(R.id.btnCreateTable).setOnClickListener(this);
        this.findViewById(R.id.btnRoomAddMoney).setOnClickListener(this);
        this.findViewById(R.id.btnRoomSetting).setOnClickListener(this);
        this.findViewById(R.id.btnRoomShop).setOnClickListener(this);


    }

    @Override
    public void loadUserInfo() {
        // bindUserInfo gets the name, coins and avatar views, with null for the third slot. The
        // level label is then refreshed from roomType.
        AccountRequests.bindUserInfo(userNameView, coinsView, null, avatarView);
        this.levelView.setText(roomType.label);
    }

    void showCreateTableDialog() {
        CreateDeskDialog dialog = CreateDeskDialog.newInstance(this.roomType.level, this.gameId);
        // It opens with the fragment open transition. The dialog is added over the content
        // root and put on the back stack, so Back closes it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, dialog).addToBackStack(null).commit();
    }

    @Override
    public void finish() {
        // Sets the slide-back transition before finishing. If anything here throws, the message is
        // logged and finishing still happens through the last call.
        try {
            overridePendingTransition(R.anim.diagslide_enter_back, R.anim.diagslide_leave_back);
            super.finish();
        } catch (Exception e) {
            Log.e(logTag3, "finish ex" + e.getMessage());
        }
        super.finish();
    }


    private void initRoomList() {
        roomList = new ArrayList<>();
        this.refreshListView = (PullToRefreshListView) findViewById(R.id.lvRooms);

        roomListView = refreshListView.getRefreshableView();
        // The adapter starts with the same empty roomList, and later lists reach it through
        // replaceItems.
        roomAdapter = new RoomAdapter(GameApplication.getAppContext(), R.layout.item_game_room, roomList);
        roomListView.setAdapter(roomAdapter);

        // Row taps join the tapped room, and a pull-down reloads page 0 of the current tier.
        refreshListView.setOnItemClickListener(new RoomItemClickListener(this));
        refreshListView.setOnRefreshListener(new RoomRefreshListener(this));
    }

    @Override
    public void onCreateDesk(String deskName, int totalPlayers, long bet) {
        // CreateDeskListener callback. It shows progress and sends a create request with the user
        // id, seat count, desk name and bet.
        showProcessing();
        sendRequest(GameRequests.createRoom(this.userInfo.getId(), totalPlayers, deskName, "", 4, bet).toString());
    }

    public ArrayList<RoomObject> parseRoomList(JSONObject o) {
        ArrayList<RoomObject> roomList = new ArrayList<>();
        try {
            // getJSONArray throws when waiting_rooms is missing, and the catch then leaves the
            // returned list empty.
            JSONArray arr = o.getJSONArray("waiting_rooms");
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    Log.v(logTag3, "parseRoomList-->item:" + item.toString());
                    RoomObject room = new RoomObject();
                    // Each key is optional, and a missing one leaves that RoomObject field at its
                    // default.
                    if (item.has("id")) room.setRoomId(item.getLong("id"));
                    if (item.has("capacity")) {
                        Log.e(" (MessageKey)", "item.getInt(MessageKey.capacity) :" + item.getInt("capacity"));
                        room.setMaxPlayer(item.getInt("capacity"));
                    }
                    if (item.has("playing_size")) room.setNumPlayer(item.getInt("playing_size"));
                    if (item.has("isPlaying"))
                        room.setPlaying(item.getBoolean("isPlaying"));
                    if (item.has("28")) room.setMoney(item.getLong("28"));
                    if (item.has("name"))
                        room.setRoomName(item.getString("name"));

                    roomList.add(room);
                }
            }
        } catch (Exception e) {
            // If one item fails partway through the loop, the rooms parsed before it are kept,
            // sorted and returned.
            Log.e(logTag3, "parserRoomNewVer ex" + e.getMessage());
        }
        // The default order comes from RoomObjectComparator and does not depend on the header sort
        // tags.
        Collections.sort(roomList, new RoomObjectComparator(this));
        return roomList;
    }

    /**
     * Mode 1 is used for the index header and mode 2 for the coins header. Any other view id
     * leaves the list unchanged.
     */
    void sortRooms(int viewId, boolean desc) {
        switch (viewId) {
            case R.id.btnHeaderIndexRoom:
                RoomComparator c = new RoomComparator(1, desc);
                // Sorts roomList in place, so item click positions follow the new order once the
                // adapter receives it.
                Collections.sort(this.roomList, c);
                this.roomAdapter.replaceItems(roomList);
                break;
            case R.id.btnHeaderRoomCoins:
                c = new RoomComparator(2, desc);
                Collections.sort(this.roomList, c);
                this.roomAdapter.replaceItems(roomList);
                break;
        }
    }


    @Override
    public void handleRoomList(JSONObject o) {
        Log.v(logTag3, "processMessage:GET_WAITING_LIST");
        dismissProgress();
        // Ends the pull-to-refresh spinner whether the reload came from a pull, the timer or a
        // button.
        refreshListView.onRefreshComplete();
        try {
            // Only code 1 replaces the list. Any other code shows the server's msg and keeps the
            // old list.
            if (o.getInt("code") == 1) {
                roomList = parseRoomList(o);
                roomAdapter.replaceItems(roomList);
            } else {
                showSuccessDialog("", o.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMatchCreate(JSONObject o) {
        try {
            if (o.getInt("code") == 1) {
                // Zones 5, 7, 8 and 12 share TienLenMatchInfo, and 13 and 2 share XitoMatchInfo.
                // Zones 10 and 17 have their own types. Any other zone opens nothing, but progress
                // is still dismissed.
                switch (gameId) {
                    case 5:
                    case 7:
                    case 8:
                    case 12:
                        // Created matches go through initMatchInfo, while joins in handleMatchJoin
                        // use parseMatchInfo on the same types.
                        TienLenMatchInfo tlInfo = ResponseParser.initMatchInfo(o, new TienLenMatchInfo());
                        MatchEventHandler.openGameActivity(gameId, activity, tlInfo);
                        break;
                    case 13:
                    case 2:
                        XitoMatchInfo xInfo = ResponseParser.initMatchInfo(o, new XitoMatchInfo());
                        MatchEventHandler.openGameActivity(gameId, activity, xInfo);
                        break;
                    case 10:
                        BauCuaMatchInfo bauCuaInfo = ResponseParser.initMatchInfo(o, new BauCuaMatchInfo());
                        MatchEventHandler.openGameActivity(gameId, activity, bauCuaInfo);
                        break;
                    case 17:
                        XocDiaMatchInfo xocDia = ResponseParser.initMatchInfo(o, new XocDiaMatchInfo());
                        MatchEventHandler.openGameActivity(gameId, activity, xocDia);
                        break;
                }
                dismissProgress();
            } else {
                dismissProgress();
                showSuccessDialog("", o.getString("msg"));
            }
        } catch (JSONException e) {
            // A JSON error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * These handlers ignore their replies on this screen.
     */
    @Override
    public void handleResponseF(JSONObject o) {

    }

    @Override
    public void handleResponseG(JSONObject o) {

    }

    @Override
    public void handleResponseH(JSONObject o) {

    }

    @Override
    public void handleResponseI(JSONObject o) {

    }

    @Override
    public void handleMatchJoin(JSONObject o) {
        Log.v(logTag3, "MATCH_JOIN");
        dismissProgress();
        try {
            if (o.getInt("code") == 1) {
                Log.v(logTag3, "MATCH_JOIN :" + o.toString());
                // Uses the same zone grouping as handleMatchCreate.
                switch (gameId) {
                    case 5:
                    case 7:
                    case 8:
                    case 12:
                        TienLenMatchInfo tlInfo = ResponseParser.parseMatchInfo(o, new TienLenMatchInfo());
                        MatchEventHandler.openGameActivity(gameId, activity, tlInfo);
                        break;
                    case 13:
                    case 2:
                        XitoMatchInfo xInfo = ResponseParser.parseMatchInfo(o, new XitoMatchInfo());
                        MatchEventHandler.openGameActivity(gameId, activity, xInfo);
                        break;
                    case 10:
                        BauCuaMatchInfo bauCuaInfo = ResponseParser.parseMatchInfo(o, new BauCuaMatchInfo());
                        MatchEventHandler.openGameActivity(gameId, activity, bauCuaInfo);
                        break;
                    case 17:
                        XocDiaMatchInfo xocDia = ResponseParser.parseMatchInfo(o, new XocDiaMatchInfo());
                        MatchEventHandler.openGameActivity(gameId, activity, xocDia);
                        break;
                }
                dismissProgress();
            } else {
                dismissProgress();
                showSuccessDialog("", o.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

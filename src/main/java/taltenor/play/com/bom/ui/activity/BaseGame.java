package taltenor.play.com.bom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.b.a.a.a_2;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.model.CardDown;
import taltenor.play.com.bom.model.CardSelect;
import taltenor.play.com.bom.model.ChatItem;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.TienLenMatchInfo;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.service.GameManagerService;
import taltenor.play.com.bom.ui.activity.main.RoomGameActivity;
import taltenor.play.com.bom.ui.addmoney.InGameAddMoneyFragment;
import taltenor.play.com.bom.ui.customview.GroupAttackCardView;
import taltenor.play.com.bom.ui.customview.PlayerView;
import taltenor.play.com.bom.ui.customview.StringView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.dialog.ChatMainFragment;
import taltenor.play.com.bom.ui.dialog.MatchSettingDialog;
import taltenor.play.com.bom.ui.dialog.InviteDialogFragment;
import taltenor.play.com.bom.ui.dialog.ProfileDialog;
import taltenor.play.com.bom.ui.dialog.SimpleMessageDialog;
import taltenor.play.com.bom.ui.freecoins.GiftBoxFragment;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.SoundManager;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the play screens. It keeps the match info handed over by the lobby ("match_info",
 * "game_id"), the seat views with the map from player id to seat, and the parts every table shares:
 * seating, the room header, the ready button, dealing and played cards, chat bubbles, invites and
 * leaving. While the screen lives it has GameManagerService forward the match events (status 101
 * with "arg_game_id"; 103/102 on pause and resume, whose rebroadcast "action_response" comes back
 * through handleMatchUpdate; 104 when the screen leaves).
 */
public abstract class BaseGame<T extends MatchInfo> extends BaseGameActivity {
    /**
     * The game screen started last; only it turns the forwarding off, so a screen that replaces
     * another keeps it on.
     */
    private static BaseGame current;
    /**
     * Event id of the leave dialog, matched in onPanelShow. It is unrelated to the service status
     * 103 sent from onPause.
     */
    private static final int LEAVE_ROOM_EVENT = 103;

    public T matchInfo;
    public long matchId;
    /**
     * Maps a player id to an index in playerViews; seat 0 is the local player. refreshPlayers
     * rebuilds it, and clearMatch removes players who left.
     */
    public HashMap<Long, Integer> playerSeatMap = new HashMap<>();
    public PlayerView mainPlayerView;
    public GroupAttackCardView groupAttackCardView;
    public ImageView exitButton;
    public TextView readyButton;
    public TextView roomNameText;
    public TextView coinsText;
    public long minBetDefault;
    public int cardWidth;
    public int cardHeight;
    /**
     * Set only when the local player gets no cards, so that the first seat runner is woken to
     * start the deal.
     */
    public FlyingImageRunner flyRunner;
    /**
     * False during the 4 s match-end pause. prepareMatch reads it to cut the pause short when a
     * new deal arrives first.
     */
    public boolean endAnimationDone = true;
    /**
     * 0 means every seat view is used; see refreshPlayers.
     */
    private int playerCount;
    private int cardCount;
    private View endAnimationView;
    private ArrayList<ChatItem> chatItems = new ArrayList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy; it receives the service's
     * "action_response" rebroadcasts.
     */
    private BroadcastReceiver matchReceiver = new MatchStateReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserManager.getInstance().getUserInfo();
        // 0 when the lobby passed no game id; the service statuses and the room list then get 0.
        channelId = getIntent().getIntExtra("game_id", 0);
        // May be null; matchId and minBetDefault then stay 0 until loadMatch or handleMatchUpdate
        // sets them.
        matchInfo = getIntent().getParcelableExtra("match_info");
        if (matchInfo != null) {
            matchId = matchInfo.getMatchId();
            minBetDefault = matchInfo.getMinBetDefault();
        }
        cardWidth = (int) getResources().getDimension(R.dimen.my_card_width);
        cardHeight = (int) getResources().getDimension(R.dimen.my_card_height);
        // A failed load only prints the error; the screen still opens.
        try {
            defaultCardImage = BitmapLoader.loadBitmap(this, R.raw.icon_card1, "add118@fpsMTRG");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered before status 101 is sent, so a rebroadcast that answers the request has a
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(matchReceiver, new IntentFilter("action_response"));
        // Taken before 101 is sent. The onDestroy of a screen this one replaces then sees it is no
        // longer current and does not send 104.
        current = this;
        sendGameStatus(101);
    }

    /**
     * Once the screen has its seats: gives each seat its floating views over the whole screen, the
     * money won or lost, the chat bubble and the end-of-match note, which PlayerView places by the
     * seat's position on screen.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The views go on the content frame rather than inside the seat, so they can be drawn over
        // other views at any spot on the screen.
        FrameLayout layer = (FrameLayout) findViewById(android.R.id.content);
        // The seats must exist by now; a seat view added later gets none of these floating views.
        for (PlayerView playerView : playerViews) {
            StringView winCoin = new StringView(this);
            winCoin.setVisibility(View.GONE);
            layer.addView(winCoin, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            playerView.setTvWinCoin(winCoin);
            TextView chat = new TextView(this);
            chat.setVisibility(View.GONE);
            layer.addView(chat, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            playerView.setTvChat(chat);
            TextView note = new TextView(this);
            note.setVisibility(View.GONE);
            layer.addView(note, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            playerView.setTvEndMatch(note);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with 103 in onPause, so the service knows when the screen is in the foreground.
        sendGameStatus(102);
    }

    @Override
    public void onPause() {
        super.onPause();
        sendGameStatus(103);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no rebroadcast reaches a screen that is being destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(matchReceiver);
        // A screen that replaced this one has already taken current. Sending 104 here would then
        // stop the new screen's forwarding.
        if (current == this) {
            current = null;
            sendGameStatus(104);
        }
        super.onDestroy();
    }

    /**
     * Tells GameManagerService this screen's state for channelId: 101 created, 102 resumed, 103
     * paused, 104 left.
     */
    private void sendGameStatus(int status) {
        Intent intent = new Intent(this, GameManagerService.class);
        intent.setAction("arg_action_game");
        intent.putExtra("arg_game_status", status);
        intent.putExtra("arg_game_id", channelId);
        startService(MoneyFormatter.prepareServiceIntent(GameApplication.getInstance(), intent));
    }

    /**
     * Takes the match info the service rebroadcasts after a pause.
     */
    protected void handleMatchUpdate(int status, T info) {
        // A null info keeps the current match. Nothing is redrawn here; that is left to the
        // caller.
        if (info != null) {
            matchInfo = info;
            matchId = info.getMatchId();
        }
    }

    /**
     * Draws the whole table from the match info: seats, header and buttons.
     */
    protected void loadMatch(T info) {
        if (info == null) {
            return;
        }
        matchInfo = info;
        matchId = info.getMatchId();
        refreshPlayers(info);
        updateHeaderText(info);
        refreshControls(info);
    }

    /**
     * After an owner change or a player leaving: shows the message, returns to the room list when
     * the local player is out, and frees the seats of the others who are out.
     */
    protected void clearMatch(T info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getMsg())) {
            showToast(info.getMsg());
        }
        // Iterates over a copy, so a change to the match's player list cannot break the loop.
        for (Player player : new ArrayList<>(info.getListPlayer())) {
            if (!player.isOut()) {
                continue;
            }
            // If the local player is out, the screen closes, so the rest of the list is not
            // handled.
            if (player.getId() == userInfo.getId()) {
                backToRoomList();
                return;
            }
            // Uses remove, not get, so later events for this id find no seat.
            Integer seat = playerSeatMap.remove(player.getId());
            if (seat != null) {
                PlayerView playerView = playerViews.get(seat);
                playerView.resetPlayer();
                playerView.setmPlayer(null);
                playerView.updatePlayerInfo();
            }
        }
        // Runs after the seats are freed, so the buttons match the remaining players.
        refreshControls(info);
    }

    /**
     * The table's buttons; the base has only the ready button.
     */
    protected void updateControls(T info) {
        showReadyButton(info);
    }

    /**
     * The table's own buttons and the ready button, which tables that draw their own buttons do
     * not update through updateControls.
     */
    private void refreshControls(T info) {
        // showReadyButton runs last, so its choice wins over anything updateControls did to the
        // ready button.
        updateControls(info);
        showReadyButton(info);
    }

    /**
     * Shows the ready button only before the match starts, to a seated player who is not ready.
     */
    private void showReadyButton(T info) {
        if (readyButton == null || info == null) {
            return;
        }
        Player me = info.getPlayerFromID(userInfo.getId());
        // Hidden for anyone not in the list, once the match has started, and once the player is
        // ready.
        boolean canReady = me != null && !info.isStartedMatch() && !me.isReady();
        readyButton.setVisibility(canReady ? View.VISIBLE : View.GONE);
    }

    /**
     * Room header: game name, minimum bet, match id and match number; and the user's cash.
     */
    protected void updateHeaderText(T info) {
        if (roomNameText != null && info != null) {
            // The game name, a line break, then the minimum bet, match id and match number, joined
            // by "-".
            roomNameText.setText(getGameName() + "-\n" + MoneyFormatter.formatMoney(info.getMinBet()) + "-" + info.getMatchId() + "-" + info.getMatchNum());
        }
        if (coinsText != null) {
            // The cash comes from userInfo, not from info, so it shows even when info is null.
            coinsText.setText(MoneyFormatter.formatMoney(userInfo.getCash()));
        }
    }

    protected void setPlayerCount(int count) {
        playerCount = count;
    }

    /**
     * Cards dealt to each seat by dealCards(info).
     */
    protected void setCardCount(int count) {
        cardCount = count;
    }

    /**
     * Seats the local player on the first view and the others after it in the list order.
     */
    protected void refreshPlayers(T info) {
        if (info == null) {
            return;
        }
        List<Player> players = info.getListPlayer();
        // playerCount caps the seats used. For example, 4 views with playerCount 2 seat only two
        // players. 0 uses every view.
        int seats = playerCount > 0 ? Math.min(playerCount, playerViews.size()) : playerViews.size();
        // Negative when the local player is not in the list; seating then starts from the first
        // player.
        int me = info.getPlayerPosFromID(userInfo.getId());
        if (me < 0) {
            me = 0;
        }
        // The map and the seats are cleared together, so no old id points to a seat that is
        // reused.
        playerSeatMap.clear();
        for (PlayerView playerView : playerViews) {
            playerView.resetPlayer();
        }
        // Players beyond the number of seats are not shown and get no entry in the map.
        for (int i = 0; i < players.size() && i < seats; i++) {
            // Rotates the list so the local player lands on seat 0. For example, 4 players with
            // the local player at index 2 fill seats 0 to 3 with players 2, 3, 0, 1.
            Player player = players.get((me + i) % players.size());
            playerViews.get(i).setmPlayer(player);
            playerSeatMap.put(player.getId(), i);
        }
        // An empty seat opens the invite list, the own seat opens the own actions, and another
        // player's seat opens the player menu.
        for (PlayerView playerView : playerViews) {
            playerView.updatePlayerInfo();
            if (playerView.getmPlayer() == null) {
                playerView.setOnClickListener(new InviteClickListener(this));
            } else if (playerView.getmPlayer().getId() == userInfo.getId()) {
                playerView.setOnClickListener(new PlayerClickListener(this, playerView));
            } else {
                playerView.setOnClickListener(new SeatMenuClickListener(this, playerView));
            }
        }
        // Runs after every seat has its player, since the marks are read from the seats.
        bindPlayers(info);
    }

    /**
     * Another player's seat opens a floating menu: the player's profile, a friend request and,
     * for the table owner, a kick.
     */
    void showPlayerMenu(PlayerView playerView) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xE0101820);
        a_2 menu = new a_2(content);
        content.addView(createMenuItem("Thông tin", new ProfileClickListener(this, menu, playerView)));
        content.addView(createMenuItem("Kết bạn", new ActionClickListener(this, menu, playerView)));
        // The kick item appears only for the table owner. While matchInfo is null, no kick is
        // offered.
        if (matchInfo != null && matchInfo.getRoomOwnerId() == userInfo.getId()) {
            content.addView(createMenuItem("Đuổi", new KickClickListener(this, playerView, menu, matchInfo)));
        }
        playerView.setmFloatingView(menu);
        menu.a(playerView);
    }

    private TextView createMenuItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setTextColor(0xFFFFFFFF);
        // setPadding takes pixels, not dp.
        item.setPadding(24, 12, 24, 12);
        item.setOnClickListener(listener);
        return item;
    }

    /**
     * Used when the match-end pause is over: the cards of the match are cleared from the table
     * first.
     */
    void refreshPlayers(boolean clearTable, T info) {
        if (clearTable) {
            clearTable();
        }
        refreshPlayers(info);
    }

    /**
     * Shows each seated player's ready and owner marks.
     */
    protected void bindPlayers(T info) {
        for (PlayerView playerView : playerViews) {
            Player player = playerView.getmPlayer();
            // Empty seats are skipped.
            if (player != null) {
                playerView.updateReady();
                playerView.updateOwner();
            }
        }
    }

    protected void addPlayer(Player player, T info) {
        SoundManager.getInstance().playSound(SoundManager.joinSound);
        // Reseats everyone, because a new player in the list can move the others to different
        // seats.
        refreshPlayers(info);
        refreshControls(info);
    }

    protected void removePlayer(Player player, T info) {
        // When the local player is the one removed, the screen goes back to the room list and the
        // table is not redrawn.
        if (player.getId() == userInfo.getId()) {
            backToRoomList();
            return;
        }
        refreshPlayers(info);
        refreshControls(info);
    }

    protected void updatePlayer(Player player, T info) {
        // Only the ready mark changes; a player without a seat is skipped.
        Integer seat = playerSeatMap.get(player.getId());
        if (seat != null) {
            playerViews.get(seat).updateReady();
        }
        // The sound and the buttons change only when the update is for the local player.
        if (player.getId() == userInfo.getId()) {
            SoundManager.getInstance().playSound(SoundManager.readySound);
            refreshControls(info);
        }
    }

    /**
     * The seats' ready and owner marks and the ready button while waiting for the next match.
     */
    protected void showWaiting(T info) {
        bindPlayers(info);
        refreshControls(info);
    }

    /**
     * Removes the cards of the last match from the table, the hand and the seats.
     */
    protected void clearTable() {
        if (flGameContainer != null) {
            flGameContainer.removeAllViews();
        }
        if (groupAttackCardView != null) {
            groupAttackCardView.clearCards();
        }
        if (groupFrameCardView != null) {
            groupFrameCardView.removeAllViews();
            groupFrameCardView.showCards(new ArrayList<Card>(), false);
        }
        for (PlayerView playerView : playerViews) {
            playerView.clearCards();
        }
    }

    /**
     * Before a deal: the table is cleared and the seats are drawn in the new order.
     */
    protected void prepareMatch(T info) {
        if (!endAnimationDone && endAnimationView != null) {
            // ends the last match's pause now, so its clean-up runs before the new deal
            endAnimationView.clearAnimation();
        }
        clearTable();
        SoundManager.getInstance().playSound(SoundManager.startSound);
        // Reseats in the new match's order, so playerSeatMap is current before dealCards looks up
        // seats.
        refreshPlayers(info);
        updateHeaderText(info);
        refreshControls(info);
    }

    protected void dealCards(T info) {
        // Uses cardCount, which stays 0 unless a subclass calls setCardCount.
        dealCards(info, cardCount);
    }

    /**
     * Deals count cards to every seated player: the local hand is shown face down card by card,
     * and a back card flies to each other seat, one card per seat in turn.
     */
    protected void dealCards(T info, int count) {
        pendingActions = new ArrayList<>();
        wakeIndex = 0;
        flyRunner = null;
        Player me = info.getPlayerFromID(userInfo.getId());
        // Observers, an empty or missing hand, or no hand view mean no local cards; flyRunner is
        // then set below.
        boolean dealtToMe = me != null && !me.isObserve() && me.getMyCards() != null && me.getMyCards().size() > 0 && groupFrameCardView != null;
        if (dealtToMe) {
            groupFrameCardView.showCards(me.getMyCards(), true);
            // When the local player has a hand, that player's runner is the first entry in
            // pendingActions.
            pendingActions.add(new ImageFlyRunner(this, count));
        }
        for (Player player : info.getListPlayer()) {
            Integer seat = playerSeatMap.get(player.getId());
            // The own seat, observers and players without a seat get no flying card.
            if (player.getId() == userInfo.getId() || player.isObserve() || seat == null) {
                continue;
            }
            FlyingImageRunner runner = new FlyingImageRunner(this, seat, count);
            if (flyRunner == null && !dealtToMe) {
                flyRunner = runner;
            }
            pendingActions.add(runner);
        }
        SoundManager.getInstance().playSound(SoundManager.cardSound);
        for (Runnable runner : pendingActions) {
            // Each runner gets its own daemon thread, so a runner that is still waiting does not
            // keep the process alive.
            Thread thread = new Thread(runner);
            thread.setDaemon(true);
            thread.start();
        }
        if (flGameContainer != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.show_view);
            // Started 100 ms later, after the runner threads have started.
            flGameContainer.postDelayed(new AnimationStarter(this, animation), 100);
        }
    }

    /**
     * Redraws the local player's hand.
     */
    protected void showMyCards(boolean animate, T info) {
        Player me = info.getPlayerFromID(userInfo.getId());
        // Does nothing for a player who is not in the match or when there is no hand view.
        if (me == null || groupFrameCardView == null) {
            return;
        }
        groupFrameCardView.showCards(me.getMyCards(), animate);
    }

    /**
     * The cards a player played fly from that player's seat onto the table.
     */
    protected void playPlayerCards(T info, long uid, ArrayList<Card> cards) {
        if (groupAttackCardView == null || cards == null || cards.size() == 0) {
            return;
        }
        // Stays null when the player has no seat; the cards are then added without a start
        // position.
        int[] location = null;
        Integer seat = playerSeatMap.get(uid);
        if (seat != null) {
            location = new int[2];
            // Fills the seat's screen coordinates as [x, y].
            playerViews.get(seat).getLocationOnScreen(location);
        }
        groupAttackCardView.addCardView(cardsInDesk(info), cards, cardWidth, cardHeight, location);
    }

    /**
     * The local player's selected cards move from the hand onto the table.
     */
    protected void playSelectedCards(T info, ArrayList<CardSelect> cardSelects, ArrayList<Card> cards) {
        if (groupAttackCardView == null) {
            return;
        }
        groupAttackCardView.animateSelectedCards(cardsInDesk(info), cardSelects, cardWidth, cardHeight);
    }

    private ArrayList<CardDown> cardsInDesk(T info) {
        // Only Tien Len keeps the cards on the desk; other games pass an empty list.
        if (info instanceof TienLenMatchInfo) {
            return ((TienLenMatchInfo) info).getCardsInDesk();
        }
        return new ArrayList<>();
    }

    /**
     * Starts the turn timer on the seat whose turn it is and shows the local player's buttons.
     */
    protected void startTurn(T info) {
        for (PlayerView playerView : playerViews) {
            if (playerView.getmPlayer() != null) {
                playerView.startTurnTimer();
            }
        }
        // The turn sound plays only on the local player's turn.
        Player me = info.getPlayerFromID(userInfo.getId());
        if (me != null && me.isTurn()) {
            SoundManager.getInstance().playSound(SoundManager.myTurnSound);
        }
        refreshControls(info);
    }

    protected void nextTurn(T info) {
        startTurn(info);
    }

    /**
     * After the results are shown the table pauses for 4 s; GameEndListener then drops the players
     * who left and redraws the seats for the next match.
     */
    protected void finishMatch(T info) {
        // the match is over: everyone gets ready again for the next one
        info.setStartedMatch(false);
        for (Player player : info.getListPlayer()) {
            player.setIsReady(false);
        }
        refreshControls(info);
        // prepareMatch reads this flag to cut the pause short when a deal comes before the 4 s are
        // up.
        endAnimationDone = false;
        endAnimationView = findViewById(android.R.id.content);
        // An alpha of 1.0 to 1.0 changes nothing on screen; the animation only times the pause.
        Animation animation = new AlphaAnimation(1.0f, 1.0f);
        animation.setDuration(4000);
        // The listener keeps this info, the match as it ended.
        animation.setAnimationListener(new GameEndListener<T>(this, info));
        endAnimationView.startAnimation(animation);
    }

    /**
     * A chat line from a seated player shows as a bubble, or as an emoticon when it names one.
     */
    protected synchronized void showPlayerChat(long uid, String message) {
        Integer seat = playerSeatMap.get(uid);
        if (seat == null) {
            return;
        }
        // A message equal to an emoticon name shows as that emoticon instead of as text.
        if (IconResources.getEmoticonNames().contains(message)) {
            playerViews.get(seat).setEmoticon(message);
        } else {
            playerViews.get(seat).showMessage(message, true);
        }
    }

    /**
     * The ready button of the card tables.
     */
    public void sendReady(T info) {
        sendRequest(GameRequests.requestReady(userInfo.getId(), info.getMatchId()).toString());
    }

    /**
     * Leaves the table for the room list; the server is told first.
     */
    public void exitMatch() {
        sendRequest(GameRequests.requestLeave(userInfo.getId(), matchId).toString());
        // The screen does not wait for the server's answer before leaving.
        backToRoomList();
    }

    private void backToRoomList() {
        // Guards against running twice, for example when the own leave and the server's removal
        // both arrive.
        if (isFinishing()) {
            return;
        }
        // Uses the application context, so the toast can outlive this screen.
        Toast.makeText(GameApplication.getAppContext(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(GameApplication.getAppContext(), RoomGameActivity.class);
        // The room list opens on the same game.
        intent.putExtra("game_id", channelId);
        startActivity(intent);
        finish();
    }

    /**
     * A short message at the given gravity, e.g. Gravity.BOTTOM.
     */
    protected void showToastAt(String message, int gravity) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    protected void showLeaveRoomDialog() {
        SimpleMessageDialog.newInstance("", "Bạn có muốn rời khỏi bàn chơi?", "Đồng ý", "Đóng", LEAVE_ROOM_EVENT).show(getSupportFragmentManager(), "leave_room");
    }

    protected void showSettingDialog(String roomName) {
        // matchInfo must be set before this is called.
        MatchSettingDialog.newInstance(roomName, matchInfo.getMinBet(), matchId).show(getSupportFragmentManager(), "setting_desk");
    }

    protected void showMoneyDialog() {
        InGameAddMoneyFragment.newInstance().show(getSupportFragmentManager(), "add_money");
    }

    /**
     * Puts the gift box, which counts down to a free-coin gift, on the table.
     */
    protected void showGiftBox() {
        if (findViewById(R.id.containerGift) != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.containerGift, GiftBoxFragment.newInstance(), "gift_box").commit();
        }
    }

    /**
     * The chat button: opens the room chat, or shows it again when it was closed.
     */
    public void openChat() {
        // handleResponses also looks up the "Chatingame" tag to pass new lines to an open chat.
        Fragment chat = getSupportFragmentManager().findFragmentByTag("Chatingame");
        if (chat != null) {
            getSupportFragmentManager().beginTransaction().show(chat).commit();
        } else {
            // chatItems holds every room line received since this screen opened.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChatMainFragment.newInstance((int) matchId, chatItems), "Chatingame").commit();
        }
    }

    /**
     * Opens the list of friends to invite to this table on the given page.
     */
    public void openInvite(int page) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment invite = fragmentManager.findFragmentByTag("Invite_Play");
        // An open invite list is removed first, so the tag is not used by two lists at once.
        if (invite != null) {
            fragmentManager.beginTransaction().remove(invite).commit();
        }
        InviteDialogFragment.newInstance(page, matchId).show(fragmentManager, "Invite_Play");
    }

    /**
     * The user's cash after a top-up or a gift.
     */
    @Override
    protected void loadUserInfo() {
        userInfo = UserManager.getInstance().getUserInfo();
        if (coinsText != null) {
            coinsText.setText(MoneyFormatter.formatMoney(userInfo.getCash()));
        }
    }

    /**
     * Replies for the table itself: room chat, profiles, friend requests, the invite list and a
     * changed cash.
     */
    @Override
    public void handleResponses(JSONArray responses) {
        // The base class handles the batch first; case 1810 relies on it having already updated
        // the cash.
        super.handleResponses(responses);
        for (int i = 0; i < responses.length(); i++) {
            try {
                JSONObject json = responses.getJSONObject(i);
                // Only replies with code 1 are handled; replies without a code are skipped too.
                if (!json.has("code") || json.getInt("code") != 1) {
                    continue;
                }
                switch (json.getInt("mid")) {
                    case 1300:
                        String sender = json.getString("sender");
                        String msg = json.getString("msg");
                        // Stored even when the sender has no seat, so the chat window still gets
                        // the line.
                        chatItems.add(new ChatItem(sender, msg));
                        // Matched by name, so a sender who is not at the table gets no bubble.
                        Player player = matchInfo == null ? null : matchInfo.getPlayerFromName(sender);
                        if (player != null) {
                            showPlayerChat(player.getId(), msg);
                        }
                        Fragment chat = getSupportFragmentManager().findFragmentByTag("Chatingame");
                        // isAdded keeps a chat that is found by tag but not attached from getting
                        // the line.
                        if (chat != null && chat.isAdded()) {
                            ((ChatMainFragment) chat).showChatMessage(sender, msg);
                        }
                        break;
                    case 1210:
                        ProfileDialog.newInstance(json.toString()).show(getSupportFragmentManager(), "profile_dialog");
                        break;
                    case 1204:
                        showSuccessDialog("", json.getString("msg"));
                        break;
                    case 1203:
                        Fragment invite = getSupportFragmentManager().findFragmentByTag("Invite_Play");
                        // The friend list is dropped when the invite list is not open.
                        if (invite != null) {
                            ((InviteDialogFragment) invite).onFriendsLoaded(json.toString());
                        }
                        break;
                    case 1001:
                        Fragment money = getSupportFragmentManager().findFragmentByTag("add_money");
                        if (money != null) {
                            ((InGameAddMoneyFragment) money).onResponse(json.toString());
                        }
                        break;
                    case 1002:
                    case 1801:
                        // Key "30" carries the new cash; without it the cash stays as it was.
                        if (json.has("30")) {
                            UserManager.getInstance().setCash(json.getLong("30"));
                            loadUserInfo();
                        }
                        break;
                    case 1810:
                        // BaseGameActivity has taken the reward into the cash
                        loadUserInfo();
                        break;
                }
            } catch (Exception e) {
                // A bad reply is skipped and the rest of the batch is still handled.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPanelShow(android.support.v4.app.DialogFragment dialog, int type, int eventId) {
        super.onPanelShow(dialog, type, eventId);
        // Only the leave dialog is handled here; other dialogs are left to the base class.
        if (eventId == LEAVE_ROOM_EVENT) {
            exitMatch();
        }
    }
}

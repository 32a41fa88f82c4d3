/*
 * Runs a four-seat Tiến Lên Miền Nam table. onCreate inflates the layout, fills playerViews, binds
 * buttons and registers the activity as listener on the TienLenMatchHandler singleton, which also
 * stores the match info that several methods read. Match events arrive through the listener and
 * base-class hooks, and each forwards to a named handler. New matches deal and start a turn,
 * updates animate played cards and advance the turn, results settle each seat and call
 * finishMatch, and owner changes or leaving players clear the table. The attack and pass buttons
 * send submit requests built from the selected cards, and SamActivity overrides these steps.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.match.TienLenMatchHandler;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.model.CardSelect;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.TienLenMatchInfo;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.activity.BaseGame;
import taltenor.play.com.bom.ui.customview.GroupAttackCardView;
import taltenor.play.com.bom.ui.customview.GroupFrameCardView;
import taltenor.play.com.bom.ui.customview.PerfectCardView;
import taltenor.play.com.bom.ui.customview.PlayerView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.SoundManager;
import taltenor.play.com.bom.view.TienLenMatchListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class TienLenMienNamActivity extends BaseGame<TienLenMatchInfo> implements View.OnClickListener, TienLenMatchListener {
    /**
     * Set to this at the end of onCreate.
     */
    Activity activity;
    protected TextView attackCardButton;
    protected ImageView chatButton;
    InputMethodManager inputMethodManager;
    protected TextView nextTurnButton;
    private ImageView actionImage;
    private PlayerView player1View;
    private PlayerView player2View;
    private PlayerView player3View;
    private PlayerView playerMeView;
    private PerfectCardView perfectCardView;
    protected TextView sortCardButton;
    /**
     * Set by SamActivity when the user's own Sâm call is shown; while it is true, updateButtons
     * keeps the pass button hidden on the user's turn.
     */
    protected boolean samCalledByMe;
    /**
     * Screen width in pixels, read from the default display during onCreate.
     */
    int screenWidth;

    /**
     * Each base hook forwards to a named method that calls the base version through super, so the
     * base logic runs once before the table steps; calling the hook itself from there would
     * recurse.
     */
    @Override
    protected void handleMatchUpdate(int type, TienLenMatchInfo info) {
        applyMatchUpdate(type, info);
    }

    @Override
    public void onOwnerChanged(TienLenMatchInfo info) {
        handleOwnerChanged(info);
    }

    @Override
    public void onPlayerOut(TienLenMatchInfo info) {
        handlePlayerOut(info);
    }

    @Override
    public void onNewMatch(TienLenMatchInfo info) {
        handleNewMatch(info);
    }

    @Override
    public void onMatchUpdated(TienLenMatchInfo info) {
        handleMatchUpdated(info);
    }

    @Override
    public void onMatchResult(TienLenMatchInfo info) {
        handleMatchResult(info);
    }

    @Override
    public void onBetSettingsChanged(TienLenMatchInfo info) {
        refreshMinBet(info);
    }

    @Override
    protected void updateControls(TienLenMatchInfo info) {
        updateButtons(info);
    }

    @Override
    protected void loadMatch(TienLenMatchInfo info) {
        refreshMatch(info);
    }

    @Override
    protected void clearMatch(TienLenMatchInfo info) {
        clearTienLenMatch(info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here routes match events to this activity, and the handler is seeded with
        // the base class's match info for later reads.
        TienLenMatchHandler.getInstance().setListener(this);
        TienLenMatchHandler.getInstance().setMatchInfo(this.matchInfo);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen and keep-screen-on flags keep the table visible without a status bar and
        // stop the screen from sleeping while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ick.Rikgame.rickvi2017.R.layout.activity_tien_len_mien_nam);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.flGameContainer = (FrameLayout) findViewById(ick.Rikgame.rickvi2017.R.id.rlMainAction);
        this.groupAttackCardView = (GroupAttackCardView) findViewById(ick.Rikgame.rickvi2017.R.id.rlMainAttackCard);
        this.groupFrameCardView = (GroupFrameCardView) findViewById(ick.Rikgame.rickvi2017.R.id.mGroupFrameCardView);
        this.perfectCardView = (PerfectCardView) findViewById(ick.Rikgame.rickvi2017.R.id.ivPerfectVIew);
        findViewById(ick.Rikgame.rickvi2017.R.id.btnPlayShop).setOnClickListener(this);
        this.exitButton = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.btnPlayExit);
        this.readyButton = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnPlayReady);
        this.attackCardButton = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnAttackCard);
        this.nextTurnButton = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnNextTurn);
        this.chatButton = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.btnPlayChat);
        this.sortCardButton = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnSortCard);
        this.roomNameText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvPlayRoom);
        this.coinsText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvPlayCoins);
        this.actionImage = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.ivAction);
        this.playerMeView = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayerMe);
        this.player1View = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer1);
        this.player2View = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer2);
        this.player3View = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer3);
        // Seat views are added in a fixed order with the user's own view first; playerSeatMap
        // values index this list.
        this.playerViews.add(this.playerMeView);
        this.playerViews.add(this.player1View);
        this.playerViews.add(this.player2View);
        this.playerViews.add(this.player3View);
        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Runs after every button field is assigned, because bindButtons sets listeners on them.
        bindButtons();
        this.activity = this;
        // Thirteen cards per hand by default; SamActivity sets 10 when its match starts.
        setCardCount(13);
        SoundManager.pauseMusic();
        showGiftBox();
    }

    protected void refreshMatch(TienLenMatchInfo tienLenMatchInfo) {
        super.loadMatch(tienLenMatchInfo);
        // The hand and desk are drawn only when the user is a player in a started match.
        if (tienLenMatchInfo.getPlayerFromID(this.userInfo.getId()) != null && tienLenMatchInfo.isStartedMatch()) {
            renderDesk(tienLenMatchInfo);
        }
    }

    protected void renderDesk(TienLenMatchInfo tienLenMatchInfo) {
        showMyCards(false, tienLenMatchInfo);
        if (tienLenMatchInfo.isStartedMatch() && tienLenMatchInfo.getCardSTurn() != null) {
            // The last played cards are drawn on the desk only once a turn's cards exist.
            this.groupAttackCardView.addCardView(tienLenMatchInfo.getCardsInDesk(), tienLenMatchInfo.getCardSTurn(), this.cardWidth, this.cardHeight, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAds();
        // Each resume fixes four seats and redraws from the handler's stored match info, which may
        // have changed while the activity was paused.
        setPlayerCount(4);
        refreshMatch(TienLenMatchHandler.getInstance().getMatchInfo());
    }

    @Override
    protected void loadUserInfo() {
        super.loadUserInfo();
        // Copies the user's cash from UserManager into their seat view and into their player entry
        // in the handler's match; both lookups expect the user to be seated.
        this.playerViews.get(this.playerSeatMap.get(this.userInfo.getId())).setCoins(UserManager.getInstance().getUserInfo().getCash());
        TienLenMatchHandler.getInstance().getMatchInfo().getPlayerFromID(this.userInfo.getId()).setMoney(this.userInfo.getCash());
    }

    @Override
    public String getGameName() {
        // Channel 7 gets a distinct game name; every other channel uses the plain one.
        return this.channelId == 7 ? "TLMN-DL" : "TLMN";
    }

    private void bindButtons() {
        findViewById(ick.Rikgame.rickvi2017.R.id.btnPlaySetting).setOnClickListener(this);
        TienLenMatchInfo matchInfo = TienLenMatchHandler.getInstance().getMatchInfo();
        // The ready and sort listeners receive the match info object the handler holds at bind
        // time; the exit, attack, pass and chat listeners get only the activity.
        this.readyButton.setOnClickListener(new TienLenPlayClickListener(this, matchInfo));
        this.exitButton.setOnClickListener(new TienLenExitClickListener(this));
        this.attackCardButton.setOnClickListener(new TienLenAttackClickListener(this));
        this.nextTurnButton.setOnClickListener(new TienLenPassClickListener(this));
        this.sortCardButton.setOnClickListener(new TienLenSortClickListener(this, matchInfo));
        this.chatButton.setOnClickListener(new TienLenMienNamClickListener(this));
    }

    public void sendAttackCards() {
        try {
            String card = "";
            ArrayList<CardSelect> listCardSelect = this.groupFrameCardView.getListCardSelect();
            if (listCardSelect != null) {
                // Each selected card is appended with a trailing "#": cards 12 and 25 build
                // "12#25#", and the substring below drops the last separator to give "12#25".
                for (int i = 0; i < listCardSelect.size(); i++) {
                    card = card + listCardSelect.get(i).getCard() + "#";
                }
            }
            // No selection leaves the string empty, so nothing is sent; any exception is printed
            // and dropped.
            if (card.length() > 1) {
                String cards = card.substring(0, card.length() - 1);
                Log.i("TIENLEN_TAG", "card:" + cards);
                sendRequest(GameRequests.sendMatchSubmit(this.userInfo.getId(), this.matchId, cards, 1000, false).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPass() {
        // A pass is the same submit request with no cards and the final flag set to true.
        sendRequest(GameRequests.sendMatchSubmit(this.userInfo.getId(), this.matchId, null, 1000, true).toString());
    }

    protected void updateButtons(TienLenMatchInfo tienLenMatchInfo) {
        // Starts hidden; only a started match with the user as a non-observer makes the sort
        // button visible.
        int sortVisibility = View.GONE;
        super.updateControls(tienLenMatchInfo);
        try {
            // A user missing from the player list gets the observer's buttons.
            if (tienLenMatchInfo.getPlayerFromID(this.userInfo.getId()) == null || tienLenMatchInfo.getPlayerFromID(this.userInfo.getId()).isObserve() || !tienLenMatchInfo.isStartedMatch()) {
                // INVISIBLE keeps the attack button's layout space, while GONE removes the pass
                // button from the layout.
                this.attackCardButton.setVisibility(View.INVISIBLE);
                this.nextTurnButton.setVisibility(View.GONE);
            } else if (tienLenMatchInfo.getPlayerFromID(this.userInfo.getId()).isTurn()) {
                this.attackCardButton.setVisibility(View.VISIBLE);
                this.nextTurnButton.setVisibility(this.samCalledByMe ? View.GONE : View.VISIBLE);
            } else {
                this.attackCardButton.setVisibility(View.INVISIBLE);
                this.nextTurnButton.setVisibility(View.GONE);
            }
            if (tienLenMatchInfo.isStartedMatch() && tienLenMatchInfo.getPlayerFromID(this.userInfo.getId()) != null && !tienLenMatchInfo.getPlayerFromID(this.userInfo.getId()).isObserve()) {
                sortVisibility = View.VISIBLE;
            }
            // Any exception above skips this line and is swallowed, leaving earlier visibility
            // changes in place.
            this.sortCardButton.setVisibility(sortVisibility);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The leave dialog appears only when exitOnBack is set; the base handling runs first
        // either way.
        if (this.exitOnBack) {
            showLeaveRoomDialog();
        }
    }

    public void startMatch(TienLenMatchInfo tienLenMatchInfo) {
        // Deals the hand before the first turn starts; SamActivity overrides this to open its
        // phase afterwards.
        dealCards(tienLenMatchInfo);
        startTurn(tienLenMatchInfo);
    }

    public synchronized void updateAttack(final TienLenMatchInfo tienLenMatchInfo) {
        // A new round clears the overlay views, the played cards and each seat's flag before
        // anything is redrawn.
        if (tienLenMatchInfo.isNewRound()) {
            this.flGameContainer.removeAllViews();
            this.groupAttackCardView.clearCards();
            for (PlayerView playerView : this.playerViews) {
                playerView.setIsShowBl(false);
            }
        }
        SoundManager.getInstance().playSound(tienLenMatchInfo.getSoundId());
        for (Player player : tienLenMatchInfo.getListPlayer()) {
            // Seat lookups here are not wrapped in a catch, so a failure ends the update before
            // any cards are played.
            this.playerViews.get(this.playerSeatMap.get(player.getId())).setWinRateIcon(player.getResourceId(), false);
            this.playerViews.get(this.playerSeatMap.get(player.getId())).showNextTurn(player.isFold(), player.isFold());
            if (player.getWinMoney() != 0) {
                // Coins and the signed win amount, such as "+300" or "-300", are shown only for a
                // nonzero win.
                this.playerViews.get(this.playerSeatMap.get(player.getId())).setCoins(player.getMoney());
                this.playerViews.get(this.playerSeatMap.get(player.getId())).showWinCoin(player.getWinMoney() > 0, (player.getWinMoney() > 0 ? "+" : "") + player.getWinMoney());
            }
        }
        // Cards are played to the desk only mid-round and only when the turn has at least one
        // card.
        if (!(tienLenMatchInfo.isNewRound() || tienLenMatchInfo.getCardSTurn() == null || tienLenMatchInfo.getCardSTurn().size() <= 0)) {
            // If another player made the play, or the user has nothing selected, playPlayerCards
            // starts from the playing seat; otherwise playSelectedCards starts from the user's
            // selection.
            if (tienLenMatchInfo.getCurrId() != this.userInfo.getId() || this.groupFrameCardView.getListCardSelect() == null || this.groupFrameCardView.getListCardSelect().size() <= 0) {
                playPlayerCards(tienLenMatchInfo, tienLenMatchInfo.getCurrId(), tienLenMatchInfo.getCardSTurn());
            } else {
                playSelectedCards(tienLenMatchInfo, this.groupFrameCardView.getListCardSelect(), tienLenMatchInfo.getCardSTurn());
            }
        }
        if (tienLenMatchInfo.getCurrId() == this.userInfo.getId()) {
            // The user's hand is redrawn only after their own play.
            showMyCards(false, tienLenMatchInfo);
        }
        // nextTurn runs last, after the seats and desk reflect this update.
        nextTurn(tienLenMatchInfo);
    }

    public void showMatchResult(TienLenMatchInfo tienLenMatchInfo) {
        Log.e("uid", "uid " + tienLenMatchInfo.getCurrId());
        SoundManager.getInstance().playSound(tienLenMatchInfo.getSoundId());
        // Each player is updated inside their own catch, so one missing seat does not stop the
        // others.
        for (Player player : tienLenMatchInfo.getListPlayer()) {
            try {
                this.playerViews.get(this.playerSeatMap.get(player.getId())).setWinRateIcon(player.getResourceId(), false);
                if (player.getWinMoney() != 0) {
                    Log.e("player.getMoney()", "ss " + player.getWinMoney());
                    this.playerViews.get(this.playerSeatMap.get(player.getId())).showWinCoin(player.getWinMoney() > 0, (player.getWinMoney() > 0 ? "+" : "") + player.getWinMoney());
                }
                this.playerViews.get(this.playerSeatMap.get(player.getId())).showMessage(player.getNote(), false);
                if (player.getId() != this.userInfo.getId()) {
                    // Opponents' hands are revealed; the user's own hand is handled below.
                    this.playerViews.get(this.playerSeatMap.get(player.getId())).showGroupCards(player.getMyCards(), false);
                }
                this.playerViews.get(this.playerSeatMap.get(player.getId())).setCoins(player.getMoney());
                this.playerViews.get(this.playerSeatMap.get(player.getId())).playActionAnimation();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (tienLenMatchInfo.getCurrId() == this.userInfo.getId()) {
            // When the user made the last play, their hand is set to an empty list and redrawn.
            tienLenMatchInfo.getPlayerFromID(this.userInfo.getId()).setMyCards(new ArrayList<Card>());
            showMyCards(false, tienLenMatchInfo);
        }
        // The last played cards are placed before finishMatch ends the match.
        playPlayerCards(tienLenMatchInfo, tienLenMatchInfo.getCurrId(), tienLenMatchInfo.getCardSTurn());
        finishMatch(tienLenMatchInfo);
    }

    @Override
    public void handleResponseF(JSONObject json) {
    }

    @Override
    public void handleResponseG(JSONObject json) {
    }

    @Override
    public void handleResponseH(JSONObject json) {
    }

    @Override
    public void handleResponseI(JSONObject json) {
    }

    @Override
    public void handleRoomList(JSONObject json) {
    }

    @Override
    public void handleMatchCreate(JSONObject json) {
    }

    @Override
    public void handleMatchJoin(JSONObject json) {
        super.handleMatchJoin(json);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause requests garbage collection and logs the free heap size.
        System.gc();
        Log.v("", getClass().getSimpleName() + "call gc " + Runtime.getRuntime().freeMemory());
    }

    @Override
    public void onClick(View view) {
        // Only the setting and shop buttons use this listener; the other buttons get their own
        // listeners in bindButtons.
        switch (view.getId()) {
            case ick.Rikgame.rickvi2017.R.id.btnPlaySetting:
                showSettingDialog(TienLenMatchHandler.getInstance().getMatchInfo().getRoomName());
                return;
            case ick.Rikgame.rickvi2017.R.id.btnPlayShop:
                showMoneyDialog();
                return;
            default:
                return;
        }
    }

    /**
     * Shares its lock with updateAttack; the base update runs, the handler stores the new info,
     * and then the table is redrawn from it.
     */
    protected synchronized void applyMatchUpdate(int type, TienLenMatchInfo info) {
        super.handleMatchUpdate(type, info);
        TienLenMatchHandler.getInstance().setMatchInfo(info);
        refreshMatch(info);
    }

    @Override
    public void onPlayerJoined(Player player) {
        // Player events pass the handler's stored match info rather than a fresh object.
        addPlayer(player, TienLenMatchHandler.getInstance().getMatchInfo());
    }

    @Override
    public void onPlayerLeft(Player player) {
        removePlayer(player, TienLenMatchHandler.getInstance().getMatchInfo());
    }

    @Override
    public void onPlayerUpdated(Player player) {
        updatePlayer(player, TienLenMatchHandler.getInstance().getMatchInfo());
    }

    public void handleOwnerChanged(TienLenMatchInfo tienLenMatchInfo) {
        clearTienLenMatch(tienLenMatchInfo);
    }

    protected void clearTienLenMatch(TienLenMatchInfo tienLenMatchInfo) {
        super.clearMatch(tienLenMatchInfo);
        // Out players are dropped from the handler's info before the buttons, table and seats are
        // rebuilt from it; only showWaiting uses the passed info.
        TienLenMatchHandler.getInstance().removeOutPlayers();
        updateButtons(TienLenMatchHandler.getInstance().getMatchInfo());
        clearTable();
        showWaiting(tienLenMatchInfo);
        refreshPlayers(TienLenMatchHandler.getInstance().getMatchInfo());
    }

    public void handlePlayerOut(TienLenMatchInfo tienLenMatchInfo) {
        clearTienLenMatch(tienLenMatchInfo);
        TienLenMatchHandler.getInstance().removeOutPlayers();
    }

    public void handleNewMatch(TienLenMatchInfo tienLenMatchInfo) {
        // prepareMatch runs before startMatch deals.
        prepareMatch(tienLenMatchInfo);
        startMatch(tienLenMatchInfo);
    }

    public void handleMatchUpdated(TienLenMatchInfo tienLenMatchInfo) {
        updateAttack(tienLenMatchInfo);
    }

    public void handleMatchResult(TienLenMatchInfo tienLenMatchInfo) {
        showMatchResult(tienLenMatchInfo);
    }

    public void refreshMinBet(TienLenMatchInfo tienLenMatchInfo) {
        // A non-empty message is shown as a toast first, and the new default minimum bet is stored
        // before the header is updated.
        if (!TextUtils.isEmpty(tienLenMatchInfo.getMsg())) {
            showToast(tienLenMatchInfo.getMsg());
        }
        this.minBetDefault = tienLenMatchInfo.getMinBetDefault();
        updateHeaderText(tienLenMatchInfo);
    }
}

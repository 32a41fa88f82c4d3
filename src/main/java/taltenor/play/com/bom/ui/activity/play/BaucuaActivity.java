/*
 * Runs the screen for a dice betting table with six face pots and two combination pots, seated
 * player views and a dealer seat. The activity registers itself with the BauCuaMatchHandler
 * singleton, which calls back with match info for joins, dealer changes, progress updates, new
 * rounds and results. Touches on pots become packed bet codes sent through sendRequest. Server
 * updates flow back through onProgress into chip-flight animations, pot totals, countdowns and
 * hint text. Shared state is held in fields: the chosen chip, whether betting is open, queued
 * dealer actions and which of them were already sent. Pot views are addressed everywhere by pot id
 * minus one.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.manager.Settings;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.match.BauCuaMatchHandler;
import taltenor.play.com.bom.model.BauCuaMatchInfo;
import taltenor.play.com.bom.model.ChipCall;
import taltenor.play.com.bom.model.FrameCall;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.PotXocDia;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.response.xocdia.BCHistoryResponse;
import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.ui.activity.BaseGame;
import taltenor.play.com.bom.ui.activity.main.RoomGameActivity;
import taltenor.play.com.bom.ui.adapter.BuyPotAdapter;
import taltenor.play.com.bom.ui.adapter.PlayerAdapter;
import taltenor.play.com.bom.ui.customview.AnimationTextView;
import taltenor.play.com.bom.ui.customview.BauCuaResultView;
import taltenor.play.com.bom.ui.customview.PlayerView;
import taltenor.play.com.bom.ui.customview.PotBCView;
import taltenor.play.com.bom.ui.customview.StringView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.dialog.BauCuaHistoryDialog;
import taltenor.play.com.bom.ui.dialog.BauCuaResultDialog;
import taltenor.play.com.bom.ui.dialog.ShowResultListener;
import taltenor.play.com.bom.ui.dialog.SimpleMessageDialog;
import taltenor.play.com.bom.ui.fragment.baucua.BaucuaFragment;
import taltenor.play.com.bom.ui.fragment.baucua.BetChangeListener;
import taltenor.play.com.bom.util.BitUtil;
import taltenor.play.com.bom.util.CardParser;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.SoundManager;
import taltenor.play.com.bom.view.BauCuaMatchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes match events from BauCuaMatchListener, dealer panel choices from BetChangeListener and the
 * result-dialog toggle from ShowResultListener, and handles pot touches and button clicks itself.
 */
public class BaucuaActivity extends BaseGame<BauCuaMatchInfo> implements View.OnClickListener, View.OnTouchListener, BauCuaMatchListener, BetChangeListener, ShowResultListener {
    private ImageView chatButton;
    FrameLayout mainActionLayout;
    TextView countdownText;
    FrameLayout batLayout;
    BauCuaResultView resultView;
    ImageView batImage;
    private TextView caHistoryText;
    private TextView cuaHistoryText;
    private TextView gaHistoryText;
    private TextView huouHistoryText;
    private TextView tomHistoryText;
    FrameLayout banCuaLayout;
    BuyPotAdapter banCuaAdapter;
    private ListView banCuaList;
    /**
     * Bets are accepted only while this is true. showCallPhase and onNewRound open betting, and
     * resetRound closes it.
     */
    private boolean canCall;
    /**
     * Controls whether the round result dialog may open. onShowResultToggled stores the inverse of
     * its argument here, and showHistoryDialog passes the inverse on to the history dialog.
     */
    private boolean showDialogs;
    /**
     * Kept between calls so showCountdown can restart it. hideCountdown cancels it and sets it to
     * null, which is the only way a later showCountdown gets a timer with a new duration.
     */
    private CountDownTimer countDownTimer;
    private PlayerAdapter largePlayerAdapter;
    private TextView bauHistoryText;
    private ImageView historyImage1;
    private ImageView historyImage2;
    private ImageView historyImage3;
    private PotBCView caPot;
    private PotBCView cuaPot;
    private PotBCView gaPot;
    private PotBCView huouPot;
    private PotBCView tomPot;
    private PotBCView bauPot;
    private PotBCView bc12Pot;
    private PotBCView bc13Pot;
    private TextView callX2Button;
    private TextView loseButton;
    private TextView chip1Button;
    private TextView chip2Button;
    private TextView chip3Button;
    private TextView chip4Button;
    AnimationTextView hintText;
    private FrameLayout dealerMainLayout;
    private FrameLayout dealerLayout;
    StringView dealerGainView;
    StringView dealerLossView;
    private FrameLayout groupLayout;
    private GridView playerGrid;
    private ImageView settingsButton;
    /**
     * ChipCall.Defaul means no chip is chosen, and onTouch then ignores every pot touch. placeBet
     * and selectChip use this chip's money as a multiplier of the room's minimum bet.
     */
    private ChipCall selectedChip = ChipCall.Defaul;
    /**
     * Set on each ACTION_DOWN from the id of the touched pot view. Its intValue is the pot part of
     * the packed bet code.
     */
    private FrameCall selectedFrame = FrameCall.Default;
    private HashMap<Long, ArrayList<ChipInfo>> chipInfoMap = new HashMap<>();
    /**
     * Index = pot id − 1 for every lookup in this class, so the order of adds in onCreate fixes
     * which view is which pot.
     */
    ArrayList<PotBCView> potViews = new ArrayList<>();
    /**
     * Dealer action button ids waiting for match status 3. handleMatchStatus replays them in
     * order. onBetChanged adds without a duplicate check, so an id can appear more than once.
     */
    private ArrayList<Integer> pendingActions = new ArrayList<>();
    /**
     * Records, per dealer "ban" button id, whether its action request went out this round.
     * onActionClicked unboxes the stored value, so only ids seeded by resetActionStates may be
     * looked up.
     */
    private HashMap<Integer, Boolean> actionSent = new HashMap<>();

    /**
     * Builds the table and then runs the same setup sequence as handleMatchUpdate: select chip 1,
     * clear the room owner, reset action flags, refresh the header and buttons, open or close
     * betting, and apply the dealer state. The handler listener and match info are set first, so
     * callbacks arriving after this point reach this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the singleton's listener, so match events from now on arrive
        // at the callbacks at the end of this class.
        BauCuaMatchHandler.getInstance().setListener(this);
        BauCuaMatchHandler.getInstance().setMatchInfo(matchInfo);
        setContentView(ick.Rikgame.rickvi2017.R.layout.activity_baucua);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(ick.Rikgame.rickvi2017.R.id.llHistoryBC).setOnClickListener(this);
        mainActionLayout = (FrameLayout) findViewById(ick.Rikgame.rickvi2017.R.id.rlMainAction);
        countdownText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvTimeXD);
        roomNameText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvPlayRoom);
        exitButton = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.btnPlayExit);
        chatButton = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.btnPlayChat);
        groupLayout = (FrameLayout) findViewById(ick.Rikgame.rickvi2017.R.id.fmGroup);
        playerGrid = (GridView) findViewById(ick.Rikgame.rickvi2017.R.id.gvPlayer);
        settingsButton = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.btnPlaySettings);
        findViewById(ick.Rikgame.rickvi2017.R.id.btnCloseGroup).setOnClickListener(this);
        findViewById(ick.Rikgame.rickvi2017.R.id.btnPlaySettings).setOnClickListener(this);
        findViewById(ick.Rikgame.rickvi2017.R.id.btnPlayShop).setOnClickListener(this);
        largePlayerAdapter = new PlayerAdapter(this, ick.Rikgame.rickvi2017.R.layout.item_bc_large_player, new ArrayList<>());
        playerGrid.setAdapter(largePlayerAdapter);
        banCuaLayout = (FrameLayout) findViewById(ick.Rikgame.rickvi2017.R.id.fmBanCua);
        banCuaList = (ListView) findViewById(ick.Rikgame.rickvi2017.R.id.lvBanCua);
        banCuaAdapter = new BuyPotAdapter(this, ick.Rikgame.rickvi2017.R.layout.item_bc_game_bancua, new ArrayList<>());
        banCuaList.setAdapter(banCuaAdapter);
        banCuaList.setOnItemClickListener(new BuyPotItemClickListener(this));
        hintText = (AnimationTextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvBcHint);
        dealerMainLayout = (FrameLayout) findViewById(ick.Rikgame.rickvi2017.R.id.fmMainNhaCai);
        dealerLayout = (FrameLayout) findViewById(ick.Rikgame.rickvi2017.R.id.fmNhaCai);
        dealerGainView = (StringView) findViewById(ick.Rikgame.rickvi2017.R.id.tvNhacaiMoney);
        dealerLossView = (StringView) findViewById(ick.Rikgame.rickvi2017.R.id.tvNhacaiMoney2);
        mainPlayerView = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.pvNhacai);
        dealerLayout.setOnClickListener(this);
        batLayout = (FrameLayout) findViewById(ick.Rikgame.rickvi2017.R.id.fmBatDia);
        resultView = (BauCuaResultView) findViewById(ick.Rikgame.rickvi2017.R.id.ivDia);
        batImage = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.ivBat);
        chip1Button = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnCall1);
        chip2Button = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnCall2);
        chip3Button = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnCall3);
        chip4Button = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnCall4);
        caHistoryText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvHisoryCa);
        cuaHistoryText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvHisoryCua);
        gaHistoryText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvHisoryGa);
        huouHistoryText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvHisoryHuou);
        tomHistoryText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvHisoryTom);
        bauHistoryText = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvHisoryBau);
        historyImage1 = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.ivHistory1);
        historyImage2 = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.ivHistory2);
        historyImage3 = (ImageView) findViewById(ick.Rikgame.rickvi2017.R.id.ivHistory3);
        caPot = (PotBCView) findViewById(ick.Rikgame.rickvi2017.R.id.frameCa);
        cuaPot = (PotBCView) findViewById(ick.Rikgame.rickvi2017.R.id.frameCua);
        gaPot = (PotBCView) findViewById(ick.Rikgame.rickvi2017.R.id.frameGa);
        huouPot = (PotBCView) findViewById(ick.Rikgame.rickvi2017.R.id.frameHuou);
        tomPot = (PotBCView) findViewById(ick.Rikgame.rickvi2017.R.id.frameTom);
        bauPot = (PotBCView) findViewById(ick.Rikgame.rickvi2017.R.id.frameBau);
        bc12Pot = (PotBCView) findViewById(ick.Rikgame.rickvi2017.R.id.frameBC12);
        bc13Pot = (PotBCView) findViewById(ick.Rikgame.rickvi2017.R.id.frameBC13);
        // The add order defines pot ids 1 to 8: ca, cua, ga, huou, tom, bau, then the two
        // combination pots. updateHistoryCards uses faces 1–6 in the same order, and
        // showWinningFrames uses pots 7 and 8 for the combinations.
        potViews = new ArrayList<>();
        potViews.add(caPot);
        potViews.add(cuaPot);
        potViews.add(gaPot);
        potViews.add(huouPot);
        potViews.add(tomPot);
        potViews.add(bauPot);
        potViews.add(bc12Pot);
        potViews.add(bc13Pot);
        callX2Button = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnSDCallX2);
        loseButton = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.btnSDLose);
        PlayerView pvMe = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayerMe);
        PlayerView pv1 = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer1);
        PlayerView pv2 = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer2);
        PlayerView pv3 = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer3);
        PlayerView pv4 = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer4);
        PlayerView pv5 = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer5);
        PlayerView pv6 = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer6);
        PlayerView pv7 = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer7);
        PlayerView pv8 = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.mPlayer8);
        mainPlayerView = (PlayerView) findViewById(ick.Rikgame.rickvi2017.R.id.pvNhacai);
        // Seat 0 is the user's own slot, 1–8 hold other players, and the last entry is the dealer
        // view. refreshPlayers puts the boss into that last entry.
        playerViews = new ArrayList<>();
        playerViews.add(pvMe);
        playerViews.add(pv1);
        playerViews.add(pv2);
        playerViews.add(pv3);
        playerViews.add(pv4);
        playerViews.add(pv5);
        playerViews.add(pv6);
        playerViews.add(pv7);
        playerViews.add(pv8);
        playerViews.add(mainPlayerView);
        exitButton.setOnClickListener(this);
        callX2Button.setOnClickListener(this);
        loseButton.setOnClickListener(this);
        chip1Button.setOnClickListener(this);
        chip2Button.setOnClickListener(this);
        chip3Button.setOnClickListener(this);
        chip4Button.setOnClickListener(this);
        // Every pot shares onTouch, which tells them apart by view id.
        for(PotBCView potBCView : potViews){
            potBCView.setOnTouchListener(this);
        }
        // Chip 1 starts selected, so the first pot touch can bet without the user picking a chip.
        chip1Button.setSelected(true);
        selectedChip = ChipCall.Chip1;
        // Clears the room owner on the handler's shared match info. handleMatchUpdate does the
        // same on fresh match info.
        BauCuaMatchHandler.getInstance().getMatchInfo().setRoomOwnerId(0L);
        resetActionStates();
        bindClickListeners();
        refreshMatchView();
        showCallPhase(matchInfo);
        updateDealerState(matchInfo, matchInfo.getDealerId(), false, false);
        showDialogs = true;
        loadAds();
        showGiftBox();
    }

    /**
     * Each time the screen returns to the foreground, re-seats the players and reloads the six
     * face counters from the handler's current match info. The counters are a "#"-separated
     * string.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPlayers(BauCuaMatchHandler.getInstance().getMatchInfo());
        updateHistoryCounts(BauCuaMatchHandler.getInstance().getMatchInfo().getCountHistory().trim().split("#"));
    }

    /**
     * Resets every seat and puts the first boss in the list into the dealer view. The remaining
     * players are placed in seat order, and each seated id is recorded in playerSeatMap with its
     * view index. The method ends with bindPlayers.
     */
    @Override
    protected void refreshPlayers(BauCuaMatchInfo matchInfo) {
        // Works on a copy, so removing the boss below leaves the match info's own list unchanged.
        ArrayList<Player> sortedPlayers = new ArrayList<>(matchInfo.getPlayer());
        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).resetPlayer();
        }
        // Only the first player flagged as boss is used, because the loop breaks on the first
        // match.
        int bossIndex = -1;
        for (int i = 0; i < sortedPlayers.size(); i++) {
            Player player = sortedPlayers.get(i);
            if (player.isBoss()) {
                bossIndex = i;
                break;
            }
        }
        if (bossIndex >= 0) {
            mainPlayerView.setmPlayer(sortedPlayers.get(bossIndex));
            mainPlayerView.updatePlayerInfo();
            // The boss maps to the last view index, so later lookups through playerSeatMap reach
            // the dealer view.
            playerSeatMap.put(sortedPlayers.get(bossIndex).getId(), playerViews.size() - 1);
        }
        int playerIndex = 0;
        if (bossIndex >= 0) {
            // When the current user is the dealer, the first seat is left free
            playerIndex = (sortedPlayers.get(bossIndex).getId() == userInfo.getId()) ? 1 : 0;
            sortedPlayers.remove(bossIndex);
        }
        // At most playerViews.size() - 1 - playerIndex players are seated, because the last view
        // belongs to the boss and a dealing user's own first seat stays free. With 10 views and 12
        // remaining players, only 9 are placed (8 when the user deals). Players beyond that are
        // shown in the group grid.
        int max = (playerViews.size() - 1 - playerIndex < sortedPlayers.size()) ? playerViews.size() - 1 - playerIndex : sortedPlayers.size();
        for (int i = 0; i < max; i++) {
            // The last loop index plus playerIndex stops short of the dealer slot (size - 1).
            playerViews.get(i + playerIndex).setmPlayer(sortedPlayers.get(i));
            playerSeatMap.put(sortedPlayers.get(i).getId(), i + playerIndex);
        }
        // Every view is refreshed, including those just reset, so seats with no player show empty.
        for (PlayerView playerView : playerViews) {
            playerView.updatePlayerInfo();
        }
        bindPlayers(matchInfo);
    }

    /**
     * Seeds the sent flag of all seven dealer action buttons with false. It must run before
     * onActionClicked reads these flags. It runs on create, on match update, on each result and
     * when a dealing user returns to betting.
     */
    private void resetActionStates() {
        actionSent.put(ick.Rikgame.rickvi2017.R.id.btnCanhet, false);
        actionSent.put(ick.Rikgame.rickvi2017.R.id.btnBanCa, false);
        actionSent.put(ick.Rikgame.rickvi2017.R.id.btnBanCua, false);
        actionSent.put(ick.Rikgame.rickvi2017.R.id.btnBanGa, false);
        actionSent.put(ick.Rikgame.rickvi2017.R.id.btnBanHuou, false);
        actionSent.put(ick.Rikgame.rickvi2017.R.id.btnBanTom, false);
        actionSent.put(ick.Rikgame.rickvi2017.R.id.btnBanBau, false);
    }

    /**
     * Starts the bowl-opening animation for a result. The "#"-separated faces go to the result
     * listener that fires when the opening ends. The scale animation is not started here: it is
     * handed to a runnable posted 3000 ms later, with the wait listener attached to it.
     */
    private void playOpenAnimation(final String cardsText) {
        final String[] cards = cardsText.trim().split("#");
        // Cancels whatever animation is still on the bowl layout, such as the filled-after shake
        // set, before the open animation starts.
        batLayout.clearAnimation();
        Animation openAnimation = AnimationUtils.loadAnimation(this, ick.Rikgame.rickvi2017.R.anim.open_bat_bc);
        openAnimation.setFillAfter(true);
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, ick.Rikgame.rickvi2017.R.anim.scale3x);
        scaleAnimation.setFillAfter(true);
        batLayout.startAnimation(openAnimation);
        openAnimation.setAnimationListener(new BaucuaResultAnimationListener(this, cards));
        scaleAnimation.setAnimationListener(new BaucuaWaitAnimationListener(this));
        new Handler().postDelayed(new BaucuaShowViewRunnable(this, scaleAnimation), 3000);
    }

    /**
     * Starts a new round's shake sequence: dice sound, pots cleared, a second sound after 1000 ms,
     * an optional 500 ms vibration, and the bowl shown over a cleared result. One animation set
     * then opens, shakes and scales the bowl.
     */
    private void playBatShake(boolean resetting) {
        SoundManager.getInstance().playSound(SoundManager.diceSound);
        // Clears every pot's chips and totals before the new round's bets arrive.
        resetDiceBets();
        new Handler().postDelayed(new BaucuaSoundRunnable(this), 1000);
        // Vibration depends only on the user's stored setting.
        if (Settings.getInstance().getVibrate()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        }
        batImage.setVisibility(View.VISIBLE);
        // Removes the previous round's dice faces from the result view under the bowl.
        resultView.setResult(null);
        Animation openAnimation = AnimationUtils.loadAnimation(this, ick.Rikgame.rickvi2017.R.anim.open_bat_bc);
        openAnimation.setFillAfter(true);
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, ick.Rikgame.rickvi2017.R.anim.scale3x);
        scaleAnimation.setFillAfter(true);
        // The scale starts at 3200 ms, which is exactly where the shake ends: it starts at 700 ms
        // and lasts 2500 ms.
        scaleAnimation.setStartOffset(3200);
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, ick.Rikgame.rickvi2017.R.anim.shake);
        shakeAnimation.setDuration(2500);
        shakeAnimation.setStartOffset(700);
        // With false, each child keeps its own interpolator. Timeline: open at 0, shake from 700
        // to 3200 ms, scale from 3200 ms.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(openAnimation);
        animationSet.addAnimation(shakeAnimation);
        animationSet.addAnimation(scaleAnimation);
        batLayout.startAnimation(animationSet);
        // The listener sits on the last animation of the set, so it fires after the whole
        // sequence.
        scaleAnimation.setAnimationListener(new ClearAnimationListener(this));
    }

    /**
     * Routes clicks by view id. Chip buttons go to selectChip, the two bet-all buttons send fixed
     * codes, and the remaining buttons open panels or send requests.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case ick.Rikgame.rickvi2017.R.id.fmNhaCai:
                // Tapping the empty dealer area shows progress and asks the server for the dealer
                // seat with the flag false. onBetChanged sends the same request with true.
                showProcessing();
                sendRequest(GameRequests.requestDealer(userInfo.getId(), matchId, false).toString());
                break;
            case ick.Rikgame.rickvi2017.R.id.btnPlayExit:
                showLeaveRoomDialog();
                break;
            case ick.Rikgame.rickvi2017.R.id.btnPlaySettings:
                final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
                // The size check reads getListPlayer, but the group grid lists getPlayer from
                // index 9 to the end, which are the players beyond the first nine.
                if (matchInfo.getListPlayer().size() > 9) {
                    final ArrayList<Player> playerArrayList = new ArrayList<>(matchInfo.getPlayer().subList(9, matchInfo.getPlayer().size()));
                    largePlayerAdapter.replaceItems(playerArrayList);
                    groupLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "Hiện Tại Không Có Người Chơi Trong Group", Toast.LENGTH_SHORT).show();
                }
                break;
            case ick.Rikgame.rickvi2017.R.id.btnPlayShop:
                showMoneyDialog();
                break;

            case ick.Rikgame.rickvi2017.R.id.btnSDCallX2:
                sendX2Bet();
                break;
            case ick.Rikgame.rickvi2017.R.id.btnSDLose:
                sendLoseBet();
                break;
            case ick.Rikgame.rickvi2017.R.id.btnCall1:
                selectChip(view);
                break;
            case ick.Rikgame.rickvi2017.R.id.btnCall2:
                selectChip(view);
                break;
            case ick.Rikgame.rickvi2017.R.id.btnCall3:
                selectChip(view);
                break;
            case ick.Rikgame.rickvi2017.R.id.btnCall4:
                selectChip(view);
                break;
            case ick.Rikgame.rickvi2017.R.id.llHistoryBC:
                // Asks for the match state. A reply with mid 1144 is handled in handleResponses
                // and opens the history dialog.
                sendRequest(GameRequests.requestMatchState(matchId).toString());
                break;
            case ick.Rikgame.rickvi2017.R.id.btnCloseGroup:
                groupLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Returns false when no chip is chosen or betting is closed, so the touch is not consumed.
     * Otherwise every event is consumed, but only ACTION_DOWN places a bet, so one press sends one
     * bet.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (selectedChip == ChipCall.Defaul || !canCall) return false;
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case ick.Rikgame.rickvi2017.R.id.frameCa:
                        selectedFrame = FrameCall.Ca;
                        break;
                    case ick.Rikgame.rickvi2017.R.id.frameCua:
                        selectedFrame = FrameCall.Cua;
                        break;
                    case ick.Rikgame.rickvi2017.R.id.frameTom:
                        selectedFrame = FrameCall.Tom;
                        break;
                    case ick.Rikgame.rickvi2017.R.id.frameBau:
                        selectedFrame = FrameCall.Bau;
                        break;
                    case ick.Rikgame.rickvi2017.R.id.frameGa:
                        selectedFrame = FrameCall.Ga;
                        break;
                    case ick.Rikgame.rickvi2017.R.id.frameHuou:
                        selectedFrame = FrameCall.Huou;
                        break;
                    case ick.Rikgame.rickvi2017.R.id.frameBC12:
                        selectedFrame = FrameCall.Bc12;
                        break;
                    case ick.Rikgame.rickvi2017.R.id.frameBC13:
                        selectedFrame = FrameCall.Bc13;
                        break;
                    default:
                        selectedFrame = FrameCall.Default;
                        break;
                }
                // A frame whose intValue is 0 sends nothing. This is the case for the Default
                // frame reached through the switch's default branch.
                if (selectedFrame.intValue != 0) {
                    placeBet(selectedFrame.intValue, selectedChip.intValue);
                }
                break;
        }
        return true;
    }

    /**
     * Lets the base class handle the batch first. Then only entries with code 1 are acted on: mids
     * 1140 and 1143 close the progress indicator, and 1144 is parsed into BCHistoryResponse and
     * shown. An exception on one entry skips the rest of the array.
     */
    @Override
    public synchronized void handleResponses(JSONArray responses) {
        super.handleResponses(responses);
        try {
            for (int i = 0; i < responses.length(); i++) {
                JSONObject json = responses.getJSONObject(i);
                if (json.has("code")) {
                    int code = json.getInt("code");
                    if (code == 1) {
                        switch (json.getInt("mid")) {
                            case 1140:
                            case 1143:
                                dismissProgress();
                                break;
                            case 1144:
                                final BCHistoryResponse historyResponse = fromJson(json.toString(), BCHistoryResponse.class);
                                showHistoryDialog(true, historyResponse);
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refuses the bet when minBet × chip money exceeds the user's cash. For example, minBet 1000,
     * money 3 and cash 2500 give 3000 > 2500, so a toast is shown and nothing is sent. Equal
     * amounts pass. The request body is "matchId#action".
     */
    private void placeBet(int frameId, int chipId) {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        long amount = selectedChip.money;
        if (matchInfo.getMinBet() * amount > userInfo.getCash()) {
            Toast.makeText(this, "Bạn không đủ tiền ", Toast.LENGTH_LONG).show();
            return;
        }
        // Packs the pot id and the chip id into one int with width 8. showAction unpacks incoming
        // actions the same way: extractFirst gives the pot and extractSecond gives the chip.
        int action = BitUtil.combine(frameId, chipId, 8);
        sendRequest(GameRequests.sendBc(String.format("%d#%d", matchId, action)).toString());
    }

    /**
     * After the base class reloads the user, pushes the cash into the user's seat view and into
     * the match's copy of the player. The user must be present in playerSeatMap and in the match
     * info for both lookups to succeed.
     */
    @Override
    protected void loadUserInfo() {
        super.loadUserInfo();
        playerViews.get(playerSeatMap.get(userInfo.getId())).setCoins(UserManager.getInstance().getUserInfo().getCash());
        BauCuaMatchHandler.getInstance().getMatchInfo().getPlayerFromID(userInfo.getId()).setMoney(userInfo.getCash());
    }

    /**
     * Refreshes the header text and chip labels, then the two bet-all buttons, both from the
     * handler's current match info.
     */
    public void refreshMatchView() {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        updateHeaderText(matchInfo);
        updateButtonVisibility(matchInfo);
    }

    /**
     * The header reads "Bầu Cua-", a line break, then the formatted min bet, match id and match
     * number joined by "-". The chip buttons are labelled 1, 3, 10 and 30 times minBet; with
     * minBet 1000, chip 4 shows the short form of 30000. Multiplying by a long literal keeps each
     * product in long arithmetic.
     */
    @Override
    public void updateHeaderText(BauCuaMatchInfo matchInfo) {
        roomNameText.setText("Bầu Cua-\n" + MoneyFormatter.formatMoney(matchInfo.getMinBet()) + "-" + matchInfo.getMatchId() + "-" + matchInfo.getMatchNum());
        roomNameText.setGravity(Gravity.CENTER);
        chip1Button.setText(MoneyFormatter.formatShortMoney(1L * matchInfo.getMinBet()));
        chip2Button.setText(MoneyFormatter.formatShortMoney(3L * matchInfo.getMinBet()));
        chip3Button.setText(MoneyFormatter.formatShortMoney(10L * matchInfo.getMinBet()));
        chip4Button.setText(MoneyFormatter.formatShortMoney(30L * matchInfo.getMinBet()));
    }

    /**
     * Each button is assigned twice, and the second assignment decides. The button shows only
     * while betting is open and the user is not the dealer. For example, canCall false gives GONE
     * whatever isStartedMatch returns.
     */
    private void updateButtonVisibility(BauCuaMatchInfo matchInfo) {
        callX2Button.setVisibility((matchInfo.isStartedMatch() && matchInfo.getDealerId() == userInfo.getId()) ? View.GONE : View.VISIBLE);
        callX2Button.setVisibility((canCall && matchInfo.getDealerId() != userInfo.getId()) ? View.VISIBLE : View.GONE);
        loseButton.setVisibility((matchInfo.isStartedMatch() && matchInfo.getDealerId() == userInfo.getId()) ? View.GONE : View.VISIBLE);
        loseButton.setVisibility((canCall && matchInfo.getDealerId() != userInfo.getId()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Tapping the selected chip button deselects it and sets Defaul, which turns off pot betting.
     * Tapping another button moves the selection to it. An id outside the four buttons clears
     * every highlight but leaves selectedChip unchanged.
     */
    private void selectChip(View view) {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        if (view.isSelected()) {
            view.setSelected(false);
            selectedChip = ChipCall.Defaul;
        } else {
            // Clears all four first, so at most one chip button is highlighted after the switch.
            chip1Button.setSelected(false);
            chip2Button.setSelected(false);
            chip3Button.setSelected(false);
            chip4Button.setSelected(false);
            switch (view.getId()) {
                case ick.Rikgame.rickvi2017.R.id.btnCall1:
                    chip1Button.setSelected(true);
                    selectedChip = ChipCall.Chip1;
                    break;
                case ick.Rikgame.rickvi2017.R.id.btnCall2:
                    chip2Button.setSelected(true);
                    selectedChip = ChipCall.Chip2;
                    break;
                case ick.Rikgame.rickvi2017.R.id.btnCall3:
                    chip3Button.setSelected(true);
                    selectedChip = ChipCall.Chip3;
                    break;
                case ick.Rikgame.rickvi2017.R.id.btnCall4:
                    chip4Button.setSelected(true);
                    selectedChip = ChipCall.Chip4;
                    break;
            }
            // The chip stays selected even when the warning appears. The dialog's id 101 is routed
            // by onPanelShow to the money dialog. The test uses <, so cash equal to the cost
            // passes, matching placeBet.
            if (userInfo.getCash() < selectedChip.money * matchInfo.getMinBet()) {
                SimpleMessageDialog.newInstance("", "Bạn không đủ tiền để chọn mức cược này.", "Nạp Tiền", "Đóng", 101).show(getSupportFragmentManager(), "money_alert");
            }
        }
    }

    /**
     * Sends code 60 in the same "matchId#action" form as a regular bet. When code 60 comes back in
     * showAction, that player's chips are swept onto the pots with animateBetsToPot.
     */
    private void sendX2Bet() {
        int action = 60;
        sendRequest(GameRequests.sendBc(String.format("%d#%d", matchId, action)).toString());
    }

    /**
     * Sends code 50. When it comes back in showAction, animateBetsFromPot flies that player's
     * chips off the pots.
     */
    private void sendLoseBet() {
        int action = 50;
        sendRequest(GameRequests.sendBc(String.format("%d#%d", matchId, action)).toString());
    }

    /**
     * For each rolled face 1–6, adds one to that face's counter. Only the first three faces get a
     * history icon. Counters written by updateHistoryCounts are space padded, hence the trim: " 7"
     * parses to 7 and becomes "08". A non-numeric face aborts the remaining faces.
     */
    private void updateHistoryCards(String[] cards) {
        if (cards != null && cards.length > 0) {
            try {
                for (int i = 0; i < cards.length; i++) {
                    switch (Integer.parseInt(cards[i])) {
                        case 1:
                            showHistoryIcon(i, ick.Rikgame.rickvi2017.R.raw.icon_bc_history_ca);
                            caHistoryText.setText(String.format("%02d", Integer.parseInt(caHistoryText.getText().toString().trim()) + 1));
                            break;
                        case 2:
                            showHistoryIcon(i, ick.Rikgame.rickvi2017.R.raw.icon_bc_history_cua);
                            cuaHistoryText.setText(String.format("%02d", Integer.parseInt(cuaHistoryText.getText().toString().trim()) + 1));
                            break;
                        case 3:
                            showHistoryIcon(i, ick.Rikgame.rickvi2017.R.raw.icon_bc_history_ga);
                            gaHistoryText.setText(String.format("%02d", Integer.parseInt(gaHistoryText.getText().toString().trim()) + 1));
                            break;
                        case 4:
                            showHistoryIcon(i, ick.Rikgame.rickvi2017.R.raw.icon_bc_history_huou);
                            huouHistoryText.setText(String.format("%02d", Integer.parseInt(huouHistoryText.getText().toString().trim()) + 1));
                            break;
                        case 5:
                            showHistoryIcon(i, ick.Rikgame.rickvi2017.R.raw.icon_bc_history_tom);
                            tomHistoryText.setText(String.format("%02d", Integer.parseInt(tomHistoryText.getText().toString().trim()) + 1));
                            break;
                        case 6:
                            showHistoryIcon(i, ick.Rikgame.rickvi2017.R.raw.icon_bc_history_bau);
                            bauHistoryText.setText(String.format("%02d", Integer.parseInt(bauHistoryText.getText().toString().trim()) + 1));
                            break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the counters by position in the order ca, cua, ga, huou, tom, bau. Entries beyond the
     * sixth are ignored, and a parse failure stops at that entry. "%2d" pads with a space, so 7
     * shows as " 7".
     */
    private void updateHistoryCounts(String[] counts) {
        if (counts != null && counts.length > 0) {
            try {
                for (int i = 0; i < counts.length; i++) {
                    switch (i + 1) {
                        case 1:
                            caHistoryText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                        case 2:
                            cuaHistoryText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                        case 3:
                            gaHistoryText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                        case 4:
                            huouHistoryText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                        case 5:
                            tomHistoryText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                        case 6:
                            bauHistoryText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Index 0, 1 or 2 selects one of the three history images. For any other index the bitmap is
     * loaded but not shown. Load failures are only printed.
     */
    private void showHistoryIcon(int index, int resource) {
        try {
            Bitmap bitmap = BitmapLoader.loadBitmap(this, resource, "YOUR_RESOURCE_KEY");
            switch (index) {
                case 0:
                    historyImage1.setImageBitmap(bitmap);
                    break;
                case 1:
                    historyImage2.setImageBitmap(bitmap);
                    break;
                case 2:
                    historyImage3.setImageBitmap(bitmap);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getGameName() {
        return "Bầu Cua";
    }

    /**
     * The base back handling runs first. The leave-room dialog then appears only when exitOnBack
     * is set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (exitOnBack) {
            showLeaveRoomDialog();
        }
    }

    /**
     * Applies a dealer change. The dealer area is shown only when the match has no dealer. Betting
     * is disallowed for the dealer. If the user is the dealer, the user either leaves for the room
     * list (autoMe), opens the dealer panel (showBet false) or returns to betting (showBet true).
     * The method ends by re-seating everyone.
     */
    private void updateDealerState(BauCuaMatchInfo matchInfo, long dealerId, boolean showBet, boolean autoMe) {
        // hasDealer comes from the match info, while isDealer comes from the dealerId argument, so
        // the two can refer to different ids.
        boolean hasDealer = matchInfo.getDealerId() > 0;
        dealerLayout.setVisibility(hasDealer ? View.GONE : View.VISIBLE);
        mainPlayerView.setVisibility(hasDealer ? View.VISIBLE : View.GONE);
        boolean isDealer = dealerId == userInfo.getId();
        matchInfo.setIsAllowCall(!isDealer);
        if (isDealer) {
            // The user is sent back to the room list for this channel under the "game_id" extra,
            // and the activity finishes.
            if (autoMe) {
                Toast.makeText(GameApplication.getInstance(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(GameApplication.getInstance(), RoomGameActivity.class);
                intent.putExtra("game_id", channelId);
                startActivity(intent);
                finish();
            } else {
                if (!showBet) {
                    selectedChip = ChipCall.Defaul;
                    BaucuaFragment dealerFragment = BaucuaFragment.newInstance();
                    // Shows the dealer action panel in the container under the tag
                    // "xocdia_action". Its buttons report back through onBetChanged.
                    getSupportFragmentManager().beginTransaction().replace(ick.Rikgame.rickvi2017.R.id.containerXocdia, dealerFragment, "xocdia_action").commit();
                    // The user's own seat is hidden while dealing. This matches refreshPlayers,
                    // which leaves seat 0 empty when the user is the boss.
                    playerViews.get(0).setVisibility(View.GONE);
                    callX2Button.setVisibility(isDealer ? View.GONE : View.VISIBLE);
                    loseButton.setVisibility(isDealer ? View.GONE : View.VISIBLE);
                } else {
                    // On return to betting, dealer actions queued from before are dropped, sent
                    // flags are reset and the dealer panel fragment is removed.
                    pendingActions.clear();
                    resetActionStates();
                    playerViews.get(0).setVisibility(View.VISIBLE);
                    Fragment fragment = getSupportFragmentManager().findFragmentById(ick.Rikgame.rickvi2017.R.id.containerXocdia);
                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    }

                    // Deselecting first makes selectChip take its select branch rather than
                    // toggling chip 1 off.
                    chip1Button.setSelected(false);
                    selectChip(chip1Button);
                }
            }
        }
        // Chip buttons are hidden only when both the argument id and the match's dealer id are the
        // user's.
        chip1Button.setVisibility((isDealer && userInfo.getId() == matchInfo.getDealerId()) ? View.GONE : View.VISIBLE);
        chip2Button.setVisibility((isDealer && userInfo.getId() == matchInfo.getDealerId()) ? View.GONE : View.VISIBLE);
        chip3Button.setVisibility((isDealer && userInfo.getId() == matchInfo.getDealerId()) ? View.GONE : View.VISIBLE);
        chip4Button.setVisibility((isDealer && userInfo.getId() == matchInfo.getDealerId()) ? View.GONE : View.VISIBLE);
        // The dealer view shows the match's dealer player when there is one and is cleared
        // otherwise.
        if (hasDealer) {
            Player player = matchInfo.getPlayerFromID(matchInfo.getDealerId());
            mainPlayerView.setmPlayer(player);
            mainPlayerView.updatePlayerInfo();
        } else {
            mainPlayerView.setmPlayer(null);
            mainPlayerView.resetPlayer();
            mainPlayerView.updatePlayerInfo();
        }
        refreshPlayers(matchInfo);
    }

    /**
     * mainPlayerView is also in playerViews, so it first gets a PlayerClickListener. A view holds
     * one click listener, so the PlayerIdClickListener set afterwards replaces it.
     */
    private void bindClickListeners() {
        chatButton.setOnClickListener(new BaucuaChatClickListener(this));
        for (PlayerView playerView : playerViews) {
            playerView.setOnClickListener(new PlayerClickListener(this, playerView));
        }
        mainPlayerView.setOnClickListener(new PlayerIdClickListener(this));
    }


    /**
     * Shows or hides the bowl over the dice.
     */
    void showBowl(boolean show) {
        batImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A chip leaving its pot (to the dealer, back to its owner or to a winner) is taken off that
     * pot's chips and totals as its flight starts.
     */
    void removeChipFromPot(ChipInfo chipInfo) {
        // Only pots whose chip list holds this ChipInfo remove it, and the removal goes through
        // the pot's call view.
        for (PotBCView potView : potViews) {
            if (potView.getChipInfos().contains(chipInfo)) {
                potView.getCallView().removeChipInfo(chipInfo);
            }
        }
    }

    /**
     * Empties every pot view. playBatShake calls this at the start of each round.
     */
    private void resetDiceBets() {
        for (int i = 0; i < potViews.size(); i++) {
            potViews.get(i).reset();
        }
    }

    /**
     * Returns the chips of all pots in pot order, 1 to 8. showWinMoney and showLoseMoney sort them
     * by pot and owner.
     */
    private ArrayList<ChipInfo> collectChipInfos() {
        ArrayList<ChipInfo> allChipInfos = new ArrayList<>();
        for (int i = 0; i < potViews.size(); i++) {
            allChipInfos.addAll(potViews.get(i).getChipInfos());
        }
        return allChipInfos;
    }

    /**
     * getPiece is the 1-based pot id, so piece 1 goes to index 0.
     */
    private void addChipToPot(ChipInfo chipInfo) {
        potViews.get(chipInfo.getPiece() - 1).addChip(chipInfo);
    }

    /**
     * Closes betting, removes every chip image still on the action layer, marks the match as not
     * started with status −1 and stops the countdown.
     */
    private void resetRound() {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        canCall = false;
        mainActionLayout.removeAllViews();
        matchInfo.setStartedMatch(false);
        matchInfo.setMatchStatus(-1);
        hideCountdown();
    }

    /**
     * With skipTime true the pot is left unchanged, and every call in this class passes false. The
     * pot view is chosen by getPotId − 1.
     */
    private void updatePotState(PotXocDia pot, boolean skipTime) {
        if (!skipTime) {
            // getMyMoney is this user's stake on the pot, shown by setPot, and getTotalMoney is the pot
            // total. getPotId is the frame number, starting at 1.
            long potMoney = pot.getMyMoney();
            long potAllMoney = pot.getTotalMoney();
            PotBCView potView = potViews.get((int) pot.getPotId() - 1);
            potView.setPot(potMoney);
            potView.setPotAll(potAllMoney);
            potView.getCallView().setPotXocDia(pot);
        }
    }

    /**
     * Setting the timer to null makes the next showCountdown build a timer with its own duration.
     */
    final void hideCountdown() {
        countdownText.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * An existing timer is restarted with its original duration, and time is ignored. Callers that
     * need a new duration call hideCountdown first. For example, onNewRound hides, then shows
     * 25000 ms, ticking every 1000 ms.
     */
    void showCountdown(long time) {
        countdownText.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.start();
        } else {
            countDownTimer = new BaucuaCountdownTimer(this, time, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Marks pots named in the "#"-separated faces as winners and dims the rest to alpha 0.5. For
     * "3#3#5", pots 3 and 5 win. Face 3 appears twice, so pot 7 also wins, gets its alpha back and
     * pot 3 is marked x2. A face appearing three times instead marks pot 8 and x3 on that face.
     */
    private void showWinningFrames(String mess) {
        ArrayList<Integer> parseFrames = CardParser.getInstance().parseIntegers(mess, "#");
        // Runs over pot ids 1 to 8 inclusive, that is, every pot view.
        for(int frameId = 1; frameId <9 ;frameId++){
            if(parseFrames.contains(frameId)){
                potViews.get(frameId-1).setIsWinner(true);
            }
            else {
                potViews.get(frameId-1).setAlpha(0.5f);
            }
        }
        // A face rolled twice also wins the double pot, three times the triple pot
        for(int frameId = 1; frameId <9 ;frameId++){
            if(parseFrames.contains(frameId)){
                int count = 0;
                for(Integer id: parseFrames){
                    // Counts how many times this pot id appears among the rolled faces.
                    count = frameId == id ? count + 1 : count;
                }
                switch (count){
                    case 1:
                        break;
                    case 2:
                        potViews.get(6).setIsWinner(true);
                        potViews.get(6).setAlpha(1f);
                        potViews.get(frameId - 1).setIsX2(true);
                        break;
                    case 3:
                        potViews.get(7).setIsWinner(true);
                        potViews.get(7).setAlpha(1f);
                        potViews.get(frameId - 1).setIsX3(true);
                        break;
                }

            }

        }
    }


    /**
     * Flies one chip image from its origin to a point inside the pot, over 400 ms. The user's own
     * chips start at the chip button of that value, other players' chips at their seat. Origin
     * views must have been laid out, since positions come from getLocationOnScreen.
     */
    private void animateChipToPot(long uid, int chipValue, int pot, int offsetX, int offsetY, int callType) {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        // The bet sound is skipped while the match status is 2.
        if (matchInfo.getMatchStatus() != 2) {
            SoundManager.getInstance().playSound(SoundManager.callSound);
        }
        // For the user's own bet, chipValue must be 1–4, or chipView stays null when its location
        // is read.
        View chipView = null;
        switch (chipValue) {
            case 1:
                chipView = chip1Button;
                break;
            case 2:
                chipView = chip2Button;
                break;
            case 3:
                chipView = chip3Button;
                break;
            case 4:
                chipView = chip4Button;
                break;
        }
        if (uid != userInfo.getId()) {
            // Other players' chips start at their seat when their index is below 8 or they are the
            // boss, and at the settings button otherwise. Any exception in that lookup falls back
            // to the dealer view.
            try {
                chipView = matchInfo.getIndexPlayer(uid) < 8 || matchInfo.getPlayerFromID(uid).isBoss() ? playerViews.get(playerSeatMap.get(uid)) : settingsButton;
            } catch (Exception e) {
                chipView = mainPlayerView;
            }
        }
        PotBCView potView = potViews.get(pot - 1);
        final int[] source = new int[2];
        int[] target = new int[2];
        ImageView chip = createChipImage(chipValue, callType);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        chipView.getLocationOnScreen(source);
        potView.getLocationOnScreen(target);
        // The random offset lands the chip inside the pot rather than on its top-left corner.
        target[0] += offsetX;
        target[1] += offsetY;
        // The chip image is placed at the centre of the origin view.
        params.topMargin = source[1] + chipView.getMeasuredHeight() / 2;
        params.leftMargin = source[0] + chipView.getMeasuredWidth() / 2;
        chip.setLayoutParams(params);
        // The image is added through a posted runnable, and the listener set below removes it when
        // the flight ends.
        runOnUiThread(new BaucuaAddViewRunnable(this, chip));
        // The offset is measured from the origin's top-left corner to the pot corner plus the
        // random offset. For example, origin (100, 500) and target (300, 200) give a move of (200,
        // −300).
        int destX = -source[0] + target[0];
        int destY = -source[1] + target[1];
        Animation animation = new TranslateAnimation(0, destX, 0, destY);
        animation.setDuration(400);
        animation.setFillAfter(true);
        chip.startAnimation(animation);
        animation.setAnimationListener(new BaucuaRemoveViewAnimationListener(this, chip));
        // After the flight starts, the pot's call view gets the match's current data for that pot
        // id.
        potView.getCallView().setPotXocDia(matchInfo.getPotXD(pot));
    }

    /**
     * Picks an offset in [0, width − 20) and [0, height − 20), then raises it to at least 10 and
     * 15. For a 120-wide pot, nextInt(100) can return 4, which becomes 10. The pot's outer rect
     * must be wider and taller than 20, since nextInt needs a positive bound.
     */
    private void animateChipRandom(long uid, int chipValue, int pot, int callType) {
        Random rand = new Random();
        PotBCView potCanvas = potViews.get(pot - 1);
        int offsetX = rand.nextInt(potCanvas.getOutRect().width() - 20);
        int offsetY = rand.nextInt(potCanvas.getOutRect().height() - 20);
        animateChipToPot(uid, chipValue, pot, offsetX >= 10 ? offsetX : 10, offsetY >= 15 ? offsetY : 15, callType);
    }

    /**
     * Plays the bet sound five times, then flies the player's chips onto each pot. Pots with fewer
     * than 20 of that player's chips animate every chip at the small size.
     */
    private void animateBetsToPot(long uid) {
        for (int i = 0; i < 5; i++) {
            SoundManager.getInstance().playSound(SoundManager.callSound);
        }
        for (int i = 0; i < potViews.size(); i++) {
            ArrayList<ChipInfo> xuBets = potViews.get(i).calcChipInfos(uid);
            if (xuBets.size() < 20) {
                for (int j = 0; j < xuBets.size(); j++) {
                    ChipInfo info = xuBets.get(j);
                    animateChipRandom(uid, info.getChip(), info.getPiece(), 0);
                }
            } else {
                // Too many chips: animate only one large chip per chip value
                boolean has1xu = false;
                boolean has2xu = false;
                boolean has3xu = false;
                boolean has4xu = false;
                for (int j = 0; j < xuBets.size(); j++) {
                    if (has1xu && has2xu && has3xu && has4xu) {
                        break;
                    }
                    ChipInfo info = xuBets.get(j);
                    switch (info.getChip()) {
                        case 1:
                            if (has1xu) {
                                break;
                            }
                            animateChipRandom(uid, info.getChip(), info.getPiece(), 1);
                            has1xu = true;
                            break;
                        case 2:
                            if (has2xu) {
                                break;
                            }
                            animateChipRandom(uid, info.getChip(), info.getPiece(), 1);
                            has2xu = true;
                            break;
                        case 3:
                            if (has3xu) {
                                break;
                            }
                            animateChipRandom(uid, info.getChip(), info.getPiece(), 1);
                            has3xu = true;
                            break;
                        case 4:
                            if (has4xu) {
                                break;
                            }
                            has4xu = true;
                            animateChipRandom(uid, info.getChip(), info.getPiece(), 1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Flies all of one player's chips off the pots. The chips come from each pot's calcChipInfos
     * for that uid. Each flight starts from the chip's stored location and takes 400 ms. Its
     * listener receives the ChipInfo and the image.
     */
    private void animateBetsFromPot(long uid) {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        ArrayList<ChipInfo> allXuBets = new ArrayList<>();
        for (PotBCView potCanvas : potViews) {
            allXuBets.addAll(potCanvas.calcChipInfos(uid));
        }
        if (uid != userInfo.getId()) {
            int[] endLocation = new int[2];
            View endView = null;
            // Same seat rule as animateChipToPot: index below 8 or boss means the seat view, and
            // anyone else goes to the settings button.
            endView = (matchInfo.getIndexPlayer(uid) < 8 || matchInfo.getPlayerFromID(uid).isBoss()) ? playerViews.get(playerSeatMap.get(uid)) : settingsButton;
            for (int i = 0; i < allXuBets.size(); i++) {
                ChipInfo info = allXuBets.get(i);
                ImageView chip = createChipView(info);
                chip.setVisibility(View.VISIBLE);
                mainActionLayout.addView(chip);

                int[] source = info.getLocation();
                endView.getLocationOnScreen(endLocation);
                int destX = -source[0] + endLocation[0];
                int destY = -source[1] + endLocation[1];
                Animation animation = new TranslateAnimation(0, destX, 0, destY);
                animation.setDuration(400);
                animation.setFillAfter(true);
                chip.startAnimation(animation);
                animation.setAnimationListener(new BaucuaChipFlyAnimationListener(this, info, chip));
            }
        } else {
            // The user's own chips fly back to the chip button of their value. If a value is
            // outside 1–4, chipView keeps the target of the previous chip.
            View chipView = null;
            int[] endLocation = new int[2];
            for (int i = 0; i < allXuBets.size(); i++) {
                ChipInfo info = allXuBets.get(i);
                ImageView chip = createChipView(info);
                chip.setVisibility(View.VISIBLE);
                mainActionLayout.addView(chip);
                switch (info.getChip()) {
                    case 1:
                        chipView = chip1Button;
                        break;
                    case 2:
                        chipView = chip2Button;
                        break;
                    case 3:
                        chipView = chip3Button;
                        break;
                    case 4:
                        chipView = chip4Button;
                        break;
                }
                int[] source = info.getLocation();
                chipView.getLocationOnScreen(endLocation);
                int destX = -source[0] + endLocation[0];
                int destY = -source[1] + endLocation[1];
                Animation animation = new TranslateAnimation(0, destX, 0, destY);
                animation.setDuration(400);
                animation.setFillAfter(true);
                chip.startAnimation(animation);
                animation.setAnimationListener(new BaucuaChipReturnAnimationListener(this, info, chip));
            }
        }
    }

    /**
     * Flies one chip from its stored location to the dealer area over 400 ms. The settle listener
     * receives the ChipInfo and the image.
     */
    private void animateChipToDealer(ChipInfo info) {
        int[] endLocation = new int[2];
        View endView = dealerMainLayout;
        ImageView chip = createChipView(info);
        chip.setVisibility(View.VISIBLE);
        mainActionLayout.addView(chip);
        endView.getLocationOnScreen(endLocation);
        int[] source = info.getLocation();
        int destX = -source[0] + endLocation[0];
        int destY = -source[1] + endLocation[1];
        Animation animation = new TranslateAnimation(0, destX, 0, destY);
        animation.setDuration(400);
        animation.setFillAfter(true);
        chip.startAnimation(animation);
        animation.setAnimationListener(new BaucuaChipSettleAnimationListener(this, info, chip));
    }

    /**
     * Shows the dealer's gain and sends chips on losing pots to the dealer. For "3#3#5" the
     * winning set becomes [3, 3, 5, 7]: chips on pots 1, 2, 4, 6 and 8 fly to the dealer, and the
     * money on pots 3, 5 and 7 is zeroed.
     */
    public void showWinMoney(final long moneyWin, String message) {
        SoundManager.getInstance().playSound(SoundManager.allInSound);
        ArrayList<Integer> parseFrames = CardParser.getInstance().parseIntegers(message, "#");
        // As in showWinningFrames, a face rolled twice also wins pot 7 and three times pot 8.
        for (int face = 1; face <= 6; face++) {
            int count = Collections.frequency(parseFrames, face);
            if (count == 2) {
                parseFrames.add(7);
            } else if (count == 3) {
                parseFrames.add(8);
            }
        }
        // The gain text is built from the raw number without money formatting, for example
        // "+5000".
        String gainText = "+" + String.valueOf(moneyWin);
        Animation animS = AnimationUtils.loadAnimation(this, ick.Rikgame.rickvi2017.R.anim.scale_money);
        animS.setDuration(2000);
        dealerGainView.setValue(true, gainText);
        // The gain view pops up after 500 ms only for a non-zero amount. Otherwise it stays
        // hidden.
        if (moneyWin != 0) {
            dealerGainView.postDelayed(new BaucuaShowAnimatedViewRunnable(this, animS), 500);
        } else {
            dealerGainView.setVisibility(View.GONE);
        }
        ArrayList<ChipInfo> chips = collectChipInfos();
        for (int i = 0; i < chips.size(); i++) {
            ChipInfo chip = chips.get(i);
            if (parseFrames.contains(chip.getPiece())) {
                continue;
            }
            animateChipToDealer(chip);
        }
        animS.setAnimationListener(new BaucuaHideViewAnimationListener(this));
        // Duplicates in the list zero the same pot again, which gives the same final state.
        for (Integer parseFrame : parseFrames) {
            PotBCView potCanvas = potViews.get(parseFrame - 1);
            potCanvas.setPotMoney(0);
            potCanvas.setPotAllMoney(0);
            potCanvas.setPotAll(0);
            potCanvas.setPot(0);
        }
    }

    /**
     * Shows the dealer's loss and flies every chip still on the pots back toward its owner over
     * 700 ms. Chips whose owner has no seat are put back on their pot instead.
     */
    void showLoseMoney(final long moneyLose) {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        SoundManager.getInstance().playSound(SoundManager.allInSound);
        // Like the gain text, the loss text is unformatted, for example "-5000".
        String lossText = "-" + String.valueOf(moneyLose);
        Animation anim = AnimationUtils.loadAnimation(this, ick.Rikgame.rickvi2017.R.anim.scale_money);
        anim.setDuration(2000);
        dealerLossView.setValue(false, lossText);
        if (moneyLose != 0) {
            dealerLossView.postDelayed(new BaucuaShowViewAnimatedRunnable(this, anim), 500);
        } else {
            dealerLossView.setVisibility(View.GONE);
        }
        anim.setAnimationListener(new BaucuaHideSecondViewAnimationListener(this));
        ArrayList<ChipInfo> chips = collectChipInfos();
        for (int i = 0; i < chips.size(); i++) {
            int[] endLocation = new int[2];
            ChipInfo chip = chips.get(i);
            if (playerSeatMap.get(chip.getUid()) == null) {
                addChipToPot(chip);
                continue;
            }
            View endView;
            // This check uses index up to 9, while animateChipToPot and animateBetsFromPot use
            // below 8. Players at index 8 or 9 therefore get their own seat here but the settings
            // button there.
            if (matchInfo.getIndexPlayer(chip.getUid()) <= 9 || matchInfo.getPlayerFromID(chip.getUid()).isBoss()) {
                endView = playerViews.get(playerSeatMap.get(chip.getUid()));
            } else {
                Log.e("endView ", "endView :" + matchInfo.getIndexPlayer(chip.getUid()));
                endView = settingsButton;
            }

            ImageView imageView = createChipView(chip);
            imageView.setVisibility(View.VISIBLE);
            mainActionLayout.addView(imageView);
            endView.getLocationOnScreen(endLocation);
            int[] source = chip.getLocation();
            int destX = -source[0] + endLocation[0];
            int destY = -source[1] + endLocation[1];
            Animation animation = new TranslateAnimation(0, destX, 0, destY);
            animation.setDuration(700);
            animation.setFillAfter(true);
            imageView.startAnimation(animation);
            animation.setAnimationListener(new BaucuaChipCollectAnimationListener(this, chip, imageView));
        }
    }

    /**
     * Returns a chip image for values 1–4; any other value gets chip 1's image. callType 1 uses
     * the "select" drawable at full size, which is how the large chips in animateBetsToPot's
     * condensed path appear. Any other callType uses the plain drawable at 0.8 scale.
     */
    private ImageView createChipImage(int chipValue, int callType) {
        int xocDiaWhiteId = ick.Rikgame.rickvi2017.R.drawable.icon_xd_chip_1_select;
        int xocDiaChipId = ick.Rikgame.rickvi2017.R.drawable.icon_xd_chip_1;
        float scale = 0.8f;
        switch (chipValue) {
            case 2:
                xocDiaChipId = ick.Rikgame.rickvi2017.R.drawable.icon_xd_chip_2;
                break;
            case 3:
                xocDiaChipId = ick.Rikgame.rickvi2017.R.drawable.icon_xd_chip_3;
                break;
            case 4:
                xocDiaChipId = ick.Rikgame.rickvi2017.R.drawable.icon_xd_chip_4;
                break;
        }
        if (callType == 1) {
            scale = 1;
            switch (chipValue) {
                case 2:
                    xocDiaWhiteId = ick.Rikgame.rickvi2017.R.drawable.icon_xd_chip_2_select;
                    break;
                case 3:
                    xocDiaWhiteId = ick.Rikgame.rickvi2017.R.drawable.icon_xd_chip_3_select;
                    break;
                case 4:
                    xocDiaWhiteId = ick.Rikgame.rickvi2017.R.drawable.icon_xd_chip_4_select;
                    break;
            }
        } else {
            xocDiaWhiteId = xocDiaChipId;
        }
        Bitmap image = MoneyFormatter.scaleToBitmap(GameApplication.getInstance().getResources().getDrawable(xocDiaWhiteId), scale);
        ImageView chip = new ImageView(this);
        chip.setImageBitmap(image);
        return chip;
    }

    /**
     * Builds a chip image placed at the chip's stored screen location, with its size chosen by
     * getTypeLarge. Flights that start from a pot use this.
     */
    private ImageView createChipView(ChipInfo refer) {
        ImageView imageView = createChipImage(refer.getChip(), refer.getTypeLarge());
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = refer.getLocation()[1];
        params.leftMargin = refer.getLocation()[0];
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * btnCanhet sends a match result with progress shown, and it has no sent guard. The six "ban"
     * buttons send an action with face 1–6 in pot order, each at most once until
     * resetActionStates. Every id handled here is added to pendingActions if absent.
     */
    private void onActionClicked(int actionId) {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        if (actionId == ick.Rikgame.rickvi2017.R.id.btnCanhet) {
            showProcessing();
            sendRequest(GameRequests.sendMatchResult(matchInfo.getDealerId(), matchInfo.getMatchId(), 1, 1).toString());
        } else {
            // Stays −1 for any id other than the six "ban" buttons.
            int callValue = -1;

            switch (actionId) {
                case ick.Rikgame.rickvi2017.R.id.btnBanCa:
                    callValue = 1;
                    break;
                case ick.Rikgame.rickvi2017.R.id.btnBanCua:
                    callValue = 2;
                    break;
                case ick.Rikgame.rickvi2017.R.id.btnBanGa:
                    callValue = 3;
                    break;
                case ick.Rikgame.rickvi2017.R.id.btnBanHuou:
                    callValue = 4;
                    break;
                case ick.Rikgame.rickvi2017.R.id.btnBanTom:
                    callValue = 5;
                    break;
                case ick.Rikgame.rickvi2017.R.id.btnBanBau:
                    callValue = 6;
                    break;
            }
            if (!actionSent.get(actionId)) {
                sendRequest(GameRequests.sendMatchAction(matchInfo.getDealerId(), matchInfo.getMatchId(), 1, callValue).toString());
                actionSent.put(actionId, true);
            }
        }
        if (!pendingActions.contains(actionId)) {
            pendingActions.add(actionId);
        }
    }

    /**
     * Receives toggles from the dealer panel. btnBocai asks for the dealer seat with the flag
     * true, but only before the match starts. A selected action runs at once during status 3 and
     * is queued otherwise. A deselected action leaves the queue.
     */
    @Override
    public void onBetChanged(int actionId, boolean selected) {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        if (actionId == ick.Rikgame.rickvi2017.R.id.btnBocai) {
            if (!matchInfo.isStartedMatch()) {
                sendRequest(GameRequests.requestDealer(userInfo.getId(), matchInfo.getMatchId(), true).toString());
            }
        } else if (selected) {
            // Choosing btnCanhet drops every queued action first, so only it remains pending.
            if (actionId == ick.Rikgame.rickvi2017.R.id.btnCanhet) {
                pendingActions.clear();
            }
            if (matchInfo.getMatchStatus() == 3) {
                onActionClicked(actionId);
            } else {
                pendingActions.add(actionId);
            }
        } else {
            if (pendingActions.contains(actionId)) {
                // The Integer cast makes remove drop the matching element. remove(int) would treat
                // the id as a list index. Only the first occurrence goes.
                pendingActions.remove((Integer) actionId);
            }
        }
        Log.e("indexActionSend", "indexActionSend : : " + selected);
    }

    /**
     * Collects players flagged out, then frees each one's seat and map entry. Players without a
     * seat are skipped. If the user is among them, a toast shows, the room list opens and the loop
     * stops. Finally the handler drops the out players from its match info.
     */
    private void removeLeavingPlayers(BauCuaMatchInfo matchInfo) {
        ArrayList<Player> removingPlayers = new ArrayList<>();
        for (Player player : matchInfo.getListPlayer()) {
            if (player.isOut()) {
                removingPlayers.add(player);
            }
        }
        for (Player player : removingPlayers) {
            if (player.getId() != userInfo.getId()) {
                // A player shown only in the group grid has no seat view to free.
                if (playerSeatMap.get(player.getId()) == null) {
                    continue;
                }
                PlayerView playerView = playerViews.get(playerSeatMap.get(player.getId()));
                playerView.resetPlayer();
                playerView.clearEffects();
                playerView.setmPlayer(null);
                playerSeatMap.remove(player.getId());
                playerView.updatePlayerInfo();
            } else {
                Toast.makeText(GameApplication.getInstance(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(GameApplication.getInstance(), RoomGameActivity.class);
                intent.putExtra("game_id", channelId);
                startActivity(intent);
                finish();
                break;
            }
        }
        BauCuaMatchHandler.getInstance().removeOutPlayers();
    }

    /**
     * Starts a round: both dialogs are closed, a fresh 25 s countdown runs, the bowl shake plays
     * with pots cleared, and betting opens before the buttons and header are refreshed.
     */
    public void onNewRound(BauCuaMatchInfo matchInfo) {
        showHistoryDialog(false, null);
        showRoundDialog(false);
        hideCountdown();
        showCountdown(25000);
        hintText.setText(getString(ick.Rikgame.rickvi2017.R.string.hint_call));
        playBatShake(true);
        canCall = true;
        updateButtonVisibility(matchInfo);
        updateHeaderText(matchInfo);
    }

    /**
     * Refreshes every player's money, then routes by match status. Status 0 carries a player
     * action, 1141 goes to the runnable posted by showStatusOnUi, and any other status goes to
     * handleMatchStatus.
     */
    public void onProgress(BauCuaMatchInfo matchInfo) {
        Log.e("ssdsdsd", "progressXinCai  " + matchInfo.getMatchStatus());
        updatePlayerMoney(matchInfo);
        switch (matchInfo.getMatchStatus()) {
            case 0:
                showAction(matchInfo);
                break;
            case 1141:
                showStatusOnUi(matchInfo);
                break;
            default:
                handleMatchStatus(matchInfo);
                break;
        }
    }

    /**
     * Closes the round in a fixed order. Bet controls are reset and the history counters updated.
     * Coins and win badges are set. Then come the winning pots, the bowl opening and the dealer
     * gain with chip flights to the dealer. The loss runnable is posted, and leaving players are
     * removed last. An exception anywhere skips the remaining steps.
     */
    public void showResult(final BauCuaMatchInfo matchInfo) {
        banCuaLayout.setVisibility(View.GONE);
        resetActionStates();
        resetRound();
        try {
            updateHistoryCards(matchInfo.getCards().trim().split("#"));
            for (Player player : matchInfo.getListPlayer()) {
                if (player.isBoss()) {
                    mainPlayerView.setCoins(player.getMoney());
                }
                if (matchInfo.getPlayerFromID(player.getId()) != null) {
                    // Only players with a seat view get coins and badges. The dealer's coins go to
                    // the dealer view through the isBoss branch above.
                    if (playerSeatMap.get(player.getId()) != null
                            && playerViews.get(playerSeatMap.get(player.getId())) != null) {
                        playerViews.get(playerSeatMap.get(player.getId())).setCoins(player.getMoney());
                        // A badge appears only for a non-dealer with non-zero winnings; a positive
                        // amount gets a "+" prefix.
                        if (!player.isBoss() && player.getWinMoney() != 0) {
                            playerViews.get(playerSeatMap.get(player.getId())).showWinCoin(player.getWinMoney() > 0, (player.getWinMoney() > 0 ? "+" : "") + player.getWinMoney());
                        }
                    }
                }
            }
            showWinningFrames(matchInfo.getCards());
            playOpenAnimation(matchInfo.getCards());
            showWinMoney(matchInfo.getWinMoney(), matchInfo.getCards());
            // The loss runnable runs at once when the dealer's win is 0, and after 2500 ms
            // otherwise, leaving time for the gain pop-up.
            new Handler().postDelayed(new BaucuaLoseMoneyRunnable(this, matchInfo), matchInfo.getWinMoney() == 0 ? 0 : 2500);
            removeLeavingPlayers(matchInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleRoomList(JSONObject json) {

    }

    @Override
    public void handleMatchCreate(JSONObject json) {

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
    public void handleMatchJoin(JSONObject json) {
        super.handleMatchJoin(json);
    }

    /**
     * Dialog id 101 is the insufficient-money warning raised by selectChip. Its positive choice
     * opens the money dialog.
     */
    @Override
    public void onPanelShow(DialogFragment dialog, int which, int id) {
        super.onPanelShow(dialog, which, id);
        switch (id) {
            case 101:
                showMoneyDialog();
                break;
        }
    }

    private void showStatusOnUi(final BauCuaMatchInfo matchInfo) {
        // Hands the match info to a runnable on the UI thread for the status 1141 update.
        runOnUiThread(new BaucuaBuyPotInfosRunnable(this, matchInfo));

    }

    /**
     * Animates a status 0 action by the player getCurrId. Code 60 sweeps that player's chips onto
     * the pots, and 50 flies them off. Any other code is a packed pot-and-chip bet. The first two
     * refresh every pot's totals; the last refreshes only the bet's pot.
     */
    private void showAction(BauCuaMatchInfo matchInfo) {
        long uid = matchInfo.getCurrId();
        int callValue = matchInfo.getAction();
        if (callValue == 60) {
            animateBetsToPot(uid);
            ArrayList<PotXocDia> potXocDias = matchInfo.getPotXocDias();
            for (PotXocDia dia : potXocDias) {
                updatePotState(dia, false);
            }
        } else if (callValue == 50) {
            animateBetsFromPot(uid);
            ArrayList<PotXocDia> potXocDias = matchInfo.getPotXocDias();
            for (PotXocDia dia : potXocDias) {
                updatePotState(dia, false);
            }
        } else {
            // A regular bet packs the pot and the chip value into one number
            animateChipRandom(uid, BitUtil.extractSecond(callValue, 8), BitUtil.extractFirst(callValue, 8), 0);
            updatePotState(matchInfo.getPotXD(BitUtil.extractFirst(callValue, 8)), false);
        }
    }

    /**
     * Status 3 stops the countdown and refreshes the buttons, and a dealing user's queued actions
     * are replayed. It then starts a 10 s countdown and posts the open runnable for 10 s later, or
     * a 5 s countdown when there is no dealer. Status 6 starts a 5 s countdown and dismisses the
     * "nhacai_action_2" dialog. Every status reaching here ends with a refresh of the pot totals.
     */
    private void handleMatchStatus(final BauCuaMatchInfo matchInfo) {
        if (matchInfo.getMatchStatus() == 3) {
            hideCountdown();
            updateButtonVisibility(matchInfo);
            if (matchInfo.getDealerId() == userInfo.getId()) {
                Log.e("getDealerId", matchInfo.getDealerId() + " ");
                // Iterates over a copy, because onActionClicked can add to pendingActions during
                // the loop.
                ArrayList<Integer> actions = new ArrayList<>(pendingActions);
                for (Integer action : actions) {
                    onActionClicked(action);
                }
            }
            if (matchInfo.getDealerId() > 0) {
                showCountdown(10000);
                hintText.setText(getString(ick.Rikgame.rickvi2017.R.string.xd_nhacai_hint));
                new Handler().postDelayed(new BaucuaOpenRoundRunnable(this), 10000);
            } else {
                hintText.setText(getString(ick.Rikgame.rickvi2017.R.string.xd_open));
                showCountdown(5000);
            }
        } else if (matchInfo.getMatchStatus() == 6) {
            hintText.setText(getString(ick.Rikgame.rickvi2017.R.string.xd_open));
            hideCountdown();
            showCountdown(5000);
            final Fragment fragment = getSupportFragmentManager().findFragmentByTag("nhacai_action_2");
            if (fragment != null) {
                ((DialogFragment) fragment).dismiss();
            }
        }
        ArrayList<PotXocDia> potXocDias = matchInfo.getPotXocDias();
        for (PotXocDia dia : potXocDias) {
            updatePotState(dia, false);
        }
    }


    /**
     * Restores the betting phase from match info. A started match gets an 8 s countdown with
     * betting open. Otherwise a 10 s waiting countdown runs with betting closed. Every pot's call
     * view then gets the pot data for its 1-based id, and the totals reported by the server are
     * applied.
     */
    public void showCallPhase(BauCuaMatchInfo matchInfo) {
        if (matchInfo.isStartedMatch()) {
            hideCountdown();
            showCountdown(8000);
            hintText.setText(getString(ick.Rikgame.rickvi2017.R.string.hint_call));
            canCall = true;
        } else {
            hideCountdown();
            showCountdown(10000);
            hintText.setText(getString(ick.Rikgame.rickvi2017.R.string.xd_waitting));
            canCall = false;
        }
        updateButtonVisibility(matchInfo);
        for (int i = 0; i < potViews.size(); i++) {
            potViews.get(i).getCallView().setPotXocDia(matchInfo.getPotXD(i + 1));
        }
        ArrayList<PotXocDia> potXocDias = matchInfo.getPotXocDias();
        for (PotXocDia dia : potXocDias) {
            Log.e("ssss", dia.getPotId() + "  ");
            PotBCView potView = potViews.get((int) dia.getPotId() - 1);
            // potViews.get throws for an index out of range rather than returning null. getPotId must
            // be in the range 1 to 8.
            if (potView != null) {
                potView.setPotAllMoney(dia.getTotalMoney());
                potView.setPotMoney(dia.getMyMoney());
                potView.setPotAll(dia.getTotalMoney());
                potView.setPot(dia.getMyMoney());
            }
        }

    }

    /**
     * Writes each seated player's money into their view. When the player is the user, the cash is
     * also saved into UserManager. The try sits inside the loop, so a failure on one player does
     * not skip the others.
     */
    private void updatePlayerMoney(final BauCuaMatchInfo matchInfo) {
        ArrayList<Player> players = matchInfo.getPlayer();
        for (Player player : players) {
            try {
                if (playerSeatMap.get(player.getId()) != null) {
                    playerViews.get(playerSeatMap.get(player.getId())).setCoins(player.getMoney());
                }
                if (player.getId() == userInfo.getId()) {
                    userInfo.setCash(player.getMoney());
                    UserManager.getInstance().setUserInfo(userInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Routes a chat line from userId to the dealer view or to that player's seat. Text matching an
     * emoticon name is shown as an emoticon, and anything else as a message. Senders without a
     * seat are ignored.
     */
    @Override
    protected synchronized void showPlayerChat(long userId, String userName) {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        Log.e("userName", userName + "   " + userId);
        if (userId == matchInfo.getDealerId()) {
            if (IconResources.getEmoticonNames().contains(userName)) {
                mainPlayerView.setEmoticon(userName);
            } else {
                mainPlayerView.showMessage(userName, true);
            }
        } else {
            if (playerSeatMap.get(userId) != null) {
                Log.e("userName", userName + "   " + String.valueOf(playerSeatMap.get(userId)));
                if (IconResources.getEmoticonNames().contains(userName)) {
                    playerViews.get(playerSeatMap.get(userId)).setEmoticon(userName);
                } else {
                    playerViews.get(playerSeatMap.get(userId)).showMessage(userName, true);
                }
            }

        }
    }

    /**
     * Always removes any result dialog already present. A new one is added over the content view,
     * with a back stack entry, only when showResult is true and the user has not turned result
     * dialogs off.
     */
    private void showRoundDialog(boolean showResult) {
        final BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
        final Fragment resultFragment = getSupportFragmentManager().findFragmentByTag(BauCuaResultDialog.dialogTag);
        if (resultFragment != null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(resultFragment);
            ft.commit();
        }
        if (showResult && showDialogs) {
            final BauCuaResultDialog resultDialog = BauCuaResultDialog.newInstance(matchInfo);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, resultDialog, BauCuaResultDialog.dialogTag).addToBackStack(null).commit();
        }
    }

    /**
     * Removes any open history dialog. When showResult is true, a new one is added with the
     * response and the current "result dialogs off" state, which it can change through
     * onShowResultToggled.
     */
    private void showHistoryDialog(boolean showResult, final BCHistoryResponse bcHistoryResponse) {
        final Fragment resultFragment = getSupportFragmentManager().findFragmentByTag(BauCuaHistoryDialog.RESULT_KEY);
        if (resultFragment != null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(resultFragment);
            ft.commit();
        }
        if (showResult) {
            final BauCuaHistoryDialog resultDialog = BauCuaHistoryDialog.newInstance(bcHistoryResponse, !showDialogs);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, resultDialog, BauCuaHistoryDialog.RESULT_KEY).addToBackStack(null).commit();
        }
    }

    /**
     * Stores the inverse of the toggle: showResult true means result dialogs stay closed from now
     * on.
     */
    @Override
    public void onShowResultToggled(boolean showResult) {
        showDialogs = !showResult;
    }


    /**
     * Re-applies the whole table for fresh match info from the server: chip 1 selected, owner
     * cleared, action flags reset, header and buttons, betting phase, dealer state and face
     * counters.
     */
    @Override
    protected synchronized void handleMatchUpdate(int requestId, BauCuaMatchInfo matchInfo) {
        super.handleMatchUpdate(requestId, matchInfo);
        chip1Button.setSelected(true);
        selectedChip = ChipCall.Chip1;
        matchInfo.setRoomOwnerId(0L);
        resetActionStates();
        refreshMatchView();
        showCallPhase(matchInfo);
        updateDealerState(matchInfo, matchInfo.getDealerId(), false, false);
        updateHistoryCounts(matchInfo.getCountHistory().trim().split("#"));
    }

    @Override
    public void onPlayerJoined(Player player) {
        addPlayer(player, BauCuaMatchHandler.getInstance().getMatchInfo());
    }

    @Override
    public void onPlayerLeft(Player player) {
        removePlayer(player, BauCuaMatchHandler.getInstance().getMatchInfo());
    }

    @Override
    public void onPlayerUpdated(Player player) {
        updatePlayer(player, BauCuaMatchHandler.getInstance().getMatchInfo());
    }

    @Override
    public void onOwnerChanged(BauCuaMatchInfo matchInfo) {
        clearMatch(matchInfo);
    }

    @Override
    public void onPlayerOut(BauCuaMatchInfo matchInfo) {
        clearMatch(matchInfo);
    }

    @Override
    public void onNewMatch(BauCuaMatchInfo matchInfo) {
        onNewRound(matchInfo);
    }

    @Override
    public void onMatchUpdated(BauCuaMatchInfo matchInfo) {
        onProgress(matchInfo);
    }

    /**
     * The result is shown before finishMatch runs on the same match info.
     */
    @Override
    public void onMatchResult(BauCuaMatchInfo matchInfo) {
        showResult(matchInfo);
        finishMatch(matchInfo);
    }

    @Override
    public void onBetSettingsChanged(BauCuaMatchInfo matchInfo) {

    }

    /**
     * A dealer change goes straight to updateDealerState with the same flags.
     */
    @Override
    public void onDealerChanged(BauCuaMatchInfo matchInfo, long dealerId, boolean showBet, boolean autoMe) {
        updateDealerState(matchInfo, dealerId, showBet, autoMe);
    }
}

/*
 * Runs the Xì Tố card table screen. XitoMatchHandler delivers match events through the listener
 * methods, which route them to start, update, result and reset handlers. Those handlers redraw six
 * seat views, the user's own card group, the pot labels and the lose, watch and call buttons. Most
 * methods read the handler's singleton match info rather than a passed copy, and updateMatchInfo
 * writes back into it. User actions become requests built by GameRequests. Raise amounts come back
 * through onCountdownTick and up-card choices through onCardSelected.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import taltenor.play.com.bom.match.XitoMatchHandler;
import taltenor.play.com.bom.view.CountdownListener;
import taltenor.play.com.bom.view.XitoMatchListener;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.XitoMatchInfo;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.activity.BaseGame;
import taltenor.play.com.bom.ui.customview.AutoSizeTextView;
import taltenor.play.com.bom.ui.customview.GroupFrameCardView;
import taltenor.play.com.bom.ui.customview.PlayerView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.dialog.CallBetDialog;
import taltenor.play.com.bom.ui.dialog.CardSelectListener;
import taltenor.play.com.bom.ui.dialog.ChooseCardDialog;
import taltenor.play.com.bom.util.MoneyFormatter;
import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class XitoActivity extends BaseGame<XitoMatchInfo> implements View.OnClickListener, CountdownListener, XitoMatchListener, CardSelectListener {
    AutoSizeTextView watchButton;
    TextView loseButton;
    TextView callButton;
    private PlayerView playerMeView;
    private PlayerView player1;
    private PlayerView player2;
    private PlayerView player3;
    private PlayerView player4;
    private PlayerView player5;
    private TextView potMoneyView;
    private TextView potMoneyMineView;
    private ImageView chatButton;
    /**
     * Only one choose timer is kept. startChooseTimer cancels the previous one, and onStop cancels
     * it. onMatchUpdate also cancels it once the user has picked the up card.
     */
    private CountDownTimer chooseTimer;
    /**
     * With these two values the choose timer runs 10,000 ms and ticks every 100 ms, which gives
     * about 100 ticks.
     */
    private final int timeoutMillis = 10 * 1000;
    private final int tickMillis = 100;

    /**
     * Goes through updateMatchInfo, which still calls the base handleMatchUpdate first and then
     * stores and redraws.
     */
    @Override
    protected void handleMatchUpdate(int matchId, XitoMatchInfo matchInfo) {
        updateMatchInfo(matchId, matchInfo);
    }

    /**
     * Owner-change events are routed to the reset path, and new-match events are routed to the
     * path that shows dealt cards. Keep these mappings as they are unless the event order is
     * changed to match.
     */
    @Override
    public void onOwnerChanged(XitoMatchInfo matchInfo) {
        handleOwnerChanged(matchInfo);
    }

    @Override
    public void onPlayerOut(XitoMatchInfo matchInfo) {
        handlePlayerOut(matchInfo);
    }

    @Override
    public void onNewMatch(XitoMatchInfo matchInfo) {
        handleNewMatch(matchInfo);
    }

    @Override
    public void onMatchUpdated(XitoMatchInfo matchInfo) {
        handleMatchUpdated(matchInfo);
    }

    @Override
    public void onMatchResult(XitoMatchInfo matchInfo) {
        handleMatchResult(matchInfo);
    }

    /**
     * A bet-settings change only shows the server message and refreshes minBetDefault and the
     * header. No seats or cards are redrawn.
     */
    @Override
    public void onBetSettingsChanged(XitoMatchInfo matchInfo) {
        handleMatchInfo(matchInfo);
    }

    @Override
    protected void updateControls(XitoMatchInfo matchInfo) {
        updateActionButtons(matchInfo);
    }

    @Override
    protected void clearMatch(XitoMatchInfo matchInfo) {
        resetMatch(matchInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before the layout loads. The base class's matchInfo is pushed into
        // the handler, so later reads from the handler start from that object.
        XitoMatchHandler.getInstance().setListener(this);
        XitoMatchHandler.getInstance().setMatchInfo(matchInfo);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_xito);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The on-bet limits replace maxBet and minBet only when they are above zero. A zero keeps
        // whatever limit is already set.
        if (matchInfo != null) {
            if (matchInfo.getMaxOnBet() > 0) {
                matchInfo.setMaxBet(matchInfo.getMaxOnBet());
            }
            if (matchInfo.getMinOnBet() > 0) {
                matchInfo.setMinBet(matchInfo.getMinOnBet());
            }
        }

        this.flGameContainer = (FrameLayout) findViewById(R.id.rlMainAction);
        this.groupFrameCardView = (GroupFrameCardView) findViewById(R.id.mGroupFrameCardView);
        groupFrameCardView.setEnabled(false);
        this.findViewById(R.id.btnPlayShop).setOnClickListener(this);
        this.exitButton = (ImageView) findViewById(R.id.btnPlayExit);
        readyButton = (TextView) this.findViewById(R.id.btnPlayReady);
        loseButton = (TextView) findViewById(R.id.btnLiengLose);
        watchButton = (AutoSizeTextView) findViewById(R.id.btnLiengWatch);
        callButton = (TextView) findViewById(R.id.btnLiengCall);
        potMoneyView = (TextView) findViewById(R.id.tvPotMoney);
        potMoneyMineView = (TextView) findViewById(R.id.tvPotMoneyMine);
        chatButton = (ImageView) findViewById(R.id.btnPlayChat);
        /*player views*/
        playerMeView = (PlayerView) findViewById(R.id.mPlayerMe);
        player1 = (PlayerView) findViewById(R.id.mPlayer1);
        player2 = (PlayerView) findViewById(R.id.mPlayer2);
        player3 = (PlayerView) findViewById(R.id.mPlayer3);
        player4 = (PlayerView) findViewById(R.id.mPlayer4);
        player5 = (PlayerView) findViewById(R.id.mPlayer5);
        /*textviews*/
        this.roomNameText = (TextView) this.findViewById(R.id.tvPlayRoom);
        this.coinsText = (TextView) this.findViewById(R.id.tvPlayCoins);
        // Add player view to array
        playerViews.add(playerMeView);
        // With playerMeView added first, the add order fixes the seat indexes: 0 is the user's own
        // view and 1 to 5 are the other seats. Values in playerSeatMap index into this list.
        playerViews.add(player1);
        playerViews.add(player2);
        playerViews.add(player3);
        playerViews.add(player4);
        playerViews.add(player5);
        /*bind listeners*/

        this.exitButton.setOnClickListener(this);
        this.readyButton.setOnClickListener(this);
        this.loseButton.setOnClickListener(this);
        this.watchButton.setOnClickListener(this);
        this.callButton.setOnClickListener(this);
        bindSettingListeners();
        showGiftBox();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAds();
        XitoMatchInfo matchInfo = XitoMatchHandler.getInstance().getMatchInfo();
        // The six seats match the six views put into playerViews in onCreate.
        setPlayerCount(6);
        loadMatch(matchInfo);
        // Cards are redrawn only when the match has started and the user already holds cards.
        updateCardsIfDealt(matchInfo);
    }

    @Override
    protected void loadUserInfo() {
        super.loadUserInfo();
        // This throws NullPointerException if the user has no seat in playerSeatMap or is missing
        // from the match info.
        playerViews.get(playerSeatMap.get(userInfo.getId())).setCoins(UserManager.getInstance().getUserInfo().getCash());
        // The cash is also written into the user's Player inside the handler's match info, so
        // later reads from the handler see the same amount.
        XitoMatchHandler.getInstance().getMatchInfo().getPlayerFromID(userInfo.getId()).setMoney(userInfo.getCash());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops the choose timer from ticking on after the screen is stopped.
        if (chooseTimer != null) {
            chooseTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        XitoMatchInfo matchInfo = XitoMatchHandler.getInstance().getMatchInfo();
        Player player = null;
        switch (v.getId()) {
            case R.id.btnPlayExit:
                // A seated non-observer cannot leave a started match. Observers, and anyone
                // between matches, exit at once.
                if (matchInfo.isStartedMatch()
                        && !matchInfo.getPlayerFromID(userInfo.getId()).isObserve()) {
                    Toast.makeText(this, "Trận đấu đang diễn ra.\n Bạn không thể thoát trận.", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    exitMatch();
                }
                break;
            case R.id.btnPlaySetting:
                // Show setting dialog
                showSettingDialog(matchInfo.getRoomName());
                break;
            case R.id.btnPlayShop:
                showMoneyDialog();
                break;
            case R.id.btnPlayReady:
                sendReady(matchInfo);
                break;
            // Lose sends a score of 0 with the flag true. Watch sends the current minBet with the
            // flag false.
            case R.id.btnLiengLose:
                sendRequest(GameRequests.sendMatchScore(userInfo.getId(),
                        matchInfo.getMatchId(), 0, true).toString());
                break;
            case R.id.btnLiengWatch:
                sendRequest(GameRequests.sendMatchScore(userInfo.getId(),
                        matchInfo.getMatchId(), matchInfo.getMinBet(), false).toString());
                break;
            case R.id.btnLiengCall:
                player = matchInfo.getPlayerFromID(userInfo.getId());
                // The dialog's upper bound is the player's money minus what is already in the pot.
                // When nothing is in the pot, minOnBet is subtracted instead: money 1000, pot 0
                // and minOnBet 100 give 900.
                long betMoney = player.getPotMoney();
                if (betMoney == 0) {
                    betMoney = matchInfo.getMinOnBet();
                }
                // minBetDefault is the value last stored by handleMatchInfo. The tag "call"
                // identifies this dialog in the fragment manager.
                CallBetDialog.newInstance(channelId, minBetDefault, player.getMoney() - betMoney, -1).show(getSupportFragmentManager(), "call");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (exitOnBack) {
            XitoMatchInfo matchInfo = XitoMatchHandler.getInstance().getMatchInfo();
            // Same rule as the exit button, applied only when exitOnBack is set, after the base
            // back handling has run.
            if (matchInfo.isStartedMatch()
                    && !matchInfo.getPlayerFromID(userInfo.getId()).isObserve()) {
                Toast.makeText(this, "Trận đấu đang diễn ra.\n Bạn không thể thoát trận.", Toast.LENGTH_LONG).show();
            } else {
                exitMatch();
            }
        }
    }

    @Override
    public void onCountdownTick(int action, long value) {
        // value is the raise on top of minBet. With minBet 50 and value 200, the total 250 is
        // checked against cash, so a cash of 200 gets the toast and sends nothing.
        XitoMatchInfo matchInfo = XitoMatchHandler.getInstance().getMatchInfo();
        // Check money
        if (matchInfo.getMinBet() + value > userInfo.getCash()) {
            Toast.makeText(this, "Bạn không đủ tiền ", Toast.LENGTH_LONG).show();
        } else {
            // Send call message
            switch (action) {
                case R.id.btnDialogCall:
                    // A zero raise is a plain call of minBet, the same request the watch button
                    // sends.
                    if (value == 0) {
                        sendRequest(GameRequests.sendMatchScore(userInfo.getId(), matchInfo.getMatchId(), matchInfo.getMinBet(), false).toString());
                    } else {
                        sendBet(matchInfo.getMinBet() + value);
                    }
                    break;
                case R.id.btnDialogCallAll:
                    // sendBet treats 0 as all-in and sends the match's maxBet.
                    sendBet(0);
                    break;
            }
        }
    }

    /**
     * The setting and chat buttons are wired here rather than in onCreate's main listener block.
     * Both are bound once from onCreate.
     */
    private void bindSettingListeners() {
        this.findViewById(R.id.btnPlaySetting).setOnClickListener(this);
        chatButton.setOnClickListener(new XitoClickListener(this));
    }

    // Update player UI and action buttons
    protected synchronized void updateMatchInfo(int transType, XitoMatchInfo matchInfo) {
        // The method is synchronized on the activity, so concurrent calls run one at a time. The
        // base update runs first, then this match info becomes the handler's current one before
        // seats and cards are redrawn from it.
        super.handleMatchUpdate(transType, matchInfo);
        XitoMatchHandler.getInstance().setMatchInfo(matchInfo);
        loadMatch(matchInfo);
        updateCardsIfDealt(matchInfo);
    }


    private void updateCardsIfDealt(XitoMatchInfo matchInfo) {
        // The user is expected to be in the match's player list. The method returns before the
        // match starts or before cards reach the user.
        if (matchInfo.getPlayerFromID(userInfo.getId()).getMyCards() == null
                || !matchInfo.isStartedMatch()) {
            return;
        }
        displayPlayers(matchInfo);
    }

    /**
     * Puts back the plain watch label, which displayPlayers and onMatchUpdate replace with the
     * call amount. It also clears every seat's stake text and result icon and hides both pot
     * labels.
     */
    public void resetTable() {

        watchButton.setText(getString(R.string.watch));

        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).showMoneyText(false, "");
            playerViews.get(i).setWinRateIcon(0, true);
        }
        potMoneyView.setVisibility(View.GONE);
        potMoneyMineView.setText("");
        potMoneyMineView.setVisibility(View.GONE);
    }

    private void clearPlayerCards() {
        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).clearCards();
        }
    }

    // For update button
    protected void updateActionButtons(XitoMatchInfo matchInfo) {
        try {

            // Observers and players between matches never see the action buttons.
            // A user missing from the player list gets the observer's buttons.
            if (matchInfo.getPlayerFromID(userInfo.getId()) == null || (matchInfo.getPlayerFromID(userInfo.getId()).isObserve()) || !matchInfo.isStartedMatch()) {
                // All three action buttons share one visibility rule, except for the call-button
                // override further down.
                loseButton.setVisibility(View.GONE);
                watchButton.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);
            } else {
                if (matchInfo.getPlayerFromID(userInfo.getId()).isTurn()) {
                    // For a turn that deals a new card, the buttons are not shown at once;
                    // XitoShowViewsRunnable is posted to run 200 ms later.
                    if (matchInfo.isNewCard()) {
                        new Handler().postDelayed(new XitoShowViewsRunnable(this), 200);
                    } else {
                        watchButton.setVisibility(View.VISIBLE);
                        loseButton.setVisibility(View.VISIBLE);
                        callButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    loseButton.setVisibility(View.GONE);
                    watchButton.setVisibility(View.GONE);
                    callButton.setVisibility(View.GONE);
                }
            }
            // When minBet equals the user's money, the call button is hidden even on the user's
            // turn, leaving lose and watch. For example, money 500 with minBet 500 hides call.
            if (matchInfo.getPlayerFromID(userInfo.getId()) != null && matchInfo.getMinBet() == matchInfo.getPlayerFromID(userInfo.getId()).getMoney()) {
                callButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception is printed, and the buttons keep whatever visibility was set before it
            // was thrown.
            e.printStackTrace();
        }
    }

    @Override
    public String getGameName() {
        return "Xì Tố";
    }

    private void showChooseCardDialog(ArrayList<Card> cards) {
        ChooseCardDialog dialog = ChooseCardDialog.newInstance(cards);
        // onMatchUpdate uses this tag to find and dismiss the dialog once the up card is chosen.
        dialog.show(getSupportFragmentManager(), "xito_choose");
    }

    private void startChooseTimer(ArrayList<Card> cards) {
        showChooseCardDialog(cards);
        // Cancelling first keeps a single timer running when a new match starts before the last
        // countdown ended.
        if (chooseTimer != null) {
            chooseTimer.cancel();
        }
        chooseTimer = new XitoChooseDialogTimer(this, timeoutMillis, tickMillis);
        chooseTimer.start();
    }

    private void sendBet(long betMoney) {
        try {
            XitoMatchInfo matchInfo = XitoMatchHandler.getInstance().getMatchInfo();
            // Zero means all-in and is sent as the match's maxBet. Any other amount is sent
            // unchanged.
            if (betMoney == 0) {
                sendRequest(GameRequests.sendMatchScore(userInfo.getId(), matchInfo.getMatchId(), matchInfo.getMaxBet(), false).toString());
            } else {
                sendRequest(GameRequests.sendMatchScore(userInfo.getId(), matchInfo.getMatchId(), betMoney, false).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user is expected to be in the match with cards. The steps run in order: seats are
     * cleared, the pot is shown, the user's cards are dealt with choose mode taken from isUpCard,
     * and the choose timer starts before startTurn. Afterwards every player's stake label shows
     * minBet, the user's in potMoneyMineView and each other player's on their seat.
     */
    public void onMatchStart(XitoMatchInfo matchInfo) {
        clearPlayerCards();
        showPotMoney(matchInfo.getPotMoney());
        Player mePlayer = matchInfo.getPlayerFromID(userInfo.getId());
        groupFrameCardView.setIsChooseCard(mePlayer.isUpCard());
        dealCards(matchInfo, mePlayer.getMyCards().size());
        startChooseTimer(mePlayer.getMyCards());
        startTurn(matchInfo);
        for (Player player : matchInfo.getListPlayer()) {
            if (player.getId() == userInfo.getId()) {
                potMoneyMineView.setVisibility(View.VISIBLE);
                potMoneyMineView.setText(MoneyFormatter.formatMoney(matchInfo.getMinBet()));
            } else {
                playerViews.get(playerSeatMap.get(player.getId())).showMoneyText(true, MoneyFormatter.formatMoney(matchInfo.getMinBet()));
            }
        }
    }

    /**
     * Applies a mid-match update. One card is dealt when isNewCard is set, then each player's
     * cards, stake and coins are redrawn. nextTurn runs only after all players are drawn.
     */
    public void onMatchUpdate(XitoMatchInfo matchInfo) {
        showPotMoney(matchInfo.getPotMoney());
        if (matchInfo.isNewCard()) {
            dealCards(matchInfo, 1);
        }
        for (Player player : matchInfo.getListPlayer()) {
            if (player.getId() == userInfo.getId()) {
                // Once the user has picked the up card, the choose timer is cancelled and the
                // choose dialog is dismissed if it is still showing.
                if (player.isUpCard()) {
                    if (chooseTimer != null) {
                        chooseTimer.cancel();
                    }
                    if (getSupportFragmentManager().findFragmentByTag("xito_choose") != null) {
                        ((DialogFragment) getSupportFragmentManager().findFragmentByTag("xito_choose")).dismiss();
                    }
                }
                groupFrameCardView.setIsChooseCard(player.isUpCard());
                showMyCards(false, matchInfo);
                groupFrameCardView.highlightCards(player.getFocusCards());
                // Only on the user's turn does the watch label change. A minBet of zero brings
                // back the plain label.
                if (player.isTurn()) {
                    if (matchInfo.getMinBet() > 0) {
                        watchButton.setText(String.format(getString(R.string.xito_theo), matchInfo.getMinBet()));
                    } else {
                        watchButton.setText(getString(R.string.watch));
                    }
                }
                potMoneyMineView.setVisibility(View.VISIBLE);
                potMoneyMineView.setText(MoneyFormatter.formatMoney(player.getPotMoney()));

            } else {

                // playerSeatMap.get is unboxed here, so an opponent without a seat throws at this
                // line.
                int idx = playerSeatMap.get(player.getId());

                // channelId picks the fold rule. Channel 2 marks a folded non-observer only once
                // they have an up card. Channel 13 marks any folded non-observer. Other channels
                // mark none.
                switch (channelId) {
                    case 2:
                        if (player.isUpCard() && player.isFold() && !player.isObserve()) {
                            playerViews.get(playerSeatMap.get(player.getId())).setWinRateIcon(R.raw.icon_upbo, false);
                        }
                        break;
                    case 13:
                        if ((player.isFold() && !player.isObserve())) {
                            playerViews.get(playerSeatMap.get(player.getId())).setWinRateIcon(R.raw.icon_upbo, false);
                        }
                        break;
                }
                playerViews.get(idx).setCards(player.getMyCards(), true);
                playerViews.get(playerSeatMap.get(player.getId())).showMoneyText(true,
                        MoneyFormatter.formatMoney(player.getPotMoney()));
            }
            playerViews.get(playerSeatMap.get(player.getId())).setCoins(player.getMoney());
            // This runs for every player, the user included. Channel 2 shows the result icon only
            // once more than two cards are held, channel 13 always shows it, and other channels
            // leave it alone.
            switch (channelId) {
                case 2:
                    if (player.getMyCards() != null && player.getMyCards().size() > 2) {
                        playerViews.get(playerSeatMap.get(player.getId())).setWinRateIcon(player.getResourceId(), false);
                    }
                    break;
                case 13:
                    playerViews.get(playerSeatMap.get(player.getId())).setWinRateIcon(player.getResourceId(), false);
                    break;
            }
        }
        nextTurn(matchInfo);
    }

    /**
     * Draws the end of a match. Each seat's icon, winnings, note and coins are set first. Cards
     * are then either hidden, when one player is left in the hand, or shown with hand types. The
     * base finishMatch is called last.
     */
    public void showResult(XitoMatchInfo matchInfo) {

        // The table is reset before the results are drawn, so the result icons set below stay on
        // the seats until resetTable's delayed fade.
        resetTable();
        // Set win/lose money
        int playersInHand = 0;
        // The counter only includes players still in the hand, meaning neither folded nor
        // observing. It decides which card display is used below.
        for (Player player : matchInfo.getListPlayer()) {
            try {
                if (!player.isFold() && !player.isObserve()) {
                    playersInHand = playersInHand + 1;
                }

                playerViews.get(playerSeatMap.get(player.getId())).
                        setWinRateIcon(player.getResourceId(), false);
                // Zero win money shows no coin. Positive amounts get a plus sign, so 300 shows as
                // +300 and -300 shows as -300.
                if (player.getWinMoney() != 0) {
                    playerViews.get(playerSeatMap.get(player.getId())).
                            showWinCoin(player.getWinMoney() > 0,
                                    ((player.getWinMoney() > 0) ? "+" : "")
                                            + player.getWinMoney());
                }
                // Show message
                playerViews.get(playerSeatMap.get(player.getId())).
                        showMessage(player.getNote(), false);
                playerViews.get(playerSeatMap.get(player.getId())).setCoins(player.getMoney());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        Log.e("player.getMoney()", "ss"+"  " + playersInHand);
        // Only one player left: hide the other players' cards
        if (playersInHand == 1) {
            // Each opponent's cards are redrawn after masking, and every seat plays its action
            // animation.
            for (Player player : matchInfo.getListPlayer()) {
                try {
                    if (player.getId() != userInfo.getId()) {
                        for (Card card : player.getMyCards()) {
                            // This writes -1 into the Card objects held by the match info itself,
                            // so their earlier values are gone from it after this loop.
                            card.setCard(-1);
                        }
                        playerViews.get(playerSeatMap.get(player.getId())).setCards(player.getMyCards(), true);
                    } else {
                        // The user's own hand type is shown only while the user is still in the
                        // hand.
                        if (!player.isFold() && !player.isObserve()) {
                            groupFrameCardView.showSpecialIcon(player.getCardsType());
                        }
                    }

                    playerViews.get(playerSeatMap.get(player.getId())).playActionAnimation();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Two or more players still in the hand means the showdown path, where opponents'
            // cards stay visible.
            for (Player player : matchInfo.getListPlayer()) {
                // Set cards on player HUD
                try {
                    if (player.getId() == userInfo.getId()) {
                        if (!player.isFold() && !player.isObserve()) {
                            groupFrameCardView.showSpecialIcon(player.getCardsType());
                        }
                    } else {
                        // Folded opponents get their cards drawn plainly. Those still in get their
                        // cards shown with the hand type.
                        if (player.isFold()) {
                            playerViews.get(playerSeatMap.get(player.getId())).setCards(player.getMyCards(), true);
                        } else {
                            playerViews.get(playerSeatMap.get(player.getId())).showCardType(player.getMyCards(), player.getCardsType());
                        }
                    }

                    playerViews.get(playerSeatMap.get(player.getId())).playActionAnimation();
                } catch (NullPointerException e) {
                    try {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();

                    }
                }
            }
        }

        // finishMatch runs only after every seat has been drawn.
        finishMatch(matchInfo);
    }

    /**
     * These responses need no handling on this screen, so the bodies stay empty.
     */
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
    public void onCardSelected(int action) {
        // action is the choice made in the choose dialog. It is sent with the matchId held by the
        // base class.
        sendRequest(GameRequests.sendMatchBet(userInfo.getId(), matchId, action).toString());
    }


    // Show pot money
    private void showPotMoney(long potMoney) {
        // The pot total is shown as a plain number, not through MoneyFormatter like the stake
        // labels.
        potMoneyView.setVisibility(View.VISIBLE);
        potMoneyView.setText(String.valueOf(potMoney));
    }


    // Display player UI
    private void displayPlayers(XitoMatchInfo matchInfo) {

        // Redraws every seat from getPlayer(). The user gets the watch label and own stake, and
        // the others get stake text. Each player gets a result icon, then cards when any are held.
        for (Player player : matchInfo.getPlayer()) {
            if (player.getId() == userInfo.getId()) {
                if (matchInfo.getMinBet() > 0) {
                    watchButton.setText(String.format(getString(R.string.xito_theo), MoneyFormatter.formatMoney(matchInfo.getMinBet())));
                } else {
                    watchButton.setText(getString(R.string.watch));
                }
            }
            if (player.getId() == userInfo.getId()) {
                potMoneyMineView.setVisibility(View.VISIBLE);
                potMoneyMineView.setText(MoneyFormatter.formatMoney(player.getPotMoney()));
            } else {
                playerViews.get(playerSeatMap.get(player.getId())).showMoneyText(true, MoneyFormatter.formatMoney(player.getPotMoney()));
            }
            playerViews.get(playerSeatMap.get(player.getId())).setWinRateIcon(player.getResourceId(), false);

            // Players without cards keep only stake and icon. A folded user gets the fold state on
            // the card group. A folded opponent still has cards drawn.
            if (player.getMyCards() != null) {
                if (player.isFold()) {
                    if (player.getId() == userInfo.getId()) {
                        groupFrameCardView.setFold(player.isFold());
                    } else {
                        playerViews.get(playerSeatMap.get(player.getId())).setCards(player.getMyCards(), true);
                    }
                } else {
                    if (player.getId() == userInfo.getId()) {
                        groupFrameCardView.setIsChooseCard(player.isUpCard());
                        showMyCards(false, matchInfo);
                    } else {
                        int idx = playerSeatMap.get(player.getId());
                        playerViews.get(idx).setCards(player.getMyCards(), true);
                    }
                }
            }


        }
        showPotMoney(matchInfo.getPotMoney());
    }


    @Override
    public void onPlayerJoined(Player player) {
        XitoMatchInfo matchInfo = XitoMatchHandler.getInstance().getMatchInfo();
        addPlayer(player, matchInfo);
    }

    @Override
    public void onPlayerLeft(Player player) {
        XitoMatchInfo matchInfo = XitoMatchHandler.getInstance().getMatchInfo();
        removePlayer(player, matchInfo);
    }

    @Override
    public void onPlayerUpdated(Player player) {
        XitoMatchInfo matchInfo = XitoMatchHandler.getInstance().getMatchInfo();
        updatePlayer(player, matchInfo);
    }

    /**
     * Owner change and player-out both take the same full reset through resetMatch.
     */
    public void handleOwnerChanged(XitoMatchInfo matchInfo) {
        resetMatch(matchInfo);
    }

    public void handlePlayerOut(XitoMatchInfo matchInfo) {
        resetMatch(matchInfo);
    }

    /**
     * Resets the table through a fixed sequence of steps, starting with the base clearMatch.
     */
    protected void resetMatch(XitoMatchInfo matchInfo) {
        super.clearMatch(matchInfo);
        // The handler's removeOutPlayers runs before the redraw, so handleMatchUpdated and
        // refreshPlayers read the handler's match info as it is after that call.
        XitoMatchHandler.getInstance().removeOutPlayers();
        handleMatchUpdated(XitoMatchHandler.getInstance().getMatchInfo());
        clearTable();
        // showWaiting takes the passed match info, while the steps around it read the handler's.
        showWaiting(matchInfo);
        refreshPlayers(XitoMatchHandler.getInstance().getMatchInfo());
    }

    public void handleNewMatch(XitoMatchInfo matchInfo) {
        // prepareMatch runs before onMatchStart, which deals the cards and starts the choose
        // timer.
        prepareMatch(matchInfo);
        onMatchStart(matchInfo);
    }

    public void handleMatchUpdated(XitoMatchInfo matchInfo) {

        onMatchUpdate(matchInfo);
    }


    public void handleMatchResult(XitoMatchInfo matchInfo) {

        showResult(matchInfo);
    }

    public void handleMatchInfo(XitoMatchInfo matchInfo) {
        // The server message is shown as a toast only when it is non-empty.
        if (!TextUtils.isEmpty(matchInfo.getMsg())) {
            showToast(matchInfo.getMsg());
        }
        // The call dialog is opened with this stored value as its minimum.
        this.minBetDefault = matchInfo.getMinBetDefault();
        updateHeaderText(matchInfo);
    }

}

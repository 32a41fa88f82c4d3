/*
 * Runs one table of a dice betting game on Android: it builds six pot views, nine seat views and
 * four chip buttons, then reacts both to match updates from XocDiaMatchHandler's listener
 * callbacks and to the player's own taps. Server updates arrive through openBetting,
 * progressRound, finishRound and onDealerChanged. These read the shared XocDiaMatchInfo and update
 * pots, coins and hints, and they start countdowns, chip flights and dialogs. Player input goes
 * the other way: a chosen chip button plus a touch on a pot becomes a GameRequests request passed
 * to sendRequest. Seats are found through playerSeatMap and pots by their number 1 to 6, and
 * finishRound clears per-round flags such as bettingOpen and actionSent through resetRound.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.Settings;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.match.XocDiaMatchHandler;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.view.CountdownListener;
import taltenor.play.com.bom.view.TickListener;
import taltenor.play.com.bom.view.XocDiaMatchListener;
import taltenor.play.com.bom.model.ChipCall;
import taltenor.play.com.bom.model.FrameCall;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.PotXocDia;
import taltenor.play.com.bom.model.XocDiaMatchInfo;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.ui.activity.BaseGame;
import taltenor.play.com.bom.ui.activity.main.RoomGameActivity;
import taltenor.play.com.bom.ui.adapter.DotAdapter;
import taltenor.play.com.bom.ui.customview.PlayerView;
import taltenor.play.com.bom.ui.customview.PotView;
import taltenor.play.com.bom.ui.customview.StringView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.dialog.CallBetDialog;
import taltenor.play.com.bom.ui.dialog.ChanleThuaDialog;
import taltenor.play.com.bom.ui.dialog.PotCancelDialog;
import taltenor.play.com.bom.ui.dialog.SellBetDialog;
import taltenor.play.com.bom.ui.dialog.SimpleMessageDialog;
import taltenor.play.com.bom.ui.xocdia.BetActionListener;
import taltenor.play.com.bom.ui.xocdia.XocDiaActionFragment;
import taltenor.play.com.bom.util.BitUtil;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.SoundManager;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import org.json.JSONObject;

/**
 * The activity is its own click, touch, countdown, match and bet-action listener, so every
 * callback below runs on this one instance and shares its fields.
 */
public class XocDiaActivity extends BaseGame<XocDiaMatchInfo> implements View.OnClickListener, View.OnTouchListener, CountdownListener, XocDiaMatchListener, BetActionListener {
	FrameLayout mainActionLayout;
	private TextView tvPlayRoom, btnCallX2, btnLose, btnCall1, btnCall2, btnCall3, btnCall4;
	TextView tvTimeXD;
	private TickListener tickListener;
	/**
	 * Created on demand by scheduleSettleTimer and set back to null when cancelled, because a
	 * cancelled java.util.Timer accepts no new tasks.
	 */
	private Timer pendingTimer;

	private TextView tvMyMoney;

	private PotView frameChan, frameLe, frameLe110, frameLe13, frameChan110, frameChan13;
	private ImageView  ivBat, ivDia, btnPlayChat;

	/**
	 * Kept so startCountdown can restart it; stopCountdown cancels it and sets it to null, and
	 * only then does a new duration take effect.
	 */
	private CountDownTimer countdownTimer;

	private FrameLayout mainNhaCaiLayout;
	private FrameLayout nhaCaiLayout;
	TextView tvHintDatCua;
	StringView nhaCaiMoney,  nhaCaiMoney2;

	/**
	 * frameCall holds the pot touched last and chipCall the selected chip; with chipCall at Defaul
	 * no chip is selected and onTouch places no bet.
	 */
	private FrameCall frameCall = FrameCall.Default;
	private ChipCall chipCall = ChipCall.Defaul;

	/**
	 * Filled in onCreate in pot-number order, so index i holds pot i + 1; collectChipInfos,
	 * clearAllWinners and applyPots walk it in that order.
	 */
	private ArrayList<PotView> potViews = new ArrayList<>();

	private GridView gvHistory, gvTemp;
	/**
	 * Backing list of gvHistory; showRollResult appends 0 for an even count of '1' faces and 1 for
	 * an odd count.
	 */
	private ArrayList<Integer> historyList = new ArrayList<>();
	private DotAdapter historyAdapter;

	/**
	 * Backing list of gvTemp, filled with 80 entries of -1 in onCreate.
	 */
	private ArrayList<Integer> tempList = new ArrayList<>();
	private DotAdapter tempAdapter;
	/**
	 * Gates onTouch: true from openBetting or a status-2 header update until a closing status or
	 * resetRound sets it false.
	 */
	private boolean bettingOpen = false;

	/**
	 * Set to 2 or 1 by handleDealerAction for btnChanthua or btnLethua, and sent later by
	 * onCountdownTick as the move argument.
	 */
	private int nhaCaiAction = -1;
	/**
	 * A view id from the action fragment, or 0 for none, read by handleDealerAction and by status
	 * 4 in handleMatchStatus.
	 */
	private int selectedAction = 0;
	/**
	 * Set once the round's dealer action is sent or its dialog shown, so handleDealerAction does
	 * nothing more until resetRound clears it.
	 */
	private boolean actionSent = false;

	/**
	 * The btnBocai toggle asks for the dealer seat with the flag true, and only before the match
	 * has started. Any other toggle records its view id when switched on and clears it when
	 * switched off. If the match is already at status 3, the recorded choice is acted on at once
	 * rather than waiting for the next status-3 update.
	 */
	@Override
	public void onBetToggled(int viewId, boolean isOn) {
		XocDiaMatchInfo matchInfo = XocDiaMatchHandler.getInstance().getMatchInfo();

		if (viewId == R.id.btnBocai) {
			if (!matchInfo.isStartedMatch()) {
				sendRequest(GameRequests.requestDealer(userInfo.getId(), matchInfo.getMatchId(), true).toString());
			}
		} else {
			if (isOn) {
				selectedAction = viewId;
				if (matchInfo.getMatchStatus() == 3) {
					handleDealerAction(matchInfo);
				}
			} else
				selectedAction = 0;
		}
		Log.e("indexActionSend", "indexActionSend :" + selectedAction + " : " + isOn);
	}

	/**
	 * Callback from the amount dialog: btnDialogCall sends the chosen amount, and btnDialogCallAll
	 * sends the local player's whole cash. Both use the nhaCaiAction picked earlier in
	 * handleDealerAction, and other view ids are ignored.
	 */
	@Override
	public void onCountdownTick(int viewId, long soVon) {
		XocDiaMatchInfo matchInfo = XocDiaMatchHandler.getInstance().getMatchInfo();

		switch (viewId) {
			case R.id.btnDialogCall:
				showProcessing();
				sendRequest(GameRequests.sendMatchMove(matchInfo.getDealerId(), matchInfo.getMatchId(), 1, nhaCaiAction, soVon).toString());
				break;
			case R.id.btnDialogCallAll:
				showProcessing();
				sendRequest(GameRequests.sendMatchMove(matchInfo.getDealerId(), matchInfo.getMatchId(), 1, nhaCaiAction, userInfo.getCash()).toString());
				break;
		}
	}

	/**
	 * Runs at the end of finishRound. With no dealer (id 0) and a player still in the dealer view,
	 * handleBetResult runs with player id 0, which never matches the local player, so only the
	 * dealer layout and the seats are refreshed.
	 */
	private void endRound(XocDiaMatchInfo xocDiaMatchInfo) {

		if (xocDiaMatchInfo.getDealerId() == 0 && mainPlayerView.getmPlayer() != null) {
			handleBetResult(xocDiaMatchInfo, 0, false, false);
		}
		// Players marked out are copied first and handled after the scan of getListPlayer ends.
		ArrayList<Player> playerCopys = new ArrayList<>();
		for (Player player : xocDiaMatchInfo.getListPlayer()) {
			if (player.isOut()) {
				playerCopys.add(player);
			}

		}

		// If the local player is among them, the activity returns to the room list and the loop
		// stops, so out players after it are not cleared here; every other out player loses its
		// seat view and its mapping.
		for (Player player : playerCopys) {
			if (player.getId() == userInfo.getId()) {
				Toast.makeText(GameApplication.getContext(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(GameApplication.getContext(), RoomGameActivity.class);
				intent.putExtra("game_id", channelId);
				startActivity(intent);
				finish();
				break;
			} else {

				// The seat index comes from playerSeatMap. The mapping is removed right after the
				// view is cleared so later lookups for this id miss. A player without a seat has
				// no view to clear.
				if (playerSeatMap.get(player.getId()) == null) {
					continue;
				}
				PlayerView playerView = playerViews.get(playerSeatMap.get(player.getId()));
				playerView.resetPlayer();
				playerView.hideTimer();
				playerView.setmPlayer(null);
				playerSeatMap.remove(player.getId());
				playerView.updatePlayerInfo();
			}
		}
		// Out players are dropped from the match data only after their seats were cleared from the
		// copied list.
		XocDiaMatchHandler.getInstance().removeOutPlayers();

		// Each pot's amounts and both texts go back to 0 for the next round.
		for (PotView view : potViews) {
			view.setPotMoney(0);
			view.setPotAllMoney(0);
			view.setPotAllText(0);
			view.setPotText(0);

		}
	}

	/**
	 * Start of a betting phase: the dealer-request button in the action fragment is hidden if the
	 * fragment exists, ivBat and ivDia shake, betting opens, and the buttons and header are
	 * redrawn with the open state.
	 */
	public void openBetting(XocDiaMatchInfo matchInfo) {

		XocDiaActionFragment f = (XocDiaActionFragment) getSupportFragmentManager().findFragmentById(R.id.containerXocdia);
		if (f != null)
			f.setBocaiVisible(false);

		playRollAnimation(true);
		bettingOpen = true;
		updateButtons(matchInfo);
		updateHeader(matchInfo);
		tvHintDatCua.setText(getString(R.string.hint_call));
	}

	/**
	 * Dispatches an in-round update by its status. Status 0 is a bet or round move, and 1141, 1142
	 * and 1143 go to their own handlers. 1140 changes nothing beyond the money refresh, and any
	 * other status goes to handleMatchStatus. The progress indicator is dismissed and every
	 * player's coins are refreshed before the dispatch.
	 */
	public void progressRound(XocDiaMatchInfo matchInfo) {
		Log.e("ssdsdsd", "progressXinCai  "+matchInfo.getMatchStatus());
		dismissProgress();
		updatePlayerMoney(matchInfo);
		switch (matchInfo.getMatchStatus()) {
			case 0:
				handleRoundAction(matchInfo);
				break;
			case 1140:
				break;
			case 1141:
				handleRequestAction(matchInfo);
				break;
			case 1142:
				handleCallAction(matchInfo);
				break;
			case 1143:
				handleAction(matchInfo);
				break;
			default:
				handleMatchStatus(matchInfo);
				break;
		}
	}

	public void finishRound(XocDiaMatchInfo matchInfo) {
		// The settle task and the countdown are stopped and round state reset before the result is
		// drawn, so neither keeps running into the finished round.
		scheduleSettleTimer(false);
		resetRound();
		try {
			String valueCard = matchInfo.getCards();
			valueCard = valueCard.replace("#", "");
			// count of '1' faces in the result
			int oneCount = (valueCard).length() - valueCard.replace("1", "").length();
			// The boss's money goes to the dealer view and seated players get their coins. Seated
			// non-boss players with a nonzero win also show it, prefixed with '+' when positive.
			for (Player player : matchInfo.getListPlayer()) {
				if (player.isBoss())
					mainPlayerView.setCoins(player.getMoney());
				if (matchInfo.getPlayerFromID(player.getId()) != null && playerSeatMap.get(player.getId()) != null) {
					playerViews.get(playerSeatMap.get(player.getId())).setCoins(player.getMoney());
					if (!player.isBoss() && player.getWinMoney() != 0)
						playerViews.get(playerSeatMap.get(player.getId())).showWinCoin(player.getWinMoney() > 0, (player.getWinMoney() > 0 ? "+" : "") + player.getWinMoney());
				}
			}

			markWinners(oneCount);
			showRollResult(oneCount);
			showMoneyResult(matchInfo.getWinMoney(), oneCount);

			// The loss step waits 2500 ms when there is a dealer win to show: showMoneyResult
			// starts its 2000 ms money animation after 500 ms, and 500 + 2000 = 2500 lets it
			// finish first. With no win the step runs at once.
			new Handler().postDelayed(new XocDiaLoseMoneyRunnable(this, matchInfo), matchInfo.getWinMoney() == 0 ? 0 : 2500);

			updatePlayerMoney(matchInfo);
			endRound(matchInfo);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void handleResponseF(JSONObject jsonObject) {

	}

	@Override
	public void handleResponseG(JSONObject jsonObject) {

	}

	@Override
	public void handleResponseH(JSONObject jsonObject) {

	}

	@Override
	public void handleResponseI(JSONObject jsonObject) {

	}

	@Override
	public void handleRoomList(JSONObject object) {

	}

	@Override
	public void handleMatchCreate(JSONObject object) {

	}

	@Override
	public void handleMatchJoin(JSONObject jsonObject) {
		super.handleMatchJoin(jsonObject);
	}

	/**
	 * Dialogs created with id 101, such as the low-cash dialog in onChipSelected, lead here to the
	 * money dialog.
	 */
	@Override
	public void onPanelShow(DialogFragment dialogFragment, int id, int viewId) {
		super.onPanelShow(dialogFragment, id, viewId);
		if (viewId == 101) {
			showMoneyDialog();
		}
	}

	@Override
	protected void handleMatchUpdate(int gameId, XocDiaMatchInfo matchInfo) {
		applyMatchInfo(gameId, matchInfo);
	}

	/**
	 * Each match listener callback from here to updateHeaderText forwards to one handler of this
	 * class.
	 */
	@Override
	public void onOwnerChanged(XocDiaMatchInfo matchInfo) {
		startMatch(matchInfo);
	}

	@Override
	public void onPlayerOut(XocDiaMatchInfo matchInfo) {
		endMatch(matchInfo);
	}

	@Override
	public void onNewMatch(XocDiaMatchInfo matchInfo) {
		handleNewMatch(matchInfo);
	}

	@Override
	public void onMatchUpdated(XocDiaMatchInfo matchInfo) {
		handleMatchUpdated(matchInfo);
	}

	@Override
	public void onMatchResult(XocDiaMatchInfo matchInfo) {
		settleRound(matchInfo);
	}

	@Override
	public void onBetSettingsChanged(XocDiaMatchInfo matchInfo) {
		resetMatch(matchInfo);
	}

	@Override
	public void updateHeaderText(XocDiaMatchInfo matchInfo) {
		updateHeader(matchInfo);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler gets this activity as listener, and the inherited matchInfo, before the
		// layout is set, so later reads through getInstance see that same object.
		XocDiaMatchHandler.getInstance().setListener(this);
		XocDiaMatchHandler.getInstance().setMatchInfo(matchInfo);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_xoc_dia);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		gvHistory = (GridView) findViewById(R.id.gvXocdiaHistory);
		gvTemp = (GridView) findViewById(R.id.gvXocdiaTem);

		// gvTemp gets 80 entries of -1 before its adapter is attached.
		for (int i = 0; i < 80; i++) {
			tempList.add(-1);
		}
		tempAdapter = new DotAdapter(XocDiaActivity.this, R.layout.item_hs_xd, tempList);
		gvTemp.setAdapter(tempAdapter);

		historyAdapter = new DotAdapter(XocDiaActivity.this, R.layout.item_hs_xd, historyList);
		gvHistory.setAdapter(historyAdapter);

		findViewById(R.id.btnPlayShop).setOnClickListener(this);
		tvMyMoney = (TextView) findViewById(R.id.tvMyMoney);
		mainActionLayout = (FrameLayout) findViewById(R.id.rlMainAction);
		tvTimeXD = (TextView) findViewById(R.id.tvTimeXD);
		mainNhaCaiLayout = (FrameLayout) findViewById(R.id.fmMainNhaCai);
		nhaCaiLayout = (FrameLayout) findViewById(R.id.fmNhaCai);
		tvHintDatCua = (TextView) findViewById(R.id.tvHintDatCua);
		nhaCaiMoney = (StringView) findViewById(R.id.tvNhacaiMoney);
		nhaCaiMoney2 = (StringView) findViewById(R.id.tvNhacaiMoney2);
		mainPlayerView = (PlayerView) findViewById(R.id.pvNhacai);
		nhaCaiLayout.setOnClickListener(this);


		tvPlayRoom = (TextView) findViewById(R.id.tvPlayRoom);
		exitButton = (ImageView) findViewById(R.id.btnPlayExit);
		btnCallX2 = (TextView) findViewById(R.id.btnSDCallX2);
		btnLose = (TextView) findViewById(R.id.btnSDLose);

		btnCall1 = (TextView) findViewById(R.id.btnCall1);
		btnCall2 = (TextView) findViewById(R.id.btnCall2);
		btnCall3 = (TextView) findViewById(R.id.btnCall3);
		btnCall4 = (TextView) findViewById(R.id.btnCall4);


		frameChan = (PotView) findViewById(R.id.frameChan);
		frameLe = (PotView) findViewById(R.id.frameLe);
		frameLe110 = (PotView) findViewById(R.id.framele110);
		frameLe13 = (PotView) findViewById(R.id.frameLe13);
		frameChan110 = (PotView) findViewById(R.id.frameChan110);
		frameChan13 = (PotView) findViewById(R.id.frameChan13);
		// The order added here is Chan, Le, Chan110, Le110, Chan13, Le13, the pot numbers 1 to 6.
		// The loop below numbers them 1 to 6 in that order as their frame type, and applyPots uses
		// the same order for getPotXD(i + 1).
		potViews.add(frameChan);
		potViews.add(frameLe);
		potViews.add(frameChan110);
		potViews.add(frameLe110);

		potViews.add(frameChan13);
		potViews.add(frameLe13);
		for (int i = 0; i < potViews.size(); i++) {
			potViews.get(i).setMinBet(matchInfo.getMinBet());
			potViews.get(i).setTypeFrame(i + 1);
		}


		ivBat = (ImageView) findViewById(R.id.ivBat);
		ivDia = (ImageView) findViewById(R.id.ivDia);

		btnPlayChat = (ImageView) findViewById(R.id.btnPlayChat);

		PlayerView player1 = (PlayerView) findViewById(R.id.mPlayer1);
		PlayerView player2 = (PlayerView) findViewById(R.id.mPlayer2);
		PlayerView player3 = (PlayerView) findViewById(R.id.mPlayer3);
		PlayerView player4 = (PlayerView) findViewById(R.id.mPlayer4);

		PlayerView player5 = (PlayerView) findViewById(R.id.mPlayer5);
		PlayerView player6 = (PlayerView) findViewById(R.id.mPlayer6);
		PlayerView player7 = (PlayerView) findViewById(R.id.mPlayer7);
		PlayerView player8 = (PlayerView) findViewById(R.id.mPlayer8);

		// The eight seat views take indexes 0 to 7 and mainPlayerView takes index 8;
		// refreshPlayers maps the boss to playerViews.size() - 1, so the dealer view must stay
		// last.
		playerViews = new ArrayList<>();
		playerViews.add(player1);
		playerViews.add(player2);
		playerViews.add(player3);
		playerViews.add(player4);
		playerViews.add(player5);
		playerViews.add(player6);
		playerViews.add(player7);
		playerViews.add(player8);
		playerViews.add(mainPlayerView);

		exitButton.setOnClickListener(this);

		btnCallX2.setOnClickListener(this);
		btnLose.setOnClickListener(this);
		btnCall1.setOnClickListener(this);
		btnCall2.setOnClickListener(this);
		btnCall3.setOnClickListener(this);
		btnCall4.setOnClickListener(this);

		frameChan.setOnTouchListener(this);
		frameChan110.setOnTouchListener(this);
		frameChan13.setOnTouchListener(this);

		frameLe.setOnTouchListener(this);
		frameLe110.setOnTouchListener(this);
		frameLe13.setOnTouchListener(this);
		// The first chip starts selected, so a pot touch can bet without a chip choice;
		// handleBetResult may clear it again.
		btnCall1.setSelected(true);
		chipCall = ChipCall.Chip1;

		// The match is marked not started and its owner id cleared before any UI is built from it.
		matchInfo.setStartedMatch(false);
		matchInfo.setRoomOwnerId(0);

		// Seat click listeners are attached first. refreshPlayers and refreshMatchUi then draw the
		// seats and header, handleBetResult applies the dealer layout using the dealer id, and
		// applyPots fills the pots.
		setupClickListeners();
		refreshPlayers(matchInfo);
		refreshMatchUi();
		handleBetResult(matchInfo, matchInfo.getDealerId(), false, false);
		applyPots(matchInfo);

		showGiftBox();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadAds();
	}

	@Override
	protected void loadUserInfo() {
		super.loadUserInfo();
		playerViews.get(playerSeatMap.get(this.userInfo.getId())).setCoins(UserManager.getInstance().getUserInfo().getCash());
		tvMyMoney.setText(MoneyFormatter.formatMoney(this.userInfo.getCash()));
		Player player = XocDiaMatchHandler.getInstance().getMatchInfo().getPlayerFromID(this.userInfo.getId());
		player.setMoney(this.userInfo.getCash());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// fmNhaCai asks for the dealer seat with the flag false and shows the progress
			// indicator; the four chip buttons share onChipSelected.
			case R.id.fmNhaCai:
				showProcessing();
				sendRequest(GameRequests.requestDealer(this.userInfo.getId(), matchId, false).toString());

				break;
			case R.id.btnPlayExit:
				showLeaveRoomDialog();
				break;
			case R.id.btnPlayShop:
				showMoneyDialog();
				break;
			case R.id.btnSDLose:
				sendLose();
				break;
			case R.id.btnSDCallX2:
				sendCallX2();
				break;
			case R.id.btnCall1:
				onChipSelected(view);
				break;
			case R.id.btnCall2:
				onChipSelected(view);
				break;
			case R.id.btnCall3:
				onChipSelected(view);
				break;
			case R.id.btnCall4:
				onChipSelected(view);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first, and the leave dialog is also shown only when exitOnBack
		// is set.
		super.onBackPressed();
		if (exitOnBack)
			showLeaveRoomDialog();
	}


	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// With no chip selected or betting closed, false is returned and the touch is not
		// consumed. Otherwise every event is consumed, but only ACTION_DOWN places a bet, so one
		// press sends one request however long it lasts.
		if (chipCall == ChipCall.Defaul)
			return false;
		if (!bettingOpen)
			return false;
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				switch (view.getId()) {
					case R.id.frameChan:
						frameCall = FrameCall.Chan;
						break;
					case R.id.frameLe:
						frameCall = FrameCall.Le;
						break;
					case R.id.frameChan110:
						frameCall = FrameCall.Chan110;
						break;
					case R.id.framele110:
						frameCall = FrameCall.Le110;
						break;
					case R.id.frameChan13:
						frameCall = FrameCall.Chan13;
						break;
					case R.id.frameLe13:
						frameCall = FrameCall.Le13;
						break;
					default:
						frameCall = FrameCall.Default;
						break;
				}

				// A frame whose intValue is 0 sends nothing; otherwise the pot and chip values go
				// to placeBet.
				if (frameCall.intValue != 0)
					placeBet(frameCall.intValue, chipCall.intValue);
				break;
		}
		return true;
	}

	@Override
	protected synchronized void refreshPlayers(XocDiaMatchInfo matchInfo) {
		// Works on a copy of the player list, so removing the boss does not change the match data.
		// Every view is reset, the boss goes into the dealer view at index 8, and the rest fill
		// seats 0 to 7 in list order.
		ArrayList<Player> listPlayer = new ArrayList<>(matchInfo.getPlayer());
		for (int i = 0; i < playerViews.size(); i++) {
			playerViews.get(i).resetPlayer();
		}
		int bossPlayer = -1;
		for (int i = 0; i < listPlayer.size(); i++) {
			if (listPlayer.get(i).isBoss()) {
				mainPlayerView.setmPlayer(listPlayer.get(i));
				mainPlayerView.updatePlayerInfo();
				playerSeatMap.put(listPlayer.get(i).getId(), playerViews.size() - 1);
				bossPlayer = i;
				break;
			}
		}


		if (bossPlayer >= 0)
			listPlayer.remove(bossPlayer);

		// At most eight seats: with ten non-boss players, the last two get no view and no new
		// mapping.
		int numberPlayer = (listPlayer.size() > 8 ? 8 : listPlayer.size());
		for (int i = 0; i < numberPlayer; i++) {
			playerViews.get(i).setmPlayer(listPlayer.get(i));
			playerSeatMap.put(listPlayer.get(i).getId(), i);
		}
		// Every view, filled or empty, redraws its info before bindPlayers runs.
		for (PlayerView playerView : playerViews) {
			playerView.updatePlayerInfo();
		}
		bindPlayers(matchInfo);
	}

	/**
	 * playerId is the player whose result is applied. When it is the local player: mainPlayerGiveUp
	 * leaves to the room list, isGiveUp removes the action panel and reselects the first chip, and
	 * otherwise the local player becomes the one holding the action panel with no chip selected.
	 */
	private void handleBetResult(XocDiaMatchInfo matchInfo, long playerId, boolean isGiveUp,
								 boolean mainPlayerGiveUp) {
		// A dealer id above 0 shows the dealer player view; 0 or less shows nhaCaiLayout, which
		// onClick uses to ask for the seat.
		boolean isNhaCai = matchInfo.getDealerId() > 0;

		nhaCaiLayout.setVisibility(isNhaCai ? View.GONE : View.VISIBLE);
		mainPlayerView.setVisibility(isNhaCai ? View.VISIBLE : View.GONE);
		boolean isMainPlayer = playerId == userInfo.getId();

		// Calling is allowed unless playerId is the local player.
		matchInfo.setIsAllowCall(!isMainPlayer);

		if (isMainPlayer) {
			if (mainPlayerGiveUp) {
				Toast.makeText(GameApplication.getContext(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(GameApplication.getContext(), RoomGameActivity.class);
				intent.putExtra("game_id", channelId);
				startActivity(intent);
				finish();
			} else if (isGiveUp) {
				Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerXocdia);
				if (fragment != null) {
					Log.e("isGiveUp", "isGiveUp 2 " + isGiveUp);
					getSupportFragmentManager().beginTransaction().remove(fragment).commit();
				}
				Log.e("isGiveUp", "isGiveUp " + isGiveUp);
				tickListener = null;
				selectedAction = 0;
				// Clearing the selection first makes onChipSelected take its select branch, so
				// Chip1 ends up selected instead of toggled off.
				btnCall1.setSelected(false);
				onChipSelected(btnCall1);
			} else {
				// No chip is selected while the action fragment is up. The new fragment becomes
				// tickListener, so applyPot forwards pot totals to it.
				chipCall = ChipCall.Defaul;
				XocDiaActionFragment fragment = XocDiaActionFragment.newInstance();
				getSupportFragmentManager().beginTransaction().replace(R.id.containerXocdia, fragment, "xocdia_action").commit();
				if (fragment != null) {
					tickListener = fragment;
				}
				// Inside this branch isMainPlayer is true, so both buttons are hidden.
				btnCallX2.setVisibility(isMainPlayer ? View.GONE : View.VISIBLE);
				btnLose.setVisibility(isMainPlayer ? View.GONE : View.VISIBLE);
			}
		}
		// Chip buttons are hidden only when playerId is the local player and the local player is
		// also the dealer.
		btnCall1.setVisibility((isMainPlayer && userInfo.getId() == matchInfo.getDealerId()) ?
				View.GONE : View.VISIBLE);
		btnCall2.setVisibility((isMainPlayer && userInfo.getId() == matchInfo.getDealerId()) ?
				View.GONE : View.VISIBLE);
		btnCall3.setVisibility((isMainPlayer && userInfo.getId() == matchInfo.getDealerId()) ?
				View.GONE : View.VISIBLE);
		btnCall4.setVisibility((isMainPlayer && userInfo.getId() == matchInfo.getDealerId()) ?
				View.GONE : View.VISIBLE);
		// The dealer view is filled from the dealer's player record, or emptied and reset when
		// there is no dealer; refreshPlayers then rebuilds every seat.
		if (isNhaCai) {

			Player player = matchInfo.getPlayerFromID(matchInfo.getDealerId());
			mainPlayerView.setmPlayer(player);
			mainPlayerView.updatePlayerInfo();
		} else {
			mainPlayerView.setmPlayer(null);
			mainPlayerView.updatePlayerInfo();
			mainPlayerView.resetPlayer();
		}
		refreshPlayers(matchInfo);
	}

	private void setupClickListeners() {
		// The chat button and each seat view get a listener. playerViews includes mainPlayerView,
		// so its seat listener is replaced by XocDiaCurrentPlayerClickListener, because a view
		// keeps only the last one set.
		View.OnClickListener chatListener = new XocDiaClickListener(this);
		btnPlayChat.setOnClickListener(chatListener);
		for (PlayerView pv : playerViews) {
			pv.setOnClickListener(new XocDiaPlayerClickListener(this, pv));
		}
		mainPlayerView.setOnClickListener(new XocDiaCurrentPlayerClickListener(this));
	}

	private void clearAllWinners() {
		for (int i = 0; i < potViews.size(); i++) {
			potViews.get(i).clearWinner();
		}
	}

	/**
	 * Gathers the chips of all six pots in pot-number order; showMoneyResult and showLoseMoney
	 * work on this combined list.
	 */
	private ArrayList<ChipInfo> collectChipInfos() {
		ArrayList<ChipInfo> chipInfos = new ArrayList<>();
		for (int i = 0; i < potViews.size(); i++) {
			chipInfos.addAll(potViews.get(i).getChipInfos());
		}
		return chipInfos;
	}

	/**
	 * Pot numbers 1 to 6 map to the same views as in applyPot, and a chip with any other number is
	 * not added anywhere.
	 */
	private void addChipToPot(ChipInfo chipInfo) {
		switch (chipInfo.getPiece()) {
			case 1:
				frameChan.addChipInfo(chipInfo);
				break;
			case 2:
				frameLe.addChipInfo(chipInfo);
				break;
			case 3:
				frameChan110.addChipInfo(chipInfo);
				break;
			case 4:
				frameLe110.addChipInfo(chipInfo);
				break;
			case 5:
				frameChan13.addChipInfo(chipInfo);
				break;
			case 6:
				frameLe13.addChipInfo(chipInfo);
				break;
		}
	}

	/**
	 * A chip leaving its pot (to the dealer, back to its owner or to a winner) is taken off that
	 * pot's chips and totals as its flight starts.
	 */
	void removeChipFromPot(ChipInfo chipInfo) {
		for (PotView potView : potViews) {
			if (potView.getChipInfos().contains(chipInfo)) {
				potView.getCallView().removeChipInfo(chipInfo);
			}
		}
	}

	public void refreshMatchUi() {
		// Reads the match from the handler rather than a parameter, so it shows whatever match
		// info was set there last.
		XocDiaMatchInfo matchInfo = XocDiaMatchHandler.getInstance().getMatchInfo();
		updateHeader(matchInfo);
		updateButtons(matchInfo);
	}

	public void updateHeader(XocDiaMatchInfo matchInfo) {
		// The header shows the game name, minimum bet, match id and match number. The chip buttons
		// are labelled with the minimum bet times 1, 3, 10 and 30, so a minimum of 1000 gives
		// 1000, 3000, 10000 and 30000 in short form.
		tvPlayRoom.setText("X\u00f3c \u0110\u0129a-\n" + MoneyFormatter.formatMoney(matchInfo.getMinBet()) + "-" + matchInfo.getMatchId() + "-" + matchInfo.getMatchNum());
		tvPlayRoom.setGravity(Gravity.CENTER);
		tvMyMoney.setText(MoneyFormatter.formatMoney(userInfo.getCash()));
		btnCall1.setText(MoneyFormatter.formatShortMoney(matchInfo.getMinBet()*1L));
		btnCall2.setText(MoneyFormatter.formatShortMoney(matchInfo.getMinBet()*3L));
		btnCall3.setText(MoneyFormatter.formatShortMoney(matchInfo.getMinBet()*10L));
		btnCall4.setText(MoneyFormatter.formatShortMoney(matchInfo.getMinBet()*30L));

		// Statuses 1 and 3 close betting and 2 opens it; any other status blanks the hint and
		// leaves bettingOpen as it was.
		switch (matchInfo.getMatchStatus()) {
			case 1:
				tvHintDatCua.setText(getString(R.string.xd_waitting));
				bettingOpen = false;
				break;
			case 2:
				tvHintDatCua.setText(getString(R.string.hint_call));
				bettingOpen = true;
				break;
			case 3:
				tvHintDatCua.setText(getString(R.string.xd_open));
				bettingOpen = false;
				break;
			default:
				tvHintDatCua.setText("");
				break;
		}
	}

	@Override
	public String getGameName() {
		return "X\u00f3c \u0110\u0129a";
	}

	private void updateButtons(XocDiaMatchInfo matchInfo) {
		// For each button the second setVisibility call decides: the button is shown only while
		// betting is open and the local player is not the dealer.
		btnCallX2.setVisibility(matchInfo.isStartedMatch() && matchInfo.getDealerId() == userInfo.getId() ? View.GONE : View.VISIBLE);
		btnCallX2.setVisibility(bettingOpen && matchInfo.getDealerId() != userInfo.getId() ? View.VISIBLE : View.GONE);
		btnLose.setVisibility(matchInfo.isStartedMatch() && matchInfo.getDealerId() == userInfo.getId() ? View.GONE : View.VISIBLE);
		btnLose.setVisibility(bettingOpen && matchInfo.getDealerId() != userInfo.getId() ? View.VISIBLE : View.GONE);
	}

	public void resetMatch(XocDiaMatchInfo matchInfo) {
	}

	private void resetRound() {
		// Clears actionSent and bettingOpen, removes every chip image left in mainActionLayout,
		// sets status -1 and stops the countdown, and the action fragment, if present, resets its
		// bets. selectedAction and nhaCaiAction are left as they are.
		XocDiaMatchInfo matchInfo = XocDiaMatchHandler.getInstance().getMatchInfo();
		actionSent = false;
		bettingOpen = false;

		mainActionLayout.removeAllViews();
		tvHintDatCua.setText(getString(R.string.xd_waitting));

		matchInfo.setStartedMatch(false);
		matchInfo.setMatchStatus(-1);
		stopCountdown();
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerXocdia);
		if (fragment != null) {
			XocDiaActionFragment xocDiaFragment = (XocDiaActionFragment) fragment;
			xocDiaFragment.resetBets();
		}
	}


	/**
	 * getMyMoney is the player's own amount on the pot, getTotalMoney the table total and getPotId the pot number
	 * from 1 to 6. A pot number outside 1 to 6 leaves potView null. When requestResult is true
	 * nothing is applied.
	 */
	private void applyPot(PotXocDia pot, boolean requestResult) {
		if (!requestResult) {
			long poolMoney = pot.getMyMoney();
			long poolAllMoney = pot.getTotalMoney();
			PotView potView = null;
			switch (((int) pot.getPotId())) {
				case 1:
					potView = frameChan;
					break;
				case 2:
					potView = frameLe;
					break;
				case 3:
					potView = frameChan110;
					break;
				case 4:
					potView = frameLe110;
					break;
				case 5:
					potView = frameChan13;
					break;
				case 6:
					potView = frameLe13;
					break;
			}
			potView.setPotText(poolMoney);
			potView.setPotAllText(poolAllMoney);
			potView.getCallView().setPotXocDia(pot);

			// The pot number and the table total go to the action fragment through tickListener
			// whenever one is set.
			if (tickListener != null)
				tickListener.onCountdownTick(((int) pot.getPotId()), pot.getTotalMoney());
		}
	}

	private void stopCountdown() {

		// Hides the time text and drops the timer, so the next startCountdown builds a new one
		// with the duration it is given.
		tvTimeXD.setVisibility(View.GONE);
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	void startCountdown(long durationMillis) {
		// An existing timer is restarted with the duration it was built with, and durationMillis
		// is then unused. The callers below call stopCountdown first so that their 5000 or 10000
		// ms applies, and ticks come every 1000 ms.
		tvTimeXD.setVisibility(View.VISIBLE);
		if (countdownTimer != null) {
			countdownTimer.start();
		} else {
			countdownTimer = new XocDiaCountdownTimer(this, durationMillis, 1000);
			countdownTimer.start();
		}
	}

	private void playRollAnimation(boolean animate) {
		// Clear all winner indicators first
		clearAllWinners();
		SoundManager.getInstance().playSound(SoundManager.diceSound);
		new Handler().postDelayed(new XocDiaSoundRunnable(this), 1000);
		if (Settings.getInstance().getVibrate()) {
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
		}
		try {
			ivDia.setImageDrawable(BitmapLoader.loadDrawable(this, R.raw.icon_xd_dia, "ASSET_KEY_PLACEHOLDER", getResources()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (animate) {
			Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
			shakeAnimation.setDuration(2000);
			ivBat.startAnimation(shakeAnimation);
			ivDia.startAnimation(shakeAnimation);
			shakeAnimation.setAnimationListener(new XocDiaWaitAnimationListener(this));
			tvHintDatCua.setText(getString(R.string.hint_call));
		} else {
			ivBat.clearAnimation();
			ivDia.clearAnimation();
		}
	}

	private void showRollResult(int oneCount) {

		// Any open dialog tagged nhacai_action_2 is dismissed and the countdown stopped before the
		// result is drawn; several dialogs share that tag, so this closes whichever one is up.
		DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("nhacai_action_2");
		if (fragment != null)
			fragment.dismiss();

		stopCountdown();
		tvHintDatCua.setText("");
		// The '1' count from 0 to 4 picks one of five images; even counts add 0 to the history and
		// odd counts add 1. A count outside 0 to 4 leaves res at 0 and adds no dot.
		int res = 0;
		switch (oneCount) {
			case 0:
				res = R.raw.icon_xd_dia_4_0;
				historyAdapter.add(0);
				break;
			case 1:
				res = R.raw.icon_xd_dia_4_1;
				historyAdapter.add(1);
				break;
			case 2:
				res = R.raw.icon_xd_dia_4_2;
				historyAdapter.add(0);
				break;
			case 3:
				res = R.raw.icon_xd_dia_4_3;
				historyAdapter.add(1);
				break;
			case 4:
				res = R.raw.icon_xd_dia_4_4;
				historyAdapter.add(0);
				break;
		}
		try {
			ivDia.setImageDrawable(BitmapLoader.loadDrawable(this, res, "ASSET_KEY_PLACEHOLDER", getResources()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The grid scrolls to the new dot. ivBat then slides left by half its measured width over
		// 200 ms and stays there because fillAfter is set.
		gvHistory.smoothScrollToPosition(historyAdapter.getCount());

		ivBat.clearAnimation();
		TranslateAnimation slideLeft = new TranslateAnimation(0, -ivBat.getMeasuredWidth() / 2, 0, 0);
		ivBat.startAnimation(slideLeft);

		slideLeft.setDuration(200);
		slideLeft.setFillAfter(true);
		slideLeft.setAnimationListener(new XocDiaWaitingTextAnimationListener(this));
	}

	private void markWinners(int oneCount) {
		// Winning pots per '1' count are 0: pots 1 and 3; 1: pots 2 and 5; 2: pot 1 only; 3: pots
		// 2 and 6; 4: pots 1 and 4. showMoneyResult keeps chips on the same pots through hidePot1
		// and hidePot2.
		switch (oneCount) {
			case 0:
				frameChan.setIsWinner(true);
				frameChan110.setIsWinner(true);
				break;
			case 1:
				frameLe.setIsWinner(true);
				frameChan13.setIsWinner(true);
				break;
			case 2:
				frameChan.setIsWinner(true);
				break;
			case 3:
				frameLe.setIsWinner(true);
				frameLe13.setIsWinner(true);
				break;
			case 4:
				frameChan.setIsWinner(true);
				frameLe110.setIsWinner(true);
				break;
		}
	}


	private void onChipSelected(View v) {
		// Tapping the selected chip button deselects it and leaves no chip. Tapping another clears
		// all four, selects that one, and checks cash against the minimum bet times
		// chipCall.money. The chip stays selected even when cash is short, and placeBet checks
		// again.
		XocDiaMatchInfo matchInfo = XocDiaMatchHandler.getInstance().getMatchInfo();

		if (v.isSelected()) {
			v.setSelected(false);
			chipCall = ChipCall.Defaul;
		} else {
			btnCall1.setSelected(false);
			btnCall2.setSelected(false);
			btnCall3.setSelected(false);
			btnCall4.setSelected(false);
			switch (v.getId()) {
				case R.id.btnCall1:
					btnCall1.setSelected(true);
					chipCall = ChipCall.Chip1;
					break;
				case R.id.btnCall2:
					btnCall2.setSelected(true);
					chipCall = ChipCall.Chip2;
					break;
				case R.id.btnCall3:
					btnCall3.setSelected(true);
					chipCall = ChipCall.Chip3;
					break;
				case R.id.btnCall4:
					btnCall4.setSelected(true);
					chipCall = ChipCall.Chip4;
					break;
			}
			// With a minimum of 1000 and a multiplier of 10, 8000 cash is below 10000, so the
			// dialog opens with id 101.
			if (userInfo.getCash() < matchInfo.getMinBet()*chipCall.money) {
				SimpleMessageDialog.newInstance(
						"",
						"Bạn không đủ tiền để chọn mức cược này.",
						"Nạp Tiền",
						"\u0110\u00f3ng",
						101
				).show(getSupportFragmentManager(), "money_alert");
			}
		}
	}

	private void animateChipFly(XocDiaMatchInfo matchInfo, long playerId, int chipValue, int chipPos, int offsetX, int offsetY, int typeLarge) {

		// A chip image starts at the centre of its source and slides for 400 ms by the gap from
		// the source's top-left corner to the offset target. For example, a source at (100, 500)
		// sized 80 by 40 starts the chip at (140, 520). A pot at (300, 200) with offsets (30, 40)
		// gives (330, 240), a move of (230, -260), so the chip stops at (370, 260). The sound is
		// skipped at status 2.
		if (matchInfo.getMatchStatus() != 2)
			SoundManager.getInstance().playSound(SoundManager.callSound);

		View source = null;
		switch (chipValue) {
			case 1:
				source = btnCall1;
				break;
			case 2:
				source = btnCall2;
				break;
			case 3:
				source = btnCall3;
				break;
			case 4:
				source = btnCall4;
				break;
		}

		// Another player's chip starts from their seat instead of a chip button, and if the seat
		// lookup throws, the dealer view is used.
		if (playerId != userInfo.getId()) {
			try {
				source = playerViews.get(playerSeatMap.get(playerId));
			} catch (Exception e) {
				source = mainPlayerView;
			}
		}

		PotView callView = null;
		switch (chipPos) {
			case 1:
				callView = frameChan;
				break;
			case 2:
				callView = frameLe;
				break;
			case 3:
				callView = frameChan110;
				break;
			case 4:
				callView = frameLe110;
				break;
			case 5:
				callView = frameChan13;
				break;
			case 6:
				callView = frameLe13;
				break;
		}

		int[] callLocation = new int[2];
		int[] targetLocation = new int[2];

		ImageView image = createChipImage(chipValue, typeLarge);
		FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		source.getLocationOnScreen(callLocation);
		callView.getLocationOnScreen(targetLocation);
		// The chip lands offsetX px right of and offsetY px below the pot's top-left corner, not on
		// the corner itself.
		targetLocation[0] += offsetX;
		targetLocation[1] += offsetY;
		imgLp.topMargin = callLocation[1] + source.getMeasuredHeight() / 2;
		imgLp.leftMargin = callLocation[0] + source.getMeasuredWidth() / 2;
		image.setLayoutParams(imgLp);

		// The image joins the layout through a runnable on the UI thread.
		runOnUiThread(new XocDiaAddChipViewRunnable(this, image));


		int movingX = -callLocation[0] + targetLocation[0];
		int movingY = -callLocation[1] + targetLocation[1];

		TranslateAnimation flyAnimation = new TranslateAnimation(0.0f, movingX, 0.0f, movingY);
		flyAnimation.setDuration(400);
		flyAnimation.setFillAfter(true);
		image.startAnimation(flyAnimation);
		flyAnimation.setAnimationListener(new XocDiaRemoveChipViewAnimationListener(this, image));

		// The target pot's bet view takes that pot's current data from the match.
		callView.getCallView().setPotXocDia(matchInfo.getPotXD(chipPos));

	}

	private void animateChipFlyRandom(XocDiaMatchInfo matchInfo, long playerId, int chipValue, int chipPos, int typeLarge) {
		// Picks a random landing spot inside the pot: x from 0 to width - 21 and y from 0 to
		// height - 21, with x below 10 raised to 10 and y below 15 raised to 15. For a 120 by 80
		// pot, x = 7 becomes 10 and y = 40 stays 40. Random.nextInt needs the width and height to
		// be above 20.
		int offsetX = 10;
		int offsetY = 15;

		Random random = new Random();
		PotView potView = null;
		switch (chipPos) {
			case 1:
				potView = frameChan;
				break;
			case 2:
				potView = frameLe;
				break;
			case 3:
				potView = frameChan110;
				break;
			case 4:
				potView = frameLe110;
				break;
			case 5:
				potView = frameChan13;
				break;
			case 6:
				potView = frameLe13;
				break;
		}
		int x = random.nextInt(potView.getOutRect().width() - 20);
		int y = random.nextInt(potView.getOutRect().height() - 20);

		offsetX = x >= 10 ? x : offsetX;
		offsetY = y >= 15 ? y : offsetY;
		animateChipFly(matchInfo, playerId, chipValue, chipPos, offsetX, offsetY, typeLarge);
	}

	private void animateWinnerChips(XocDiaMatchInfo matchInfo, long playerId) {
		// Runs for action 60, the code sendCallX2 sends. callSound plays five times, then each of
		// the player's chips on every pot flies again to a random spot on the same pot at normal
		// size. With 20 or more chips on one pot, only the first chip of each value 1 to 4 flies,
		// at large size, and the scan stops once all four are used.
		for (int i = 0; i < 5; i++) {
			SoundManager.getInstance().playSound(SoundManager.callSound);
		}
		for (int i = 0; i < potViews.size(); i++) {
			ArrayList<ChipInfo> chipInfos = potViews.get(i).getChipInfosByUid(playerId);
			if (chipInfos.size() < 20) {
				for (int j = 0; j < chipInfos.size(); j++) {
					ChipInfo chipInfo = chipInfos.get(j);
					animateChipFlyRandom(matchInfo, playerId, chipInfo.getChip(), chipInfo.getPiece(), 0);
				}
			} else {
				// with many chips, animate only one of each chip value
				boolean c1 = true;
				boolean c2 = true;
				boolean c3 = true;
				boolean c4 = true;
				for (int j = 0; j < chipInfos.size(); j++) {
					if (!c1 && !c2 && !c3 && !c4) {
						break;
					} else {
						ChipInfo chipInfo = chipInfos.get(j);
						switch (chipInfo.getChip()) {
							case 1:
								if (c1) {

									c1 = false;
									animateChipFlyRandom(matchInfo, playerId, chipInfo.getChip(), chipInfo.getPiece(), 1);
								}
								break;
							case 2:
								if (c2) {

									c2 = false;
									animateChipFlyRandom(matchInfo, playerId, chipInfo.getChip(), chipInfo.getPiece(), 1);
								}
								break;
							case 3:
								if (c3) {

									c3 = false;
									animateChipFlyRandom(matchInfo, playerId, chipInfo.getChip(), chipInfo.getPiece(), 1);
								}
								break;
							case 4:
								if (c4) {

									c4 = false;
									animateChipFlyRandom(matchInfo, playerId, chipInfo.getChip(), chipInfo.getPiece(), 1);
								}
								break;
						}
					}

				}
			}
		}
	}

	private void animateChipsOut(long playerId) {
		// Runs for action 50, the code sendLose sends. The player's chips on every pot are drawn
		// at their stored spots and fly for 400 ms back to the player's seat, or, for the local
		// player, to the chip button of each chip's value.
		ArrayList<ChipInfo> chipInfos = new ArrayList<>();
		for (PotView potView : potViews) {
			chipInfos.addAll(potView.getChipInfosByUid(playerId));
		}
		if (playerId != userInfo.getId()) {
			int[] sourceLocation = new int[2];
			View source = playerViews.get(playerSeatMap.get(playerId));
			for (int i = 0; i < chipInfos.size(); i++) {
				ChipInfo chipInfo = chipInfos.get(i);
				ImageView chipImage = createChipView(chipInfo);
				chipImage.setVisibility(View.VISIBLE);
				mainActionLayout.addView(chipImage);

				int[] targetLocation = chipInfo.getLocation();
				source.getLocationOnScreen(sourceLocation);
				int movingX = -targetLocation[0] + sourceLocation[0];
				int movingY = -targetLocation[1] + sourceLocation[1];
				TranslateAnimation animation = new TranslateAnimation(0.0f, movingX, 0.0f, movingY);
				animation.setDuration(400);
				animation.setFillAfter(true);
				chipImage.startAnimation(animation);

				animation.setAnimationListener(new XocDiaChipFlyAnimationListener(this, chipInfo, chipImage));
			}
		} else {
			View source = null;
			int[] sourceLocation = new int[2];
			for (int i = 0; i < chipInfos.size(); i++) {
				ChipInfo chipInfo = chipInfos.get(i);
				ImageView chipImage = createChipView(chipInfo);
				chipImage.setVisibility(View.VISIBLE);
				mainActionLayout.addView(chipImage);
				switch (chipInfo.getChip()) {
					case 1:
						source = btnCall1;
						break;
					case 2:
						source = btnCall2;
						break;
					case 3:
						source = btnCall3;
						break;
					case 4:
						source = btnCall4;
						break;
				}
				int[] targetLocation = chipInfo.getLocation();
				source.getLocationOnScreen(sourceLocation);
				int movingX = -targetLocation[0] + sourceLocation[0];
				int movingY = -targetLocation[1] + sourceLocation[1];
				TranslateAnimation animation = new TranslateAnimation(0.0f, movingX, 0.0f, movingY);
				animation.setDuration(400);
				animation.setFillAfter(true);
				chipImage.startAnimation(animation);

				animation.setAnimationListener(new XocDiaChipReturnAnimationListener(this, chipInfo, chipImage));
			}
		}
	}

	private void animateChipsFromPot(int type) {
		// Type 2 takes the chips on the Chan pot and any other type those on the Le pot; each chip
		// flies from its spot to its owner's seat in 400 ms.
		int[] sourceLocation = new int[2];
		ArrayList<ChipInfo> chipInfos = null;
		switch (type) {
			case 2:
				chipInfos = frameChan.getChipInfos();
				break;

			default:
				chipInfos = frameLe.getChipInfos();
				break;
		}
		for (int i = 0; i < chipInfos.size(); i++) {
			ChipInfo chipInfo = chipInfos.get(i);
			ImageView chipImage = createChipView(chipInfo);
			chipImage.setVisibility(View.VISIBLE);
			mainActionLayout.addView(chipImage);
			View source = playerViews.get(playerSeatMap.get(chipInfo.getUid()));

			int[] targetLocation = chipInfo.getLocation();
			source.getLocationOnScreen(sourceLocation);
			int movingX = -targetLocation[0] + sourceLocation[0];
			int movingY = -targetLocation[1] + sourceLocation[1];
			TranslateAnimation animation = new TranslateAnimation(0.0f, movingX, 0.0f, movingY);
			animation.setDuration(400);
			animation.setFillAfter(true);
			chipImage.startAnimation(animation);

			animation.setAnimationListener(new XocDiaChipSettleAnimationListener(this, chipInfo, chipImage));
		}
	}

	private void animateChipToNhaCai(ChipInfo chipInfo) {
		// One chip flies in 400 ms from its stored spot to the top-left corner of
		// mainNhaCaiLayout.
		int[] sourceLocation = new int[2];
		View source = mainNhaCaiLayout;
		ImageView chipImage = createChipView(chipInfo);
		chipImage.setVisibility(View.VISIBLE);
		mainActionLayout.addView(chipImage);
		source.getLocationOnScreen(sourceLocation);

		int[] targetLocation = chipInfo.getLocation();
		int movingX = -targetLocation[0] + sourceLocation[0];
		int movingY = -targetLocation[1] + sourceLocation[1];
		TranslateAnimation anim = new TranslateAnimation(0, movingX, 0, movingY);
		anim.setDuration(400);
		anim.setFillAfter(true);
		chipImage.startAnimation(anim);
		anim.setAnimationListener(new XocDiaChipDropAnimationListener(this, chipInfo, chipImage));
	}

	/**
	 * winMoney is the dealer's win amount shown with a leading '+'. oneCount is the '1' count.
	 * The pots zeroed and the two hidePot pieces decide which chips stay on the table. Every other
	 * chip flies to the dealer area.
	 */
	public void showMoneyResult(long winMoney, int oneCount) {
		int hidePot1 = -1;
		int hidePot2 = -1;
		SoundManager.getInstance().playSound(SoundManager.allInSound);

		// The text is always prefixed with '+', so a win of 5000 reads "+5000"; when winMoney is 0
		// the view is hidden instead of animated.
		String ketQua = "+" + String.valueOf(winMoney);

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_money);
		animation.setDuration(2000);
		nhaCaiMoney.setValue(true, ketQua);
		if (winMoney != 0)
			nhaCaiMoney.postDelayed(new XocDiaShowAnimatedViewRunnable(this, animation), 500);
		else
			nhaCaiMoney.setVisibility(View.GONE);

		ArrayList<ChipInfo> allChipInfos = collectChipInfos();

		// Case 2 sets both hidePot values to 1, so only pot 1 keeps its chips. A count outside 0
		// to 4 leaves both at -1, and then every chip flies to mainNhaCaiLayout.
		switch (oneCount) {
			case 0:

				frameChan13.setPotText(0);
				frameChan13.setPotAllText(0);

				frameLe.setPotText(0);
				frameLe.setPotAllText(0);

				frameLe13.setPotText(0);
				frameLe13.setPotAllText(0);

				frameLe110.setPotText(0);
				frameLe110.setPotAllText(0);

				hidePot1 = 1;
				hidePot2 = 3;
				break;

			case 1:
				frameChan.setPotText(0);
				frameChan.setPotAllText(0);
				frameChan110.setPotText(0);
				frameChan110.setPotAllText(0);

				frameLe13.setPotText(0);
				frameLe13.setPotAllText(0);
				frameLe110.setPotText(0);
				frameLe110.setPotAllText(0);

				hidePot1 = 2;
				hidePot2 = 5;

				break;
			case 2:
				hidePot1 = 1;
				hidePot2 = 1;

				frameChan110.setPotText(0);
				frameChan110.setPotAllText(0);
				frameChan13.setPotText(0);
				frameChan13.setPotAllText(0);

				frameLe.setPotText(0);
				frameLe.setPotAllText(0);
				frameLe13.setPotText(0);
				frameLe13.setPotAllText(0);
				frameLe110.setPotText(0);
				frameLe110.setPotAllText(0);
				break;
			case 3:
				hidePot1 = 2;
				hidePot2 = 6;
				frameChan.setPotText(0);
				frameChan.setPotAllText(0);
				frameChan110.setPotText(0);
				frameChan110.setPotAllText(0);
				frameChan13.setPotText(0);
				frameChan13.setPotAllText(0);

				frameLe110.setPotText(0);
				frameLe110.setPotAllText(0);
				break;
			case 4:

				frameChan110.setPotText(0);
				frameChan110.setPotAllText(0);
				frameChan13.setPotText(0);
				frameChan13.setPotAllText(0);

				frameLe.setPotText(0);
				frameLe.setPotAllText(0);
				frameLe13.setPotText(0);
				frameLe13.setPotAllText(0);

				hidePot1 = 1;
				hidePot2 = 4;
				break;
		}

		for (int i = 0; i < allChipInfos.size(); i++) {
			ChipInfo chipInfo = allChipInfos.get(i);

			if (chipInfo.getPiece() != hidePot1 && chipInfo.getPiece() != hidePot2)
				animateChipToNhaCai(chipInfo);
		}

		// The listener is attached now, while the runnable starts the animation 500 ms later, so
		// it is in place before the animation runs.
		animation.setAnimationListener(new XocDiaHideViewAnimationListener(this));
	}

	void showLoseMoney(long loseMoney) {
		// The loss reads as "-" and the amount, and the view is hidden when the amount is 0. Every
		// chip left on the table whose owner has a seat flies to that seat over 700 ms, and chips
		// whose owner has no seat are passed to addChipToPot.
		SoundManager.getInstance().playSound(SoundManager.allInSound);

		String ketQua = "-" + String.valueOf(loseMoney);

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_money);
		animation.setDuration(2000);
		nhaCaiMoney2.setValue(false, ketQua);
		if (loseMoney != 0) {
			nhaCaiMoney2.postDelayed(new XocDiaShowViewAnimatedRunnable(this, animation), 500);
		} else {
			nhaCaiMoney2.setVisibility(View.GONE);
		}

		animation.setAnimationListener(new XocDiaHideSecondViewAnimationListener(this));
		ArrayList<ChipInfo> allChipInfos = collectChipInfos();
		for (int i = 0; i < allChipInfos.size(); i++) {
			int[] sourceLocation = new int[2];
			ChipInfo chipInfo = allChipInfos.get(i);
			if (playerSeatMap.get(chipInfo.getUid()) != null) {
				View source = playerViews.get(playerSeatMap.get(chipInfo.getUid()));

				ImageView chipImage = createChipView(chipInfo);
				chipImage.setVisibility(View.VISIBLE);
				mainActionLayout.addView(chipImage);
				source.getLocationOnScreen(sourceLocation);
				int[] targetLocation = chipInfo.getLocation();
				int movingX = -targetLocation[0] + sourceLocation[0];
				int movingY = -targetLocation[1] + sourceLocation[1];
				TranslateAnimation anim = new TranslateAnimation(0, movingX, 0, movingY);
				anim.setDuration(700);
				anim.setFillAfter(true);
				chipImage.startAnimation(anim);
				anim.setAnimationListener(new XocDiaChipCollectAnimationListener(this, chipInfo, chipImage));
			} else {
				addChipToPot(chipInfo);
			}
		}
	}

	/**
	 * typeLarge 1 picks the large highlighted chip at full size. Any other value picks the
	 * normal chip at 0.8 scale. A chip value outside 1 to 4 leaves resId at 0.
	 */
	private ImageView createChipImage(int chipValue, int typeLarge) {
		int resId = 0;
		float scale = 0.8f;
		switch (chipValue) {
			case 1:
				resId = R.drawable.icon_xd_chip_1;
				break;
			case 2:
				resId = R.drawable.icon_xd_chip_2;
				break;
			case 3:
				resId = R.drawable.icon_xd_chip_3;
				break;
			case 4:
				resId = R.drawable.icon_xd_chip_4;
		}

		if (typeLarge == 1) {
			scale = 1.0f;
			switch (chipValue) {
				case 1:
					resId = R.drawable.icon_xd_chip_1_select;
					break;
				case 2:
					resId = R.drawable.icon_xd_chip_2_select;
					break;
				case 3:
					resId = R.drawable.icon_xd_chip_3_select;
					break;
				case 4:
					resId = R.drawable.icon_xd_chip_4_select;
			}
		}


		Bitmap bitmap = MoneyFormatter.scaleToBitmap(GameApplication.getContext().getResources().getDrawable(resId), scale);

		ImageView image = new ImageView(this);
		image.setImageBitmap(bitmap);
		return image;
	}

	private ImageView createChipView(ChipInfo chipInfo) {
		// The image is placed by margins at the chip's stored location, which every flight
		// animation uses as its starting point.
		ImageView image = createChipImage(chipInfo.getChip(), chipInfo.getTypeLarge());
		FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imgLp.topMargin = chipInfo.getLocation()[1];
		imgLp.leftMargin = chipInfo.getLocation()[0];
		image.setLayoutParams(imgLp);
		return image;
	}

	/**
	 * The cash check uses the selected chip's multiplier on the minimum bet. The pot and chip are
	 * packed into one int by BitUtil.combine and sent as "matchId#code".
	 */
	private void placeBet(int pot, int chip) {
		XocDiaMatchInfo matchInfo = XocDiaMatchHandler.getInstance().getMatchInfo();
		// With a minimum of 1000 and a multiplier of 10, a bet needs 10000; with 8000 cash the
		// toast shows and nothing is sent.
		if (matchInfo.getMinBet() * chipCall.money  > userInfo.getCash()) {
			Toast.makeText(this, "Bạn không đủ tiền ", Toast.LENGTH_LONG).show();
		} else {
			int sendType = BitUtil.combine(pot, chip, 6);
			sendRequest(GameRequests.sendXd(String.format("%d#%d", matchId, sendType)).toString());
		}
	}

	private void sendCallX2() {
		// Code 60 in the same "matchId#code" form as a bet; handleRoundAction answers action 60
		// with animateWinnerChips.
		sendRequest(GameRequests.sendXd(String.format("%d#%d",
				(int) XocDiaMatchHandler.getInstance().getMatchInfo().getMatchId(), 60)).toString());
	}

	private void sendLose() {
		// Code 50 in the same form; handleRoundAction answers action 50 with animateChipsOut.
		sendRequest(GameRequests.sendXd(String.format("%d#%d",
				(int) XocDiaMatchHandler.getInstance().getMatchInfo().getMatchId(), 50)).toString());
	}

	private void handleDealerAction(XocDiaMatchInfo matchInfo) {
		// Acts on selectedAction once per round. btnCanhet, btnHuychan and btnHuyle send a result
		// at once. btnBanchan and btnBanle first reload pot 1 or pot 2 from the match, and they
		// send only when its total is above 0, leaving actionSent false so a later call can try
		// again. btnChanthua and btnLethua open the amount dialog and record nhaCaiAction;
		// onCountdownTick sends the move later.
		if (!actionSent) {
			switch (selectedAction) {
				case R.id.btnCanhet:
					showProcessing();
					sendRequest(GameRequests.sendMatchResult(matchInfo.getDealerId(), matchInfo.getMatchId(), 1, 1).toString());
					actionSent = true;
					break;
				case R.id.btnBanchan:
					ArrayList<PotXocDia> pots = matchInfo.getPotXocDias();
					for (PotXocDia pot : pots) {
						if (((int) pot.getPotId()) == 1) {
							frameChan.setPotAllMoney(pot.getTotalMoney());
							frameChan.setPotMoney(pot.getMyMoney());
							frameChan.setPotAllText(pot.getTotalMoney());
							frameChan.setPotText(pot.getMyMoney());
							break;
						}
					}

					if (frameChan.getPotAllMoney() > 0) {
						showProcessing();
						sendRequest(GameRequests.sendMatchAction(matchInfo.getDealerId(), matchInfo.getMatchId(), 1, 2).toString());
						actionSent = true;
					}
					break;
				case R.id.btnBanle:
					pots = matchInfo.getPotXocDias();
					for (PotXocDia pot : pots) {
						if (((int) pot.getPotId()) == 2) {
							frameLe.setPotAllMoney(pot.getTotalMoney());
							frameLe.setPotMoney(pot.getMyMoney());
							frameLe.setPotAllText(pot.getTotalMoney());
							frameLe.setPotText(pot.getMyMoney());
							break;
						}
					}

					if (frameLe.getPotAllMoney() > 0) {
						showProcessing();
						sendRequest(GameRequests.sendMatchAction(matchInfo.getDealerId(), matchInfo.getMatchId(), 1, 1).toString());
						actionSent = true;
					}
					break;
				case R.id.btnHuychan:
					showProcessing();
					sendRequest(GameRequests.sendMatchResult(matchInfo.getDealerId(), matchInfo.getMatchId(), 2, 2).toString());
					actionSent = true;
					break;
				case R.id.btnHuyle:
					showProcessing();
					sendRequest(GameRequests.sendMatchResult(matchInfo.getDealerId(), matchInfo.getMatchId(), 2, 1).toString());
					actionSent = true;
					break;
				case R.id.btnChanthua:

					CallBetDialog.newInstance(this.channelId, matchInfo.getMinBet(), userInfo.getCash(), 2).show(getSupportFragmentManager(), "nhacai_action_2");
					nhaCaiAction = 2;
					actionSent = true;
					break;
				case R.id.btnLethua:

					CallBetDialog.newInstance(this.channelId, matchInfo.getMinBet(), userInfo.getCash(), 1).show(getSupportFragmentManager(), "nhacai_action_2");
					nhaCaiAction = 1;
					actionSent = true;
					break;
			}
		}

	}

	private void scheduleSettleTimer(boolean enabled) {
		// True schedules XocDiaEmptyTask 6000 ms ahead on the shared timer, and each call adds
		// another task. False cancels all pending tasks and drops the timer, since a cancelled
		// Timer cannot be reused.
		if (enabled) {
			if (pendingTimer == null) {
				pendingTimer = new Timer();
			}
			pendingTimer.schedule(new XocDiaEmptyTask(this), 6000);
		} else if (pendingTimer != null) {
			pendingTimer.cancel();
			pendingTimer = null;
		}
	}

	private void handleAction(XocDiaMatchInfo matchInfo) {
		// Status 1143. Action 1 restarts the 5 s countdown, shows the message, closes any open
		// nhacai_action_2 dialog and schedules the settle task. Action 2 restarts the countdown,
		// refreshes seated players' coins, and flies the chips of the pot picked by getTypeBuy to
		// their owners.
		int actionType = matchInfo.getAction();
		if (actionType == 1) {

			stopCountdown();
			tvHintDatCua.setText(getString(R.string.xd_open));
			startCountdown(5000L);

			showToast(matchInfo.getMsg());

			DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("nhacai_action_2");
			if (fragment != null)
				fragment.dismiss();

			scheduleSettleTimer(true);
		} else if (actionType == 2) {

			stopCountdown();
			tvHintDatCua.setText(getString(R.string.xd_open));
			startCountdown(5000L);

			for (Player p : matchInfo.getListPlayer()) {
				if (playerSeatMap.get(p.getId()) != null) {
					playerViews.get(playerSeatMap.get(p.getId())).setCoins(p.getMoney());
				}
			}
			animateChipsFromPot((int) matchInfo.getTypeBuy());
		}
	}

	/**
	 * Status 1142. Action 2 applies an accepted purchase: money and notes for each player, a large
	 * top-value chip flying to the side that takes the leftover, the Le pot (pot 2) for Chan's
	 * leftover (type 2) or the Chan pot (pot 1) for Le's, and the refresh of that pot. Action 1
	 * offers the purchase to everyone but the requester.
	 */
	private void handleCallAction(XocDiaMatchInfo matchInfo) {
		if (matchInfo.getAction() == 2) {

			for (Player p : matchInfo.getListPlayer()) {
				if (playerSeatMap.get(p.getId()) != null) {
					playerViews.get(playerSeatMap.get(p.getId())).setCoins(p.getMoney());
					playerViews.get(playerSeatMap.get(p.getId())).showMessage(p.getNote(), true);

				}
			}
			animateChipFlyRandom(matchInfo, matchInfo.getCurrId(), 4, (matchInfo.getTypeBuy() != 2 ? 1 : 2), 1);
			tvMyMoney.setText(MoneyFormatter.formatMoney(userInfo.getCash()));

			applyPot(matchInfo.getPotXD(BitUtil.extractFirst((int) matchInfo.getTypeBuy(), 6)), false);

		} else if (matchInfo.getAction() == 1) {
			long moneyBuy = matchInfo.getMoneyBuy();
			int typeBuy = (int) matchInfo.getTypeBuy();

			// The player who made the request gets no dialog.
			if (matchInfo.getCurrId() != userInfo.getId()) {
				ChanleThuaDialog dialog = ChanleThuaDialog.newInstance(matchInfo.getMinBet(), moneyBuy, typeBuy, userInfo.getId(), matchInfo.getMatchId());
				dialog.show(getSupportFragmentManager(), "nhacai_action_2");
			}
		}
	}

	private void handleRequestAction(XocDiaMatchInfo matchInfo) {
		// Status 1141. Action 2 restarts the 5 s countdown, shows the message at the bottom, or an
		// empty text when there is none, and schedules the settle task. Action 1 offers
		// SellBetDialog to every player but the requester, and only for an amount above 0.
		if (matchInfo.getAction() == 2) {

			String msg = TextUtils.isEmpty(matchInfo.getMsg()) ? "" : matchInfo.getMsg();

			stopCountdown();
			tvHintDatCua.setText(getString(R.string.xd_open));
			startCountdown(5000L);
			showToastAt(msg, Gravity.BOTTOM);
			scheduleSettleTimer(true);
		} else if (matchInfo.getAction() == 1) {
			long moneyRequest = matchInfo.getMoneyBuy();
			if (moneyRequest > 0) {

				int typeBuy = (int) matchInfo.getTypeBuy();
				Log.e("getTypeBuy", "getTypeBuy :" + typeBuy);
				if (matchInfo.getCurrId() != userInfo.getId()) {
					SellBetDialog dialog = SellBetDialog.newInstance(moneyRequest, typeBuy, userInfo.getId(), matchInfo.getMatchId());
					dialog.show(getSupportFragmentManager(), "nhacai_action_2");
				}
			}
		}
	}

	private void handleRoundAction(XocDiaMatchInfo matchInfo) {
		// Status 0. Codes 60 and 50 animate all of the mover's chips and then refresh every pot.
		// Any other code is split with width 6 into a pot number by extractFirst and a chip value
		// by extractSecond. That chip then flies from the mover to that pot, and only that pot is
		// refreshed.
		long playerId = matchInfo.getCurrId();
		int currType = matchInfo.getAction();
		if (currType == 60) {
			animateWinnerChips(matchInfo, playerId);
			for (PotXocDia pot : matchInfo.getPotXocDias())
				applyPot(pot, false);

		} else if (currType == 50) {
			animateChipsOut(playerId);
			for (PotXocDia pot : matchInfo.getPotXocDias())
				applyPot(pot, false);

		} else {
			animateChipFlyRandom(matchInfo, playerId, BitUtil.extractSecond(currType, 6), BitUtil.extractFirst(currType, 6), 0);
			applyPot(matchInfo.getPotXD(BitUtil.extractFirst(currType, 6)), false);

		}
	}

	private void handleMatchStatus(XocDiaMatchInfo matchInfo) {
		// Status 3 closes betting and lets the local dealer act; with a dealer the countdown runs
		// 10 s, and without one it runs 5 s plus the settle task. Statuses 5 and 6 run the 5 s
		// countdown and the settle task, and 6 also closes an open nhacai_action_2 dialog. Status
		// 4 offers the local choice's pot for cancelling, Chan as type 2 or Le as type 1, with its
		// total text. Every status ends by applying all pots.
		int actionType = matchInfo.getMatchStatus();

		if (actionType == 3) {
			stopCountdown();
			updateButtons(matchInfo);
			if (matchInfo.getDealerId() == userInfo.getId()) {
				Log.e("getDealerId", "" + matchInfo.getDealerId() + " " + actionSent);
				handleDealerAction(matchInfo);
			}
			if (matchInfo.getDealerId() > 0) {
				tvHintDatCua.setText(getString(R.string.xd_nhacai_hint));
				startCountdown(10000L);

			} else {

				tvHintDatCua.setText(getString(R.string.xd_open));
				startCountdown(5000L);


				scheduleSettleTimer(true);

			}
		}
		else if (actionType == 5) {
			stopCountdown();
			tvHintDatCua.setText(getString(R.string.xd_open));
			startCountdown(5000L);

			scheduleSettleTimer(true);
		}
		else if (actionType == 4) {

			String moneyCancel = "";
			int typeAction = 0;
			if (selectedAction == R.id.btnBanchan) {
				typeAction = 2;
				moneyCancel = frameChan.getPotAllMoneyString();
				Log.e("ACTION_CAN_CUA 1", moneyCancel);
			} else if (selectedAction == R.id.btnBanle) {
				moneyCancel = frameLe.getPotAllMoneyString();
				typeAction = 1;
				Log.e("ACTION_CAN_CUA 2", moneyCancel);
			}

			if (typeAction != 0)
			 {
				PotCancelDialog dialog = PotCancelDialog.newInstance(moneyCancel, userInfo.getId(), matchInfo.getMatchId(), typeAction);
				dialog.show(getSupportFragmentManager(), "nhacai_action_2");
			}

			scheduleSettleTimer(true);
		} else if (matchInfo.getMatchStatus() == 6) {
			stopCountdown();
			tvHintDatCua.setText(getString(R.string.xd_open));
			startCountdown(5000L);

			DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("nhacai_action_2");
			if (fragment != null) {
				fragment.dismiss();
			}

			scheduleSettleTimer(true);
		}

		for (PotXocDia pot : matchInfo.getPotXocDias())
			applyPot(pot, false);
	}

	public void applyPots(XocDiaMatchInfo matchInfo) {
		// Every pot view first takes getPotXD(i + 1) by list position. Then each pot in
		// getPotXocDias sets the amounts and texts of its view, and pot numbers outside 1 to 6 are
		// skipped.
		for (int i = 0; i < potViews.size(); i++) {
			potViews.get(i).getCallView().setPotXocDia(matchInfo.getPotXD(i + 1));
		}
		PotView potView;
		ArrayList<PotXocDia> pots = matchInfo.getPotXocDias();
		for (PotXocDia pot : pots) {
			Log.e("ssss", pot.getPotId() + "  ");
			potView = null;
			switch (((int) pot.getPotId())) {
				case 1:
					potView = frameChan;
					break;
				case 2:
					potView = frameLe;
					break;
				case 3:
					potView = frameChan110;
					break;
				case 4:
					potView = frameLe110;
					break;
				case 5:
					potView = frameChan13;
					break;
				case 6:
					potView = frameLe13;
					break;
			}
			if (potView != null) {
				potView.setPotAllMoney(pot.getTotalMoney());
				potView.setPotMoney(pot.getMyMoney());
				potView.setPotAllText(pot.getTotalMoney());
				potView.setPotText(pot.getMyMoney());
			}

		}
	}

	private void updatePlayerMoney(XocDiaMatchInfo matchInfo) {
		// Each seated player's coins follow the match data, and for the local player the cash
		// text, userInfo and UserManager are updated too. A failure for one player is printed and
		// the loop goes on.
		for (Player p : matchInfo.getListPlayer()) {
			try {
				if (playerSeatMap.get(p.getId()) != null) {
					playerViews.get(playerSeatMap.get(p.getId())).setCoins(p.getMoney());
					if (p.getId() == userInfo.getId()) {
						tvMyMoney.setText(MoneyFormatter.formatMoney(p.getMoney()));
						userInfo.setCash(p.getMoney());
						UserManager.getInstance().setUserInfo(userInfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected synchronized void showPlayerChat(long playerId, String userName) {
		// The dealer is checked first and answers through the dealer view, while other players
		// need a seat. A text found among the emoticon names shows as an emoticon, and anything
		// else as a message.
		XocDiaMatchInfo matchInfo = XocDiaMatchHandler.getInstance().getMatchInfo();
		Log.e("userName", userName + "   " + playerId);
		if (playerId == matchInfo.getDealerId()) {
			if (IconResources.getEmoticonNames().contains(userName)) {
				mainPlayerView.setEmoticon(userName);

			} else {
				mainPlayerView.showMessage(userName, true);
			}
		} else if (playerSeatMap.get(playerId) != null) {
			Log.e("userName", userName + "   " + String.valueOf(playerSeatMap.get(playerId)));
			if (IconResources.getEmoticonNames().contains(userName)) {
				playerViews.get(playerSeatMap.get(playerId)).setEmoticon(userName);

			} else {
				playerViews.get(playerSeatMap.get(playerId)).showMessage(userName, true);
			}
		}
	}

	@Override
	public void onPlayerJoined(Player player) {
		// Seat changes go through the inherited addPlayer, removePlayer and updatePlayer with the
		// handler's current match info.
		addPlayer(player, XocDiaMatchHandler.getInstance().getMatchInfo());
	}

	@Override
	public void onPlayerLeft(Player player) {
		removePlayer(player, XocDiaMatchHandler.getInstance().getMatchInfo());
	}

	@Override
	public void onPlayerUpdated(Player player) {

		updatePlayer(player, XocDiaMatchHandler.getInstance().getMatchInfo());
	}
	protected synchronized void applyMatchInfo(int gameId, XocDiaMatchInfo matchInfo) {
		// The base class handles the update first. The handler then takes the new object so later
		// reads through getInstance see it, and the header, dealer layout, seats and pots are
		// rebuilt from it.
		super.handleMatchUpdate(gameId, matchInfo);

		XocDiaMatchHandler.getInstance().setMatchInfo(matchInfo);

		refreshMatchUi();
		handleBetResult(matchInfo, matchInfo.getDealerId(), false, false);

		applyPots(matchInfo);
	}


	public void startMatch(XocDiaMatchInfo matchInfo) {
		// An owner change and a player leaving both end in the base class's clearMatch.
		clearMatch(matchInfo);
	}

	public void endMatch(XocDiaMatchInfo matchInfo) {
		clearMatch(matchInfo);
	}

	public void handleNewMatch(XocDiaMatchInfo matchInfo) {
		openBetting(matchInfo);
	}

	public void handleMatchUpdated(XocDiaMatchInfo matchInfo) {
		progressRound(matchInfo);
	}

	public void settleRound(XocDiaMatchInfo matchInfo) {
		// finishRound draws the result and cleans up the round before the base class's finishMatch
		// runs.
		finishRound(matchInfo);
		finishMatch(matchInfo);
	}

	@Override
	public void onDealerChanged(XocDiaMatchInfo matchInfo, long playerId, boolean isGiveUp, boolean mainPlayerGiveUp) {
		// The progress indicator shown by requests such as the fmNhaCai seat request is dismissed
		// before the dealer change is applied.
		dismissProgress();
		handleBetResult(matchInfo, playerId, isGiveUp, mainPlayerGiveUp);
	}
}

/*
 * Routes game events from intents to the four per-game match handler singletons. handleIntent acts
 * only on action "arg_action_game" and switches on the "arg_game_status" extra: 101 records the
 * game id and enables forwarding, 102 resumes a paused session and rebroadcasts the current match
 * info, 103 pauses, 104 clears every handler's match info and stops forwarding, and 105 posts the
 * raw server response to handler. processResponse parses such a response and, for each entry,
 * hands the event to the handlers chosen by its "mid" while holding the active match info's lock.
 */
package taltenor.play.com.bom.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import taltenor.play.com.bom.match.BauCuaMatchHandler;
import taltenor.play.com.bom.match.TienLenMatchHandler;
import taltenor.play.com.bom.match.XitoMatchHandler;
import taltenor.play.com.bom.match.XocDiaMatchHandler;
import taltenor.play.com.bom.model.MatchInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameManagerService extends WorkerService {
	/**
	 * Last status read from an intent, or -1 when the extra is missing.
	 */
	private int gameStatus;
	/**
	 * Set by status 101 and passed to addPlayer and applyMatchEnd; onGetPoker also uses it to
	 * choose the Xito start variant.
	 */
	private int gameId;
	/**
	 * While false, status 105 responses are dropped instead of being posted to handler.
	 */
	private boolean forwarding;
	/**
	 * Set true by 103 and false by 101 and 102; a 102 intent does nothing unless this is true.
	 */
	private boolean paused;
	private final Handler handler = new GameManagerHandler(this);
	public GameManagerService() {
		super();
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public String getServiceName(){
		return GameManagerService.class.getSimpleName(); 
	}

	@Override
	public void handleIntent(Intent intent, int startId) {
		// An intent without the status extra reads -1 and falls to the default branch, which does
		// nothing.
		if(intent.getAction() != null && ("arg_action_game").equals(intent.getAction()))
		{
			Log.v("GameManagerService", "clicked a thing! intent="+intent.hasExtra("arg_action_game")+"\n"+intent.getIntExtra("arg_game_status", -1)+"\n"+intent.getIntExtra("arg_game_id", -1));
			gameStatus = intent.getIntExtra("arg_game_status", -1);
			Bundle bundle;
			switch (gameStatus)
			{
				case 101:

					// A missing game id extra stores -1, which matches neither variant onGetPoker
					// checks.
					gameId = intent.getIntExtra("arg_game_id", -1);
					setForwarding(true);
					setPaused(false);
					break;
				case 102:
					// Only a paused session resumes, so repeated 102 intents don't rebroadcast.
					if(isPaused())
					{
						setPaused(false);
						// A TienLen or Xito match whose flow equals 1114, the mid processResponse
						// treats as match end, is reset before its info is sent.
						if(TienLenMatchHandler.getInstance().getMatchInfo() != null && TienLenMatchHandler.getInstance().getMatchInfo().getMatchFlow() == 1114)
							TienLenMatchHandler.getInstance().getMatchInfo().resetMatch();
						if(XitoMatchHandler.getInstance().getMatchInfo() != null && XitoMatchHandler.getInstance().getMatchInfo().getMatchFlow() == 1114)
							XitoMatchHandler.getInstance().getMatchInfo().resetMatch();
						bundle = new Bundle();
						// Takes the first non-null info in the order TienLen, Xito, XocDia,
						// BauCua; with all four null, the extra is null.
						bundle.putParcelable("arg_game_info", TienLenMatchHandler.getInstance().getMatchInfo()!=null? TienLenMatchHandler.getInstance().getMatchInfo():
																		XitoMatchHandler.getInstance().getMatchInfo()!=null? XitoMatchHandler.getInstance().getMatchInfo():
																				XocDiaMatchHandler.getInstance().getMatchInfo()!=null?XocDiaMatchHandler.getInstance().getMatchInfo():
																						BauCuaMatchHandler.getInstance().getMatchInfo() != null ? BauCuaMatchHandler.getInstance().getMatchInfo(): null);
						bundle.putInt("arg_game_status", 102);
						Intent responseIntent = new Intent("action_response");
						responseIntent.putExtras(bundle);
						// LocalBroadcastManager delivers only to receivers registered inside this
						// process.
						LocalBroadcastManager.getInstance(this).sendBroadcast(responseIntent);					
					}
					break;
				case 103:
					setPaused(true);
					break;
				case 104:
					// With all four infos cleared, processResponse skips later code-1 entries
					// until a handler holds a new info.
					XocDiaMatchHandler.getInstance().setMatchInfo(null);
					TienLenMatchHandler.getInstance().setMatchInfo(null);
					XitoMatchHandler.getInstance().setMatchInfo(null);
					BauCuaMatchHandler.getInstance().setMatchInfo(null);
					setForwarding(false);
					break;
				case 105:
					Log.v("GameManagerService", "clicked a thing! intent="+isForwarding());
					// The response string travels as the message obj with what 105; when
					// forwarding is off, it is dropped.
					if(isForwarding())
					{
						String response = intent.getStringExtra("arg_game_response");
						Message.obtain(handler,105,response).sendToTarget();
					}

					break;
				default:
					break;
			}
				
		}
	}
	/**
	 * Expects a JSON object whose "res" array holds the entries. Entries without "code", or with
	 * code 2, are skipped; code 1 is dispatched on "mid", and other codes do nothing. One try
	 * wraps the whole loop, so a parse error in any entry stops all entries after it. Because the
	 * method is synchronized on the service, two responses are not processed at the same time.
	 */
	synchronized void processResponse(String response) {
		try {
			JSONObject json=new JSONObject(response);
			JSONArray array = json.getJSONArray("res");
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				if(jsonObject.has("code") && jsonObject.getInt("code") != 2)
				{
					if (jsonObject.getInt("code") == 1) {
						// Uses the same first-non-null order as the 102 rebroadcast. If every info
						// is null, no handler has a match to update, so the entry is skipped.
						MatchInfo matchInfo = null;
						if(TienLenMatchHandler.getInstance().getMatchInfo() != null)
							matchInfo = TienLenMatchHandler.getInstance().getMatchInfo();
						else if(XitoMatchHandler.getInstance().getMatchInfo() != null)
							matchInfo = XitoMatchHandler.getInstance().getMatchInfo();
						else if(XocDiaMatchHandler.getInstance().getMatchInfo() != null)
							matchInfo = XocDiaMatchHandler.getInstance().getMatchInfo();
						else if(BauCuaMatchHandler.getInstance().getMatchInfo() != null)
							matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
						if (matchInfo == null)
							continue;

						// The per-match lock is held while every handler call for this entry runs,
						// so other code locking the same info can't interleave with it.
						synchronized (matchInfo)
						{
							// A mid with no matching case leaves the switch and the entry is
							// ignored.
							switch (jsonObject.getInt("mid")) {
								case 1104:{
									Log.e("SDK","MATCH_TURN 1");
									onMatchTurn(jsonObject);
								}
								break;
								case 1106:{
									Log.e("SDK","MATCH_JOINED 1");
									onPlayerJoined(jsonObject);
								}
								break;
								case 1110:{
									Log.e("SDK","MATCH_READY 1");
									onPlayerReady(jsonObject);
								}
								break;
								case 1112:{
									Log.e("SDK","GET_POKER 1");

									// Every existing info is reset before dealing, so the new
									// round starts from a cleared match.
									if(TienLenMatchHandler.getInstance().getMatchInfo() != null)
										TienLenMatchHandler.getInstance().getMatchInfo().resetMatch();
									if(XitoMatchHandler.getInstance().getMatchInfo() != null)
										XitoMatchHandler.getInstance().getMatchInfo().resetMatch();
									if(XocDiaMatchHandler.getInstance().getMatchInfo() != null)
										XocDiaMatchHandler.getInstance().getMatchInfo().resetMatch();
									if(BauCuaMatchHandler.getInstance().getMatchInfo() != null)
										BauCuaMatchHandler.getInstance().getMatchInfo().resetMatch();

									onGetPoker(jsonObject);
								}
								break;
								case 1114:{
									Log.e("SDK","MATCH_END 1");

									onMatchEnd(jsonObject);
								}
								break;
								case 1116:{
									Log.e("SDK","OUT 1");

									onPlayerOut(jsonObject);
								}
								break;
								case 1117:{
									Log.e("SDK","KICK_OUT 1");
									onKickOut(jsonObject);
								}
								break;
								case 1103:{
									Log.e("SDK","MATCH_CANCEL 1");
									onMatchCancel(jsonObject);
								}
								break;
								// Dealer and pot events (1140, 1141) reach only the XocDia and
								// BauCua handlers; 1142 and 1143 go to XocDia alone.
								case 1140: {
									Log.e("SDK", "XIN_CAI 1");
									XocDiaMatchHandler.getInstance().onDealerChanged(jsonObject);
									BauCuaMatchHandler.getInstance().updateDealer(jsonObject);
								}
								break;
								case 1141: {
									Log.e("SDK", "BAN_CUA 1");
									XocDiaMatchHandler.getInstance().onBetNote(jsonObject);
									BauCuaMatchHandler.getInstance().updateBuyPot(jsonObject);
								}
								break;
								case 1142: {
									Log.e("SDK", "CHAN_LE_THUA 1");
									XocDiaMatchHandler.getInstance().onBetResult(jsonObject);
								}
								break;
								case 1143: {
									Log.e("SDK", "CAN_HET 1");
									XocDiaMatchHandler.getInstance().onCancelBet(jsonObject);
								}
								break;

								case 1150:{
									Log.e("SDK","MATCH_Setting 1");
									onMatchSetting(jsonObject);
								}
								break;
							}
						}
					}else if (jsonObject.getInt("code")==0) {
					}	
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Most helpers below pass the same entry to the handlers in the fixed order TienLen, Xito,
	 * XocDia, BauCua.
	 */
	private void onPlayerJoined(JSONObject jsonObject){
		TienLenMatchHandler.getInstance().addPlayer(jsonObject, gameId);
		XitoMatchHandler.getInstance().addPlayer(jsonObject, gameId);
		XocDiaMatchHandler.getInstance().addPlayer(jsonObject, gameId);
		BauCuaMatchHandler.getInstance().addPlayer(jsonObject, gameId);
	}

	/**
	 * Only TienLen and Xito are told of ready players.
	 */
	private void onPlayerReady(JSONObject jsonObject){
		TienLenMatchHandler.getInstance().markPlayerReady(jsonObject);
		XitoMatchHandler.getInstance().markPlayerReady(jsonObject);
	}

	private void onGetPoker(JSONObject jsonObject){
		TienLenMatchHandler.getInstance().dealCards(jsonObject);
		// Game 13 takes the lieng start and game 2 the regular start; any other id, including -1,
		// skips Xito here.
		if (gameId == 13) {
			XitoMatchHandler.getInstance().onLiengStartMatch(jsonObject);
		} else if (gameId == 2) {
			XitoMatchHandler.getInstance().onStartMatch(jsonObject);
		}
		XocDiaMatchHandler.getInstance().onNewMatch(jsonObject);
		BauCuaMatchHandler.getInstance().startRound(jsonObject);

	}

	private void onMatchTurn(JSONObject jsonObject){
		TienLenMatchHandler.getInstance().applyCardTurn(jsonObject);
		XitoMatchHandler.getInstance().onPlayerAction(jsonObject);
		XocDiaMatchHandler.getInstance().onBetUpdate(jsonObject);
		BauCuaMatchHandler.getInstance().processAction(jsonObject);
	}

	private void onKickOut(JSONObject jsonObject)
	{
		// This local catch means a failing handler skips the handlers after it, but not the
		// entries left in processResponse's loop; onPlayerOut works the same way.
		try {
			TienLenMatchHandler.getInstance().applyOwnerChange(jsonObject);
			XitoMatchHandler.getInstance().applyOwnerChange(jsonObject);
			XocDiaMatchHandler.getInstance().applyOwnerChange(jsonObject);
			BauCuaMatchHandler.getInstance().applyOwnerChange(jsonObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onPlayerOut(JSONObject jsonObject){
		try {
			TienLenMatchHandler.getInstance().applyPlayerOut(jsonObject);
			XitoMatchHandler.getInstance().applyPlayerOut(jsonObject);
			XocDiaMatchHandler.getInstance().applyPlayerOut(jsonObject);
			BauCuaMatchHandler.getInstance().applyPlayerOut(jsonObject);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void onMatchEnd(JSONObject jsonObject){
		// Only the TienLen handler receives gameId with the end event.
		TienLenMatchHandler.getInstance().applyMatchEnd(gameId, jsonObject);
		XitoMatchHandler.getInstance().onEndMatch(jsonObject);
		XocDiaMatchHandler.getInstance().onMatchEnd(jsonObject);
		BauCuaMatchHandler.getInstance().endRound(jsonObject);
	}

	private void onMatchCancel(JSONObject jsonObject){
		TienLenMatchHandler.getInstance().removePlayer(jsonObject);
		XitoMatchHandler.getInstance().removePlayer(jsonObject);
		XocDiaMatchHandler.getInstance().removePlayer(jsonObject);
		BauCuaMatchHandler.getInstance().removePlayer(jsonObject);
	}

	private void onMatchSetting(JSONObject jsonObject){
		TienLenMatchHandler.getInstance().applyBetSettings(jsonObject);
		XitoMatchHandler.getInstance().applyBetSettings(jsonObject);
		XocDiaMatchHandler.getInstance().applyBetSettings(jsonObject);
		BauCuaMatchHandler.getInstance().applyBetSettings(jsonObject);
	}

	public boolean isForwarding() {
		return forwarding;
	}

	public void setForwarding(boolean forwarding) {
		this.forwarding = forwarding;
	}
	public boolean isPaused() {
		return paused;
	}
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	
}

/*
 * Static helpers apply one server match message, already parsed into a JSONObject, to a MatchInfo.
 * They update its player list, room owner, message text and match-flow code, and return either the
 * updated match or the affected player. When the affected uid is the local user from the
 * UserManager singleton, that user's cash is copied from the match or the message. Most failures
 * are caught and printed, so a caller can receive a partly updated match. openGameActivity
 * replaces the current screen with the one for a game id, and createPlayerFromJoin builds a fresh
 * Player from a join message.
 */
package taltenor.play.com.bom.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.BauCuaMatchInfo;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.XocDiaMatchInfo;
import taltenor.play.com.bom.response.match.MatchJoinedResponse;
import taltenor.play.com.bom.ui.activity.play.BaucuaActivity;
import taltenor.play.com.bom.ui.activity.play.LiengActivity;
import taltenor.play.com.bom.ui.activity.play.SamActivity;
import taltenor.play.com.bom.ui.activity.play.TienLenMienNamActivity;
import taltenor.play.com.bom.ui.activity.play.XitoActivity;
import taltenor.play.com.bom.ui.activity.play.XocDiaActivity;
import taltenor.play.com.bom.util.CardParser;

import ick.Rikgame.rickvi2017.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchEventHandler {
	/**
	 * Scans the player list and marks the first player whose id equals "uid" as ready, then
	 * returns that player. Match flow 1110 is set only when no player matches. A missing "uid" is
	 * caught before that point, so the result is null and the flow is left unchanged.
	 */
	public static <T extends MatchInfo> Player markPlayerReady(JSONObject jsonObject, T matchInfo) {
		if (matchInfo == null) {
			return null;
		}
		try {
			long uid = jsonObject.getLong("uid");
			Iterator<Player> iterator = matchInfo.getListPlayer().iterator();
			while (iterator.hasNext()) {
				Player player = iterator.next();
				if (player.getId() == uid) {
					player.setIsReady(true);
					return player;
				}
			}
			matchInfo.setMatchFlow(1110);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static <T extends MatchInfo> T applyBetSettings(JSONObject jsonObject, T matchInfo) {
		if (matchInfo == null) {
			return null;
		}
		try {
			// Both keys are read before any setter runs, so the minimum bet changes only when both
			// "8" and "msg" are present.
			long betAmount = jsonObject.getLong("8");
			String msg = jsonObject.getString("msg");
			matchInfo.setMinBet(betAmount);
			matchInfo.setMinBetDefault(betAmount);
			matchInfo.setMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchInfo;
	}

	public static <T extends MatchInfo> T applyPlayerOut(T matchInfo, JSONObject jsonObject) {
		if (matchInfo == null) {
			return null;
		}
		try {
			// The default text is kept when the message has no "message" key.
			String msg = "Bạn bị chủ bàn đá ra ngoài";
			if (jsonObject.has("message")) {
				msg = jsonObject.getString("message");
			}
			// matchId defaults to 0, so a message with no "matchId" affects a player only in a
			// match whose id is also 0.
			long matchId = 0;
			if (jsonObject.has("matchId")) {
				matchId = jsonObject.getLong("matchId");
			}
			if (jsonObject.has("uid") && matchInfo.getMatchId() == matchId) {
				long uid = jsonObject.getLong("uid");
				if (uid == UserManager.getInstance().getUserInfo().getId()) {
					// The local user's cash is taken from their in-match money before they are
					// marked out.
					UserManager.getInstance().setCash(matchInfo.getPlayerFromID(uid).getMoney());
				}
				matchInfo.getPlayerFromID(uid).setIsOut(true);
			}
			matchInfo.setMsg(msg);
			// Flow 1116 and the message are set even when no player was marked out.
			matchInfo.setMatchFlow(1116);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchInfo;
	}

	public static <T extends MatchInfo> T applyOwnerChange(T matchInfo, JSONObject jsonObject) {
		if (matchInfo == null) {
			return null;
		}
		// Only JSONException is caught here, so other runtime exceptions from the player lookups
		// reach the caller. Nothing changes unless "newOwner" is present.
		try {
			if (jsonObject.has("newOwner")) {
				long uid = jsonObject.getLong("uid");
				long newOwner = jsonObject.getLong("newOwner");
				if (newOwner > 0) { // có chủ bàn mới
					matchInfo.setRoomOwnerId(newOwner);
					for (Player player : matchInfo.getListPlayer()) {
						if (player.getId() == newOwner) {
							player.setIsReady(false);
							player.setIsOwner(true);
						}
						// This check runs after the new-owner check. If uid equals newOwner, that
						// player ends up not owner.
						if (player.getId() == uid) {
							player.setIsReady(false);
						player.setIsOwner(false);
						}
					}

					// The message depends on the local user's role: they gained ownership, they
					// lost it, or someone else gained it.
					if (newOwner == UserManager.getInstance().getUserInfo().getId()) {
						matchInfo.setMsg("Bạn đã trở thành chủ bàn mới!");
					} else if (uid == UserManager.getInstance().getUserInfo().getId()) {
						matchInfo.setMsg("Bạn đã mất quyền chủ bàn vì không bắt đầu ván!");
					} else {
						matchInfo.setMsg("Chủ bàn mới là: " + matchInfo.getPlayerFromID(newOwner).getUserName());
					}

				} else { // không có chủ bàn mới: người chơi bị out
					// A newOwner of 0 or less means no new owner. The player in "uid" is marked
					// out, and the local user's cash is synced first.
					matchInfo.setMsg(jsonObject.getString("msg"));
					Player player = matchInfo.getPlayerFromID(uid);
					if (player.getId() == UserManager.getInstance().getUserInfo().getId()) {
						UserManager.getInstance().setCash(player.getMoney());
					}
					matchInfo.getPlayerFromID(uid).setIsOut(true);

				}
				matchInfo.setMatchFlow(1117);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return matchInfo;
	}

	public static <T extends MatchInfo> Player removePlayer(JSONObject jsonObject, T matchInfo) {
		if (matchInfo == null) {
			return null;
		}
		Player player = null;
		try {
			// The -1 defaults mean an absent "uid" matches a local user only if that user's id is
			// -1, and absent cash or owner values skip their branches.
			long uid = -1;
			long cashChange = -1;
			long newOwner = -1;
			if (jsonObject.has("uid")) {
				uid = jsonObject.getLong("uid");
			}
			if (jsonObject.has("12")) {
				cashChange = jsonObject.getLong("12");

			}
			if (jsonObject.has("newOwner") && jsonObject.getLong("newOwner") > 0) {
				newOwner = jsonObject.getLong("newOwner");
				matchInfo.setRoomOwnerId(newOwner);
			}
			// A positive cash change re-applies ownership with the room owner, which newOwner
			// has already replaced when one was sent.
			if (cashChange > 0) {
				for (Player p : matchInfo.getListPlayer()) {
					p.setIsOwner(matchInfo.getRoomOwnerId());
				}

			}
			if (newOwner > 0) {
				for (Player p : matchInfo.getListPlayer()) {
					p.setIsOwner(newOwner);
				}
			}
			// The local user's cash comes from key "8" only when it is present.
			if (uid == UserManager.getInstance().getUserInfo().getId()) {
				if (jsonObject.has("8")) {
					UserManager.getInstance().setCash(jsonObject.getLong("8"));
				}
			}
			player = matchInfo.getPlayerFromID(uid);
			// In these two match types the leaving player stays in the list and is still returned.
			if (matchInfo instanceof XocDiaMatchInfo || matchInfo instanceof BauCuaMatchInfo) {
			} else {
				// Once a match has started, a leaving non-observer who is someone else is only
				// marked out and null is returned. The local user, or anyone leaving before the
				// start or as an observer, is deleted and returned.
				if (matchInfo.isStartedMatch() && !player.isObserve()) {
					if (uid == UserManager.getInstance().getUserInfo().getId()) {
						matchInfo.deletePlayer(uid);
					} else {
						matchInfo.getPlayerFromID(uid).setIsOut(true);
						matchInfo.setMatchFlow(1103);
						// chỉ đánh dấu out, không trả về người chơi
						player = null;
					}

				} else {
					matchInfo.deletePlayer(uid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null, even if a player was already found.
			player = null;
		}
		return player;

	}

	public static <T extends MatchInfo> void openGameActivity(int gameId, Activity activity, T matchInfo) {
		if (matchInfo == null) {
			return;
		}
		try {
			Intent intent = null;

			// When called from SamActivity, that screen's own extras are carried forward, with
			// "match_info" and "game_id" overwritten. Game ids 5, 7, 8 and 100 open the same
			// screen.
			Bundle bundle = new Bundle();
			if (activity instanceof SamActivity) {
				bundle = activity.getIntent().getExtras();
				if (bundle == null) {
					bundle = new Bundle();
				}
			}

			bundle.putParcelable("match_info", matchInfo);
			bundle.putInt("game_id", gameId);

			switch (gameId) {
			case 2:
				intent = new Intent(activity, XitoActivity.class);

				intent.putExtras(bundle);
				break;
			case 7:
				intent = new Intent(activity, TienLenMienNamActivity.class);

				intent.putExtras(bundle);
				break;
			case 5:
				intent = new Intent(activity, TienLenMienNamActivity.class);

				intent.putExtras(bundle);
				break;
			case 100:
				intent = new Intent(activity, TienLenMienNamActivity.class);
				intent.putExtras(bundle);
				break;
			case 8:
				intent = new Intent(activity, TienLenMienNamActivity.class);
				intent.putExtras(bundle);
				break;
			case 13:
				intent = new Intent(activity, LiengActivity.class);
				intent.putExtras(bundle);
				break;
			case 12:
				intent = new Intent(activity, SamActivity.class);
				intent.putExtras(bundle);
				break;
			case 17:
				intent = new Intent(activity, XocDiaActivity.class);
				intent.putExtras(bundle);
				break;
			case 10:
				intent = new Intent(activity, BaucuaActivity.class);
				intent.putExtras(bundle);
				break;
			default:
				break;
			}
			// CLEAR_TOP and finish() remove the calling screen, so Back does not return to it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.diagslide_enter, R.anim.diagslide_leave);
			activity.finish();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Level is narrowed to int. A joining player always starts not ready and not boss.
	 */
	public static Player createPlayerFromJoin(JSONObject jsonObject) {
		MatchJoinedResponse joined = CardParser.getInstance().fromJson(jsonObject.toString(), MatchJoinedResponse.class);
		Player player = new Player();
		player.setId(joined.getUid());
		player.setUserName(joined.getUsername());
		player.setAvatar(joined.getAvatar());
		player.setMoney(joined.getMoney());
		player.setLevel((int) joined.getLevel());
		player.setIsReady(false);
		player.setIsBoss(false);
		return player;

	}
}

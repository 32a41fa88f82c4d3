/*
 * Builds the JSON requests for in-game traffic: heartbeat, joining and leaving rooms, match
 * actions and results, room creation, chat, friends, lists, notes, profile changes and player
 * lookups. Each static method makes a fresh JSONObject, sets a numeric "mid" plus its fields and
 * returns it; any Throwable while building is printed and gives null, so a caller must check
 * before sending. Several methods share one mid and differ only in their other keys, for example
 * the 1104 group (bet, timer, submit, score, xd, bc), so the set of keys is what separates those
 * payloads. The class keeps no state.
 */
package taltenor.play.com.bom.network;

import android.content.Context;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.util.DeviceUtil;

import org.json.JSONObject;

public class GameRequests {
	/**
	 * Carries nothing but its mid.
	 */
	public static JSONObject requestHeartbeat() {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1120);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * Joins by zone with quickPlay 1 and no match_id; quickJoinRoom uses the same mid 1105 with
	 * quickPlay 0 for a chosen room.
	 */
	public static JSONObject joinQuickPlay(long uid, int zoneId) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1105);
			data.put("uid", uid);
			data.put("quickPlay", 1);
			data.put("zone_id", zoneId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject quickJoinRoom(long uid, long roomId,
			String roomPass, int zoneId) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1105);
			data.put("uid", uid);
			data.put("quickPlay", 0);
			// A negative roomId is sent as 0 (-1 becomes 0, 7 stays 7).
			data.put("match_id", roomId >= 0 ? roomId : 0);
			data.put("password", roomPass);
			// zone_id is added only for zoneId 0 or above, so -1 leaves the key out while 0 is
			// sent.
			if (zoneId > -1)
				data.put("zone_id", zoneId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	public static JSONObject requestReady(long uid, long roomId) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1110);
			data.put("uid", uid);
			data.put("match_id", roomId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestMatchInfo(long uid, long roomId) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1108);
			data.put("uid", uid);
			data.put("match_id", roomId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * order goes under "21" and "20" is always true, alongside uid and match_id.
	 */
	public static JSONObject sendMatchBet(long uid, long roomId, int order) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1104);
			data.put("uid", uid);
			data.put("match_id", roomId);
			data.put("21", order);
			data.put("20", true);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * flag goes under "35" and the time under "timeReq", in whatever unit the caller passes.
	 */
	public static JSONObject sendMatchTimed(long uid, long roomId,
			boolean flag, long time) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1104);
			data.put("uid", uid);
			data.put("match_id", roomId);
			data.put("35", flag);
			data.put("timeReq", time);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * listDinhCay is sent as one string under "11", isMine under "15", with the request time.
	 */
	public static JSONObject sendMatchSubmit(long uid, long roomId,
			String listDinhCay, long time, boolean isMine) {

		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1104);
			data.put("uid", uid);
			data.put("match_id", roomId);
			data.put("11", listDinhCay);
			data.put("timeReq", time);
			data.put("15", isMine);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestLeave(long uid, long roomId) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1103);
			data.put("uid", uid);
			data.put("match_id", roomId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * tongChi goes under "8" as a long and isOwner under "26".
	 */
	public static JSONObject sendMatchScore(long uid, long roomId,
			long tongChi, boolean isOwner) {

		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1104);
			data.put("uid", uid);
			data.put("match_id", roomId);
			data.put("8", tongChi);
			data.put("26", isOwner);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * Keys differ from parameter names: betMoney is sent as "level", maxUser as "size" and feeType
	 * under "8".
	 */
	public static JSONObject createRoom(long uid, int betMoney, String roomName,
			String roomPass, int maxUser, long feeType) {

		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1100);
			data.put("uid", uid);
			data.put("level", betMoney);
			data.put("name", roomName);
			data.put("password", roomPass);
			data.put("8", feeType);
			data.put("size", maxUser);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * sendXd and sendBc send only mid 1104 and one action string, with no uid or match_id, unlike
	 * the other 1104 builders.
	 */
	public static JSONObject sendXd(String action) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1104);
			data.put("xd", action);

		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject sendBc(String action) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1104);
			data.put("bc", action);

		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * The version name is read from the given context through DeviceUtil; if that lookup throws,
	 * the Throwable catch returns null.
	 */
	public static JSONObject buildVersionInfo(Context context) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1506);
			data.put("partner", AppConfig.buildNumber);
			data.put("client", "1");
			data.put("version", DeviceUtil.getVersionName(context));
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * chatType is sent as room_id and type is fixed to 1; sendPrivateChat uses type 2 with the
	 * recipient's name and no room_id.
	 */
	public static JSONObject sendRoomChat(String msg, int chatType) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1300);
			data.put("dest_user", "");
			data.put("msg", msg);
			data.put("room_id", chatType);
			data.put("type", 1);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject sendPrivateChat(String msg, String name) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1300);
			data.put("dest_user", name);
			data.put("msg", msg);
			data.put("type", 2);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * roomId is an int here, while the match builders take a long.
	 */
	public static JSONObject inviteUser(int roomId, String userName) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1101);
			data.put("dest_user", userName);
			data.put("room_id", roomId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestByType(int type) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1310);
			data.put("type", type);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestMatchUser(int matchId, long uid) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1117);
			data.put("match_id", matchId);
			data.put("uid", uid);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * addFriend and removeFriend share mid 1204 and differ only in the "1" value, "add" or
	 * "remove".
	 */
	public static JSONObject addFriend(long destId) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1204);
			data.put("1", "add");
			data.put("dest_uid", destId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject removeFriend(long destId) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1204);
			data.put("1", "remove");
			data.put("dest_uid", destId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestFriendPage(long uid, int page) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1203);
			data.put("page", page);
			data.put("uid", uid);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * order goes to "1", id to "type" and amount to "8"; sendMatchAction sends the same keys but
	 * no amount, under mid 1141.
	 */
	public static JSONObject sendMatchMove(long uid, long roomId, int order,
			int id, long amount) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1142);
			data.put("1", order);
			data.put("type", id);
			data.put("uid", uid);
			data.put("8", amount);
			data.put("match_id", roomId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * isSayXum is an int and goes under "1".
	 */
	public static JSONObject sendMatchResult(long uid, long roomId,
			int isSayXum, int type) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1143);
			data.put("1", isSayXum);
			data.put("type", type);
			data.put("uid", uid);
			data.put("match_id", roomId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject sendMatchAction(long uid, long roomId, int order,
			int id) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1141);
			data.put("1", order);
			data.put("type", id);
			data.put("uid", uid);
			data.put("match_id", roomId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * ready goes under "15".
	 */
	public static JSONObject requestDealer(long uid, long roomId, boolean ready) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1140);
			data.put("15", ready);
			data.put("uid", uid);
			data.put("match_id", roomId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestTypeInfo(int itemType) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1800);
			data.put("type", itemType);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestTypeList(int type) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1207);
			data.put("type", type);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestListPage(int page) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1504);
			data.put("page", page);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestItemInfo(long itemId) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1801);
			data.put("id", itemId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject searchUser(String userName) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1208);
			data.put("username", userName);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * sendNote and sendReport share mid 1810: type under "1", uid under "30", and sendReport only
	 * adds "ref".
	 */
	public static JSONObject sendNote(long uid, String note, int i_type) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1810);
			data.put("1", i_type);
			data.put("30", uid);
			data.put("note", note);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	public static JSONObject sendReport(long uid, String note, int i_type, String ref) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1810);
			data.put("1", i_type);
			data.put("30", uid);
			data.put("note", note);
			data.put("ref", ref);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * changePassword and updateProfile share mid 1123 and are told apart only by the keys they
	 * carry.
	 */
	public static JSONObject changePassword(String oldPass, String newPass) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1123);
			data.put("password", oldPass);
			data.put("new_password", newPass);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * gender is sent as "sex" and phone as "mobile"; birth is a plain int.
	 */
	public static JSONObject updateProfile(String truename, String email,
			String phone, int birth, int gender) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1123);
			data.put("fullName", truename);
			data.put("email", email);
			data.put("mobile", phone);
			data.put("birth", birth);
			data.put("sex", gender);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * minBet goes under "8".
	 */
	public static JSONObject setMatchOption(long matchId, long minBet) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1150);
			data.put("match_id", matchId);
			data.put("8", minBet);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public static JSONObject requestMatchState(long matchId) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1144);
			data.put("match_id", matchId);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * The "1" field is always 2.
	 */
	public static JSONObject requestBonus(long uid) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1811);
			data.put("uid", uid);
			data.put("1", 2);
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * The looked-up player goes under "id" and the signed-in user's id under "uid", read from
	 * UserManager at build time; if getUserInfo returns null, the NullPointerException is caught
	 * and null is returned.
	 */
	public static JSONObject getPlayerInfo(long uid) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("mid", 1503);
			data.put("id", uid);
			data.put("uid", UserManager.getInstance().getUserInfo().getId());
		} catch (Throwable e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
}

/*
 * A process-wide singleton turns the deal, turn and end-of-match messages of one card-game family
 * into updates on the inherited matchInfo. Each handler parses the JSON into a response type,
 * changes players, cards, icons, sounds and money in place, and then passes the same object to the
 * inherited listener. Those listener callbacks are onNewMatch, onMatchUpdated and onMatchResult.
 * Money changes for the local user are mirrored into the UserManager's UserInfo. The turn and end
 * handlers catch exceptions and still notify the listener with whatever state was reached, while
 * dealCards has no catch.
 */
package taltenor.play.com.bom.match;

import android.util.Log;

import com.google.gson.Gson;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.TienLenMatchInfo;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.response.cardgame.CardGetPokerResponse;
import taltenor.play.com.bom.response.cardgame.CardTurnResponse;
import taltenor.play.com.bom.response.cardgame.CashList;
import taltenor.play.com.bom.response.cardgame.HetTienList;
import taltenor.play.com.bom.response.cardgame.PlayerList;
import taltenor.play.com.bom.response.cardgame.Result;
import taltenor.play.com.bom.response.cardgame.TienLenEndResponse;
import taltenor.play.com.bom.response.cardgame.ToiList;
import taltenor.play.com.bom.response.xitirs.Order;
import taltenor.play.com.bom.util.CardParser;
import taltenor.play.com.bom.util.SoundManager;
import taltenor.play.com.bom.view.TienLenMatchListener;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class TienLenMatchHandler extends BaseMatchHandler<TienLenMatchListener, TienLenMatchInfo> {

	private static TienLenMatchHandler instance;

	/**
	 * Created lazily under a class lock. The single instance keeps its match state between calls.
	 */
	public static synchronized TienLenMatchHandler getInstance() {
		if (instance == null) {
			instance = new TienLenMatchHandler();
		}
		return instance;
	}

	/**
	 * Xử lý tin chia bài: gán bài cho mình và sắp xếp lại thứ tự người chơi
	 * bắt đầu từ mình.
	 */
	public TienLenMatchInfo dealCards(JSONObject jsonObject) {
		// Returns null without notifying the listener when no match is set.
		if (matchInfo == null) {
			return null;
		}
		CardGetPokerResponse object = CardParser.getInstance().fromJson(jsonObject.toString(), CardGetPokerResponse.class);
		matchInfo.setMatchFlow(1112);
		matchInfo.setMatchId(object.getMatchId());
		matchInfo.setIsNewRound(true);
		matchInfo.setStartedMatch(object.isIsNewMatch());
		matchInfo.setMatchNum((int) object.getMatchNum());
		matchInfo.resetNewRound();
		matchInfo.getPlayerFromID(UserManager.getInstance().getUserInfo().getId()).setMyCards(object.getCards());
		for (Player player : matchInfo.getListPlayer()) {
			// Every player receives the starting uid.
			player.setIsTurn(object.getBeginUid());
		}
		ArrayList<Player> orderList = new ArrayList<Player>();

		// Order entries whose id is not in the match are skipped.
		for (Order order : object.getOrder()) {
			Player player = matchInfo.getPlayerFromID(order.getId());
			if (player != null) {
				orderList.add(player);
			}
		}
		// The server order is rotated so the local player comes first. For example, order [A, B,
		// Me, C] gives index 2, and the result is [Me, C] followed by [A, B], so [Me, C, A, B].
		ArrayList<Player> sortedList = new ArrayList<>();
		int i = orderList.indexOf(matchInfo.getPlayerFromID(UserManager.getInstance().getUserInfo().getId()));
		int index = i;
		while (i < orderList.size()) {
			sortedList.add(orderList.get(i));
			i++;
		}
		for (int d = 0; d < index; d++) {
			sortedList.add(orderList.get(d));
		}
		matchInfo.setPlayer(sortedList);
		listener.onNewMatch(matchInfo);
		return matchInfo;
	}

	/**
	 * Xử lý tin đánh bài của một lượt: cập nhật bài trên bàn, lượt đánh và
	 * âm thanh.
	 */
	public TienLenMatchInfo applyCardTurn(JSONObject jsonObject) {
		try {
			if (matchInfo == null) {
				// This early return sits inside the try, so the listener at the end is not called.
				return matchInfo;
			}
			CardTurnResponse object = CardParser.getInstance().fromJson(jsonObject.toString(), CardTurnResponse.class);
			matchInfo.setMatchFlow(1104);
			matchInfo.setSoundId(0);
			matchInfo.setCurrId(object.getUid());
			matchInfo.setCardSTurn(object.getCards());
			matchInfo.setIsNewRound(object.isNewRound());
			matchInfo.resetNewRound();
			matchInfo.getPlayerFromID(object.getUid()).setIsSamCall(object.isSamCall());
			matchInfo.setIsUnALlCall(object.isAllNonCall());
			// Gán giá trị thằng gọi Sâm
			if (object.isSamCall()) {
				matchInfo.setSamCallId(object.getUid());
			} else {
				matchInfo.setSamCallId(0);
			}

			// The reset for a new round runs after the acting player's fold flag is set, so a new
			// round clears every fold, including the current one.
			for (Player p : matchInfo.getListPlayer()) {
				p.setIsTurn(object.getCurTurnId());
				if (p.getId() == object.getUid()) {
					p.setIsFold(object.isFold());
				}
				if (object.isNewRound()) { // Nếu là ván mới , không được boo luon
					p.setIsFold(false);
				}
				if (object.isAllNonCall()) { // Tất cả đều không gọi Sam
					p.setIsUnSamCall(true);
				}
				if (object.isNonCall() && object.getUid() == p.getId()) { // Người đánh lượt này không gọi Sam
					p.setIsUnSamCall(true);
				}

			}
			if (object.isMoneyMoved()) { // Có chuyển tiền giữa hai người chơi trong lượt này
				// Keys "17", "27" and "8" give the loser, the winner and the amount. For example,
				// with an amount of 500, a loser at 2000 drops to 1500 and a winner at 3000 rises
				// to 3500. Both players' winMoney is set to ±500.
				long uidLose = jsonObject.getLong("17");
				long uidWin = jsonObject.getLong("27");
				long betMatch = jsonObject.getLong("8");
				matchInfo.getPlayerFromID(uidLose).setWinMoney(-betMatch);
				matchInfo.getPlayerFromID(uidWin).setWinMoney(betMatch);
				matchInfo.getPlayerFromID(uidLose).setMoney(matchInfo.getPlayerFromID(uidLose).getMoney() - betMatch);
				matchInfo.getPlayerFromID(uidWin).setMoney(betMatch + matchInfo.getPlayerFromID(uidWin).getMoney());

				if (uidLose == UserManager.getInstance().getUserInfo().getId()) {
					UserManager.getInstance().getUserInfo().setCash(matchInfo.getPlayerFromID(uidLose).getMoney());
					// The same UserInfo object is stored back so UserManager sees the new cash.
					UserManager.getInstance().setUserInfo(UserManager.getInstance().getUserInfo());

				} else if (uidWin == UserManager.getInstance().getUserInfo().getId()) {
					UserManager.getInstance().getUserInfo().setCash(matchInfo.getPlayerFromID(uidWin).getMoney());
					UserManager.getInstance().setUserInfo(UserManager.getInstance().getUserInfo());

				}
			} else {
				for (Player p : matchInfo.getListPlayer()) { //reset
					// số tiền đã win/lose
					p.setWinMoney(0);
				}
			}
			if (object.getToiList() != null) {
				for (ToiList toi : object.getToiList()) {
					int resource = R.raw.icon_bet;
					// Ranks 0 and 1 share an icon. Rank 5 has its own icon, and any other value
					// falls back to the bet icon.
					switch ((int) toi.getSttToi()) {
						case 0:
						case 1:
							resource = R.raw.icon_is_first;
							break;
						case 2:
							resource = R.raw.icon_nhi;
							break;
						case 3:
							resource = R.raw.icon_ba;
							break;
						case 4:
							resource = R.raw.icon_bet;
							break;
						case 5:
							resource = R.raw.icon_cong_game;
							break;
						default:
							resource = R.raw.icon_bet;
							break;
					}
					matchInfo.getPlayerFromID(toi.getUid()).setResourceId(resource);
				}
			}
			long uid = object.getUid();
			if (object.isSamAlert()) { // Hiển thị thông báo có Sam hay KHông
					// This runs after the rank icons, so a Sam alert replaces the rank icon of the
					// player who just played.
					matchInfo.getPlayerFromID(uid).setResourceId(
							R.raw.icon_bao);
			}
				// Bỏ các lá vừa đánh khỏi bài của mình
				if (UserManager.getInstance().getUserInfo().getId() == uid) {
					ArrayList<Card> cardSturn = CardParser.getInstance().parseCards(object.getCards(), "#");
					ArrayList<Card> cardMe = matchInfo.getPlayerFromID(uid).getMyCards();
					// Each played card removes the first card with the same value from the hand.
					// The break after remove() leaves the inner loop before the list is iterated
					// again, which avoids ConcurrentModificationException.
					for (Card cSturn : cardSturn) {
						for (Card cMe : cardMe) {
							if (cSturn.getCard() == cMe.getCard()) {
								cardMe.remove(cMe);
								break;
							}
						}
					}
					Log.e("Cardsss", "Card " + cardMe.size() + "  " + cardSturn.size());
					matchInfo.getPlayerFromID(uid).setMyCards(cardMe);
				}
			// Priority is fold sound, then new-round sound, then a sound chosen by the value of a
			// single played card. Plays of more than one card use the chat sound.
			if (object.isFold()) {
				matchInfo.setSoundId(SoundManager.tienLenSkipSound);
			} else if (object.isNewRound()) { // La ván mới
				matchInfo.setSoundId(SoundManager.cardSound);
			} else {
				if (matchInfo.getCardSTurn().size() == 1) { //Bài rác
					// Chọn âm thanh theo giá trị lá bài đơn
					int card = matchInfo.getCardSTurn().get(0).getCard();
					if(card==41){
						matchInfo.setSoundId(SoundManager.tienLenRedTwoSound);
					}else if(card==2||card==15||card==28) {
						matchInfo.setSoundId(SoundManager.tienLenTwoSound);
					}else{
						matchInfo.setSoundId(SoundManager.tienLenChatSound);
					}
				}else{
					matchInfo.setSoundId(SoundManager.tienLenChatSound);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached even after a caught exception, so listeners can receive a partly applied turn.
		listener.onMatchUpdated(matchInfo);
		return matchInfo;
	}

	/**
	 * Xử lý tin kết thúc ván: cập nhật bài, tiền, biểu tượng kết quả và chủ
	 * bàn.
	 */
	public TienLenMatchInfo applyMatchEnd(int gameId, JSONObject jsonObject) {
		try {
			if (matchInfo == null) {
				return matchInfo;
			}
			UserInfo userInfo = UserManager.getInstance().getUserInfo();
			// Uses the local Gson-based fromJson, whose parse failure becomes an
			// IllegalArgumentException. That exception is caught below and leaves the match
			// unchanged before notification.
			TienLenEndResponse object = fromJson(jsonObject.toString(), TienLenEndResponse.class);
			matchInfo.setMatchFlow(1114);
			ArrayList<Result> results = new ArrayList<Result>(object.getResult());
			for (int i = 0; i < results.size(); i++) {
				Result result = results.get(i);
				boolean wincard = false;
				if (result.getMoney() > 0) {
					wincard = true;
				}
				matchInfo.getPlayerFromID(result.getUid()).setMyCards(result.getCards());
				matchInfo.getPlayerFromID(result.getUid()).setWinMoney(result.getMoney());
				matchInfo.getPlayerFromID(result.getUid()).setNote(result.getNote());

				// Only the local user's result picks the sound: 0 rings, a positive amount wins
				// and a negative amount loses.
				if (result.getUid() == userInfo.getId()) {
					if (result.getMoney() == 0) {
						matchInfo.setSoundId(SoundManager.ringSound);
					} else {
						if (result.getMoney() > 0) {
							matchInfo.setSoundId(SoundManager.winSound);
						} else {
							matchInfo.setSoundId(SoundManager.loseSound);
						}
					}
				}
				// Games 7, 8 and 12 all use win/lose icons by the sign of the money. Other game
				// ids get no icon from results.
				switch (gameId) {
					case 7:
						if (wincard) {
							matchInfo.getPlayerFromID(result.getUid()).setResourceId(R.raw.icon_all_win);
						} else {
							matchInfo.getPlayerFromID(result.getUid()).setResourceId(
									R.raw.icon_lose_game);
						}
						break;
					case 8:
					case 12:
						if (wincard) {
							matchInfo.getPlayerFromID(result.getUid()).setResourceId(
									R.raw.icon_all_win);
						} else {
							matchInfo.getPlayerFromID(result.getUid()).setResourceId(
									R.raw.icon_lose_game);
						}
						break;

				}
			}
			ArrayList<PlayerList> listUser = new ArrayList<PlayerList>(object.getPlayerList());
			for (int i = 0; i < listUser.size(); i++) {
				PlayerList playerList = listUser.get(i);
				matchInfo.getPlayerFromID(playerList.getUid()).setIsOut(playerList.isOutGame());
				// Money from the player list is later overwritten by the cash list for any uid
				// present in both.
				matchInfo.getPlayerFromID(playerList.getUid()).setMoney(playerList.getCash());
				if (playerList.getUid() == UserManager.getInstance().getUserInfo().getId()) {
					UserInfo userInfo1 = UserManager.getInstance().getUserInfo();
					userInfo1.setCash(playerList.getCash());
					UserManager.getInstance().setUserInfo(userInfo1);
				}
			}

			ArrayList<ToiList> toiLists = new ArrayList<ToiList>(object.getToiList());
			for (int i = 0; i < toiLists.size(); i++) {
				ToiList toiList = toiLists.get(i);
				int resource = 0;
				// Rank icons run after the result icons and replace them. Game 7: rank 0 is a win
				// icon only for the winner id, 1 always wins, 5 has its own icon and all others
				// lose. Game 8: ranks 1–5 map to icons and 0 clears the icon. Other game ids clear
				// it with 0.
				switch (gameId) {
					case 7:
						switch ((int) toiList.getSttToi()) {
							case 5:
								resource = R.raw.icon_cong_game;
								break;
							case 0:
								if (toiList.getUid() == object.getIdWin()) {
									resource = R.raw.icon_all_win;
								} else {
									resource = R.raw.icon_lose_game;
								}
								break;
							case 1:
								resource = R.raw.icon_all_win;
								break;
							default:
								resource = R.raw.icon_lose_game;
								break;
						}
						break;
					case 8:
						switch ((int) toiList.getSttToi()) {
							case 5:
								resource = R.raw.icon_cong_game;
								break;
							case 4:
								resource = R.raw.icon_bet;
								break;
							case 3:
								resource = R.raw.icon_ba;
								break;
							case 2:
								resource = R.raw.icon_nhi;
								break;
							case 1:
								resource = R.raw.icon_is_first;
								break;
							case 0:
								resource = 0;
								break;
							default:
								resource = R.raw.icon_bet;
								break;
						}
						break;

				}
				matchInfo.getPlayerFromID(toiList.getUid()).setResourceId(resource);
			}
			ArrayList<CashList> cashLists = new ArrayList<CashList>(object.getCashList());
			for (int i = 0; i < cashLists.size(); i++) {
				CashList cashList = cashLists.get(i);
				matchInfo.getPlayerFromID(cashList.getUid()).setMoney(cashList.getCash());
				if (cashList.getUid() == UserManager.getInstance().getUserInfo().getId()) {
					// Unlike the player-list loop, this updates the cash on the current UserInfo
					// without storing it back through setUserInfo.
					UserManager.getInstance().getUserInfo().setCash(cashList.getCash());
				}
			}
			ArrayList<HetTienList> listHetTien = new ArrayList<HetTienList>(object.getHetTienList());
			for (int i = 0; i < listHetTien.size(); i++) {
				HetTienList tienList = listHetTien.get(i);
				// Every uid in the out-of-money list is marked out.
				matchInfo.getPlayerFromID(tienList.getUid()).setIsOut(true);
			}
			if (jsonObject.has("newOwner")) {
				long uidOwner = jsonObject.getLong("newOwner");
				matchInfo.setRoomOwnerId(uidOwner);
				for (Player p : matchInfo.getListPlayer()) {
					p.setIsOwner(uidOwner);
				}
			}
			if (jsonObject.has("uid")) {
				long uidOutGame = jsonObject.getLong("uid");
				// A "uid" of 0 is ignored. Otherwise the matching player among the first
				// getNumPlayer entries is marked out.
				if (uidOutGame != 0) {
					for (int i = 0; i < matchInfo.getNumPlayer(); i++) {
						if (matchInfo.getPlayer().get(i).getId() == uidOutGame) {
							matchInfo.getPlayer().get(i).setIsOut(true);
						}
					}
				}
			}
			Log.e("response.getIdWin()", "ss  " + object.getIdWin());
			matchInfo.setCardSTurn(object.getLastCards());
			// Game 8 hands the next turn to uidTurn, and every other game points at the winner.
			switch (gameId) {
				case 8:
					matchInfo.setCurrId(object.getUidTurn());

					break;
				case 7:
					matchInfo.setCurrId(object.getIdWin());
					break;
				default:
					matchInfo.setCurrId(object.getIdWin());
					break;
			}
			//reset turn
			for (Player player : matchInfo.getListPlayer()) {
				// Every player receives -1 as the turn id.
				player.setIsTurn(-1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		listener.onMatchResult(matchInfo);
		return matchInfo;
	}

	/**
	 * A new Gson is built per call. A null string returns null, and any parse failure is rethrown
	 * as IllegalArgumentException with a fixed message.
	 */
	public static <T> T fromJson(String jsonString, Class<T> clazz) {
		Gson gson = new Gson();
		T gsonObject = null;
		try {
			gsonObject = (jsonString == null) ? null : gson.fromJson(jsonString, clazz);
		} catch (Exception e) {
			throw new IllegalArgumentException("Object storaged with key  is instanceof other class");
		}
		return gsonObject;
	}
}

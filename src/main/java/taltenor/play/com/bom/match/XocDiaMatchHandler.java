/*
 * Applies server JSON events for a betting match with a dealer and numbered pots to the inherited
 * matchInfo. Each public handler first captures matchInfo and returns null when it is absent. It
 * then locks on that object while it sets flow and status codes, parses the payload with
 * CardParser, and updates players, pots and messages. Bet updates go to one of two private
 * helpers, chosen by whether the payload has an xd key. Match end sums each player's pot winnings,
 * and after the lock is released it removes players who left through the inherited
 * removeOutPlayers.
 */
package taltenor.play.com.bom.match;

import android.util.Log;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.PotXocDia;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.model.XocDiaMatchInfo;
import taltenor.play.com.bom.response.xitirs.XitoPokerResponse;
import taltenor.play.com.bom.response.xocdia.ChanLeThuaResponse;
import taltenor.play.com.bom.response.xocdia.HuyChanLeResponse;
import taltenor.play.com.bom.response.xocdia.PotMoneyPlayer;
import taltenor.play.com.bom.response.xocdia.TableValue;
import taltenor.play.com.bom.response.xocdia.XocDiaCallResponse;
import taltenor.play.com.bom.response.xocdia.XocDiaEndMatchResponse;
import taltenor.play.com.bom.response.xocdia.XocDiaEndPlayerList;
import taltenor.play.com.bom.response.xocdia.XocDiaTurnResponse;
import taltenor.play.com.bom.util.CardParser;
import taltenor.play.com.bom.view.XocDiaMatchListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class XocDiaMatchHandler extends BaseMatchHandler<XocDiaMatchListener, XocDiaMatchInfo> {
    /**
     * Lazily created single handler; the synchronized getInstance guarantees only one is built.
     */
    private static XocDiaMatchHandler instance;

    public static synchronized XocDiaMatchHandler getInstance() {
        if (instance == null) {
            instance = new XocDiaMatchHandler();
        }
        return instance;
    }

    /**
     * Changes the dealer or handles the dealer leaving. Key 15 marks the leaving case, and
     * isOutGame marks a forced leave. The listener is told which dealer id applies and both flags.
     */
    public XocDiaMatchInfo onDealerChanged(final JSONObject data) {
        final XocDiaMatchInfo match = matchInfo;
        if (match == null) {
            return null;
        }

        synchronized (match) {
            try {

                // Rechecks the field inside the lock; returning here skips the listener call.
                if (matchInfo == null) return null;

                matchInfo.setMatchFlow(1104);
                matchInfo.setMatchStatus(1140);

                boolean outGame = false;
                // getLong throws when dealerId is missing, so the catch skips the listener for
                // that payload.
                long dealerId = data.getLong("dealerId");
                if(data.has("15")) {
                    outGame = data.getBoolean("15");
                }
                if(!outGame) {
                    // A non-positive dealerId keeps the current dealer, but the listener is still
                    // told the received id.
                    if (dealerId > 0) {
                        matchInfo.setDealerId(dealerId);
                        for (Player player : match.getListPlayer()) {
                            player.setIsBoss(dealerId);
                        }
                    }
                    listener.onDealerChanged(matchInfo, dealerId, outGame, false);
                }
                else{
                    boolean isForceOutGame = false;
                    if(data.has("isOutGame")) {
                        isForceOutGame = data.getBoolean("isOutGame");
                    }

                    // The previous dealer is read before any change, so the listener always
                    // receives the old id in this branch.
                    long oldDealerId = matchInfo.getDealerId();

                    if(!isForceOutGame) {
                        matchInfo.setDealerId(dealerId);
                        for (Player player : match.getListPlayer()) {
                            player.setIsBoss(dealerId);
                        }

                    }
                    else{
                        // On a forced leave the old dealer is removed from the match and the
                        // stored dealer id is left as it was.
                        matchInfo.deletePlayer(oldDealerId);
                    }

                    listener.onDealerChanged(matchInfo, oldDealerId, outGame, isForceOutGame);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return matchInfo;
    }

    /**
     * Records the message and action; only action 2 applies a cancellation. In that case cash is
     * refreshed for known uids and the pot whose id equals the cancelled type is cleared.
     */
    public XocDiaMatchInfo onCancelBet(final JSONObject data) {
        final XocDiaMatchInfo match = matchInfo;
        if (match == null) {
            return null;
        }

        synchronized (match) {
            try {

                matchInfo.setMatchFlow(1104);
                matchInfo.setMatchStatus(1143);

                matchInfo.setMsg(data.getString("msg"));
                int action = data.getInt("1");
                matchInfo.setAction(action);
                if (action == 2) {
                    HuyChanLeResponse cancelBet = CardParser.getInstance().fromJson(data.toString(), HuyChanLeResponse.class);

                    for (TableValue tableValue : cancelBet.getTableValues()) {
                        // Table values for uids not seated in the match are skipped.
                        if (matchInfo.getPlayerFromID(tableValue.getUid()) == null) continue;
                        matchInfo.getPlayerFromID(tableValue.getUid()).setMoney(tableValue.getCash());
                    }
                    matchInfo.setTypeBuy(cancelBet.getType());

                    for (PotXocDia pot : matchInfo.getPotXocDias()) {
                        // Clearing sets total, own stake and chips to empty only for the pot
                        // matching the type; other pots keep their money.
                        if (pot.getPotId() == cancelBet.getType()) {
                            pot.setTotalMoney(0);
                            pot.setMyMoney(0);
                            pot.setChipInfos(new ArrayList<>());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            listener.onMatchUpdated(matchInfo);
        }
        return matchInfo;
    }

    /**
     * Applies a bet result. With action 2, the money is added to pot 1 or 2 to match the type, and
     * the bettor's cash and note are updated. Any other action stores the message and the dealer
     * money as the buy amount.
     */
    public XocDiaMatchInfo onBetResult(final JSONObject data) {
        final XocDiaMatchInfo match = matchInfo;
        if (match == null) {
            return null;
        }

        synchronized (match) {
            try {
                Log.e("CHAN_LE_THUA", " " + data.toString());
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                ChanLeThuaResponse buyResult = CardParser.getInstance().fromJson(data.toString(), ChanLeThuaResponse.class);
                matchInfo.setMatchFlow(1104);
                matchInfo.setMatchStatus(1142);
                matchInfo.setAction((int) buyResult.getAction());
                matchInfo.setCurrId(buyResult.getUid());
                matchInfo.setTypeBuy(buyResult.getType());
                // Types other than 1 or 2 skip every pot, so no pot total changes, but cash and
                // note are still set.
                if (buyResult.getAction() == 2L) {
                    for (PotXocDia pot : match.getPotXocDias()) {
                        if (buyResult.getType() == 2L) {
                            if (pot.getPotId() == 2L) {
                                if(buyResult.getUid() == userInfo.getId()) {
                                    // Example: type 2, money 100, pot 2 total 300 becomes 400, and
                                    // own stake rises by 100 only when the bettor is the current
                                    // user.
                                    pot.setMyMoney((pot.getMyMoney() + buyResult.getMoney()));
                                }
                                pot.setTotalMoney((pot.getTotalMoney() + buyResult.getMoney()));
                            } else {
                                continue;
                            }
                        } else {
                            if (buyResult.getType() == 1L) {
                                if (pot.getPotId() == 1L) {
                                    if(buyResult.getUid() == userInfo.getId()) {
                                        pot.setMyMoney((pot.getMyMoney() + buyResult.getMoney()));
                                    }
                                    pot.setTotalMoney((pot.getTotalMoney() + buyResult.getMoney()));
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        }
                        // Reached only after the matching pot was updated, so at most one pot
                        // changes per result.
                        break;
                    }
                    match.getPlayerFromID(buyResult.getUid()).setMoney(buyResult.getCash());
                    match.getPlayerFromID(buyResult.getUid()).setNote(buyResult.getMsg());
                } else {
                    matchInfo.setMsg(data.getString("msg"));
                    matchInfo.setMoneyBuy(buyResult.getDealerMoney());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            listener.onMatchUpdated(matchInfo);
        }
        return matchInfo;
    }

    /**
     * Stores a bet note. With action 2 it goes on the acting player; otherwise the message and
     * money are stored on the match.
     */
    public XocDiaMatchInfo onBetNote(final JSONObject data) {
        final XocDiaMatchInfo match = matchInfo;
        if (match == null) {
            return null;
        }

        synchronized (match) {
            try {
                ChanLeThuaResponse noteResponse = CardParser.getInstance().fromJson(data.toString(), ChanLeThuaResponse.class);
                matchInfo.setMatchFlow(1104);
                matchInfo.setMatchStatus(1141);
                matchInfo.setAction((int) noteResponse.getAction());
                matchInfo.setCurrId(noteResponse.getUid());
                matchInfo.setTypeBuy(noteResponse.getType());
                matchInfo.setMsg(noteResponse.getMsg());
                if (noteResponse.getAction() == 2L)
                    matchInfo.getPlayerFromID(noteResponse.getUid()).setNote(noteResponse.getMsg());
                else {
                    matchInfo.setMsg(data.getString("msg"));
                    matchInfo.setMoneyBuy(noteResponse.getMoney());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the other handlers here, the listener is called after the lock is released.
        listener.onMatchUpdated(matchInfo);
        return matchInfo;
    }


    /**
     * Resets the match for a new round, clears the revealed cards, allows calls and clears turn
     * and observe flags. When the current user is not the dealer, it rotates the seat list so that
     * user is first.
     */
    public XocDiaMatchInfo onNewMatch(final JSONObject data) {
        final XocDiaMatchInfo match = matchInfo;
        if (match == null) {
            return null;
        }

        synchronized (match) {
            try {
                matchInfo.setMatchFlow(1112);
                matchInfo.setMatchStatus(0);
                matchInfo.resetMatch();
                XitoPokerResponse pokerResponse = CardParser.getInstance().fromJson(data.toString(), XitoPokerResponse.class);
                matchInfo.setCards("");
                matchInfo.setIsAllowCall(true);

                matchInfo.setMatchId(pokerResponse.getMatchId());
                matchInfo.setIsNewRound(true);
                matchInfo.setStartedMatch(true);
                matchInfo.setMatchNum(pokerResponse.getMatchNum());
                for (Player player : match.getListPlayer()) {
                    player.setIsTurn(-1);
                    player.setIsObserve(false);
                }
                if (!matchInfo.getPlayerFromID(UserManager.getInstance().getUserInfo().getId()).isBoss()) {
                    // Rotate the seat order so the current user comes first.
                    ArrayList<Player> orderList = matchInfo.getPlayer();
                    ArrayList<Player> sortedList = new ArrayList<>();
                    int index = orderList.indexOf(match.getPlayerFromID(UserManager.getInstance().getUserInfo().getId()));
                    for (int i = index; i < orderList.size(); i++) {
                        sortedList.add(orderList.get(i));
                    }

                    for (int i = 0; i < index; i++) {
                        sortedList.add(orderList.get(i));
                    }
                    matchInfo.setPlayer(sortedList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            listener.onNewMatch(matchInfo);
        }
        return matchInfo;
    }

    /**
     * Routes a bet update by key: payloads with xd change one player's chips, and all others
     * update match status and pot totals. Errors from either path are printed and the listener is
     * still notified.
     */
    public XocDiaMatchInfo onBetUpdate(final JSONObject data) {
        final XocDiaMatchInfo match = matchInfo;
        if (match == null) {
            return null;
        }

        synchronized (match) {
            try {

                if (matchInfo == null) return null;
                matchInfo.setMatchFlow(1104);

                try {
                    if (data.has("xd")) {
                        applyXdBet(matchInfo, data);
                    } else {
                        applyPotUpdate(matchInfo, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            listener.onMatchUpdated(matchInfo);
        }
        return matchInfo;
    }

    /**
     * Stores lost and won totals, the revealed cards and the dealer, then updates each known
     * player's out state, cash and winnings. Players that left are removed after the lock is
     * released.
     */
    public XocDiaMatchInfo onMatchEnd(final JSONObject data) {
        final XocDiaMatchInfo match = matchInfo;
        if (match == null) {
            return null;
        }

        synchronized (match) {
            XocDiaEndMatchResponse endMatchResponse = CardParser.getInstance().fromJson(data.toString(), XocDiaEndMatchResponse.class);
            if (endMatchResponse != null) {
                try {

                    matchInfo.setMatchFlow(1114);
                    matchInfo.setLoseMoney(endMatchResponse.getLostMoney());
                    matchInfo.setWinMoney(endMatchResponse.getWinMoney());
                    matchInfo.setCards(endMatchResponse.getCards());
                    matchInfo.setDealerId(endMatchResponse.getDealerId());

                    for (int i = 0; i < endMatchResponse.getPlayerList().size(); i++) {
                        XocDiaEndPlayerList endPlayer = endMatchResponse.getPlayerList().get(i);
                        Player player = matchInfo.getPlayerFromID(endPlayer.getUid());
                        if (player != null) {
                            player.setIsOut(endPlayer.isOutGame());
                            player.setMoney(endPlayer.getCash());
                            long winmoney = 0;
                            // Winnings are the sum over this player's pot entries, for example 200
                            // and 300 give 500.
                            for (int j = 0; j < endPlayer.getPotMoney().size(); j++) {
                                winmoney += endPlayer.getPotMoney().get(j).getWinMoney();
                            }
                            player.setWinMoney(winmoney);
                            if (endPlayer.getUid() == UserManager.getInstance().getUserInfo().getId()) {
                                // Keeps UserManager's account cash equal to the current user's
                                // final cash.
                                UserManager.getInstance().setCash(endPlayer.getCash());
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            listener.onMatchResult(matchInfo);
        }

        removeOutPlayers();
        return matchInfo;
    }

    /**
     * Parses xd as uid#piece, so a value such as 7#10 gives uid 7 and piece 10. The returned
     * amount is subtracted from that player's cash.
     */
    private void applyXdBet(XocDiaMatchInfo match, JSONObject data) {
        match.setMatchStatus(0);
        final XocDiaTurnResponse turnResponse = CardParser.getInstance().fromJson(data.toString(), XocDiaTurnResponse.class);
        String[] xd = turnResponse.getXd().split("#");

        final long uid = Long.parseLong(xd[0]);
        final int piece = Integer.parseInt(xd[1]);

        match.setAction(piece);
        match.setCurrId(uid);
        long money;
        // Piece 60 and piece 50 take their own chip paths; any other piece is passed to addChip as
        // the amount.
        if (piece == 60) {
            money = match.addChipX2(uid);
        } else if (piece == 50) {
            // The unCallChip result is negated, so the subtraction below adds that amount back to
            // the player's cash.
            money = -match.unCallChip(uid);
        } else
            money = match.addChip(uid, piece);
        for (Player player : match.getListPlayer()) {
            if (player.getId() == uid) {
                player.setMoney(player.getMoney() - money);
                break;
            }
        }
    }

    /**
     * Key 1 sets the match status, and status 3 stops further calls. Key 10 overwrites each
     * matching pot's total and own stake with the server values rather than adding to them.
     */
    private void applyPotUpdate(XocDiaMatchInfo match, JSONObject data) throws JSONException {

        if (data.has("1")) {
            match.setMatchStatus(data.getInt("1"));
            if (match.getMatchStatus() == 3) {
                match.setIsAllowCall(false);
            }
        }
        if (data.has("10")) {
            XocDiaCallResponse callResponse = CardParser.getInstance().fromJson(data.toString(), XocDiaCallResponse.class);

            for (int i = 0; i < callResponse.getPotMoneyPlayer().size(); i++) {
                PotMoneyPlayer potMoneyPlayer = callResponse.getPotMoneyPlayer().get(i);
                for (PotXocDia pot : match.getPotXocDias()) {
                    // Pots are matched by piece equal to potId, and pot entries with no matching
                    // pot are ignored.
                    if (potMoneyPlayer.getPiece() == pot.getPotId()) {
                        pot.setTotalMoney(potMoneyPlayer.getPotall());
                        pot.setMyMoney(potMoneyPlayer.getPot());
                        break;
                    }
                }
            }
        }
    }
}

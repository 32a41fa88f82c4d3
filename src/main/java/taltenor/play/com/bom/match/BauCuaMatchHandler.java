/*
 * Keeps one shared handler that turns server messages for a BauCua round into changes on
 * BauCuaMatchInfo and reports each change to a BauCuaMatchListener. startRound resets state and
 * rotates seats, and processAction applies bets and pot totals. updateDealer and updateBuyPot
 * handle dealer and bought-pot changes, and endRound applies results and drops out players. Each
 * method returns the match state after parsing payloads through CardParser. endRound and
 * updateDealer lock matchInfo like the base methods, while startRound, processAction and
 * updateBuyPot change it without the lock.
 */
package taltenor.play.com.bom.match;

import taltenor.play.com.bom.view.BauCuaMatchListener;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.BauCuaMatchInfo;
import taltenor.play.com.bom.model.BuyPotInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.PotXocDia;
import taltenor.play.com.bom.response.cuabau.BCEndMatchResponse;
import taltenor.play.com.bom.response.cuabau.BCGetPokerResponse;
import taltenor.play.com.bom.response.cuabau.BauCuaBanCuaResponse;
import taltenor.play.com.bom.response.cuabau.PlayerInfo;
import taltenor.play.com.bom.response.xocdia.PotMoneyPlayer;
import taltenor.play.com.bom.response.xocdia.XocDiaCallResponse;
import taltenor.play.com.bom.response.xocdia.XocDiaTurnResponse;
import taltenor.play.com.bom.util.CardParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BauCuaMatchHandler extends BaseMatchHandler<BauCuaMatchListener, BauCuaMatchInfo> {
    private static BauCuaMatchHandler instance;

    /**
     * Lazily builds the single instance, and the method lock stops two threads from each creating
     * one. The instance has no match or listener until setMatchInfo and setListener are called.
     */
    public static synchronized BauCuaMatchHandler getInstance() {

        if (instance == null)
            instance = new BauCuaMatchHandler();
        return instance;
    }

    /**
     * Returns null at once when no match is set. Otherwise any exception is printed and onNewMatch
     * still fires with whatever was updated, because that call sits after the catch.
     */
    public BauCuaMatchInfo startRound(JSONObject data) {

        try {
            if (matchInfo == null)
                return matchInfo;
            matchInfo.setMatchFlow(1112);
            matchInfo.setMatchStatus(0);
            // The reset runs before the payload is parsed, so a parse failure leaves the match
            // reset without the new match id and number.
            matchInfo.resetMatch();
            BCGetPokerResponse bcGetPokerResponse = CardParser.getInstance()
                    .fromJson(data.toString(), BCGetPokerResponse.class);
            matchInfo.setMatchId(bcGetPokerResponse.getMatchId());
            matchInfo.setMatchNum(bcGetPokerResponse.getMatchNum());
            matchInfo.setStartedMatch(true);
            matchInfo.setCards("");
            matchInfo.setIsAllowCall(true);
            matchInfo.setMatchId(bcGetPokerResponse.getMatchId());
            matchInfo.setIsNewRound(true);
            matchInfo.setStartedMatch(true);
            matchInfo.setMatchNum(bcGetPokerResponse.getMatchNum());
            // Every seated player starts the round active, with no turn and not observing, which
            // undoes any watch flag addPlayer set.
            for (Player player : matchInfo.getListPlayer()) {
                player.setIsTurn(-1);
                player.setIsObserve(false);
            }
            // If the current user is not in the match, player is null and isBoss throws; the catch
            // prints it and the seat order stays unchanged.
            Player player = matchInfo.getPlayerFromID(UserManager.getInstance().getUserInfo().getId());
            if (!player.isBoss()) {
                // Rotate the seats so that the current user comes first
                ArrayList<Player> players = matchInfo.getPlayer();
                ArrayList<Player> newPlayer = new ArrayList<>();
                // Example: with seats [A, B, C, D] and the user at index 2, the loops build [C, D]
                // then [A, B], giving [C, D, A, B].
                int current = players.indexOf(matchInfo.getPlayerFromID(UserManager.getInstance().getUserInfo().getId()));
                for (int i = current; i < players.size(); i++) {
                    newPlayer.add(players.get(i));
                }
                for (int j = 0; j < current; j++) {
                    newPlayer.add(players.get(j));
                }
                matchInfo.setPlayer(newPlayer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onNewMatch(matchInfo);
        return matchInfo;
    }

    /**
     * A payload carrying bc is one player's bet move, and any other payload carries match status
     * and pot totals. Errors are printed and onMatchUpdated still fires.
     */
    public BauCuaMatchInfo processAction(JSONObject data) {

        try {
            if (matchInfo == null)
                return null;
            matchInfo.setMatchFlow(1104);
            try {
                if (data.has("bc")) {
                    applyBetAction(matchInfo, data);
                } else {
                    applyCallResult(matchInfo, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onMatchUpdated(matchInfo);
        return matchInfo;
    }

    /**
     * Locks matchInfo, as the base methods that add and remove players do. The listener fires
     * before out players are removed, so the UI can still see who left.
     */
    public BauCuaMatchInfo endRound(JSONObject data) {
        if (matchInfo == null)
            return null;
        synchronized (matchInfo) {
            // A null parse result skips the result updates but still notifies the listener and
            // prunes out players.
            BCEndMatchResponse bcEndMatchResponse = CardParser.getInstance()
                    .fromJson(data.toString(), BCEndMatchResponse.class);
            if(bcEndMatchResponse != null) {
                try {
                    matchInfo.setMatchFlow(1114);
                    matchInfo.setLoseMoney(bcEndMatchResponse.getLostMoney());
                    matchInfo.setWinMoney(bcEndMatchResponse.getWinMoney());
                    matchInfo.setCards(bcEndMatchResponse.getCards());
                    matchInfo.setLastCard(bcEndMatchResponse.getCards());
                    matchInfo.setDealerId(bcEndMatchResponse.getDealerId());
                    // Response players not found in matchInfo are skipped; for the rest, the out
                    // flag, money and win money are overwritten with the server values.
                    for (int i = 0; i < bcEndMatchResponse.getPlayers().size(); i++) {
                        PlayerInfo playerInfo = bcEndMatchResponse.getPlayers().get(i);
                        if (matchInfo.getPlayerFromID(playerInfo.getUid()) != null) {
                            matchInfo.getPlayerFromID(playerInfo.getUid()).setIsOut(playerInfo.isOutGame());
                            matchInfo.getPlayerFromID(playerInfo.getUid()).setMoney(playerInfo.getMoney());
                            matchInfo.getPlayerFromID(playerInfo.getUid()).setWinMoney(playerInfo.getWinMoney());
                            // Only the current user's final money is copied into UserManager's
                            // cash, keeping the account balance in step with the seat.
                            if (playerInfo.getUid() == UserManager.getInstance().getUserInfo().getId()) {
                                UserManager.getInstance().setCash(playerInfo.getMoney());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            listener.onMatchResult(matchInfo);
            removeOutPlayers();
        }
        return matchInfo;
    }

    /**
     * The bc field is actorId#pot, so for 1234#3 the actor is 1234 and addChip(1234, 3) is called.
     * The pot value and actor are stored as action and current id before any chips move.
     */
    private void applyBetAction(BauCuaMatchInfo matchInfo, JSONObject data) {
        matchInfo.setMatchStatus(0);
        XocDiaTurnResponse xocDiaTurnResponse = CardParser.getInstance().fromJson(data.toString(),
                XocDiaTurnResponse.class);
        String parts[] = xocDiaTurnResponse.getBc().split("#");
        long actorId = Long.parseLong(parts[0]);
        int pot = Integer.parseInt(parts[1]);
        matchInfo.setAction(pot);
        matchInfo.setCurrId(actorId);
        // 60 doubles the player's bets, 50 takes them back
        long delt = 0;
        if (pot == 60) {
            delt = matchInfo.addChipX2(actorId);
        } else if (pot == 50) {
            delt = -matchInfo.unCallChip(actorId);
        } else {
            delt = matchInfo.addChip(actorId, pot);
        }
        // Only the first player with the actor's id is charged.
        for (Player player : matchInfo.getListPlayer()) {
            if (player.getId() == actorId) {
                player.setMoney(player.getMoney() - delt);
                break;
            }
        }
    }

    /**
     * Status comes from key 1, and status 3 turns off further calls. When key 10 is present, each
     * pot entry updates the pot whose id equals its piece, setting the total and the user's own
     * stake; entries with no matching pot are ignored.
     */
    private void applyCallResult(BauCuaMatchInfo matchInfo, JSONObject data) throws JSONException {
        if (data.has("1")) {
            matchInfo.setMatchStatus(data.getInt("1"));
            if (matchInfo.getMatchStatus() == 3) {
                matchInfo.setIsAllowCall(false);
            }
        }
        if (data.has("10")) {
            XocDiaCallResponse xocDiaCallResponse = CardParser.getInstance().fromJson(data.toString(), XocDiaCallResponse.class);
            for (int i = 0; i < xocDiaCallResponse.getPotMoneyPlayer().size(); i++) {
                PotMoneyPlayer call = xocDiaCallResponse.getPotMoneyPlayer().get(i);
                for (PotXocDia potXocDia : matchInfo.getPotXocDias()) {
                    if (call.getPiece() == potXocDia.getPotId()) {
                        potXocDia.setTotalMoney(call.getPotall());
                        potXocDia.setMyMoney(call.getPot());
                        break;
                    }
                }
            }
        }
    }

    /**
     * matchInfo is checked both before the lock and inside it, and a missing key 15 counts as
     * false.
     */
    public BauCuaMatchInfo updateDealer(JSONObject data) {
        if (matchInfo == null)
            return null;
        synchronized (matchInfo) {
            try {
                if (matchInfo == null)
                    return null;
                matchInfo.setMatchFlow(1104);
                matchInfo.setMatchStatus(1140);
                long dealerId = data.getLong("dealerId");
                boolean isRequestBecomeBoss = data.has("15") ? data.getBoolean("15") : false;
                // Plain update: a positive dealerId becomes the dealer and is passed to every
                // player's setIsBoss. Zero or less leaves the dealer as it is, but the listener
                // still receives that id.
                if (!isRequestBecomeBoss) {
                    if (dealerId > 0) {
                        matchInfo.setDealerId(dealerId);
                        for (Player p : matchInfo.getListPlayer()) {
                            p.setIsBoss(dealerId);
                        }
                    }
                    listener.onDealerChanged(matchInfo, dealerId, isRequestBecomeBoss, false);
                } else {
                    // Become-boss request: the old dealer id is read first so the listener gets
                    // it. If the old boss left the game, that player is deleted and the dealer id
                    // stays; otherwise the new id is applied as in the plain branch.
                    boolean isBossOutGame = data.has("isOutGame") ? data.getBoolean("isOutGame") : false;
                    long oldBossId = matchInfo.getDealerId();
                    if (!isBossOutGame) {
                        matchInfo.setDealerId(dealerId);
                        for (Player p : matchInfo.getListPlayer()) {
                            p.setIsBoss(dealerId);
                        }
                    } else {
                        matchInfo.deletePlayer(oldBossId);
                    }

                    listener.onDealerChanged(matchInfo, oldBossId, isRequestBecomeBoss, isBossOutGame);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        return matchInfo;
    }

    /**
     * Runs without the matchInfo lock and keeps one BuyPotInfo per pot type.
     */
    public BauCuaMatchInfo updateBuyPot(JSONObject data) {
        try {
            if (matchInfo == null)
                return null;
            BauCuaBanCuaResponse bauCuaBanCuaResponse = CardParser.getInstance()
                    .fromJson(data.toString(), BauCuaBanCuaResponse.class);
            matchInfo.setMatchFlow(1104);
            matchInfo.setMatchStatus(1141);
            matchInfo.setAction((int) bauCuaBanCuaResponse.getAction());
            matchInfo.setCurrId(bauCuaBanCuaResponse.getUid());
            boolean isAdd = true;
            // An existing entry of this pot type is given the new buyer's id and name and keeps
            // its money and message. Only a new entry gets the amount, the message and the -1 id
            // used when the buyer is the dealer.
            for (int i = 0; i < matchInfo.getBuyPotInfos().size(); i++) {
                if (matchInfo.getBuyPotInfos().get(i).getTypePot() == bauCuaBanCuaResponse.getType()) {
                    matchInfo.getBuyPotInfos().get(i).setId(bauCuaBanCuaResponse.getUid());
                    // If the buyer's uid is not seated, the null player is dereferenced and
                    // throws; the catch prints it and the listener below still fires.
                    matchInfo.getBuyPotInfos().get(i).setName(matchInfo.getPlayerFromID(bauCuaBanCuaResponse.getUid()).getUserName());
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                BuyPotInfo buyPotInfo = new BuyPotInfo();
                buyPotInfo.setId(bauCuaBanCuaResponse.getUid() == matchInfo.getDealerId() ? -1 : bauCuaBanCuaResponse.getUid());
                buyPotInfo.setMoney(bauCuaBanCuaResponse.getAmount());
                buyPotInfo.setTypePot((int) bauCuaBanCuaResponse.getType());
                buyPotInfo.setMsg(bauCuaBanCuaResponse.getMsg());
                buyPotInfo.setName(matchInfo.getPlayerFromID(bauCuaBanCuaResponse.getUid()).getUserName());
                matchInfo.getBuyPotInfos().add(buyPotInfo);
            }
            for (Player player : matchInfo.getListPlayer()) {
                if (player.getId() == bauCuaBanCuaResponse.getUid()) {
                    // Money is set to the server's value rather than reduced by a delta as in
                    // applyBetAction.
                    player.setMoney(bauCuaBanCuaResponse.getMoney());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onMatchUpdated(matchInfo);
        return matchInfo;
    }
}

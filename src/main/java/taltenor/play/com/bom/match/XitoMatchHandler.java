/*
 * Applies server JSON events for one card match to the shared XitoMatchInfo returned by
 * getMatchInfo and then tells the inherited listener. The events are match start (two payload
 * variants), each player action, and match end. Each handler returns null without notifying when
 * there is no match info. Otherwise it parses the payload with CardParser into a response object
 * and updates match-wide fields such as bets, pot and turn, as well as per-player cash, cards,
 * fold state and action icons. The start and action handlers print any exception and still notify
 * the listener with whatever state was reached.
 */
package taltenor.play.com.bom.match;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.model.XitoMatchInfo;
import taltenor.play.com.bom.response.lieng.LiengPokerResponse;
import taltenor.play.com.bom.response.xitirs.CardUpResponse;
import taltenor.play.com.bom.response.xitirs.Order;
import taltenor.play.com.bom.response.xitirs.PlayerList;
import taltenor.play.com.bom.response.xitirs.XitoCallResponse;
import taltenor.play.com.bom.response.xitirs.XitoEndMatchResponse;
import taltenor.play.com.bom.response.xitirs.XitoEndPlayer;
import taltenor.play.com.bom.response.xitirs.XitoNewCardResponse;
import taltenor.play.com.bom.response.xitirs.XitoPokerResponse;
import taltenor.play.com.bom.util.CardParser;
import taltenor.play.com.bom.view.XitoMatchListener;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XitoMatchHandler extends BaseMatchHandler<XitoMatchListener, XitoMatchInfo>{
    /**
     * Lazily created single handler; getInstance is synchronized so concurrent first calls still
     * create only one.
     */
    private static XitoMatchHandler instance;

    public static synchronized XitoMatchHandler getInstance() {
        if (instance == null) {
            instance = new XitoMatchHandler();
        }
        return instance;
    }

    /**
     * Handles the plain start payload. It marks the match started and in a new round, and it
     * stores only the current user's dealt cards. It clears every player's turn and observe flags,
     * then rebuilds the seat list in the server's order, rotated so the current user comes first.
     */
    public XitoMatchInfo onStartMatch(final JSONObject data) {
        final XitoMatchInfo match = getMatchInfo();
        if (match == null) {
            return null;
        }

        try {
            match.setMatchFlow(1112);
            XitoPokerResponse pokerResponse = CardParser.getInstance().fromJson(data.toString(), XitoPokerResponse.class);
            match.setMatchId(pokerResponse.getMatchId());
            match.setIsNewRound(true);
            match.setStartedMatch(true);
            match.setMatchNum(pokerResponse.getMatchNum());
            // Only the current user's hand is filled here; opponents' cards arrive later through
            // onPlayerAction.
            match.getPlayerFromID(UserManager.getInstance().getUserInfo().getId())
                    .setMyCards(pokerResponse.getCards());
            for (Player player: match.getListPlayer()) {
                // Every player gets turn -1 here, whereas the Lieng start passes the server's
                // begin uid instead.
                player.setIsTurn(-1);
                player.setIsObserve(false);
            }
            ArrayList<Player> orderList = new ArrayList<>();
            // Order entries whose id matches no seated player are dropped, so the rotation works
            // only on known players.
            for (Order order : pokerResponse.getOrder()) {
                Player player = match.getPlayerFromID(order.getId());
                if(player != null){
                    orderList.add(player);
                }
            }

            // Rotate the seat order so the current user comes first.
            ArrayList<Player> sortedList = new ArrayList<>();
            // Example: with order A, B, Me, C, index is 2, so the first loop adds Me and C and the
            // second adds A and B, giving Me, C, A, B.
            int index = orderList.indexOf(match.getPlayerFromID(UserManager.getInstance().getUserInfo().getId()));
            for (int i = index; i < orderList.size(); i++) {
                sortedList.add(orderList.get(i));
            }

            for (int i = 0; i < index; i++) {
                sortedList.add(orderList.get(i));
            }

            match.setPlayer(sortedList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notify listener.
        listener.onNewMatch(match);

        return match;
    }

    /**
     * Same flow as onStartMatch, but it uses LiengPokerResponse, which also sets min and max bet
     * and gives the starting turn.
     */
    public XitoMatchInfo onLiengStartMatch(final JSONObject data) {
        final XitoMatchInfo match = getMatchInfo();
        if (match == null) {
            return null;
        }

        try {
            LiengPokerResponse pokerResponse = CardParser.getInstance().fromJson(data.toString(), LiengPokerResponse.class);
            match.setMatchFlow(1112);
            match.setMatchId(pokerResponse.getMatchId());
            match.setMinBet(pokerResponse.getMinBet());
            match.setMaxBet(pokerResponse.getMaxBet());
            match.setIsNewRound(true);
            match.setStartedMatch(true);
            match.setMatchNum(pokerResponse.getMatchNum());
            match.getPlayerFromID(UserManager.getInstance().getUserInfo().getId())
                    .setMyCards(pokerResponse.getCards());
            for (Player player: match.getListPlayer()) {
                // Each player receives the same begin uid rather than -1, which is how the opening
                // turn is set for this variant.
                player.setIsTurn(pokerResponse.getBeginUid());
                player.setIsObserve(false);
            }
            ArrayList<Player> orderList = new ArrayList<>();
            for (Order order : pokerResponse.getOrder()) {
                Player player = match.getPlayerFromID(order.getId());
                if(player != null){
                    orderList.add(player);
                }
            }

            // Rotate the seat order so the current user comes first.
            ArrayList<Player> sortedList = new ArrayList<>();
            // Same rotation as onStartMatch: order A, B, Me, C becomes Me, C, A, B.
            int index = orderList.indexOf(match.getPlayerFromID(UserManager.getInstance().getUserInfo().getId()));
            for (int i = index; i < orderList.size(); i++) {
                sortedList.add(orderList.get(i));
            }

            for (int i = 0; i < index; i++) {
                sortedList.add(orderList.get(i));
            }

            match.setPlayer(sortedList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notify listener.
        listener.onNewMatch(match);

        return match;
    }


    /**
     * One payload can carry several parts. Key 28 updates the min bet, and key 21 reveals a card;
     * both apply in addition to whatever follows. Then either key 33 (a deal) or the call/fold
     * response is applied, never both. Finally the round flag is reset and the listener is
     * notified.
     */
    public XitoMatchInfo onPlayerAction(final JSONObject data) {
        final XitoMatchInfo match = getMatchInfo();
        if (match == null) {
            return null;
        }

        try {

            match.setMatchFlow(1104);
            UserInfo userInfo = UserManager.getInstance().getUserInfo();

            if(data.has("28")) {
                try {
                    // getLong throws when the value cannot be read as a number, and the min bet
                    // then falls back to 0.
                    match.setMinBet(data.getLong("28"));
                } catch (JSONException e) {
                    match.setMinBet(0L);
                    e.printStackTrace();
                }
            }

            // A player turned one card face up.
            if(data.has("21")){
                CardUpResponse cardUpResponse = CardParser.getInstance().fromJson(data.toString(), CardUpResponse.class);
                match.getPlayerFromID(cardUpResponse.getCurrID()).setIsUpCard(true);
                // For the current user, entries equal to the shown card are removed and one copy
                // is appended, so the shown card ends last. For example, cards a, b with a shown
                // become b, a.
                if(cardUpResponse.getCurrID() == userInfo.getId()){
                    ArrayList<Card> cards = match.getPlayerFromID(userInfo.getId()).getMyCards();
                    ArrayList<Card> newCards = new ArrayList<>();
                    for(int i = 0; i < cards.size(); i++){
                        if(cards.get(i).getCard() == cardUpResponse.getCard()){
                            cards.remove(i);
                        }
                    }
                    newCards.addAll(cards);
                    newCards.add(new Card(cardUpResponse.getCard()));
                    match.getPlayerFromID(userInfo.getId()).setMyCards(newCards);
                }
                else{
                    // An opponent's hand is replaced by exactly two cards: the face-down marker -1
                    // and then the shown card. Any earlier cards are discarded.
                    long currId = cardUpResponse.getCurrID();
                    ArrayList<Card> newCards = new ArrayList<>();
                    newCards.add(new Card(-1));
                    newCards.add(new Card(cardUpResponse.getCard()));
                    match.getPlayerFromID(currId).setMyCards(newCards);
                }

            }

            // New cards dealt.
            if(data.has("33")){
                XitoNewCardResponse newCardResponse = CardParser.getInstance().fromJson(data.toString(), XitoNewCardResponse.class);
                List<PlayerList> playerLists = newCardResponse.getPlayerList();
                for (int i = 0; i < playerLists.size(); ++i) {
                    final PlayerList playerList = playerLists.get(i);

                    // Update by card type.
                    if (match.getPlayerFromID(playerList.getUid()) == null) continue;
                    if(match.getPlayerFromID(playerList.getUid()).isFold()) continue; // Đã úp thì ko nhận lá mới

                    // Card type and focus cards are copied before the new card is added, for every
                    // seated, unfolded player in the list.
                    match.getPlayerFromID(playerList.getUid()).setCardsType(playerList.getCardsType());
                    match.getPlayerFromID(playerList.getUid()).setFocusCards(playerList.getFocusCards());

                    if(playerList.getUid() != userInfo.getId()) {
                        // An opponent holding four cards gets the next one face down.
                        if (match.getPlayerFromID(playerList.getUid()).getMyCards().size() == 4)
                            match.getPlayerFromID(playerList.getUid()).addOneCard(-1);
                        else
                            match.getPlayerFromID(playerList.getUid()).addOneCard(playerList.getCard());
                    }
                    else{
                        // The current user always receives the real card value, whatever the hand
                        // size.
                        match.getPlayerFromID(playerList.getUid()).addOneCard(playerList.getCard());
                    }
                }
                // Marks this update as a deal; the call branch sets it back to false.
                match.setIsNewCard(true);

                match.setPotMoney(newCardResponse.getPotMoney());
                match.setMinBet(newCardResponse.getMinBet());
                match.setMaxBet(newCardResponse.getMaxBet());
                match.setIsNewRound(newCardResponse.isIsNewRound());
                // Every player receives the same next id as the turn.
                for (Player player: match.getListPlayer()) {
                    player.setIsTurn(newCardResponse.getNextID());
                }

                // Unfolded players get resource id 0, dropping the previous round's action icon,
                // while folded players keep their fold icon.
                for (Player player: match.getListPlayer()){
                    if(!player.isFold()){
                        player.setResourceId(0);
                    }
                }

            }
            else{
                // Only the player whose id equals currID is updated, and the loop stops at the
                // first match.
                XitoCallResponse xitoCallResponse = CardParser.getInstance().fromJson(data.toString(), XitoCallResponse.class);
                if (xitoCallResponse != null) {
                    match.setIsNewCard(false);
                    match.setIsNewRound(xitoCallResponse.isIsNewRound());
                    match.setMinBet(xitoCallResponse.getMinBet());
                    match.setMaxBet(xitoCallResponse.getMaxBet());
                    match.setPotMoney(xitoCallResponse.getPotMoney());
                    for (Player player : match.getListPlayer()) {
                        if (xitoCallResponse.getCurrID() == player.getId()) {
                            // Cash, fold state and current bet are taken from the server as given,
                            // not added to local values.
                            player.setMoney(xitoCallResponse.getCurrCash());
                            player.setIsFold(xitoCallResponse.isFold());
                            player.setPotMoney(xitoCallResponse.getCurrBet());

                            if (xitoCallResponse.isFold()) {
                                // Gap/Fold.
                                player.setResourceId(R.raw.icon_upbo);
                                // A folded hand is masked with -1, the same face-down marker used
                                // when dealing to opponents.
                                for (Card card: player.getMyCards()){
                                    card.setCard(-1);
                                }
                            } else if (xitoCallResponse.getMinBet() == 0) {
                                // Xem
                                if (xitoCallResponse.getCurrID() == userInfo.getId()) {
                                    player.setResourceId(R.raw.icon_watch_card);
                                }
                                else{
                                    player.setResourceId(R.raw.icon_theo);
                                }
                            } else {
                                // Call/Raise.
                                switch ((int) xitoCallResponse.getBetType()) {
                                    case 0:
                                        // Xem bài
                                        player.setResourceId(R.raw.icon_watch_card);
                                        break;
                                    case 1:
                                        player.setResourceId(R.raw.icon_theo);
                                        break;
                                    case 2:
                                        player.setResourceId(R.raw.icon_call);
                                        break;
                                    case 3:
                                        // Call allIn
                                        player.setResourceId(R.raw.icon_call_all);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            break;
                        }
                    }
                    for (Player player: match.getListPlayer()) {
                        // The turn moves only when nextID is positive; with nextID 0 every player
                        // keeps the turn already set.
                        if(xitoCallResponse.getNextID() > 0) {
                            player.setIsTurn(xitoCallResponse.getNextID());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notify listener.
        match.resetNewRound();
        listener.onMatchUpdated(match);

        return match;
    }

    /**
     * Applies final results. For each listed player it sets winnings, a result icon, cash, card
     * type, out state, revealed cards and fold state. It then syncs the current user's cash,
     * applies any new room owner and clears all turns.
     */
    public XitoMatchInfo onEndMatch(final JSONObject data) {
        final XitoMatchInfo match = getMatchInfo();
        if (match == null) {
            return null;
        }

        XitoEndMatchResponse endMatchResponse = CardParser.getInstance().fromJson(data.toString(),
                XitoEndMatchResponse.class);
        if (endMatchResponse != null) {
            match.setMatchFlow(1114);
            List<XitoEndPlayer> packets = endMatchResponse.getPlayerList();
            for (int i = 0; i < packets.size(); ++i) {
                XitoEndPlayer packet = packets.get(i);
                for (Player player : match.getListPlayer()) {
                    if (player.getId() == packet.getUid()) {

                        player.setWinMoney(packet.getMoney());
                        // Example: money 500 gives the win icon; 0 or a negative amount gives the
                        // lose icon.
                        player.setResourceId(packet.getMoney() > 0 ? R.raw.icon_all_win : R.raw.icon_lose_game);
                        player.setMoney(packet.getCash());
                        player.setCardsType((int) packet.getCardsType());

                        player.setIsOut(packet.isOutGame());
                        // Hands are replaced by the server's cards, and folded players then have
                        // every card masked to -1 below.
                        player.setMyCards(packet.getCards());

                        player.setIsFold(packet.isIsFold());
                        if(player.isFold()){
                            for (Card card: player.getMyCards()){
                                card.setCard(-1);
                            }
                        }

                        if (player.getId() == UserManager.getInstance().getUserInfo().getId()) {
                            // Keeps the account cash held by UserManager equal to the current
                            // user's cash after the match.
                            UserManager.getInstance().setCash(player.getMoney());
                        }
                        break;
                    }
                }
            }

            // A new owner is applied only when its id is positive; otherwise room ownership stays
            // as it was.
            if (endMatchResponse.getNewOwner() > 0) {
                match.setRoomOwnerId(endMatchResponse.getNewOwner());
                for (Player player: match.getListPlayer())
                    player.setIsOwner(endMatchResponse.getNewOwner());
            }
            // Turn -1 for everyone, so no player is left holding the turn after the end.
            for (Player player: match.getListPlayer())
                player.setIsTurn(-1);

        }

        // Callback to listener.
        listener.onMatchResult(match);
        return match;
    }


}

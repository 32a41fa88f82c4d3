package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Game server stand-in: the match of a Xì Tố (zone 2) or Liêng (zone 13) table, as XitoMatchHandler
 * reads it. A stand-in opponent sits at the table from its start. When every player is ready (1110)
 * each pays the table's bet into the pot and gets its cards (1112: Xì Tố two, of which the player
 * turns one up with 1104 "21"; Liêng three, with the bets and the first to act). Each 1104 bet ("8",
 * "26" = fold) is relayed to all, the opponent calls it, and the next card is dealt (1104 "33") until
 * the hands are full (Xì Tố five cards); then 1114 gives the pot to the one who did not fold, or
 * else to the hand with the highest card id. No poker rules.
 */
public class XitoGame extends TableGame {
    static final TableGame.Factory FACTORY = new TableGame.Factory() {
        @Override
        public TableGame create(GameServer server, Table table) {
            return new XitoGame(server, table);
        }
    };

    final Set<GameServer.Account> ready = new HashSet<GameServer.Account>();
    /** Players who got a create reply (1100), which lists no seats: they learn of the opponents on ready. */
    final Set<Long> unaware = new HashSet<Long>();
    /** The players of the match in turn order, the first player who is not a stand-in first. */
    final List<GameServer.Account> order = new ArrayList<GameServer.Account>();
    final Map<GameServer.Account, List<Integer>> hands = new HashMap<GameServer.Account, List<Integer>>();
    final Map<GameServer.Account, Long> stakes = new HashMap<GameServer.Account, Long>();
    final Map<GameServer.Account, Long> roundPaid = new HashMap<GameServer.Account, Long>();
    final Set<GameServer.Account> acted = new HashSet<GameServer.Account>();
    final Set<GameServer.Account> folded = new HashSet<GameServer.Account>();
    final Set<GameServer.Account> shown = new HashSet<GameServer.Account>();
    final List<Integer> deck = new ArrayList<Integer>();
    long pot;

    XitoGame(GameServer server, Table table) {
        super(server, table);
        try {
            seatBot();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean isLieng() {
        return table.zone == 13;
    }

    @Override
    public synchronized void putJoinState(GameServer.Account joiner, JsonObject res) {
        res.addProperty("minOnBet", table.bet);
        res.addProperty("maxOnBet", maxBet());
        if (res.get("mid").getAsInt() == 1100) {
            unaware.add(joiner.uid);
        }
    }

    @Override
    public void onJoined(GameServer.Session session) {
    }

    @Override
    public synchronized void onRequest(GameServer.Session session, int mid, JsonObject request) throws IOException {
        GameServer.Account player = session.account;
        if (mid == 1110 && !table.playing) {
            ready(player);
        } else if (mid == 1104 && table.playing && order.contains(player) && request.has("21")) {
            showCard(player, request.get("21").getAsInt());
        } else if (mid == 1104 && table.playing && player == nextToAct()) {
            boolean fold = request.has("26") && request.get("26").getAsBoolean();
            List<JsonObject> out = new ArrayList<JsonObject>();
            out.add(bet(player, fold ? 0 : request.get("8").getAsLong(), fold));
            play(out);
            broadcast(out.toArray(new JsonObject[0]));
        }
    }

    /** 1110: the player is ready; when all are, the match starts. */
    void ready(GameServer.Account player) throws IOException {
        ready.add(player);
        ready.addAll(bots);
        boolean all = ready.containsAll(table.players);
        if (all) {
            deal();
        }
        for (GameServer.Account seated : table.players) {
            if (seated.session == null) {
                continue;
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            if (unaware.remove(seated.uid)) {
                for (GameServer.Account bot : bots) {
                    out.add(joined(bot));
                }
            }
            for (GameServer.Account other : table.players) {
                if (ready.contains(other)) {
                    JsonObject res = GameServer.result(1110, 1);
                    res.addProperty("uid", other.uid);
                    out.add(res);
                }
            }
            if (all) {
                out.add(pokerFor(seated));
            }
            seated.session.send(out.toArray(new JsonObject[0]));
        }
        if (all) {
            ready.clear();
        }
    }

    /** Takes each player's bet into the pot, shuffles and deals the first cards. */
    void deal() {
        table.playing = true;
        matchNum++;
        deck.clear();
        for (int card = 1; card <= 52; card++) {
            deck.add(card);
        }
        Collections.shuffle(deck);
        order.clear();
        hands.clear();
        stakes.clear();
        folded.clear();
        shown.clear();
        pot = 0;
        int first = 0;
        while (first < table.players.size() - 1 && bots.contains(table.players.get(first))) {
            first++;
        }
        for (int i = 0; i < table.players.size(); i++) {
            GameServer.Account player = table.players.get((first + i) % table.players.size());
            order.add(player);
            List<Integer> hand = new ArrayList<Integer>();
            for (int n = 0; n < (isLieng() ? 3 : 2); n++) {
                hand.add(deck.remove(0));
            }
            hands.put(player, hand);
            player.cash -= table.bet;
            stakes.put(player, table.bet);
            pot += table.bet;
        }
        newRound();
    }

    /** 1112 for one player: its own cards and the seat order; Liêng adds the bets and the first to act. */
    JsonObject pokerFor(GameServer.Account player) {
        JsonObject res = GameServer.result(1112, 1);
        res.addProperty("matchId", table.id);
        res.addProperty("matchNum", matchNum);
        res.addProperty("cards", join(hands.get(player)));
        JsonArray ids = new JsonArray();
        for (GameServer.Account seated : order) {
            JsonObject id = new JsonObject();
            id.addProperty("id", seated.uid);
            ids.add(id);
        }
        res.add("order", ids);
        if (isLieng()) {
            res.addProperty("minBet", table.bet);
            res.addProperty("maxBet", maxBet());
            res.addProperty("beginUid", order.get(0).uid);
        }
        return res;
    }

    /** Xì Tố: the player turns a card up (1104 "21" with the bet keys); the stand-ins follow with their first card. */
    void showCard(GameServer.Account player, int card) throws IOException {
        if (shown.contains(player) || !hands.get(player).contains(card)) {
            return;
        }
        shown.add(player);
        List<JsonObject> out = new ArrayList<JsonObject>();
        out.add(cardUp(player, card));
        for (GameServer.Account bot : bots) {
            if (order.contains(bot) && shown.add(bot)) {
                out.add(cardUp(bot, hands.get(bot).get(0)));
            }
        }
        broadcast(out.toArray(new JsonObject[0]));
    }

    JsonObject cardUp(GameServer.Account player, int card) {
        JsonObject res = call(player, 0, false);
        res.addProperty("21", card);
        return res;
    }

    /** The player puts the amount in (0 with fold = folds); the 1104 that tells everyone. */
    JsonObject bet(GameServer.Account player, long amount, boolean fold) {
        amount = Math.min(Math.max(amount, 0), player.cash);
        int betType = amount >= maxBet() ? 3 : amount > table.bet ? 2 : amount > 0 ? 1 : 0;
        if (fold) {
            folded.add(player);
        }
        player.cash -= amount;
        pot += amount;
        stakes.put(player, stakes.get(player) + amount);
        roundPaid.put(player, roundPaid.get(player) + amount);
        acted.add(player);
        return call(player, betType, fold);
    }

    /** A bet push (XitoCallResponse): the actor, its cash and stake, the table's bets, pot and who is next. */
    JsonObject call(GameServer.Account player, int betType, boolean fold) {
        JsonObject res = GameServer.result(1104, 1);
        res.addProperty("3", player.uid);
        res.addProperty("2", player.cash);
        res.addProperty("23", stakes.get(player));
        res.addProperty("fold", fold);
        res.addProperty("betType", betType);
        res.addProperty("minBet", table.bet);
        res.addProperty("maxBet", maxBet());
        res.addProperty("potMoney", pot);
        res.addProperty("isNewRound", false);
        GameServer.Account next = nextToAct();
        res.addProperty("nextID", next == null ? 0 : next.uid);
        return res;
    }

    /** After a bet: the stand-ins call, then the next card or the end, until a player must act. */
    void play(List<JsonObject> out) {
        while (true) {
            GameServer.Account next = activePlayers().size() > 1 ? nextToAct() : null;
            if (next != null && bots.contains(next)) {
                long max = 0;
                for (long paid : roundPaid.values()) {
                    max = Math.max(max, paid);
                }
                out.add(bet(next, max - roundPaid.get(next), false));
            } else if (next != null) {
                return;
            } else if (activePlayers().size() > 1 && !isLieng() && hands.get(order.get(0)).size() < 5) {
                out.add(newCard());
            } else {
                out.add(end());
                return;
            }
        }
    }

    /** The next player who has to act in this betting round, or null when it is over. */
    GameServer.Account nextToAct() {
        if (!isLieng() && !shown.containsAll(order)) {
            return null;
        }
        long max = 0;
        for (long paid : roundPaid.values()) {
            max = Math.max(max, paid);
        }
        for (GameServer.Account player : activePlayers()) {
            if (player.cash > 0 && (!acted.contains(player) || roundPaid.get(player) < max)) {
                return player;
            }
        }
        return null;
    }

    void newRound() {
        acted.clear();
        roundPaid.clear();
        for (GameServer.Account player : order) {
            roundPaid.put(player, 0L);
        }
    }

    /** Xì Tố: one more card to every player still in (1104 "33"). */
    JsonObject newCard() {
        newRound();
        JsonObject res = GameServer.result(1104, 1);
        JsonArray list = new JsonArray();
        for (GameServer.Account player : activePlayers()) {
            int card = deck.remove(0);
            hands.get(player).add(card);
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", player.uid);
            entry.addProperty("cardsType", 0);
            entry.addProperty("focusCards", "");
            entry.addProperty("card", card);
            list.add(entry);
        }
        res.addProperty("33", hands.get(order.get(0)).size());
        res.add("playerList", list);
        res.addProperty("potMoney", pot);
        res.addProperty("minBet", table.bet);
        res.addProperty("maxBet", maxBet());
        res.addProperty("isNewRound", true);
        GameServer.Account next = nextToAct();
        res.addProperty("nextID", next == null ? 0 : next.uid);
        return res;
    }

    /** 1114: the pot goes to the one left, or to the hand with the highest card id. */
    JsonObject end() {
        GameServer.Account winner = null;
        for (GameServer.Account player : activePlayers()) {
            if (winner == null || Collections.max(hands.get(player)) > Collections.max(hands.get(winner))) {
                winner = player;
            }
        }
        winner.cash += pot;
        JsonObject res = GameServer.result(1114, 1);
        JsonArray list = new JsonArray();
        for (GameServer.Account player : order) {
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", player.uid);
            entry.addProperty("money", (player == winner ? pot : 0) - stakes.get(player));
            entry.addProperty("cash", player.cash);
            entry.addProperty("cardsType", 0);
            entry.addProperty("outGame", false);
            entry.addProperty("cards", join(hands.get(player)));
            entry.addProperty("isFold", folded.contains(player));
            list.add(entry);
        }
        res.add("playerList", list);
        res.addProperty("newOwner", 0);
        table.playing = false;
        return res;
    }

    List<GameServer.Account> activePlayers() {
        List<GameServer.Account> active = new ArrayList<GameServer.Account>();
        for (GameServer.Account player : order) {
            if (!folded.contains(player) && table.players.contains(player)) {
                active.add(player);
            }
        }
        return active;
    }

    /** The most a player can bet: what the poorest player at the table still has. */
    long maxBet() {
        long max = Long.MAX_VALUE;
        for (GameServer.Account player : table.players) {
            max = Math.min(max, player.cash);
        }
        return max;
    }

    static String join(List<Integer> cards) {
        StringBuilder text = new StringBuilder();
        for (Integer card : cards) {
            text.append(text.length() == 0 ? "" : "#").append(card);
        }
        return text.toString();
    }
}

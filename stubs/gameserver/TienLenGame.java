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
 * Game server stand-in: the Tiến Lên and Sâm tables (zones 5, 7, 8 and 12). A stand-in opponent
 * that only passes and declines Sâm sits at the table from its start. When every player is ready
 * (1110) it deals 13 cards (10 for Sâm) from a shuffled deck (1112, card ids 1-52 as the client's
 * card images), relays each play or pass as a 1104 turn with the next turn, answers the Sâm call
 * (1104 "35") and ends the match (1114: results, cash and cards) when a hand is empty; the losers
 * each pay the table's bet to the winner.
 */
public class TienLenGame extends TableGame {
    public static final Factory FACTORY = new Factory() {
        @Override
        public TableGame create(GameServer server, Table table) {
            return new TienLenGame(server, table);
        }
    };

    private final Set<Long> ready = new HashSet<Long>();
    /** Players who have not yet been told that the stand-in opponent sits here. */
    private final Set<Long> unaware = new HashSet<Long>();
    private final Map<Long, List<Integer>> hands = new HashMap<Long, List<Integer>>();
    private final Set<Long> samDeclined = new HashSet<Long>();
    private long turn;
    /** Who played the cards on the table; 0 when a round starts. */
    private long lastPlayer;
    private String lastCards = "";
    private boolean samPhase;
    private long samCaller;

    TienLenGame(GameServer server, Table table) {
        super(server, table);
        opponent();
    }

    @Override
    public synchronized void putJoinState(GameServer.Account joiner, JsonObject res) {
        if (res.get("mid").getAsInt() == 1100) {
            // the create reply gives the client no seats: the opponent comes with the first deal
            unaware.add(joiner.uid);
        }
        res.addProperty("curTurnId", turn);
        res.addProperty("lastCards", lastCards);
        res.addProperty("samCallId", samCaller);
        if (hands.containsKey(joiner.uid)) {
            res.addProperty("11", join(hands.get(joiner.uid)));
        }
    }

    @Override
    public void onJoined(GameServer.Session session) {
    }

    @Override
    protected JsonObject tableValue(GameServer.Account player) {
        JsonObject value = super.tableValue(player);
        value.addProperty("isReady", bots.contains(player) || ready.contains(player.uid));
        return value;
    }

    @Override
    public synchronized void leave(GameServer.Account player) throws IOException {
        ready.remove(player.uid);
        hands.clear();
        table.playing = false;
        super.leave(player);
    }

    @Override
    public synchronized void onRequest(GameServer.Session session, int mid, JsonObject request) throws IOException {
        long uid = session.account.uid;
        if (mid == 1110 && !table.playing) {
            ready.add(uid);
            JsonObject res = GameServer.result(1110, 1);
            res.addProperty("uid", uid);
            if (ready.size() + bots.size() < table.players.size()) {
                broadcast(res);
            } else {
                deal(res);
            }
        } else if (mid == 1104 && table.playing && request.has("35")) {
            callSam(uid, request.get("35").getAsBoolean());
        } else if (mid == 1104 && table.playing && uid == turn) {
            samPhase = false;
            if (request.has("11") && !request.get("15").getAsBoolean()) {
                play(uid, request.get("11").getAsString());
            } else {
                List<JsonObject> results = new ArrayList<JsonObject>();
                pass(uid, results);
                opponentsPass(results);
            }
        }
    }

    /** The stand-in opponent, seated without a push when there is none (it sits from the table's start). */
    private GameServer.Account opponent() {
        if (bots.isEmpty()) {
            GameServer.Account bot = null;
            for (int n = 1; bot == null; n++) {
                bot = server.register("Máy " + table.id + "." + n, Long.toHexString(Double.doubleToLongBits(Math.random())));
            }
            bots.add(bot);
            table.players.add(bot);
            for (GameServer.Account player : table.players) {
                if (player != bot) {
                    unaware.add(player.uid);
                }
            }
        }
        return bots.get(0);
    }

    /** Everyone is ready: shuffles, deals to each seat and gives the first turn to the first player. */
    private void deal(JsonObject readyRes) throws IOException {
        GameServer.Account bot = opponent();
        List<Integer> deck = new ArrayList<Integer>();
        for (int card = 1; card <= 52; card++) {
            deck.add(card);
        }
        Collections.shuffle(deck);
        int count = table.zone == 12 ? 10 : 13;
        JsonArray order = new JsonArray();
        hands.clear();
        for (GameServer.Account player : table.players) {
            hands.put(player.uid, new ArrayList<Integer>(deck.subList(0, count)));
            deck.subList(0, count).clear();
            JsonObject id = new JsonObject();
            id.addProperty("id", player.uid);
            order.add(id);
        }
        ready.clear();
        samDeclined.clear();
        samCaller = 0;
        samPhase = table.zone == 12;
        lastPlayer = 0;
        lastCards = "";
        turn = firstPlayer();
        table.playing = true;
        matchNum++;
        JsonObject joined = joined(bot);
        for (GameServer.Account player : table.players) {
            if (player.session == null) {
                continue;
            }
            JsonObject res = GameServer.result(1112, 1);
            res.addProperty("matchId", table.id);
            res.addProperty("isNewMatch", true);
            res.addProperty("matchNum", matchNum);
            res.addProperty("11", join(hands.get(player.uid)));
            res.addProperty("beginUid", turn);
            res.add("order", order);
            if (unaware.remove(player.uid)) {
                player.session.send(joined, readyRes, res);
            } else {
                player.session.send(readyRes, res);
            }
        }
    }

    private long firstPlayer() {
        for (GameServer.Account player : table.players) {
            if (!bots.contains(player)) {
                return player.uid;
            }
        }
        return 0;
    }

    /** Sâm: a call takes the first turn; a decline is followed by the opponent's. */
    private void callSam(long uid, boolean call) throws IOException {
        if (!samPhase) {
            return;
        }
        JsonObject res = turnResult(uid, null, false, false, uid);
        if (call) {
            samPhase = false;
            samCaller = uid;
            turn = uid;
            res.addProperty("samCall", true);
            broadcast(res);
            return;
        }
        List<JsonObject> results = new ArrayList<JsonObject>();
        results.add(declined(uid));
        for (GameServer.Account bot : bots) {
            if (!samDeclined.contains(bot.uid)) {
                results.add(declined(bot.uid));
            }
        }
        broadcast(results.toArray(new JsonObject[0]));
    }

    private JsonObject declined(long uid) {
        samDeclined.add(uid);
        boolean all = samDeclined.size() == table.players.size();
        samPhase = !all;
        JsonObject res = turnResult(uid, null, false, false, turn);
        res.addProperty("nonCall", true);
        res.addProperty("allNonCall", all);
        return res;
    }

    /** A play: the cards leave the hand; an empty hand ends the match, else the turn moves on. */
    private void play(long uid, String cards) throws IOException {
        List<Integer> hand = hands.get(uid);
        for (String card : cards.split("#")) {
            hand.remove(Integer.valueOf(card));
        }
        if (hand.isEmpty()) {
            endMatch(uid, cards);
            return;
        }
        lastPlayer = uid;
        lastCards = cards;
        long next = next(uid);
        List<JsonObject> results = new ArrayList<JsonObject>();
        results.add(turnResult(uid, cards, false, false, next));
        turn = next;
        opponentsPass(results);
    }

    /** The stand-in opponents pass until the turn reaches a player; then the turns go out in one frame. */
    private void opponentsPass(List<JsonObject> results) throws IOException {
        while (bots.contains(table.player(turn))) {
            pass(turn, results);
        }
        broadcast(results.toArray(new JsonObject[0]));
    }

    /** A pass; when the turn comes back to who played last, that player starts a new round. */
    private void pass(long uid, List<JsonObject> results) {
        long next = next(uid);
        boolean newRound = next == lastPlayer;
        results.add(turnResult(uid, null, true, newRound, next));
        if (newRound) {
            lastPlayer = 0;
            lastCards = "";
        }
        turn = next;
    }

    private long next(long uid) {
        List<GameServer.Account> players = table.players;
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).uid == uid) {
                return players.get((i + 1) % players.size()).uid;
            }
        }
        return uid;
    }

    /** One turn (cardgame.CardTurnResponse): who acted, the cards, pass, new round and the next turn. */
    private JsonObject turnResult(long uid, String cards, boolean pass, boolean newRound, long next) {
        JsonObject res = GameServer.result(1104, 1);
        res.addProperty("3", uid);
        if (cards != null) {
            res.addProperty("11", cards);
        }
        res.addProperty("14", newRound);
        res.addProperty("12", next);
        res.addProperty("15", pass);
        return res;
    }

    /** 1114 (cardgame.TienLenEndResponse): every loser pays the bet to the winner. */
    private void endMatch(long winner, String cards) throws IOException {
        JsonArray result = new JsonArray();
        JsonArray playerList = new JsonArray();
        JsonArray toiList = new JsonArray();
        JsonArray cashList = new JsonArray();
        Map<Long, Long> money = new HashMap<Long, Long>();
        long won = 0;
        for (GameServer.Account player : table.players) {
            if (player.uid != winner) {
                long paid = Math.min(table.bet, player.cash);
                player.cash -= paid;
                money.put(player.uid, -paid);
                won += paid;
            }
        }
        money.put(winner, won);
        table.player(winner).cash += won;
        for (GameServer.Account player : table.players) {
            boolean wins = player.uid == winner;
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", player.uid);
            entry.addProperty("money", money.get(player.uid));
            entry.addProperty("cards", join(hands.get(player.uid)));
            entry.addProperty("note", wins ? "Thắng" : "Thua");
            result.add(entry);
            JsonObject cash = new JsonObject();
            cash.addProperty("uid", player.uid);
            cash.addProperty("cash", player.cash);
            cashList.add(cash);
            JsonObject listed = cash.deepCopy();
            listed.addProperty("outGame", false);
            playerList.add(listed);
            if (table.zone == 7 || table.zone == 8) {
                JsonObject toi = new JsonObject();
                toi.addProperty("uid", player.uid);
                toi.addProperty("sttToi", wins ? 1 : 2);
                toiList.add(toi);
            }
        }
        JsonObject res = GameServer.result(1114, 1);
        res.add("result", result);
        res.add("playerList", playerList);
        res.add("toiList", toiList);
        res.add("cashList", cashList);
        res.add("hetTienList", new JsonArray());
        res.addProperty("idWin", winner);
        res.addProperty("lastCards", cards);
        res.addProperty("uidTurn", winner);
        table.playing = false;
        hands.clear();
        turn = 0;
        lastPlayer = 0;
        lastCards = "";
        broadcast(res);
    }

    private static String join(List<Integer> cards) {
        StringBuilder joined = new StringBuilder();
        for (Integer card : cards) {
            joined.append(joined.length() == 0 ? "" : "#").append(card);
        }
        return joined.toString();
    }
}

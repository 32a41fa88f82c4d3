package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Game server stand-in: the Bầu Cua table (zone 10). A stand-in opponent sits at every table and
 * calls the first bet of each round with one chip on the same pot. Rounds run on a small timer
 * (betting open, betting closed for the dealer's pot sales, three dice rolled at random and the
 * bets paid), and a test may run each phase at once. Requests: 1104 "bc" bets ("matchId#code",
 * code = (chip << 8) | pot, 60 doubles, 50 withdraws), 1140 take (15 false) or leave (15 true) the
 * dealer seat, 1141 the dealer sells a pot (1 = 1) or a player buys it (1 = 2), 1143 the dealer
 * covers all, 1144 the past rolls.
 */
public class BauCuaGame extends TableGame {
    public static final TableGame.Factory FACTORY = new TableGame.Factory() {
        @Override
        public TableGame create(GameServer server, Table table) {
            return new BauCuaGame(server, table);
        }
    };

    static final int WAITING = 0, BETTING = 1, CLOSED = 2;
    static final long START_MS = 10000, BET_MS = 25000, CLOSED_MS = 5000, DEALER_MS = 15000, NEXT_MS = 12000;
    /** The rounds the history reply lists. */
    static final int HISTORY = 20;
    /** Chip values as multiples of the table's bet (chip 1 to 4). */
    static final long[] CHIPS = {0, 1, 3, 10, 30};

    /** Whether the phases run on the timer; a test that runs each phase itself turns it off. */
    public static volatile boolean timed = true;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "baucua-timer");
            thread.setDaemon(true);
            return thread;
        }
    });

    public final GameServer.Account opponent;
    private final Random random = new Random();
    private ScheduledFuture<?> next;
    private int phase = WAITING;
    private boolean opponentCalled;
    public long dealerId;
    /** Stakes by player, index 1 to 8 = pot. */
    private final Map<Long, long[]> bets = new HashMap<Long, long[]>();
    /** Pots the dealer sold, with their buyer (the dealer while unsold). */
    private final Map<Integer, Long> sales = new HashMap<Integer, Long>();
    private final Set<Long> newcomers = new HashSet<Long>();
    private final int[] faceCounts = new int[7];
    private String lastDice = "-1#-1#-1";
    /** Past rounds, newest first, in the keys the history reply carries. */
    private final LinkedList<JsonObject> history = new LinkedList<JsonObject>();

    BauCuaGame(GameServer server, Table table) {
        super(server, table);
        GameServer.Account bot = null;
        try {
            bot = seatBot();
        } catch (IOException e) {
            e.printStackTrace();
        }
        opponent = bot;
    }

    @Override
    public synchronized void putJoinState(GameServer.Account joiner, JsonObject res) {
        JsonArray players = new JsonArray();
        for (GameServer.Account player : table.players) {
            players.add(tableValue(player));
        }
        StringBuilder counts = new StringBuilder();
        for (int face = 1; face <= 6; face++) {
            counts.append(face > 1 ? "#" : "").append(String.format("%02d", faceCounts[face]));
        }
        res.addProperty("isPlaying", phase == BETTING);
        res.addProperty("81", dealerId);
        res.addProperty("80", counts.toString());
        res.add("82", players);
        res.addProperty("5", joinPots(stakes(joiner.uid)));
        res.addProperty("6", joinPots(totals()));
        res.addProperty("11", lastDice);
        newcomers.add(joiner.uid);
    }

    @Override
    public synchronized void onJoined(GameServer.Session session) {
        if (phase == WAITING && next == null) {
            schedule(START_MS);
        }
    }

    @Override
    public void onRequest(GameServer.Session session, int mid, JsonObject request) throws IOException {
        handle(session.account, mid, request);
    }

    /** Answers a request of a seated player; a test may send the opponent's requests through it. */
    public synchronized void handle(GameServer.Account player, int mid, JsonObject request) throws IOException {
        switch (mid) {
            case 1104:
                if (request.has("bc")) {
                    bet(player, Integer.parseInt(request.get("bc").getAsString().split("#")[1]));
                }
                break;
            case 1140:
                takeDealerSeat(player, request.has("15") && request.get("15").getAsBoolean());
                break;
            case 1141:
                sellPot(player, request.get("1").getAsInt(), request.get("type").getAsInt());
                break;
            case 1143:
                coverAll(player);
                break;
            case 1144:
                JsonObject res = GameServer.result(1144, 1);
                JsonArray rounds = new JsonArray();
                for (JsonObject round : history) {
                    rounds.add(round);
                }
                res.add("83", rounds);
                sendTo(player, res);
                break;
            default:
                System.out.println("[game-server] Bầu Cua: no handler for mid " + mid);
                break;
        }
    }

    /** A dealer who leaves frees the dealer seat. */
    @Override
    public synchronized void leave(GameServer.Account player) throws IOException {
        if (player.uid == dealerId) {
            dealerId = 0;
        }
        super.leave(player);
    }

    /** Runs the next phase now (the timer calls it when a phase's time is up). */
    public synchronized void step() throws IOException {
        if (!anyoneConnected()) {
            if (next != null) {
                next.cancel(false);
                next = null;
            }
            phase = WAITING;
        } else if (phase == WAITING) {
            openBetting();
        } else if (phase == BETTING) {
            closeBetting();
        } else {
            roll();
        }
    }

    /** 1112 to all: a new round, betting open. */
    public synchronized void openBetting() throws IOException {
        if (phase != WAITING) {
            return;
        }
        phase = BETTING;
        table.playing = true;
        matchNum++;
        opponentCalled = false;
        JsonObject start = GameServer.result(1112, 1);
        start.addProperty("matchId", table.id);
        start.addProperty("matchNum", matchNum);
        for (GameServer.Account player : table.players) {
            sendTo(player, start, potPush(player, 2));
        }
        schedule(BET_MS);
    }

    /** Status 3 to all: betting closed, the dealer may sell pots. */
    public synchronized void closeBetting() throws IOException {
        if (phase != BETTING) {
            return;
        }
        phase = CLOSED;
        for (GameServer.Account player : table.players) {
            sendTo(player, potPush(player, 3));
        }
        schedule(dealerId > 0 ? DEALER_MS : CLOSED_MS);
    }

    /**
     * Rolls three dice and pays: a pot whose face came up k times returns its stake and k times
     * more (the pair and triple pots once), paid by the pot's buyer, else the dealer, else the
     * house; the stake of a pot that did not come up goes to the same.
     */
    public synchronized void roll() throws IOException {
        if (phase != CLOSED) {
            return;
        }
        phase = WAITING;
        table.playing = false;
        int[] dice = {1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6)};
        int[] hits = new int[9];
        for (int face : dice) {
            hits[face]++;
            faceCounts[face]++;
        }
        for (int face = 1; face <= 6; face++) {
            hits[7] |= hits[face] >= 2 ? 1 : 0;
            hits[8] |= hits[face] == 3 ? 1 : 0;
        }
        lastDice = dice[0] + "#" + dice[1] + "#" + dice[2];
        Map<Long, Long> net = new HashMap<Long, Long>();
        long won = 0;
        long lost = 0;
        long staked = 0;
        for (Map.Entry<Long, long[]> entry : bets.entrySet()) {
            for (int pot = 1; pot <= 8; pot++) {
                long stake = entry.getValue()[pot];
                if (stake == 0) {
                    continue;
                }
                staked += stake;
                long coverer = sales.containsKey(pot) ? sales.get(pot) : dealerId;
                long paid = hits[pot] > 0 ? stake * hits[pot] : -stake;
                add(net, entry.getKey(), paid);
                add(net, coverer, -paid);
                won += paid < 0 ? stake : 0;
                lost += paid > 0 ? paid : 0;
            }
        }
        JsonObject end = GameServer.result(1114, 1);
        end.addProperty("lostMoney", lost);
        end.addProperty("winMoney", won);
        end.addProperty("11", lastDice);
        end.addProperty("dealerId", dealerId);
        JsonArray players = new JsonArray();
        for (GameServer.Account player : table.players) {
            long change = net.containsKey(player.uid) ? net.get(player.uid) : 0;
            long[] stakes = bets.get(player.uid);
            long returned = change;
            if (stakes != null) {
                for (int pot = 1; pot <= 8; pot++) {
                    returned += stakes[pot];
                }
            }
            player.cash += returned;
            JsonObject item = new JsonObject();
            item.addProperty("uid", player.uid);
            item.addProperty("outGame", false);
            item.addProperty("30", player.cash);
            item.addProperty("8", change);
            players.add(item);
        }
        end.add("players", players);
        JsonObject round = new JsonObject();
        round.addProperty("84", matchNum);
        round.addProperty("8", staked);
        round.addProperty("6", joinPots(totals()));
        round.addProperty("11", lastDice);
        history.addFirst(round);
        if (history.size() > HISTORY) {
            history.removeLast();
        }
        bets.clear();
        sales.clear();
        broadcast(end);
        schedule(NEXT_MS);
    }

    /** A bet; the opponent calls the first one of a round with a chip on the same pot. */
    private void bet(GameServer.Account player, int code) throws IOException {
        if (phase != BETTING || player.uid == dealerId) {
            JsonObject res = GameServer.result(1104, 0);
            res.addProperty("msg", "Chưa đến lúc đặt cược");
            sendTo(player, res);
            return;
        }
        stake(player, code);
        boolean calls = !opponentCalled && player != opponent && opponent.uid != dealerId && code != 60 && code != 50;
        int call = (1 << 8) | (code & 0xff);
        if (calls) {
            opponentCalled = true;
            stake(opponent, call);
        }
        for (GameServer.Account seated : table.players) {
            if (calls) {
                sendTo(seated, betPush(player, code), betPush(opponent, call), potPush(seated, 2));
            } else {
                sendTo(seated, betPush(player, code), potPush(seated, 2));
            }
        }
    }

    /** Puts the chip on its pot (code = (chip << 8) | pot), doubles (60) or takes back (50) the stakes. */
    private void stake(GameServer.Account player, int code) {
        long[] stakes = stakes(player.uid);
        for (int pot = 1; pot <= 8; pot++) {
            long change = code == 60 ? stakes[pot] : code == 50 ? -stakes[pot] : 0;
            stakes[pot] += change;
            player.cash -= change;
        }
        if (code != 60 && code != 50) {
            long money = chipMoney(code >> 8);
            stakes[code & 0xff] += money;
            player.cash -= money;
        }
    }

    private void takeDealerSeat(GameServer.Account player, boolean leave) throws IOException {
        if (leave ? player.uid != dealerId : dealerId > 0) {
            JsonObject res = GameServer.result(1140, 0);
            res.addProperty("msg", leave ? "Bạn không phải nhà cái" : "Bàn đã có nhà cái");
            sendTo(player, res);
            return;
        }
        dealerId = leave ? 0 : player.uid;
        JsonObject res = GameServer.result(1140, 1);
        res.addProperty("dealerId", dealerId);
        res.addProperty("15", leave);
        broadcast(res);
    }

    private void sellPot(GameServer.Account player, int action, int pot) throws IOException {
        boolean selling = action == 1 && player.uid == dealerId && !sales.containsKey(pot);
        boolean buying = action == 2 && player.uid != dealerId && sales.containsKey(pot) && sales.get(pot) == dealerId;
        if (phase != CLOSED || !(selling || buying)) {
            JsonObject res = GameServer.result(1141, 0);
            res.addProperty("msg", "Không mua bán được cửa này");
            sendTo(player, res);
            return;
        }
        sales.put(pot, player.uid);
        JsonObject res = GameServer.result(1141, 1);
        res.addProperty("1", action);
        res.addProperty("uid", player.uid);
        res.addProperty("type", pot);
        res.addProperty("8", totals()[pot]);
        res.addProperty("msg", player.username + (selling ? " bán cửa " : " mua cửa ") + pot);
        res.addProperty("30", player.cash);
        broadcast(res);
    }

    /** The dealer covers every pot: the pots on sale that nobody bought go back to the dealer. */
    private void coverAll(GameServer.Account player) throws IOException {
        JsonObject res = GameServer.result(1143, phase == CLOSED && player.uid == dealerId ? 1 : 0);
        if (res.get("code").getAsInt() == 1) {
            for (Integer pot : new ArrayList<Integer>(sales.keySet())) {
                if (sales.get(pot) == dealerId) {
                    sales.remove(pot);
                }
            }
            res.addProperty("1", 1);
            res.addProperty("type", 1);
            res.addProperty("msg", "Nhà cái cân hết");
            broadcast(res);
        } else {
            res.addProperty("msg", "Chỉ nhà cái được cân hết khi đã khoá cược");
            sendTo(player, res);
        }
    }

    /** "uid#code" of one bet to every seat. */
    private JsonObject betPush(GameServer.Account player, int code) {
        JsonObject res = GameServer.result(1104, 1);
        res.addProperty("bc", player.uid + "#" + code);
        return res;
    }

    /** The status and each pot's own ("5") and total ("6") stakes, for one player. */
    private JsonObject potPush(GameServer.Account player, int status) {
        JsonObject res = GameServer.result(1104, 1);
        res.addProperty("1", status);
        JsonArray pots = new JsonArray();
        long[] own = stakes(player.uid);
        long[] all = totals();
        for (int pot = 1; pot <= 8; pot++) {
            JsonObject item = new JsonObject();
            item.addProperty("7", pot);
            item.addProperty("5", own[pot]);
            item.addProperty("6", all[pot]);
            pots.add(item);
        }
        res.add("10", pots);
        return res;
    }

    /** Sends to a connected player; one who just sat down first hears of the opponent. */
    private void sendTo(GameServer.Account player, JsonObject... results) throws IOException {
        if (!connected(player)) {
            return;
        }
        if (newcomers.remove(player.uid)) {
            JsonObject joined = joined(opponent);
            JsonObject[] all = new JsonObject[results.length + 1];
            all[0] = joined;
            System.arraycopy(results, 0, all, 1, results.length);
            results = all;
        }
        player.session.send(results);
    }

    @Override
    public void broadcast(JsonObject... results) throws IOException {
        for (GameServer.Account player : new ArrayList<GameServer.Account>(table.players)) {
            sendTo(player, results);
        }
    }

    private void schedule(long ms) {
        if (next != null) {
            next.cancel(false);
        }
        if (!timed) {
            next = null;
            return;
        }
        next = TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    step();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, ms, TimeUnit.MILLISECONDS);
    }

    private boolean anyoneConnected() {
        for (GameServer.Account player : table.players) {
            if (connected(player)) {
                return true;
            }
        }
        return false;
    }

    /** A session that logged in to another account since no longer speaks for this one. */
    private static boolean connected(GameServer.Account player) {
        return player.session != null && player.session.account == player;
    }

    private long chipMoney(int chip) {
        return chip >= 1 && chip <= 4 ? CHIPS[chip] * table.bet : 0;
    }

    private long[] stakes(long uid) {
        long[] stakes = bets.get(uid);
        if (stakes == null) {
            stakes = new long[9];
            bets.put(uid, stakes);
        }
        return stakes;
    }

    private long[] totals() {
        long[] totals = new long[9];
        for (long[] stakes : bets.values()) {
            for (int pot = 1; pot <= 8; pot++) {
                totals[pot] += stakes[pot];
            }
        }
        return totals;
    }

    private static String joinPots(long[] pots) {
        StringBuilder joined = new StringBuilder();
        for (int pot = 1; pot <= 8; pot++) {
            joined.append(pot > 1 ? "#" : "").append(pots[pot]);
        }
        return joined.toString();
    }

    private static void add(Map<Long, Long> net, long uid, long money) {
        net.put(uid, (net.containsKey(uid) ? net.get(uid) : 0) + money);
    }
}

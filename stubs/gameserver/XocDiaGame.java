package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Game server stand-in for Xóc Đĩa (zone 17; stands in for the real server's match side, see
 * protocol.md section 9). A round: betting opens (1112, 1104 status 2), players bet chips on the
 * six pots ("xd" matchId#code, 60 doubles, 50 withdraws; pushed back as uid#code with the pot
 * totals "10"), betting closes (status 3) and the dealer may sell a side (1141), offer a leftover
 * (1142), cover all or cancel a side (1143); then four coins are shaken at random and each pot is
 * paid from the bets placed (1114). A player may take the free dealer seat or leave it (1140).
 * The stand-in opponent bets one chip on Chẵn when it is not the dealer, buys what a dealer sells,
 * deals every second round when the seat is free (selling the only side bet on, or offering the
 * heavier side's excess) and leaves the seat when its round ends. A timer drives the phases;
 * tests turn it off and call them.
 */
public class XocDiaGame extends TableGame {
    public static final TableGame.Factory FACTORY = new TableGame.Factory() {
        @Override
        public TableGame create(GameServer server, Table table) {
            return new XocDiaGame(server, table);
        }
    };

    /** Whether the timer drives the rounds; false leaves them to startRound/closeBetting/endRound. */
    public static boolean timed = true;
    static final long OPEN_DELAY_MS = 2000;
    static final long BETTING_MS = 15000;
    static final long DEALER_MS = 10000;
    static final long NEXT_ROUND_MS = 7000;

    /** Chips 1-4 in min bets (the client's ChipCall). */
    static final long[] CHIPS = {0, 1, 3, 10, 30};
    /** What pots 1-6 (Chẵn, Lẻ, four white, four red, three-one, one-three) pay per unit staked. */
    static final long[] PAYS = {0, 1, 1, 10, 10, 3, 3};
    /** The pots that win for each count of red coins (0-4), as the client marks them. */
    static final int[][] WINNERS = {{1, 3}, {2, 5}, {1}, {2, 6}, {1, 4}};

    private final Random random = new Random();
    private Timer timer;
    private TimerTask pending;
    /** 1 waiting for a round, 2 betting open, 3 betting closed (the dealer's turn). */
    private int status = 1;
    private long dealerId;
    private GameServer.Account bot;
    /** Each bettor's stakes on pots 1-6. */
    private final Map<GameServer.Account, long[]> bets = new LinkedHashMap<GameServer.Account, long[]>();
    /** Pots whose side the dealer sold, and who bought them (they pay and collect instead). */
    private final Map<Integer, GameServer.Account> buyers = new LinkedHashMap<Integer, GameServer.Account>();
    /** Sides (1141 type) the dealer sells this round, and leftovers (1142 type) with the amount left. */
    private final Map<Integer, Long> sales = new LinkedHashMap<Integer, Long>();
    private final Map<Integer, Long> leftovers = new LinkedHashMap<Integer, Long>();
    /** Players who created the table: its reply lists no seats, so they learn of the opponent at the next round. */
    private final Set<GameServer.Account> creators = new HashSet<GameServer.Account>();

    XocDiaGame(GameServer server, Table table) {
        super(server, table);
        try {
            bot = seatBot();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void putJoinState(GameServer.Account joiner, JsonObject res) {
        if (res.get("mid").getAsInt() == 1100) {
            creators.add(joiner);
        }
        res.addProperty("matchStatus", status);
        res.addProperty("dealerId", dealerId);
        res.add("10", pots(joiner));
    }

    @Override
    public synchronized void onJoined(GameServer.Session session) {
        if (status == 1) {
            schedule(1, OPEN_DELAY_MS);
        }
    }

    @Override
    public synchronized void onRequest(GameServer.Session session, int mid, JsonObject request) throws IOException {
        GameServer.Account player = session.account;
        switch (mid) {
            case 1104:
                if (request.has("xd")) {
                    bet(player, Integer.parseInt(request.get("xd").getAsString().split("#")[1]));
                }
                break;
            case 1140:
                dealerSeat(player, request.get("15").getAsBoolean());
                break;
            case 1141:
                sellSide(player, request.get("1").getAsInt(), request.get("type").getAsInt());
                break;
            case 1142:
                leftover(player, request.get("1").getAsInt(), request.get("type").getAsInt(), request.get("8").getAsLong());
                break;
            case 1143:
                coverOrCancel(player, request.get("1").getAsInt(), request.get("type").getAsInt());
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void leave(GameServer.Account player) throws IOException {
        if (player.uid == dealerId) {
            dealerId = 0;
            JsonObject res = dealerChange(0, true);
            res.addProperty("isOutGame", true);
            broadcast(res);
        }
        super.leave(player);
    }

    /** Opens betting: the stand-in opponent takes the free seat on even rounds, or else bets on Chẵn. */
    public synchronized void startRound() throws IOException {
        if (status != 1 || !open()) {
            return;
        }
        status = 2;
        table.playing = true;
        matchNum++;
        bets.clear();
        buyers.clear();
        sales.clear();
        leftovers.clear();
        JsonObject seat = null;
        if (dealerId == 0 && matchNum % 2 == 0) {
            dealerId = bot.uid;
            seat = dealerChange(bot.uid, false);
        }
        JsonObject deal = GameServer.result(1112, 1);
        deal.addProperty("matchId", table.id);
        deal.addProperty("matchNum", matchNum);
        JsonObject botJoined = joined(bot);
        JsonObject botBet = null;
        if (dealerId != bot.uid) {
            int code = (1 << 6) | 1;
            stake(bot, 1, CHIPS[1] * table.bet);
            botBet = xd(bot, code);
        }
        for (GameServer.Account player : table.players) {
            if (player.session != null) {
                JsonObject[] frame = {creators.remove(player) ? botJoined : null, seat, deal, botBet, status(player)};
                player.session.send(present(frame));
            }
        }
        schedule(2, BETTING_MS);
    }

    /**
     * Closes betting (status 3). A stand-in dealer sells the side that alone has bets, or offers
     * the excess of the heavier side as a leftover.
     */
    public synchronized void closeBetting() throws IOException {
        if (status != 2) {
            return;
        }
        status = 3;
        JsonObject offer = null;
        long chan = total(1);
        long le = total(2);
        if (dealerId == bot.uid && (chan == 0) != (le == 0)) {
            int type = chan > 0 ? 2 : 1;
            sales.put(type, chan + le);
            offer = saleOffer(bot, type, chan + le);
        } else if (dealerId == bot.uid && chan != le) {
            offer = leftoverOffer(bot, chan > le ? 2 : 1, Math.abs(chan - le));
        }
        for (GameServer.Account player : table.players) {
            if (player.session != null) {
                JsonObject[] frame = {status(player), offer};
                player.session.send(present(frame));
            }
        }
        schedule(3, DEALER_MS);
    }

    /** Shakes four coins, pays each pot from the bets placed and ends the round (1114). */
    public synchronized void endRound() throws IOException {
        if (status != 3) {
            return;
        }
        int red = 0;
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            int coin = random.nextInt(2);
            red += coin;
            cards.append(i == 0 ? "" : "#").append(coin);
        }
        long collected = 0;
        long paid = 0;
        Map<GameServer.Account, long[]> wins = new LinkedHashMap<GameServer.Account, long[]>();
        for (Map.Entry<GameServer.Account, long[]> entry : bets.entrySet()) {
            long[] win = new long[7];
            for (int pot = 1; pot <= 6; pot++) {
                long stake = entry.getValue()[pot];
                if (stake == 0) {
                    continue;
                }
                GameServer.Account banker = banker(pot);
                if (wins(red, pot)) {
                    win[pot] = stake * PAYS[pot];
                    entry.getKey().cash += stake + win[pot];
                    paid += win[pot];
                    if (banker != null) {
                        banker.cash -= win[pot];
                    }
                } else {
                    win[pot] = -stake;
                    collected += stake;
                    if (banker != null) {
                        banker.cash += stake;
                    }
                }
            }
            wins.put(entry.getKey(), win);
        }
        JsonObject end = GameServer.result(1114, 1);
        end.addProperty("winMoney", collected);
        end.addProperty("lostMoney", paid);
        end.addProperty("cards", cards.toString());
        end.addProperty("dealerId", dealerId);
        JsonArray list = new JsonArray();
        for (GameServer.Account player : table.players) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", player.uid);
            item.addProperty("outGame", false);
            item.addProperty("cash", player.cash);
            JsonArray potMoney = new JsonArray();
            long[] stakes = bets.get(player);
            long[] win = wins.get(player);
            for (int pot = 1; pot <= 6; pot++) {
                JsonObject one = new JsonObject();
                one.addProperty("7", pot);
                one.addProperty("5", stakes == null ? 0 : stakes[pot]);
                one.addProperty("6", total(pot));
                one.addProperty("winMoney", win == null ? 0 : win[pot]);
                potMoney.add(one);
            }
            item.add("potMoney", potMoney);
            list.add(item);
        }
        end.add("playerList", list);
        JsonObject seat = null;
        if (dealerId == bot.uid) {
            dealerId = 0;
            seat = dealerChange(0, true);
        }
        status = 1;
        table.playing = false;
        bets.clear();
        JsonObject[] frame = {end, seat};
        broadcast(present(frame));
        schedule(1, NEXT_ROUND_MS);
    }

    /** 1104 "xd": a chip on a pot ((chip << 6) | pot), 60 doubles the player's bets, 50 takes them back. */
    private void bet(GameServer.Account player, int code) throws IOException {
        if (status != 2 || player.uid == dealerId) {
            refuse(player, 1104, "Không thể đặt cược lúc này.");
            return;
        }
        long[] own = bets.get(player);
        if (code == 60 || code == 50) {
            long sum = 0;
            for (int pot = 1; own != null && pot <= 6; pot++) {
                sum += own[pot];
            }
            if (sum == 0 || (code == 60 && sum > player.cash)) {
                refuse(player, 1104, "Bạn không đủ tiền.");
                return;
            }
            for (int pot = 1; pot <= 6; pot++) {
                stake(player, pot, code == 60 ? own[pot] : -own[pot]);
            }
        } else {
            int pot = code & 63;
            int chip = code >> 6;
            long money = chip < CHIPS.length ? CHIPS[chip] * table.bet : 0;
            if (pot < 1 || pot > 6 || money == 0 || money > player.cash) {
                refuse(player, 1104, "Bạn không đủ tiền.");
                return;
            }
            stake(player, pot, money);
        }
        JsonObject push = xd(player, code);
        for (GameServer.Account other : table.players) {
            if (other.session != null) {
                other.session.send(push, status(other));
            }
        }
    }

    /** 1140: "15" false takes the free dealer seat, true leaves it. */
    private void dealerSeat(GameServer.Account player, boolean leave) throws IOException {
        if (leave ? player.uid != dealerId || status == 3 : dealerId != 0) {
            refuse(player, 1140, leave ? "Bạn không thể bỏ cái lúc này." : "Bàn đã có nhà cái.");
            return;
        }
        dealerId = leave ? 0 : player.uid;
        broadcast(dealerChange(dealerId, leave));
    }

    /** 1141: the dealer offers a side (type 2 Chẵn, 1 Lẻ); a player buys the side offered. */
    private void sellSide(GameServer.Account player, int action, int type) throws IOException {
        if (status != 3) {
            refuse(player, 1141, "Không thể bán cửa lúc này.");
        } else if (action == 1 && player.uid == dealerId && total(side(type)) > 0) {
            sales.put(type, total(side(type)));
            JsonObject offer = saleOffer(player, type, total(side(type)));
            JsonObject bought = null;
            if (dealerId != bot.uid) {
                bought = buySide(bot, type);
            }
            JsonObject[] frame = {offer, bought};
            broadcast(present(frame));
        } else if (action == 2 && player.uid != dealerId && sales.containsKey(type) && !buyers.containsKey(side(type))) {
            broadcast(buySide(player, type));
        } else {
            refuse(player, 1141, "Cửa này không bán.");
        }
    }

    /** 1142: the dealer offers a leftover amount of a side; players take part of it onto pot "type". */
    private void leftover(GameServer.Account player, int action, int type, long money) throws IOException {
        if (status != 3) {
            refuse(player, 1142, "Không thể mua lúc này.");
        } else if (action == 1 && player.uid == dealerId && money > 0) {
            JsonObject offer = leftoverOffer(player, type, money);
            JsonObject bought = null;
            if (dealerId != bot.uid) {
                bought = buyLeftover(bot, type, Math.min(money, bot.cash));
            }
            JsonObject[] frame = {offer, bought};
            broadcast(present(frame));
        } else if (action == 2 && player.uid != dealerId && leftovers.containsKey(type)
                && money > 0 && money <= leftovers.get(type) && money <= player.cash) {
            broadcast(buyLeftover(player, type, money));
        } else {
            refuse(player, 1142, "Không thể mua số tiền này.");
        }
    }

    /** 1143: the dealer covers all ("1" 1) or cancels a side ("1" 2, type 2 Chẵn, 1 Lẻ: its bets go back). */
    private void coverOrCancel(GameServer.Account player, int action, int type) throws IOException {
        if (status != 3 || player.uid != dealerId) {
            refuse(player, 1143, "Bạn không phải nhà cái.");
            return;
        }
        JsonObject res = GameServer.result(1143, 1);
        res.addProperty("1", action);
        if (action == 1) {
            res.addProperty("type", type);
            res.addProperty("msg", "Nhà cái cân hết.");
        } else {
            int pot = side(type);
            for (Map.Entry<GameServer.Account, long[]> entry : bets.entrySet()) {
                entry.getKey().cash += entry.getValue()[pot];
                entry.getValue()[pot] = 0;
            }
            res.addProperty("type", pot);
            res.addProperty("msg", "Nhà cái hủy " + sideName(type) + ".");
            JsonArray values = new JsonArray();
            for (GameServer.Account seated : table.players) {
                JsonObject value = new JsonObject();
                value.addProperty("uid", seated.uid);
                value.addProperty("cash", seated.cash);
                values.add(value);
            }
            res.add("tableValues", values);
        }
        broadcast(res);
    }

    private JsonObject buySide(GameServer.Account player, int type) {
        buyers.put(side(type), player);
        JsonObject res = GameServer.result(1141, 1);
        res.addProperty("1", 2);
        res.addProperty("uid", player.uid);
        res.addProperty("type", type);
        res.addProperty("msg", player.username + " mua " + sideName(type) + ".");
        return res;
    }

    private JsonObject buyLeftover(GameServer.Account player, int type, long money) {
        leftovers.put(type, leftovers.get(type) - money);
        stake(player, type, money);
        JsonObject res = GameServer.result(1142, 1);
        res.addProperty("1", 2);
        res.addProperty("uid", player.uid);
        res.addProperty("type", type);
        res.addProperty("8", money);
        res.addProperty("cash", player.cash);
        res.addProperty("msg", "Mua " + money);
        return res;
    }

    private JsonObject leftoverOffer(GameServer.Account dealer, int type, long money) {
        leftovers.put(type, money);
        JsonObject res = GameServer.result(1142, 1);
        res.addProperty("1", 1);
        res.addProperty("uid", dealer.uid);
        res.addProperty("type", type);
        res.addProperty("dealerMoney", money);
        res.addProperty("msg", "Nhà cái bán " + sideName(type) + " thừa " + money);
        return res;
    }

    private JsonObject saleOffer(GameServer.Account dealer, int type, long money) {
        JsonObject res = GameServer.result(1141, 1);
        res.addProperty("1", 1);
        res.addProperty("uid", dealer.uid);
        res.addProperty("type", type);
        res.addProperty("8", money);
        res.addProperty("msg", "Nhà cái bán " + sideName(type) + ".");
        return res;
    }

    /** Adds money (negative takes it back) to the player's stake on the pot, out of the player's cash. */
    private void stake(GameServer.Account player, int pot, long money) {
        long[] own = bets.get(player);
        if (own == null) {
            own = new long[7];
            bets.put(player, own);
        }
        own[pot] += money;
        player.cash -= money;
    }

    private long total(int pot) {
        long sum = 0;
        for (long[] own : bets.values()) {
            sum += own[pot];
        }
        return sum;
    }

    /** Who pays and collects a pot: its buyer, else the dealer, else the house (null). */
    private GameServer.Account banker(int pot) {
        if (buyers.containsKey(pot)) {
            return buyers.get(pot);
        }
        return dealerId == 0 ? null : table.player(dealerId);
    }

    private static boolean wins(int red, int pot) {
        for (int winner : WINNERS[red]) {
            if (winner == pot) {
                return true;
            }
        }
        return false;
    }

    /** The pot of a side as the dealer names it (type 2 Chẵn is pot 1, type 1 Lẻ is pot 2). */
    private static int side(int type) {
        return type == 2 ? 1 : 2;
    }

    private static String sideName(int type) {
        return type == 2 ? "chẵn" : "lẻ";
    }

    private JsonObject xd(GameServer.Account player, int code) {
        JsonObject res = GameServer.result(1104, 1);
        res.addProperty("xd", player.uid + "#" + code);
        return res;
    }

    /** The round's status and the pot totals as the viewer sees them ("5" own, "6" all, "7" pot). */
    private JsonObject status(GameServer.Account viewer) {
        JsonObject res = GameServer.result(1104, 1);
        res.addProperty("1", status);
        res.add("10", pots(viewer));
        return res;
    }

    private JsonArray pots(GameServer.Account viewer) {
        JsonArray pots = new JsonArray();
        long[] own = bets.get(viewer);
        for (int pot = 1; pot <= 6; pot++) {
            JsonObject one = new JsonObject();
            one.addProperty("7", pot);
            one.addProperty("5", own == null ? 0 : own[pot]);
            one.addProperty("6", total(pot));
            pots.add(one);
        }
        return pots;
    }

    private static JsonObject dealerChange(long dealerId, boolean leave) {
        JsonObject res = GameServer.result(1140, 1);
        res.addProperty("dealerId", dealerId);
        res.addProperty("15", leave);
        return res;
    }

    private static void refuse(GameServer.Account player, int mid, String msg) throws IOException {
        if (player.session != null) {
            JsonObject res = GameServer.result(mid, 0);
            res.addProperty("msg", msg);
            player.session.send(res);
        }
    }

    /** The results that are there, in order. */
    private static JsonObject[] present(JsonObject[] results) {
        int count = 0;
        for (JsonObject result : results) {
            count += result == null ? 0 : 1;
        }
        JsonObject[] present = new JsonObject[count];
        count = 0;
        for (JsonObject result : results) {
            if (result != null) {
                present[count++] = result;
            }
        }
        return present;
    }

    /** Whether the table is still open. */
    private boolean open() {
        synchronized (server) {
            return server.tables.get(table.id) == table;
        }
    }

    /** Runs the phase that follows status "from" after the delay, if the timer drives the rounds. */
    private void schedule(final int from, long delayMs) {
        if (!timed) {
            return;
        }
        if (timer == null) {
            timer = new Timer("xocdia-" + table.id, true);
        }
        if (pending != null) {
            pending.cancel();
        }
        pending = new TimerTask() {
            @Override
            public void run() {
                synchronized (XocDiaGame.this) {
                    try {
                        if (!open()) {
                            timer.cancel();
                            timer = null;
                        } else if (status == from) {
                            if (from == 1) {
                                startRound();
                            } else if (from == 2) {
                                closeBetting();
                            } else {
                                endRound();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        timer.schedule(pending, delayMs);
    }
}

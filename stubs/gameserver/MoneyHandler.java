package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Game server stand-in: money. 1001 top-up options (the rates of each way), 1002 card top-up
 * (billing: answered unpaid unless a test sets {@link #cardValue}), 1800 gift list, 1801 gift
 * exchange, 1810 reward claim (credits the amount the request names).
 */
public class MoneyHandler implements GameServer.Handler {
    /** The top-up ways: 1 SMS, 2 card. */
    static final int SMS = 1;
    static final int CARD = 2;
    /** What a top-up way takes, in VND; the chips given are the same for a card, 80 % for an SMS. */
    static final long[] SMS_AMOUNTS = {10000, 20000};
    static final long[] CARD_AMOUNTS = {10000, 20000, 50000, 100000};
    static final String SMS_NUMBER = "9029";
    /** The gifts of each gift type (1 cards, 2 items): id, name, price in chips. */
    static final Object[][] GIFTS = {
            {1L, 11L, "Thẻ Viettel 10K", 12000L}, {1L, 12L, "Thẻ Mobi 20K", 24000L},
            {2L, 21L, "Áo thun", 30000L}, {2L, 22L, "Điện thoại", 4000000L}};

    final GameServer server;
    /** What a card top-up credits; 0 keeps billing off, so every card is answered unpaid. */
    public long cardValue;

    MoneyHandler(GameServer server) {
        this.server = server;
    }

    /** The money handler of the server, so that a test may set {@link #cardValue}. */
    public static MoneyHandler of(GameServer server) {
        return (MoneyHandler) server.handlers.get(1002);
    }

    void register() {
        for (int mid : new int[]{1001, 1002, 1800, 1801, 1810}) {
            server.on(mid, this);
        }
    }

    @Override
    public void handle(GameServer.Session session, JsonObject request) throws IOException {
        int mid = request.get("mid").getAsInt();
        GameServer.Account account = session.account;
        if (account == null) {
            JsonObject res = GameServer.result(mid, 0);
            res.addProperty("msg", "Bạn chưa đăng nhập");
            session.send(res);
            return;
        }
        switch (mid) {
            case 1001:
                session.send(options(account));
                break;
            case 1002:
                session.send(card(account));
                break;
            case 1800:
                session.send(gifts(request.get("type").getAsLong()));
                break;
            case 1801:
                session.send(exchange(account, request.get("id").getAsLong()));
                break;
            case 1810:
                long amount = request.get("30").getAsLong();
                session.send(credit(1810, account, amount, "Bạn nhận được " + amount + " chip."));
                break;
        }
    }

    JsonObject options(GameServer.Account account) {
        JsonArray ways = new JsonArray();
        ways.add(way(SMS, SMS_AMOUNTS, account));
        ways.add(way(CARD, CARD_AMOUNTS, account));
        JsonObject res = GameServer.result(1001, 1);
        res.add("list", ways);
        return res;
    }

    static JsonObject way(int type, long[] amounts, GameServer.Account account) {
        JsonArray rates = new JsonArray();
        for (long amount : amounts) {
            JsonObject rate = new JsonObject();
            rate.addProperty("name", (amount / 1000) + "K");
            rate.addProperty("money", amount);
            rate.addProperty("virtualAmt", type == SMS ? amount * 8 / 10 : amount);
            if (type == SMS) {
                JsonObject sms = new JsonObject();
                sms.addProperty("number", SMS_NUMBER);
                sms.addProperty("syntax1", "NAP" + (amount / 1000) + " " + account.username);
                sms.addProperty("syntax2", "NAP" + (amount / 1000) + " " + account.uid);
                rate.add("sms", sms);
            }
            rates.add(rate);
        }
        JsonObject way = new JsonObject();
        way.addProperty("type", type);
        way.add("list", rates);
        return way;
    }

    JsonObject card(GameServer.Account account) {
        if (cardValue <= 0) {
            JsonObject res = GameServer.result(1002, 0);
            res.addProperty("msg", "Nạp thẻ không thành công: thẻ chưa được thanh toán.");
            return res;
        }
        return credit(1002, account, cardValue, "Nạp thẻ thành công " + cardValue);
    }

    static JsonObject gifts(long type) {
        JsonArray list = new JsonArray();
        for (Object[] gift : GIFTS) {
            if ((Long) gift[0] == type) {
                JsonObject item = new JsonObject();
                item.addProperty("id", (Long) gift[1]);
                item.addProperty("name", (String) gift[2]);
                item.addProperty("price", (Long) gift[3]);
                item.addProperty("url", "");
                list.add(item);
            }
        }
        JsonObject res = GameServer.result(1800, 1);
        res.add("list", list);
        return res;
    }

    JsonObject exchange(GameServer.Account account, long id) {
        for (Object[] gift : GIFTS) {
            if ((Long) gift[1] == id) {
                long price = (Long) gift[3];
                if (account.cash < price) {
                    break;
                }
                return credit(1801, account, -price, "Bạn đã đổi " + gift[2] + ". Chúng tôi sẽ liên hệ để trao quà.");
            }
        }
        JsonObject res = GameServer.result(1801, 0);
        res.addProperty("msg", "Không đổi được vật phẩm này.");
        return res;
    }

    /** Moves the account's cash and answers with the message and the new cash ("30"). */
    static JsonObject credit(int mid, GameServer.Account account, long amount, String msg) {
        synchronized (account) {
            account.cash += amount;
        }
        JsonObject res = GameServer.result(mid, 1);
        res.addProperty("msg", msg);
        res.addProperty("30", account.cash);
        return res;
    }
}

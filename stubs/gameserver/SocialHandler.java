package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Game server stand-in: the side screens, answered from the server's state. 1207 ranking of the
 * registered accounts, 1611/1612 the events it posts, 1504/1503 the mail its users sent each other,
 * 1300 private (type 2) and table (type 1) chat, 1203 friends, 1208 search by name, 1204 add/remove
 * a friend, 1210 a profile, 1123 change of profile fields or password.
 */
public class SocialHandler {
    final GameServer server;
    /** Posted events: id, type (tab 1-3), title, date, content. */
    final List<JsonObject> events = new ArrayList<JsonObject>();
    private long nextId = 1;

    SocialHandler(GameServer server) {
        this.server = server;
    }

    /** Posts an event under a tab (1 events, 2 promotions, 3 notices) and returns its id. */
    public synchronized long postEvent(int type, String title, String content) {
        JsonObject event = new JsonObject();
        event.addProperty("id", nextId);
        event.addProperty("type", type);
        event.addProperty("title", title);
        event.addProperty("date", now());
        event.addProperty("content", content);
        events.add(event);
        return nextId++;
    }

    void register() {
        GameServer.Handler handler = new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                JsonObject res = answer(session, request);
                if (res != null) {
                    session.send(res);
                }
            }
        };
        for (int mid : new int[] {1207, 1611, 1612, 1504, 1503, 1300, 1203, 1208, 1204, 1210, 1123}) {
            server.on(mid, handler);
        }
    }

    JsonObject answer(GameServer.Session session, JsonObject request) throws IOException {
        int mid = request.get("mid").getAsInt();
        GameServer.Account me = session.account;
        if (me == null) {
            JsonObject res = GameServer.result(mid, 0);
            res.addProperty("msg", "Bạn chưa đăng nhập");
            return res;
        }
        switch (mid) {
            case 1207:
                return ranking(request.get("type").getAsInt());
            case 1611:
                return events(request.get("type").getAsInt());
            case 1612:
                return event(request.get("id").getAsLong());
            case 1504:
                return mail(me);
            case 1503:
                return markRead(me, request.get("id").getAsLong());
            case 1300:
                return chat(me, request);
            case 1203:
                GameServer.Account owner = server.findAccount(request.get("uid").getAsLong());
                return players(1203, friendsOf(owner == null ? me : owner));
            case 1208:
                return players(1208, search(request.get("username").getAsString()));
            case 1204:
                return friend(me, request.get("1").getAsString(), request.get("dest_uid").getAsLong());
            case 1210:
                return profile(me, request.get("uid").getAsLong());
            default:
                return edit(me, request);
        }
    }

    /** Type 1: the richest accounts; type 2: the highest levels. */
    JsonObject ranking(final int type) {
        List<GameServer.Account> accounts;
        synchronized (server) {
            accounts = new ArrayList<GameServer.Account>(server.accounts.values());
        }
        Collections.sort(accounts, new Comparator<GameServer.Account>() {
            @Override
            public int compare(GameServer.Account a, GameServer.Account b) {
                if (type == 2 && a.level != b.level) {
                    return b.level - a.level;
                }
                return Long.compare(b.cash, a.cash);
            }
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < accounts.size() && i < 20; i++) {
            JsonObject top = player(accounts.get(i));
            top.addProperty("point", accounts.get(i).cash);
            top.addProperty("rank", i + 1);
            list.add(top);
        }
        JsonObject res = GameServer.result(1207, 1);
        res.add("list", list);
        return res;
    }

    synchronized JsonObject events(int type) {
        JsonArray list = new JsonArray();
        for (JsonObject event : events) {
            if (event.get("type").getAsInt() == type) {
                list.add(event);
            }
        }
        JsonObject res = GameServer.result(1611, 1);
        res.add("list", list);
        return res;
    }

    synchronized JsonObject event(long id) {
        for (JsonObject event : events) {
            if (event.get("id").getAsLong() == id) {
                JsonObject res = GameServer.result(1612, 1);
                res.addProperty("title", event.get("title").getAsString());
                res.addProperty("content", event.get("content").getAsString());
                return res;
            }
        }
        JsonObject res = GameServer.result(1612, 0);
        res.addProperty("msg", "Sự kiện không tồn tại");
        return res;
    }

    JsonObject mail(GameServer.Account me) {
        JsonArray list = new JsonArray();
        synchronized (me.mail) {
            for (JsonObject msg : me.mail) {
                list.add(msg);
            }
        }
        JsonObject res = GameServer.result(1504, 1);
        res.add("historyMsg", list);
        return res;
    }

    JsonObject markRead(GameServer.Account me, long id) {
        synchronized (me.mail) {
            for (JsonObject msg : me.mail) {
                if (msg.get("id").getAsLong() == id) {
                    msg.addProperty("read", 1);
                }
            }
        }
        return GameServer.result(1503, 1);
    }

    /** Type 2 goes to the named user's mail (and to them if online); type 1 to the sender's table. */
    JsonObject chat(GameServer.Account me, JsonObject request) throws IOException {
        JsonObject res = GameServer.result(1300, 1);
        res.addProperty("sender", me.username);
        res.addProperty("msg", request.get("msg").getAsString());
        if (request.get("type").getAsInt() == 1) {
            Table table = server.tableOf(me);
            if (table == null) {
                return null;
            }
            table.game.broadcast(res);
            return null;
        }
        GameServer.Account dest = server.findAccount(request.get("dest_user").getAsString());
        if (dest == null) {
            JsonObject fail = GameServer.result(1300, 0);
            fail.addProperty("msg", "Người chơi không tồn tại");
            return fail;
        }
        JsonObject mail = new JsonObject();
        synchronized (this) {
            mail.addProperty("id", nextId++);
        }
        mail.addProperty("sender", me.username);
        mail.addProperty("msg", request.get("msg").getAsString());
        mail.addProperty("date", now());
        mail.addProperty("avatar", me.avatar);
        mail.addProperty("read", 0);
        synchronized (dest.mail) {
            dest.mail.add(mail);
        }
        GameServer.Session online = dest.session;
        if (online != null && dest != me) {
            online.send(res);
        }
        return res;
    }

    List<GameServer.Account> friendsOf(GameServer.Account account) {
        List<GameServer.Account> friends = new ArrayList<GameServer.Account>();
        for (Long uid : new ArrayList<Long>(account.friends)) {
            GameServer.Account friend = server.findAccount(uid);
            if (friend != null) {
                friends.add(friend);
            }
        }
        return friends;
    }

    List<GameServer.Account> search(String name) {
        List<GameServer.Account> found = new ArrayList<GameServer.Account>();
        synchronized (server) {
            for (GameServer.Account account : server.accounts.values()) {
                if (account.username.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    found.add(account);
                }
            }
        }
        return found;
    }

    /** The InvitePlay list of a friend page or a search. */
    JsonObject players(int mid, List<GameServer.Account> accounts) {
        JsonArray list = new JsonArray();
        for (GameServer.Account account : accounts) {
            JsonObject item = player(account);
            item.addProperty("cash", account.cash);
            list.add(item);
        }
        JsonObject res = GameServer.result(mid, 1);
        res.add("list", list);
        return res;
    }

    JsonObject player(GameServer.Account account) {
        JsonObject item = new JsonObject();
        item.addProperty("id", account.uid);
        item.addProperty("username", account.username);
        item.addProperty("avatar", account.avatar);
        item.addProperty("level", account.level);
        return item;
    }

    JsonObject friend(GameServer.Account me, String action, long destUid) {
        GameServer.Account dest = server.findAccount(destUid);
        JsonObject res;
        if (dest == null || dest == me) {
            res = GameServer.result(1204, 0);
            res.addProperty("msg", "Người chơi không hợp lệ");
        } else if ("add".equals(action)) {
            res = GameServer.result(1204, me.friends.add(destUid) ? 1 : 0);
            res.addProperty("msg", res.get("code").getAsInt() == 1
                    ? "Đã kết bạn với " + dest.username : dest.username + " đã là bạn của bạn");
        } else {
            res = GameServer.result(1204, me.friends.remove(destUid) ? 1 : 0);
            res.addProperty("msg", res.get("code").getAsInt() == 1
                    ? "Đã hủy kết bạn với " + dest.username : dest.username + " không phải là bạn của bạn");
        }
        return res;
    }

    JsonObject profile(GameServer.Account me, long uid) {
        GameServer.Account account = server.findAccount(uid);
        if (account == null) {
            JsonObject res = GameServer.result(1210, 0);
            res.addProperty("msg", "Người chơi không tồn tại");
            return res;
        }
        JsonObject res = GameServer.result(1210, 1);
        AccountHandler.putUser(res, account);
        res.addProperty("sex", account.sex);
        res.addProperty("mobile", account.mobile);
        res.addProperty("birth", account.birth);
        res.addProperty("email", account.email);
        res.addProperty("friend", me.friends.contains(uid) ? 1 : 0);
        return res;
    }

    /** 1123: a password change when it carries new_password, else the profile fields. */
    JsonObject edit(GameServer.Account me, JsonObject request) {
        JsonObject res;
        if (request.has("new_password")) {
            if (!me.password.equals(request.get("password").getAsString())) {
                res = GameServer.result(1123, 0);
                res.addProperty("msg", "Mật khẩu cũ không đúng");
            } else {
                me.password = request.get("new_password").getAsString();
                res = GameServer.result(1123, 1);
                res.addProperty("msg", "Đổi mật khẩu thành công");
            }
            return res;
        }
        me.fullName = request.get("fullName").getAsString();
        me.email = request.get("email").getAsString();
        me.mobile = request.get("mobile").getAsString();
        me.birth = request.get("birth").getAsInt();
        me.sex = request.get("sex").getAsInt();
        res = GameServer.result(1123, 1);
        res.addProperty("msg", "Cập nhật thông tin thành công");
        return res;
    }

    static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(new Date());
    }
}

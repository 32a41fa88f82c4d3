package gameserver;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Game server stand-in: accounts. 1000 log in, 1115 register, 1505 log out, 1120 heartbeat.
 */
class AccountHandler {
    final GameServer server;

    AccountHandler(GameServer server) {
        this.server = server;
    }

    void register() {
        server.on(1000, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                login(session, request);
            }
        });
        server.on(1115, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                GameServer.Account account = server.register(request.get("username").getAsString(),
                        request.get("password").getAsString());
                JsonObject res = GameServer.result(1115, account == null ? 0 : 1);
                res.addProperty("msg", account == null ? "Tên đăng nhập đã tồn tại" : "Đăng ký thành công");
                session.send(res);
            }
        });
        server.on(1505, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) {
                if (session.account != null) {
                    session.account.session = null;
                    session.account = null;
                }
            }
        });
        server.on(1120, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                JsonObject res = GameServer.result(1120, session.account == null ? 0 : 1);
                res.addProperty("msg", session.account == null ? "" : "Chào mừng " + session.account.username);
                session.send(res);
            }
        });
    }

    void login(GameServer.Session session, JsonObject request) throws IOException {
        int channel = request.has("channel") ? request.get("channel").getAsInt() : 1;
        GameServer.Account account;
        String msg = null;
        if (channel == 1) {
            account = server.findAccount(request.get("username").getAsString());
            if (account == null) {
                msg = "Tài khoản không tồn tại";
            } else if (!account.password.equals(request.get("password").getAsString())) {
                account = null;
                msg = "Sai mật khẩu";
            }
        } else {
            // A social login's account takes the person's display name; its open id, not a password,
            // proves it. The first login opens the account.
            String openId = request.get("openid").getAsString();
            String name = request.get("displayName").getAsString();
            account = server.findAccount(name);
            if (account == null) {
                account = server.register(name, openId);
            } else if (!account.password.equals(openId)) {
                account = null;
                msg = "Tên đăng nhập đã tồn tại";
            }
        }
        JsonObject res = GameServer.result(1000, account == null ? 0 : 1);
        if (account == null) {
            res.addProperty("msg", msg);
        } else {
            session.account = account;
            account.session = session;
            putUser(res, account);
        }
        session.send(res);
    }

    /** The user keys ResponseParser.parseUserInfo reads. */
    static void putUser(JsonObject res, GameServer.Account account) {
        res.addProperty("uid", account.uid);
        res.addProperty("username", account.username);
        res.addProperty("level", account.level);
        res.addProperty("8", account.cash);
        res.addProperty("avatar", account.avatar);
    }
}

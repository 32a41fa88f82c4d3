package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Game server stand-in: the lobby. 1201 the tables of a zone and tier, 1100 open a table, 1105 sit
 * at a listed table or quick play, 1101 invite a player, and the seat bookkeeping every table shares:
 * 1103 leave, 1117 put a player out, 1150 change the bet. A zone whose game is not registered yet
 * gets a {@link PlainGame}.
 */
public class LobbyHandler {
    /** The bet of a table that quick play opens. */
    static final long QUICK_BET = 10;

    /** Makes the game of a zone that has none of its own. */
    static final TableGame.Factory PLAIN = new TableGame.Factory() {
        @Override
        public TableGame create(GameServer server, Table table) {
            return new PlainGame(server, table);
        }
    };

    final GameServer server;
    /** The zone each player last listed or joined, by uid: 1100 opens its table there. */
    final Map<Long, Integer> zones = new HashMap<Long, Integer>();

    LobbyHandler(GameServer server) {
        this.server = server;
    }

    void register() {
        server.on(1201, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                listTables(session, request);
            }
        });
        server.on(1100, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                createTable(session, request);
            }
        });
        server.on(1105, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                joinTable(session, request);
            }
        });
        server.on(1101, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                if (session.account != null) {
                    invite(server, session.account, request.get("dest_user").getAsString(), request.get("room_id").getAsLong());
                }
            }
        });
        server.on(1103, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                Table table = session.account == null ? null : server.tableOf(session.account);
                if (table != null) {
                    table.game.leave(session.account);
                }
            }
        });
        server.on(1117, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                Table table = session.account == null ? null : server.tableOf(session.account);
                if (table != null && table.ownerId == session.account.uid) {
                    GameServer.Account player = table.player(request.get("uid").getAsLong());
                    if (player != null) {
                        table.game.kick(player);
                    }
                }
            }
        });
        server.on(1150, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                Table table = session.account == null ? null : server.tableOf(session.account);
                if (table != null && table.ownerId == session.account.uid) {
                    table.game.setBet(request.get("8").getAsLong());
                }
            }
        });
    }

    /** 1201: the tables of the zone and tier (keys RoomGameActivity.parseRoomList reads). */
    void listTables(GameServer.Session session, JsonObject request) throws IOException {
        int zone = request.get("zone").getAsInt();
        int level = request.get("level").getAsInt();
        if (session.account != null) {
            zones.put(session.account.uid, zone);
        }
        JsonArray rooms = new JsonArray();
        synchronized (server) {
            for (Table table : server.tables.values()) {
                if (table.zone == zone && table.level == level) {
                    JsonObject room = new JsonObject();
                    room.addProperty("id", table.id);
                    room.addProperty("capacity", table.capacity);
                    room.addProperty("playing_size", table.players.size());
                    room.addProperty("isPlaying", table.playing);
                    room.addProperty("28", table.bet);
                    room.addProperty("name", table.name);
                    rooms.add(room);
                }
            }
        }
        JsonObject res = GameServer.result(1201, 1);
        res.add("waiting_rooms", rooms);
        session.send(res);
    }

    /** 1100: opens a table in the zone the player is looking at, with the player as its owner. */
    void createTable(GameServer.Session session, JsonObject request) throws IOException {
        GameServer.Account account = session.account;
        long bet = request.get("8").getAsLong();
        Integer zone = account == null ? null : zones.get(account.uid);
        if (zone == null) {
            session.send(failure(1100, "Bạn chưa chọn trò chơi."));
            return;
        }
        if (account.cash < bet) {
            session.send(failure(1100, "Bạn không đủ tiền để tạo bàn cược " + bet + "."));
            return;
        }
        Table table = server.openTable(zone, request.get("level").getAsInt());
        table.name = request.get("name").getAsString();
        table.bet = bet;
        table.capacity = request.get("size").getAsInt();
        table.ownerId = account.uid;
        seat(session, table, 1100);
    }

    /**
     * 1105: sits at the listed table (match_id), or, with quickPlay 1, at any free one of the zone
     * (RoomGameActivity reads a join reply in handleMatchJoin, a quick play's new table in handleMatchCreate).
     */
    void joinTable(GameServer.Session session, JsonObject request) throws IOException {
        GameServer.Account account = session.account;
        if (account == null) {
            return;
        }
        Table table;
        int mid = 1105;
        if (request.get("quickPlay").getAsInt() == 1) {
            int zone = request.get("zone_id").getAsInt();
            table = freeTable(zone, account);
            if (table == null) {
                // No free table: one is opened for the player and answered as a create.
                table = server.openTable(zone, 1);
                table.name = "Bàn " + table.id;
                table.bet = QUICK_BET;
                table.ownerId = account.uid;
                mid = 1100;
            }
        } else {
            synchronized (server) {
                table = server.tables.get(request.get("match_id").getAsLong());
            }
            if (table == null) {
                session.send(failure(1105, "Bàn chơi không còn tồn tại."));
                return;
            }
            if (!table.players.contains(account) && table.players.size() >= table.capacity) {
                session.send(failure(1105, "Bàn chơi đã đủ người."));
                return;
            }
            if (account.cash < table.bet) {
                session.send(failure(1105, "Bạn không đủ tiền để vào bàn này."));
                return;
            }
        }
        seat(session, table, mid);
    }

    /** A table of the zone that is waiting, has a free seat and a bet the player can pay. */
    Table freeTable(int zone, GameServer.Account account) {
        synchronized (server) {
            for (Table table : server.tables.values()) {
                if (table.zone == zone && !table.playing && table.players.size() < table.capacity
                        && table.bet <= account.cash) {
                    return table;
                }
            }
        }
        return null;
    }

    /** Moves the player from any other table to this one, answers with the join state, then lets the game go on. */
    void seat(GameServer.Session session, Table table, int mid) throws IOException {
        GameServer.Account account = session.account;
        Table old = server.tableOf(account);
        if (old != null && old != table) {
            old.game.leave(account);
        }
        zones.put(account.uid, table.zone);
        table.game.sit(account);
        session.send(table.game.joinReply(account, mid));
        table.game.onJoined(session);
    }

    /**
     * 1101: the invited player, if logged in, gets the invitation (InviteNewResponse: msg, matchId,
     * zoneId). Tests call it for the account that invites.
     */
    public static boolean invite(GameServer server, GameServer.Account from, String destUser, long tableId) throws IOException {
        GameServer.Account dest = server.findAccount(destUser);
        Table table;
        synchronized (server) {
            table = server.tables.get(tableId);
        }
        if (dest == null || dest.session == null || table == null) {
            return false;
        }
        JsonObject res = GameServer.result(1101, 1);
        res.addProperty("msg", from.username + " mời bạn vào bàn " + table.name + " (cược " + table.bet + ").");
        res.addProperty("matchId", table.id);
        res.addProperty("zoneId", table.zone);
        dest.session.send(res);
        return true;
    }

    static JsonObject failure(int mid, String msg) {
        JsonObject res = GameServer.result(mid, 0);
        res.addProperty("msg", msg);
        return res;
    }

    /** The game of a zone that has none of its own yet: players sit and leave, no match is played. */
    static class PlainGame extends TableGame {
        PlainGame(GameServer server, Table table) {
            super(server, table);
        }

        @Override
        public void putJoinState(GameServer.Account joiner, JsonObject res) {
        }

        @Override
        public void onJoined(GameServer.Session session) {
        }

        @Override
        public void onRequest(GameServer.Session session, int mid, JsonObject request) {
        }
    }
}

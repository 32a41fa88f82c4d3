package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Game server stand-in: the match side of one table. Each zone's subclass adds its join keys to the
 * join reply, reacts to a player sitting down (seats the stand-in opponent, deals) and answers the
 * in-table requests (1104, 1110, 1103, 1140-1144 ...) that the server does not answer itself.
 */
public abstract class TableGame {
    /** Makes the game of a new table. */
    public interface Factory {
        TableGame create(GameServer server, Table table);
    }

    protected final GameServer server;
    protected final Table table;
    /** The stand-in opponents seated here: accounts without a session, played by the game. */
    protected final List<GameServer.Account> bots = new ArrayList<GameServer.Account>();
    /** The number of the table's current match, reported on join. */
    protected int matchNum;

    protected TableGame(GameServer server, Table table) {
        this.server = server;
        this.table = table;
    }

    /** Adds the zone's keys to a join (1105) or create (1100) reply for the joining player. */
    public abstract void putJoinState(GameServer.Account joiner, JsonObject res);

    /** Runs after a player sat down and got the join reply. */
    public abstract void onJoined(GameServer.Session session) throws IOException;

    /** Answers an in-table request of a seated player. */
    public abstract void onRequest(GameServer.Session session, int mid, JsonObject request) throws IOException;

    /** Sends the results, in one frame, to every seated player that is connected. */
    public void broadcast(JsonObject... results) throws IOException {
        for (GameServer.Account player : table.players) {
            if (player.session != null) {
                player.session.send(results);
            }
        }
    }

    /**
     * The reply to a create (1100) or join (1105): the keys every CardGameJoinResponse and
     * initMatchInfo read, then the zone's own (putJoinState).
     */
    public JsonObject joinReply(GameServer.Account joiner, int mid) {
        JsonObject res = GameServer.result(mid, 1);
        res.addProperty("joinZone", table.zone);
        res.addProperty("match_id", table.id);
        res.addProperty("matchId", table.id);
        res.addProperty("available", table.capacity - table.players.size());
        res.addProperty("roomname", table.name);
        res.addProperty("28", table.bet);
        res.addProperty("roomOwnerId", table.ownerId);
        res.addProperty("isPlaying", table.playing);
        res.addProperty("matchNum", matchNum);
        res.addProperty("matchStatus", 1);
        JsonArray values = new JsonArray();
        for (GameServer.Account player : table.players) {
            values.add(tableValue(player));
        }
        res.add("tableValues", values);
        putJoinState(joiner, res);
        return res;
    }

    /** One seat of the join reply (cardgame.TableValue). */
    protected JsonObject tableValue(GameServer.Account player) {
        JsonObject value = new JsonObject();
        value.addProperty("id", player.uid);
        value.addProperty("username", player.username);
        value.addProperty("avatar", player.avatar);
        value.addProperty("level", player.level);
        value.addProperty("30", player.cash);
        value.addProperty("isReady", false);
        value.addProperty("isObserve", false);
        value.addProperty("isFold", false);
        return value;
    }

    /** A player sitting down (1106, MatchJoinedResponse). */
    static JsonObject joined(GameServer.Account player) {
        JsonObject res = GameServer.result(1106, 1);
        res.addProperty("uid", player.uid);
        res.addProperty("username", player.username);
        res.addProperty("avatar", player.avatar);
        res.addProperty("30", player.cash);
        res.addProperty("level", player.level);
        return res;
    }

    /** Seats the player and tells the others (1106, MatchJoinedResponse). */
    public void sit(GameServer.Account player) throws IOException {
        if (table.players.contains(player)) {
            return;
        }
        table.players.add(player);
        JsonObject joined = joined(player);
        for (GameServer.Account other : table.players) {
            if (other != player && other.session != null) {
                other.session.send(joined);
            }
        }
    }

    /** Seats a stand-in opponent (an account nobody logs in to) and returns it. */
    public GameServer.Account seatBot() throws IOException {
        GameServer.Account bot = null;
        for (int n = 1; bot == null; n++) {
            bot = server.register("Máy " + table.id + "." + n, Long.toHexString(Double.doubleToLongBits(Math.random())));
        }
        bots.add(bot);
        sit(bot);
        return bot;
    }

    /**
     * The player leaves (1103 to all, the leaver too): the owner seat passes to the next player
     * who is not a stand-in, and a table that no such player is left at is closed.
     */
    public void leave(GameServer.Account player) throws IOException {
        if (!table.players.contains(player)) {
            return;
        }
        long newOwner = 0;
        if (table.ownerId == player.uid) {
            for (GameServer.Account other : table.players) {
                if (other != player && !bots.contains(other)) {
                    newOwner = other.uid;
                    break;
                }
            }
            table.ownerId = newOwner;
        }
        JsonObject res = GameServer.result(1103, 1);
        res.addProperty("uid", player.uid);
        res.addProperty("newOwner", newOwner);
        res.addProperty("8", player.cash);
        broadcast(res);
        table.players.remove(player);
        bots.remove(player);
        closeIfOnlyBots();
    }

    private void closeIfOnlyBots() {
        if (table.players.size() == bots.size()) {
            table.players.clear();
            synchronized (server) {
                server.tables.remove(table.id);
            }
        }
    }

    /** The owner puts a player out (1116 to all; the one put out gets the client's own text). */
    public void kick(GameServer.Account player) throws IOException {
        if (!table.players.contains(player)) {
            return;
        }
        JsonObject out = GameServer.result(1116, 1);
        out.addProperty("uid", player.uid);
        out.addProperty("matchId", table.id);
        if (player.session != null) {
            player.session.send(out);
        }
        out.addProperty("message", player.username + " đã bị chủ bàn mời ra khỏi bàn.");
        for (GameServer.Account other : table.players) {
            if (other != player && other.session != null) {
                other.session.send(out);
            }
        }
        table.players.remove(player);
        bots.remove(player);
        closeIfOnlyBots();
    }

    /** The owner sets the table's bet (1150 to all). */
    public void setBet(long bet) throws IOException {
        table.bet = bet;
        JsonObject res = GameServer.result(1150, 1);
        res.addProperty("8", bet);
        res.addProperty("msg", "Mức cược mới của bàn: " + bet);
        broadcast(res);
    }
}

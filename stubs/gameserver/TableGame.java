package gameserver;

import com.google.gson.JsonObject;

import java.io.IOException;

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
}

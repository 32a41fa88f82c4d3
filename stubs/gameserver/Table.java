package gameserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Game server stand-in: a table it holds, with its zone (game id), tier, name, bet and the players
 * seated at it; its {@link TableGame} runs the matches.
 */
public class Table {
    public final long id;
    public final int zone;
    public final int level;
    public String name;
    public long bet;
    public int capacity = 4;
    public long ownerId;
    public boolean playing;
    public final List<GameServer.Account> players = new ArrayList<GameServer.Account>();
    public TableGame game;

    Table(long id, int zone, int level) {
        this.id = id;
        this.zone = zone;
        this.level = level;
    }

    public GameServer.Account player(long uid) {
        for (GameServer.Account player : players) {
            if (player.uid == uid) {
                return player;
            }
        }
        return null;
    }
}

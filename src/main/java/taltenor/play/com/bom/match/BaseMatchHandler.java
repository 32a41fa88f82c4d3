/*
 * Shared base for match handlers that holds the current match state and a listener. Each event
 * method takes a server JSON payload, changes matchInfo while holding the lock on the matchInfo
 * object, then tells the listener what changed. With no matchInfo set, every event method here
 * except removeOutPlayers does nothing. The listener is called without a null check, so
 * setListener must run before events arrive. Owner-change and player-out events prune players
 * flagged out only after the listener has seen them.
 */
package taltenor.play.com.bom.match;

import taltenor.play.com.bom.view.MatchListener;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseMatchHandler<E extends MatchListener, T extends MatchInfo> {
    protected T matchInfo;
    protected E listener;

    public T getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(T matchInfo) {
        this.matchInfo = matchInfo;
    }

    public void setListener(E listener) {
        this.listener = listener;
    }

    public void addPlayer(JSONObject data, int type) {

        if (matchInfo != null) {
            // Locking the matchInfo object itself gives every method that syncs on it one shared
            // monitor; after setMatchInfo swaps the object, later calls lock the new one.
            synchronized (matchInfo) {
                if (matchInfo != null) {


                    Player player = MatchEventHandler.createPlayerFromJoin(data);
                    Player existedPlayer = matchInfo.getPlayerFromID(player.getId());
                    // Removing any entry with the same id first makes a rejoin replace the old
                    // player instead of listing it twice.
                    if (existedPlayer != null)
                        matchInfo.deletePlayer(player.getId());

                    // The join type decides whether the new player only watches
                    switch (type) {

                        // For these join types the player only watches when the match has already
                        // started; types 10 and 17 always watch, and any other type keeps the flag
                        // createPlayerFromJoin gave it.
                        case 2:
                        case 5:
                        case 7:
                        case 8:
                        case 12:
                        case 13:

                            player.setIsObserve(matchInfo.isStartedMatch());
                            break;

                        case 10:
                        case 17:
                            player.setIsObserve(true);
                            break;
                        default:
                            break;
                    }

                    matchInfo.getListPlayer().add(player);
                    matchInfo.setMatchFlow(1106);
                    listener.onPlayerJoined(player);
                }
            }
        }
    }

    public void markPlayerReady(JSONObject data) {

        if (matchInfo != null) {
            synchronized (matchInfo) {
                Player player = MatchEventHandler.markPlayerReady(data, matchInfo);

                // The listener is told only when MatchEventHandler hands back a player; a null
                // result ends the event silently.
                if (player != null) {
                    listener.onPlayerUpdated(player);
                }
            }
        }
    }

    public void applyOwnerChange(JSONObject data) {

        if (matchInfo != null) {
            synchronized (matchInfo) {
                // If MatchEventHandler throws, the trace is printed and the listener call and
                // pruning below are skipped, leaving matchInfo as far as it got.
                try {
                    MatchEventHandler.applyOwnerChange(matchInfo, data);
                    listener.onOwnerChanged(matchInfo);
                    removeOutPlayers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void applyPlayerOut(JSONObject data) {

        if (matchInfo != null) {
            synchronized (matchInfo) {
                try {
                    MatchEventHandler.applyPlayerOut(matchInfo, data);
                    listener.onPlayerOut(matchInfo);
                    removeOutPlayers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void removePlayer(JSONObject data) {
        if (matchInfo != null) {
            synchronized (matchInfo) {
                Player p = MatchEventHandler.removePlayer(data, matchInfo);
                if (p != null)
                    listener.onPlayerLeft(p);
            }
        }
    }

    public void applyBetSettings(JSONObject data) {

        if (matchInfo != null) {
            synchronized (matchInfo) {
                MatchEventHandler.applyBetSettings(data, matchInfo);
                listener.onBetSettingsChanged(matchInfo);
            }
        }
    }

    /**
     * Not synchronized and reads matchInfo without a null check, so callers must hold the
     * matchInfo lock and have a match set, as the methods above do. Out players are collected
     * first, so deletePlayer is never called while the for-each is walking getListPlayer().
     */
    public void removeOutPlayers() {
        ArrayList<Player> disconnectedPlayers = new ArrayList<>();
        for (Player p : matchInfo.getListPlayer()) {
            if (p.isOut())
                disconnectedPlayers.add(p);
        }
        for (Player p : disconnectedPlayers) {
            matchInfo.deletePlayer(p);

        }
    }
}

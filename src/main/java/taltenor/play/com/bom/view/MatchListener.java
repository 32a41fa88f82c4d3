package taltenor.play.com.bom.view;

import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;

/**
 * Callback set for match lifecycle events, typed by the match info subclass each game uses.
 */
public interface MatchListener<T extends MatchInfo> {

    void onMatchReset(T matchInfo);

    void onPlayerJoined(Player matchPlayerInfo);

    void onMatchStarted(T matchInfo);

    void onBetPlaced(T matchInfo);

    void onMatchEnded(T matchInfo);

    void onPlayerLeft(Player matchPlayerInfo);

    void onRoundStarted(T matchInfo);

    void onRoundEnded(T matchInfo);

    void onPlayerUpdated(Player matchPlayerInfo);
}

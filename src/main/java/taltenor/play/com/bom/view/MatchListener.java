/*
 * Callbacks for match events, typed by the match-info class so that each game's listener receives
 * its own info type; join, leave and update events for a player receive a Player instead.
 */
package taltenor.play.com.bom.view;

import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;

public interface MatchListener<T extends MatchInfo> {

    void onBetSettingsChanged(T matchInfo);

    void onPlayerJoined(Player matchPlayerInfo);

    void onOwnerChanged(T matchInfo);

    void onNewMatch(T matchInfo);

    void onPlayerOut(T matchInfo);

    void onPlayerLeft(Player matchPlayerInfo);

    void onMatchUpdated(T matchInfo);

    void onMatchResult(T matchInfo);

    void onPlayerUpdated(Player matchPlayerInfo);
}

/*
 * For each player in the given TienLen match info, looks up that player's seat in playerSeatMap
 * and calls showNextTurnText(false, "", true) on the PlayerView for that seat.
 */
package taltenor.play.com.bom.ui.activity.play;

import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.TienLenMatchInfo;

class PlayerStateUpdater implements Runnable {
    private final SamActivity activity;
    private final TienLenMatchInfo info;

    PlayerStateUpdater(SamActivity activity, TienLenMatchInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        for (Player item : info.getPlayer()) {
            // Each player id in the match info is expected to be a key in playerSeatMap.
            activity.playerViews.get(activity.playerSeatMap.get(item.getId())).showNextTurnText(false, "", true);
        }
    }
}

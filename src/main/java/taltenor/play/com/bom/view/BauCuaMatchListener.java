package taltenor.play.com.bom.view;

import taltenor.play.com.bom.model.BauCuaMatchInfo;

public interface BauCuaMatchListener extends MatchListener<BauCuaMatchInfo> {

    /**
     * Reports a dealer change (1140): the new dealer's id, or the old dealer's when the dealer
     * gives up the seat ("15") or, with leavesMatch, leaves the match as well.
     */
    void onDealerChanged(BauCuaMatchInfo matchInfo, long dealerId, boolean leavesDealerSeat, boolean leavesMatch);
}

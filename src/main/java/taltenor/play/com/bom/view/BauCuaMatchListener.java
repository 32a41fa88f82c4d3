package taltenor.play.com.bom.view;

import taltenor.play.com.bom.model.BauCuaMatchInfo;

public interface BauCuaMatchListener extends MatchListener<BauCuaMatchInfo> {

    /**
     * Reports the outcome for one bet field; win and changed are passed through as given.
     */
    void onBetResult(BauCuaMatchInfo matchInfo, long betField, boolean win, boolean changed);
}

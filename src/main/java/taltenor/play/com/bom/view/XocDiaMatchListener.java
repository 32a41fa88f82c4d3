package taltenor.play.com.bom.view;

import taltenor.play.com.bom.model.XocDiaMatchInfo;

public interface XocDiaMatchListener extends MatchListener<XocDiaMatchInfo> {

    /**
     * Reports the outcome for one bet field; win and changed are passed through as given.
     */
    void onBetResult(XocDiaMatchInfo matchInfo, long betField, boolean win, boolean changed);
}

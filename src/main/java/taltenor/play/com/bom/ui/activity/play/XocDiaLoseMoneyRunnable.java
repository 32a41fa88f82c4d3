/*
 * Runnable that passes the xoc dia match snapshot's lose-money value to the activity's
 * showLoseMoney.
 */
package taltenor.play.com.bom.ui.activity.play;

import taltenor.play.com.bom.model.XocDiaMatchInfo;

class XocDiaLoseMoneyRunnable implements Runnable {
    final XocDiaMatchInfo matchInfo;
    final XocDiaActivity activity;

    XocDiaLoseMoneyRunnable(XocDiaActivity activity, XocDiaMatchInfo matchInfo) {
        this.activity = activity;
        this.matchInfo = matchInfo;
    }

    @Override
    public void run() {
        // The amount is read from matchInfo when run executes.
        activity.showLoseMoney(matchInfo.getLoseMoney());
    }
}

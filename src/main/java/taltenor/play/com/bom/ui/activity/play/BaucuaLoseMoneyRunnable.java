/*
 * Runnable that passes the match snapshot's lose-money value to the activity's showLoseMoney.
 */
package taltenor.play.com.bom.ui.activity.play;

import taltenor.play.com.bom.model.BauCuaMatchInfo;

class BaucuaLoseMoneyRunnable implements Runnable {
    final BauCuaMatchInfo matchInfo;
    final BaucuaActivity activity;

    BaucuaLoseMoneyRunnable(BaucuaActivity activity, BauCuaMatchInfo matchInfo) {
        this.activity = activity;
        this.matchInfo = matchInfo;
    }

    @Override
    public void run() {
        // The value is read from matchInfo when run executes, not when the runnable is built.
        activity.showLoseMoney(matchInfo.getLoseMoney());
    }
}

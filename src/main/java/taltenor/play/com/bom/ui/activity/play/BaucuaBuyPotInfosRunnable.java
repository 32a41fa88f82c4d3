/*
 * Runnable that fills the bau cua betting board from a match snapshot. It logs the buy-pot count,
 * hands the match's buy-pot list to banCuaAdapter, then makes banCuaLayout visible.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.util.Log;
import android.view.View;

import taltenor.play.com.bom.model.BauCuaMatchInfo;

class BaucuaBuyPotInfosRunnable implements Runnable {
    final BauCuaMatchInfo matchInfo;
    final BaucuaActivity activity;

    BaucuaBuyPotInfosRunnable(BaucuaActivity activity, BauCuaMatchInfo matchInfo) {
        this.activity = activity;
        this.matchInfo = matchInfo;
    }

    @Override
    public void run() {
        Log.e("sdsdsdsdsd", "ss " + matchInfo.getBuyPotInfos().size());
        activity.banCuaAdapter.replaceItems(matchInfo.getBuyPotInfos());
        // The layout is made visible only after the adapter holds the new list, so it first
        // appears with that list rather than the previous one.
        activity.banCuaLayout.setVisibility(View.VISIBLE);
    }
}

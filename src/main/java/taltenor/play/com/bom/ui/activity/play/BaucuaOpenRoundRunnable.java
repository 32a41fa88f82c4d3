/*
 * Runnable for the bau cua open phase. It replaces the countdown, sets the hint to the open text,
 * and shows a 5-second countdown.
 */
package taltenor.play.com.bom.ui.activity.play;

import ick.Rikgame.rickvi2017.R;

class BaucuaOpenRoundRunnable implements Runnable {
    final BaucuaActivity activity;

    BaucuaOpenRoundRunnable(BaucuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // hideCountdown runs before showCountdown, so the previous countdown is put away before
        // the new one starts.
        activity.hideCountdown();
        activity.hintText.setText(activity.getString(R.string.xd_open));
        activity.showCountdown(5000L);
    }
}

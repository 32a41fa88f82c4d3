/*
 * CountDownTimer that shows the remaining whole seconds in the activity's countdownText on each
 * tick and hides that text when the time runs out.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.os.CountDownTimer;
import android.view.View;

class BaucuaCountdownTimer extends CountDownTimer {
    final BaucuaActivity activity;

    BaucuaCountdownTimer(BaucuaActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, and integer division truncates: 4999 ms left gives
        // 4, and 999 ms gives 0.
        int timeCount = (int) millisUntilFinished / 1000;
        activity.countdownText.setText(String.valueOf(timeCount));
    }

    @Override
    public void onFinish() {
        activity.countdownText.setVisibility(View.GONE);
    }
}

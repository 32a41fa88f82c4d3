/*
 * CountDownTimer that writes the remaining whole seconds into tvTimeXD on each tick and hides
 * tvTimeXD when the time runs out.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.os.CountDownTimer;
import android.view.View;

class XocDiaCountdownTimer extends CountDownTimer {
    final XocDiaActivity activity;

    XocDiaCountdownTimer(XocDiaActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The long is cast to int, then divided with truncation: 19999 ms left shows 19, and 500
        // ms shows 0.
        int timeCount = (int) millisUntilFinished / 1000;
        activity.tvTimeXD.setText(String.valueOf(timeCount));
    }

    @Override
    public void onFinish() {
        activity.tvTimeXD.setVisibility(View.GONE);
    }
}

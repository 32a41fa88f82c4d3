/*
 * Countdown timer that drives a CircleProgressBar. On each tick it updates the bar's colour from
 * the remaining time and sets the progress to the share of timerMillis still left.
 */
package taltenor.play.com.bom.ui.customview;

import android.os.CountDownTimer;

class CircleProgressTimer extends CountDownTimer {
    final CircleProgressBar progressBar;

    CircleProgressTimer(CircleProgressBar progressBar, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.progressBar = progressBar;
    }

    /**
     * Nothing happens at finish, so the bar keeps the value set by the last tick.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        progressBar.updateColor(millisUntilFinished);
        // For example, 15000 ms left of a timerMillis of 30000 gives 50.0; the arithmetic is done
        // in float, so fractions of a percent are kept.
        float percent = (100F * millisUntilFinished) / progressBar.timerMillis;
        progressBar.setProgress(percent);
    }
}

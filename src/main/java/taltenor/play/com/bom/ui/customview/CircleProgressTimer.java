package taltenor.play.com.bom.ui.customview;

import android.os.CountDownTimer;

/**
 * onTick sends the remaining time as a percentage of timerMillis; 1500 of 3000 ms gives 50.
 */
class CircleProgressTimer extends CountDownTimer {
    final CircleProgressBar progressBar;

    CircleProgressTimer(CircleProgressBar circleprogressbar, long l, long l1) {
        super(l, l1);
        progressBar = circleprogressbar;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long l) {
        progressBar.updateColor(l);
        // timerMillis must be non-zero; a float zero divisor gives Infinity or NaN instead of
        // throwing.
        float f = (100F * (float)l) / (float)progressBar.timerMillis;
        progressBar.setProgress(f);
    }
}

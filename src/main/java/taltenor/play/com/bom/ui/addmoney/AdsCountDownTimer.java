/*
 * Counts down the wait before the next ad, writing the seconds left into AdsFragment's label on
 * each tick and, near the end, showing the button and storing the current time under
 * "ads_time_all".
 */
package taltenor.play.com.bom.ui.addmoney;

import android.os.CountDownTimer;
import android.view.View;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

class AdsCountDownTimer extends CountDownTimer {

    final AdsFragment fragment;

    AdsCountDownTimer(AdsFragment adsFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = adsFragment;
    }

    @Override
    public void onFinish() {
        // Storing "now" makes the stored time lie in the past, so a later refreshAdState computes
        // 0 and shows the button.
        long currentTime = System.currentTimeMillis();
        PreferenceHelper.putLong(GameApplication.getContext(), "ads_time_all", currentTime);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, e.g. 59400 ms gives 59 seconds.
        int seconds = (int) millisUntilFinished / 1000;
        fragment.countdownView.setText(String.format("Đọc quảng cáo sau %ss", seconds));
        // The switch to the button happens at one second or less, a tick before onFinish would
        // run.
        if (seconds <= 1) {
            fragment.remainingMillis = 0L;
            fragment.watchAdButton.setVisibility(fragment.remainingMillis == 0L ? View.VISIBLE : View.GONE);
            fragment.countdownView.setVisibility(fragment.remainingMillis != 0L ? View.VISIBLE : View.GONE);
            long currentTime = System.currentTimeMillis();
            PreferenceHelper.putLong(GameApplication.getContext(), "ads_time_all", currentTime);
        }
    }
}

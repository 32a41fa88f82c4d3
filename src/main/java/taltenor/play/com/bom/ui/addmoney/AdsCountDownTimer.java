package taltenor.play.com.bom.ui.addmoney;

import android.os.CountDownTimer;
import android.view.View;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

/**
 * Updates the countdown text each second. When time runs out it shows the watch button again and
 * moves the stored end time to now.
 */
class AdsCountDownTimer extends CountDownTimer {

    final AdsFragment fragment;

    AdsCountDownTimer(AdsFragment adsfragment, long l, long l1) {
        super(l, l1);
        fragment = adsfragment;
    }

    @Override
    public void onFinish() {
        long currentTime = System.currentTimeMillis();
        PreferenceHelper.putLong(GameApplication.getContext(), "ads_time_all", currentTime);
    }

    @Override
    public void onTick(long l) {
        // Example: 59400 ms left shows as 59s.
        int i = (int) l / 1000;
        fragment.countdownView.setText(String.format("Đọc quảng cáo sau %ss", new Object[]{
                Integer.valueOf(i)
        }));
        // The button comes back once one second or less remains, without waiting for onFinish.
        if (i <= 1) {
            fragment.remainingMillis = 0L;
            fragment.watchAdButton.setVisibility(fragment.remainingMillis == 0L ? View.VISIBLE : View.GONE);
            fragment.countdownView.setVisibility(fragment.remainingMillis != 0L ? View.VISIBLE : View.GONE);
            long currentTime = System.currentTimeMillis();
            // Storing the current time makes refreshAdState see no time remaining.
            PreferenceHelper.putLong(GameApplication.getContext(), "ads_time_all", currentTime);
        }
    }
}

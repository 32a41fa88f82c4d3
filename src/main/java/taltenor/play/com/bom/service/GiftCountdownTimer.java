/*
 * Counts down a gift period, broadcasting the remaining whole seconds as gift_time_all on each
 * tick, and when it ends starts the service's session timer with 600000 ms (10 × 60000).
 */
package taltenor.play.com.bom.service;

import android.content.Intent;
import android.os.CountDownTimer;

class GiftCountdownTimer extends CountDownTimer {
    final IVipService service;
    GiftCountdownTimer(IVipService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies to millisUntilFinished before the division, so 59500 ms becomes 59
        // seconds and the fraction is dropped.
        int seconds = (int) millisUntilFinished/1000;

        Intent localIntent = new Intent("ivip.service.response.gift");
        localIntent.putExtra("gift_time_all", seconds);
        service.sendBroadcast(localIntent);
    }

    @Override
    public void onFinish() {
        service.startSessionTimer(10*60000L);
    }
}

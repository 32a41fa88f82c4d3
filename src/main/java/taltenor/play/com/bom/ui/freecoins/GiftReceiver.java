/*
 * Updates the gift countdown from each gift broadcast and triggers the gift animation on its last
 * second, but only while IVipService is running.
 */
package taltenor.play.com.bom.ui.freecoins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.service.ServiceAlarmUtils;

class GiftReceiver extends BroadcastReceiver {

    final GiftBoxFragment fragment;

    GiftReceiver(GiftBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ServiceAlarmUtils.isServiceRunning(GameApplication.getContext(), IVipService.class)) {
            // Seconds left until the next gift
            int seconds = intent.getIntExtra("gift_time_all", 0);
            // Seconds split into mm:ss, e.g. 125 gives minute 2 and sec 5, shown as "02:05"; a
            // missing extra reads as 0 and shows "00:00".
            int minute = seconds / 60;
            int sec = seconds % 60;
            fragment.giftBoxText.setText(String.format("%02d:%02d", minute, sec));
            // Triggers only when exactly 1 second is reported.
            if (seconds == 1) {
                fragment.showGiftAnimation();
            }
        }
    }
}

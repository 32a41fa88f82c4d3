package taltenor.play.com.bom.parser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationReceiver extends BroadcastReceiver {
    final NotificationHelper owner;

    NotificationReceiver(NotificationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        // A missing key, or a broadcast with no extras, reads as false.
        owner.notificationEnabled = data.getBooleanExtra("notification_event", false);
    }
}

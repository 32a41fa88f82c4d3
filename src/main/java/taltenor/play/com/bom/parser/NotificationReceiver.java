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
        // Throws if the broadcast has no extras; a missing key reads as false.
        owner.notificationEnabled = data.getExtras().getBoolean("notification_event");
    }
}

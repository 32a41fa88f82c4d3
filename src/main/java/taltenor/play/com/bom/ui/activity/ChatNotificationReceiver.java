/*
 * Turns a notification broadcast into a confirmation dialog on the game activity. The intent must
 * carry an "id" extra, and the dialog shows the "nl_msg" text only when that text is non-empty.
 */
package taltenor.play.com.bom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import taltenor.play.com.bom.ui.dialog.ConfirmDialogFragment;

class ChatNotificationReceiver extends BroadcastReceiver {
    final BaseGameActivity activity;

    ChatNotificationReceiver(BaseGameActivity baseGameActivity) {
        this.activity = baseGameActivity;
    }

    @Override
    public void onReceive(Context arg0, Intent intent) {
        if (intent.hasExtra("id")) {
            String msg = intent.getStringExtra("nl_msg");
            String link = intent.getStringExtra("nl_url");
            if (!TextUtils.isEmpty(msg)) {
                // A missing "nl_url" link becomes an empty string. The title is empty, the fourth
                // argument is null, and the tag "succesDialognotification" names the fragment.
                ConfirmDialogFragment.newInstance("", msg, link == null ? "" : link, null, "Đóng").
                        show(activity.getSupportFragmentManager(), "succesDialognotification");
            }
        }
    }
}

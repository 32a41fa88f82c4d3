/*
 * Shows MessageHistory's unread count on the activity's badge.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

import taltenor.play.com.bom.manager.MessageHistory;

class UnreadCountUpdater implements Runnable {
    final BaseGameActivity activity;

    UnreadCountUpdater(BaseGameActivity baseGameActivity) {
        this.activity = baseGameActivity;
    }

    @Override
    public void run() {
        int unreadCount = MessageHistory.getInstance().countUnread();
        // A zero count leaves the badge as it was; this step never hides it.
        if (unreadCount > 0) {
            activity.unreadBadge.setText(String.valueOf(unreadCount));
            activity.unreadBadge.setVisibility(View.VISIBLE);
        }
    }
}

package taltenor.play.com.bom.ui.activity;

import android.view.View;

import taltenor.play.com.bom.manager.MessageHistory;

/**
 * Shows the unread count only when it is above zero; at zero the badge is left as it is.
 */
class ChipCountUpdater implements Runnable {
    final BaseGameActivity activity;

    ChipCountUpdater(BaseGameActivity baseGameActivity) {
        this.activity = baseGameActivity;
    }

    @Override
    public void run() {
        int chatChipCount = MessageHistory.getInstance().countUnread();
        if (chatChipCount > 0) {
            activity.unreadBadge.setText(String.valueOf(chatChipCount));
            activity.unreadBadge.setVisibility(View.VISIBLE);
        }
    }
}

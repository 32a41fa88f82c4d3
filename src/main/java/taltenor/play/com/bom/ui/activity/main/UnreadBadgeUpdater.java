/*
 * Shows the unread message count on the activity's badge. With zero unread the badge is left as it
 * is, neither hidden nor cleared.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.view.View;

import taltenor.play.com.bom.manager.MessageHistory;

class UnreadBadgeUpdater implements Runnable {

	final BaseActionActivity activity;

	UnreadBadgeUpdater(BaseActionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		int unRead = MessageHistory.getInstance().countUnread();
		if (unRead > 0) {
			this.activity.unreadBadge.setText(String.valueOf(unRead));
			this.activity.unreadBadge.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * A pull-down reloads page 0 of the room list for the current zone and tier, and handleRoomList
 * ends the spinner. A pull-up does nothing.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final RoomGameActivity activity;

	RoomRefreshListener(RoomGameActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.requestRoomList(activity.gameId, 0, activity.roomType.level);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}

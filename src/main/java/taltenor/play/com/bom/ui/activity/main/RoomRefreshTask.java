package taltenor.play.com.bom.ui.activity.main;

/**
 * One step of the automatic refresh. It posts a reload message, then schedules itself again in 20
 * seconds through scheduleRefresh.
 */
class RoomRefreshTask implements Runnable {

	final RoomGameActivity activity;

	RoomRefreshTask(RoomGameActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void run() {
		// Triggers a room list refresh and schedules the next run
		activity.refreshHandler.obtainMessage(1011, 0, 0).sendToTarget();
		activity.scheduleRefresh();
	}
}

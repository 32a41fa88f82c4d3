/*
 * Receives the automatic refresh messages. Message 1011 reloads page 0 of the current zone and
 * tier, and other messages are ignored.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.os.Handler;
import android.os.Message;

class RoomHandler extends Handler {
	final RoomGameActivity activity;

	RoomHandler(RoomGameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1011:
				activity.requestRoomList(activity.gameId, 0, activity.roomType.level);
				break;
		}
	}
}

/*
 * Joins the tapped room. It shows progress and sends a quick-join request with the user id, the
 * room id, an empty string and the current zone.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.view.View;
import android.widget.AdapterView;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.RoomObject;
import taltenor.play.com.bom.network.GameRequests;

class RoomItemClickListener implements AdapterView.OnItemClickListener {

	final RoomGameActivity activity;

	RoomItemClickListener(RoomGameActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pull-to-refresh header occupies the first position
		position = position - 1;
		// The clamp maps the header row at position 0 to the first room. A tap at position 3 picks
		// roomList index 2.
		position = position < 0 ? 0 : position;
		RoomObject room = activity.roomList.get(position);
		activity.showProcessing();
		activity.sendRequest(GameRequests.quickJoinRoom(UserManager.getInstance()
				.getUserInfo()
				.getId(), room.getRoomId(), "", activity.gameId).toString());
	}
}

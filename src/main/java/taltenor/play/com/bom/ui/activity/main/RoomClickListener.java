/*
 * Performs a room-screen button's action once its click animation finishes, choosing the action by
 * the clicked view's id. Some buttons open BaseActionActivity with a screen_type extra. The tier
 * buttons change activity.roomType and reload page 0 of the room list at that tier. The sort
 * headers toggle a Boolean kept in the header's tag, and quick play sends a join request. In every
 * case the level label is then reset to the current tier's label.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

class RoomClickListener implements Animation.AnimationListener {
	final RoomGameActivity activity;
	final View view;

	RoomClickListener(RoomGameActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent;
		Bundle data = new Bundle();
		switch (this.view.getId()) {

			// The screen_type value is the only extra given to BaseActionActivity. The avatar sets
			// it with putExtra and the other buttons through a Bundle, and both ways land in the
			// same intent extras.
			case R.id.ivHomeAvatar:
				Intent i = new Intent(activity, BaseActionActivity.class);
				i.putExtra("screen_type", 5);
				activity.startActivity(i);
				break;
			case R.id.btnHoneTop:
				Bundle bundle = new Bundle();
				bundle.putInt("screen_type", 8);
				intent = new Intent(activity, BaseActionActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				break;
			case R.id.btnRoomExit:
				// This goes through onBackPressed, so the home screen is opened only when exitOnBack
				// holds.
				activity.onBackPressed();
				break;
			case R.id.btnRoomRefresh:
				activity.requestRoomList(activity.gameId, 0, activity.roomType.level);
				break;
			case R.id.btnCreateTable:
				activity.showCreateTableDialog();
				break;
			case R.id.btnHeaderIndexRoom:
				// The tag holds the direction for this tap. It starts false from onCreate, so the
				// first tap sorts with desc false and the next with true. The tag must hold a
				// Boolean or the cast throws.
				boolean desc = (boolean) activity.sortByIndexButton.getTag();
				activity.sortRooms(R.id.btnHeaderIndexRoom, desc);
				activity.sortByIndexButton.setTag(!desc);
				break;
			case R.id.btnHeaderRoomCoins:
				desc = (boolean) activity.sortByCoinsButton.getTag();
				activity.sortRooms(R.id.btnHeaderRoomCoins, desc);
				activity.sortByCoinsButton.setTag(!desc);
				break;
			// Each tier button stores its tier before reloading, so later automatic refreshes,
			// pull-downs and the create-table dialog use the same level.
			case R.id.btnRoomProbationary:
				activity.roomType = PlayerTier.Probationary;
				activity.requestRoomList(activity.gameId, 0, activity.roomType.level);
				break;
			case R.id.btnRoomRichest:
				activity.roomType = PlayerTier.Richest;
				activity.requestRoomList(activity.gameId, 0, activity.roomType.level);
				break;
			case R.id.btnRoomVip:
				activity.roomType = PlayerTier.Vip;
				activity.requestRoomList(activity.gameId, 0, activity.roomType.level);
				break;
			case R.id.btnRoomSolo:
				activity.roomType = PlayerTier.Solo;
				activity.requestRoomList(activity.gameId, 0, activity.roomType.level);
				break;
			case R.id.btnQuickPlay:
				// Sends no progress dialog. The reply arrives in handleMatchCreate.
				activity.sendRequest(GameRequests.joinQuickPlay(activity.userInfo.getId(), activity.gameId).toString());
				break;
			case R.id.btnRoomShop:
				if (AppConfig.featureEnabled || AppConfig.inviteEnabled) {
					try {
						// buildViewIntent gets the configured fan page string. Starting that
						// intent throws ActivityNotFoundException when no installed app can take
						// it, which sends control to the catch.
						intent = MoneyFormatter.buildViewIntent(ConfigManager.getInstance().getConfig().getFanPage());
						activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No app handles the fan page link, open it in the browser instead
						String path = "http://touch.facebook.com/pages/x/"
								+ ConfigManager.getInstance().getConfig()
								.getFanPage()
								.replace("fb://profile/", "");
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
						activity.startActivity(intent);
					}
				} else {
					activity.showSuccessDialog("", "Chức năng đang phát triển.");
				}
				break;
			case R.id.btnRoomSetting:
				data = new Bundle();
				data.putInt("screen_type", 1);
				intent = new Intent(activity, BaseActionActivity.class);
				intent.putExtras(data);
				activity.startActivity(intent);
				break;
			case R.id.btnRoomAddMoney:
				data = new Bundle();
				data.putInt("screen_type", 3);
				intent = new Intent(activity, BaseActionActivity.class);
				intent.putExtras(data);
				activity.startActivity(intent);
				break;
		}
		// Runs after every case, so the label matches roomType right after a tier change. For the
		// other buttons it rewrites the same label.
		activity.levelView.setText(activity.roomType.label);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}

/*
 * Handles taps on home list items. It plays the activity's shared click animation on the tapped
 * view for 200 ms without keeping its end state, and attaches a HomeAnimationListener so the game
 * type is picked only when the animation ends. Long presses only log the position.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.util.Log;
import android.view.View;

import taltenor.play.com.bom.ui.recycler.OnItemClickListener;

class HomeItemListener implements OnItemClickListener {

	final GameHomeActivity activity;

	HomeItemListener(GameHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, final int position) {
		activity.clickAnimation.setFillAfter(false);
		activity.clickAnimation.setDuration(200);
		view.startAnimation(activity.clickAnimation);
		activity.clickAnimation.setAnimationListener(new HomeAnimationListener(this, position));
	}

	@Override
	public void onItemLongClick(View view, int position) {
		Log.e("data", "Position " + position);

	}
}

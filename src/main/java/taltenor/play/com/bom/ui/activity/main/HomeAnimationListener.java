/*
 * Runs the selection step after a home item's click animation. When the animation ends it passes
 * the stored position to the parent's activity through onGameTypeSelected, and start and repeat
 * events are ignored.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.view.animation.Animation;

class HomeAnimationListener implements Animation.AnimationListener {

	final HomeItemListener parent;
	final int position;

	HomeAnimationListener(HomeItemListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.parent.activity.onGameTypeSelected(this.position);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}

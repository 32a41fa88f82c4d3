package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ick.Rikgame.rickvi2017.R;

/**
 * Text view that shows itself on every setText and fades out two seconds later through the
 * hide_money animation.
 */
public class AnimationTextView extends TextView {

	boolean animating;
	private boolean allowAnimation;
	private Animation animation;
	private Runnable startRunnable;

	public AnimationTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimation();
	}

	public AnimationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation();
	}

	public AnimationTextView(Context context) {
		super(context);
		initAnimation();
	}

	private void initAnimation() {
		// The listener receives this view, so it can act on the view when the animation ends.
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.hide_money);
		animation.setAnimationListener(new AnimationTextViewHideListener(this));
		allowAnimation = true;
		animating = false;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		this.setVisibility(VISIBLE);
		// Each setText replaces the pending delayed start, so the text fades two seconds after the
		// last update.
		removeCallbacks(startRunnable);
		startRunnable = new AnimationTextViewStartRunnable(this);
		postDelayed(startRunnable, 2000);
	}

	public void playAnimation(boolean hide) {
		try {
			// Skips the restart while the animating flag is set or animation is not allowed; the
			// animating flag starts false here and is changed outside this class.
			if (hide && allowAnimation && !animating) {
				this.clearAnimation();
				this.startAnimation(animation);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAllowAnimation(boolean allowAnimation) {
		this.allowAnimation = allowAnimation;
	}
}

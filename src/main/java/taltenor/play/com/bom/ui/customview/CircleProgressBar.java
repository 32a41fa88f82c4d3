/*
 * Draws a square ring whose arc shrinks as progress rises toward max, and can run a countdown that
 * recolors the ring. init reads stroke, progress, color, min and max from attributes and builds
 * two stroke paints. onMeasure squares the view and insets the drawing bounds by half the stroke.
 * For the countdown, call setTimer before the first startTimer, because the timer is created once
 * with that duration and reused afterwards.
 */
package taltenor.play.com.bom.ui.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import taltenor.play.com.bom.AttrStyles;

public class CircleProgressBar extends View {

	private Paint backgroundPaint;
	private Paint progressPaint;
	private float strokeWidth = 4;
	private RectF bounds;
	private float progress = 0;
	private int min = 0;
	private int max = 100;
	private int startAngle = -90;
	private int color = Color.GREEN; // default color for progress
	private CountDownTimer timer;
	long timerMillis;

	public CircleProgressBar(Context context) {
		super(context);
		init(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	/**
	 * requestLayout is needed because onMeasure derives the bounds from the stroke width.
	 */
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		this.backgroundPaint.setStrokeWidth(strokeWidth);
		this.progressPaint.setStrokeWidth(strokeWidth);
		invalidate();
		requestLayout();
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
		invalidate();
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		// The background ring keeps a zero-alpha copy of the color, so only the progress arc is
		// visible.
		this.backgroundPaint.setColor(withAlpha(color, 0));
		this.progressPaint.setColor(color);
		invalidate();
		requestLayout();
	}

	private void init(Context context, AttributeSet attrs) {
		bounds = new RectF();
		// read the style attributes if defined
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrStyles.CircleProgressBar, 0, 0);
		try {
			// The attribute indices are 0 min, 1 max, 2 progress, 3 color and 4 stroke width. Each
			// default is the field's current value.
			this.strokeWidth = a.getDimension(4, this.strokeWidth);
			this.progress = a.getFloat(2, this.progress);
			this.color = a.getInt(3, this.color);
			this.min = a.getInt(0, this.min);
			this.max = a.getInt(1, this.max);
		} finally {
			a.recycle();
		}
		// create the background paint
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(withAlpha(color, 0)); // fully transparent
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(strokeWidth);
		// create the progress paint
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(color);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// draw the background first
		canvas.drawOval(bounds, backgroundPaint);
		// draw the progress
		float angle = 360 * (1 - progress / max);

		canvas.drawArc(bounds, startAngle, angle, false, progressPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int dw = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int dh = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// A 300 by 200 space becomes 200 by 200. With a 4 px stroke the bounds are (2,2,198,198),
		// keeping the stroke inside the view.
		dw = dh = Math.min(dw, dh); // make the height and width always the same value
		setMeasuredDimension(dw, dh);
		// now we know how big and where to position this thing
		bounds.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, dw - strokeWidth / 2, dh - strokeWidth / 2);
	}

	public int withAlpha(int color, float alpha) {
		// This multiplies the color's own alpha by the factor: 255 at 0.5 gives 128 after
		// rounding, and a factor of 0 gives full transparency.
		return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
	}

	public void setProgressWithAnimation(float progress) {

		// ObjectAnimator drives the "progress" property through setProgress, animating from the
		// current value to the target over 1.5 s with deceleration.
		ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
		progressAnimator.setDuration(1500);
		progressAnimator.setInterpolator(new DecelerateInterpolator());
		progressAnimator.start();
	}

	/**
	 * This only cancels the timer and restores green when a timer exists; the progress value is
	 * left as it is.
	 */
	public void reset() {
		if(timer != null) {
			timer.cancel();
			setColor(Color.GREEN);
			invalidate();
		}
	}

	public void startTimer() {
		if(timer != null) {
			timer.start();
		} else {
			// The timer is created with the current timerMillis and a 100 ms interval, so a later
			// setTimer does not change an existing timer.
			timer = new CircleProgressTimer(this, timerMillis, 100);
			timer.start();
		}
	}

	void updateColor(long millisRemaining) {
		// With a 9000 ms timer the third is 3000. Between 6000 and 3000 remaining (exclusive) the
		// ring turns orange, below 3000 it turns red, and above 6000 it keeps its color.
		if(millisRemaining < timerMillis - (timerMillis / 3) && millisRemaining > timerMillis - (timerMillis / 3) * 2) {
			setColor(Color.parseColor("#ffa62f"));
		} else if(millisRemaining < timerMillis - (timerMillis / 3) * 2){
			setColor(Color.RED);
		}
	}

	public long getTimer() {
		return timerMillis;
	}

	public void setTimer(long timerMillis) {
		this.timerMillis = timerMillis;
	}
}

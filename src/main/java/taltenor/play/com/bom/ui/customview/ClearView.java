/*
 * Implements a scratch cover: an off-screen layer the size of the view is filled with a cover
 * image and then erased by finger strokes. Size changes rebuild the layer, and the next onDraw
 * paints the cover on it. Touch events build a smoothed path that is drawn on the layer with a
 * CLEAR transfer mode, and onDraw copies the layer to the screen. Because onDraw never calls the
 * superclass, erased areas show only the view's background and whatever lies behind it.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import taltenor.play.com.bom.image.BitmapLoader;

import ick.Rikgame.rickvi2017.R;

public class ClearView extends ImageView {

	private Bitmap coverBitmap;
	private Rect drawingRect = new Rect();

	private Canvas layerCanvas;
	private Bitmap layerBitmap;

	private Paint bitmapPaint;
	private Paint erasePaint;
	private Path path;
	private float lastX;
	private float lastY;
	private Rect coverRect = new Rect();
	/**
	 * This flag is reset by onSizeChanged so that each new layer receives the cover exactly once.
	 */
	private boolean coverDrawn = false;

	public ClearView(Context context) {
		super(context);
		init();
	}

	public ClearView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		path = new Path();
		bitmapPaint = new Paint(Paint.DITHER_FLAG);

		erasePaint = new Paint();
		erasePaint.setAntiAlias(true);
		erasePaint.setDither(true);
		erasePaint.setColor(Color.parseColor("#66FF0000"));
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		erasePaint.setStrokeWidth(20);
		// CLEAR sets every pixel the stroke touches to fully transparent, so the paint color has
		// no visible effect on the layer. The 20 px round stroke sets the width of the scratch.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		try {
			coverBitmap = BitmapLoader.loadBitmap(getContext(), R.raw.icon_scratch_cover, "add118@fpsMTRG");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The source rect spans the whole cover bitmap, so the cover is stretched to the view's
		// drawing rect.
		coverRect = new Rect(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The layer is recreated on every size change, so strokes already made are lost and the
		// cover is painted on the new layer at the next draw.
		layerBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		layerCanvas = new Canvas(layerBitmap);
		coverDrawn = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		getDrawingRect(drawingRect);
		// The cover is painted once on each layer.
		if(!coverDrawn) {
			layerCanvas.drawBitmap(coverBitmap, coverRect, drawingRect, null);
			coverDrawn = true;
		}
		canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
		canvas.drawPath(path, erasePaint);
	}

	private void touchDown(float x, float y) {
		path.reset();
		path.moveTo(x, y);
		lastX = x;
		lastY = y;
	}

	private void touchMove(float x, float y) {
		float dX = Math.abs(x - lastX);
		float dY = Math.abs(y - lastY);
		// Moves under 4 px on both axes do not extend the path. For example, going from (10,10) to
		// (12,13) adds nothing. Each accepted move adds a quadratic curve to the midpoint, which
		// smooths the stroke.
		if (dX >= 4 || dY >= 4) {
			path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
		}
		// The path is redrawn on the layer on every move, even when it was not extended.
		layerCanvas.drawPath(path, erasePaint);
	}

	private void touchUp() {
		// The stroke ends at the last accepted point and the path is cleared, so the next touch
		// starts a new stroke.
		path.lineTo(lastX, lastY);
		layerCanvas.drawPath(path, erasePaint);
		path.reset();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:		// touch down
				touchDown(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:		// smearing
				touchMove(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:			// touch up, release
				touchUp();
				invalidate();
				break;
		}
		// Returning true consumes the down event, which keeps the move and up events coming to
		// this view.
		return true;
	}

}

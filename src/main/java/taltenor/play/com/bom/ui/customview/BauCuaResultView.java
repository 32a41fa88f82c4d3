/*
 * Shows a base image and draws up to three result icons over it in fixed slots. loadAttributes
 * decodes the base image named by the first styled attribute. It measures a dish icon to lay out a
 * left, a right and a middle slot, and loads six symbol bitmaps. setResult stores an array of
 * numeric strings and requests a redraw. onDraw then maps entry i to an icon and scales it into
 * slot i.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.RawResourceLoader;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class BauCuaResultView extends ImageView {

	private Bitmap baseBitmap;
	private String imageKey;

	/**
	 * Slot geometry is worked out once from the dish icon size and never recalculated when the
	 * view is resized.
	 */
	private int cellWidth, cellHeight;
	private int halfWidth, halfHeight;
	private Rect leftSlot, rightSlot, middleSlot;
	private String[] result;
	private ArrayList<Rect> slots = new ArrayList<>();

	private Bitmap chickenBitmap, gourdBitmap, fishBitmap, crabBitmap, shrimpBitmap, deerBitmap;

	public BauCuaResultView(Context context) {
		super(context);
		loadAttributes(context, null);
	}

	public BauCuaResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public BauCuaResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(context, attrs);
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrStyles.MIDecode, 0, 0);
		try {
			imageKey = a.getString(0);
		} finally {
			a.recycle();
		}
		baseBitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), imageKey));

		setImageBitmap(baseBitmap);

		Bitmap bmp = null;
		try {
			bmp = BitmapLoader.loadBitmap(getContext(), R.raw.icon_baucua_dia, "add118@fpsMTRG");
		} catch (Exception e) {
			e.printStackTrace();
		}
		cellWidth = bmp.getWidth();
		cellHeight = bmp.getHeight();

		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int minWidth = getContext().getResources().getDimensionPixelSize(R.dimen.baucau_dia_width);
		int dw = w;
		int dh = h;
		// When the dimension is larger than the bitmap width, both the cell and the reference
		// square take that size. With a 300 px dish and a 360 px dimension, the layout is based on
		// 360, not 300.
		if(minWidth > cellWidth) {
			dw = dh = minWidth;
			cellWidth = cellHeight = minWidth;
		}
		// Worked example for a 300 px square dish with a smaller dimension: the cell is 200, both
		// margins are 66, and both halves are 150. That gives left (66,150,150,234), right
		// (150,150,234,234) and middle (108,66,192,150).
		cellWidth = cellWidth * 2 / 3;
		cellHeight = cellHeight * 2 / 3;
		int xMargin = cellWidth / 3;
		int yMargin =  cellHeight / 3;
		halfWidth = dw / 2;
		halfHeight = dh / 2;

		leftSlot = new Rect(xMargin, halfHeight, halfWidth, halfHeight * 2 - yMargin);
		rightSlot = new Rect(halfWidth, halfHeight, halfWidth * 2 - xMargin, halfHeight * 2 - yMargin);
		middleSlot = new Rect(halfWidth / 2 + xMargin / 2, yMargin, halfWidth + halfWidth / 2 - xMargin / 2, halfHeight);
		// The insertion order sets the slot for each result index: 0 left, 1 right, 2 middle.
		slots.add(leftSlot);
		slots.add(rightSlot);
		slots.add(middleSlot);
		// All six loads share one try block, so an exception stops the remaining loads and leaves
		// those fields null.
		try {
			fishBitmap = MoneyFormatter.scaleToBitmap(BitmapLoader.loadDrawable(getContext(), R.raw.icon_bc_ca, "add118@fpsMTRG", getResources()), 1f);
			crabBitmap = MoneyFormatter.scaleToBitmap(BitmapLoader.loadDrawable(getContext(), R.raw.icon_bc_cua, "add118@fpsMTRG", getResources()), 1f);
			gourdBitmap = MoneyFormatter.scaleToBitmap(BitmapLoader.loadDrawable(getContext(), R.raw.icon_bc_bau, "add118@fpsMTRG", getResources()), 1f);
			shrimpBitmap = MoneyFormatter.scaleToBitmap(BitmapLoader.loadDrawable(getContext(), R.raw.icon_bc_tom, "add118@fpsMTRG", getResources()), 1f);
			chickenBitmap = MoneyFormatter.scaleToBitmap(BitmapLoader.loadDrawable(getContext(), R.raw.icon_bc_ga, "add118@fpsMTRG", getResources()), 1f);
			deerBitmap = MoneyFormatter.scaleToBitmap(BitmapLoader.loadDrawable(getContext(), R.raw.icon_bc_huou, "add118@fpsMTRG", getResources()), 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// A null or empty result draws only the base image.
		if (getResult() == null || getResult().length <= 0) {
			return;
		}
		for (int i = 0; i < getResult().length; i++) {
			// break rather than continue: an empty entry ends the drawing, so entries after it are
			// never shown.
			if(TextUtils.isEmpty(getResult()[i])) {
				break;
			}
			Bitmap needDraw = null;
			// The codes map to icons as 1 fish, 2 crab, 3 chicken, 4 deer, 5 shrimp and 6 gourd.
			// Integer.parseInt requires each entry to be a decimal integer string.
			switch (Integer.parseInt(getResult()[i])) {
				case 1:
					needDraw = fishBitmap;
					break;
				case 2:
					needDraw = crabBitmap;
					break;
				case 3:
					needDraw = chickenBitmap;
					break;
				case 4:
					needDraw = deerBitmap;
					break;
				case 5:
					needDraw = shrimpBitmap;
					break;
				case 6:
					needDraw = gourdBitmap;
					break;
			}
			// Passing the full source bounds and a destination Rect scales the whole icon to fit
			// the slot, whatever its native size.
			canvas.drawBitmap(needDraw, boundsOf(needDraw), slots.get(i), null);
		}
	}

	private Rect boundsOf(Bitmap bmp) {
		return new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
	}

	public String[] getResult() {
		return result;
	}

	/**
	 * The array is kept by reference, so later changes to it appear on the next draw; invalidate
	 * schedules that draw.
	 */
	public void setResult(String[] result) {
		this.result = result;
		invalidate();
	}
}

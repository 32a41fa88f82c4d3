/*
 * Builds an auto-fitting text view that takes its typeface and its decorations from layout
 * attributes. Outside edit mode the custom font is applied first. initDrawables then reads up to
 * five raw-resource names and decodes each named one into a bitmap. The background name becomes
 * the view background, and the other four become compound drawables around the text.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.util.FontUtil;
import taltenor.play.com.bom.util.RawResourceLoader;

public class AutoSizeTextView extends me.grantland.widget.AutofitTextView {

	private String backgroundName;
	private Bitmap backgroundBitmap;
	private String leftName;
	private String rightName;
	private String topName;
	private String bottomName;

	public AutoSizeTextView(Context context) {
		super(context);
		initDrawables(context, null, 0);
	}

	public AutoSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// isInEditMode is true in the layout preview, where the font lookup is skipped; the
		// drawables are still built.
		if (!isInEditMode()) {
			FontUtil.applyTypeface(this, context, attrs, AttrStyles.CustomFontView);
		}
		initDrawables(context, attrs, 0);
	}

	public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			FontUtil.applyTypeface(this, context, attrs, AttrStyles.CustomFontView);
		}
		initDrawables(context, attrs, defStyle);
	}

	private void initDrawables(Context context, AttributeSet attrs, int defStyle) {
		// Attribute indices 0 to 4 are read as background, top, bottom, left and right, so the
		// names must keep that order in AttrStyles.MIDecode.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrStyles.MIDecode, 0, 0);
		try {
			backgroundName = a.getString(0);
			topName = a.getString(1);
			bottomName = a.getString(2);
			leftName = a.getString(3);
			rightName = a.getString(4);
		} finally {
			// Recycling in finally returns the TypedArray even if a read throws, and it must
			// happen before any further use of the attributes.
			a.recycle();
		}
		Drawable backgroundDrawable = null;
		Drawable topDrawable = null;
		Drawable bottomDrawable = null;
		Drawable leftDrawable = null;
		Drawable rightDrawable = null;
		// TextUtils.isEmpty treats null and "" alike, so an absent attribute leaves that drawable
		// null and nothing is loaded for it.
		if (!TextUtils.isEmpty(backgroundName)) {
			// The background bitmap is kept in a field; the four side bitmaps are only held by
			// their drawables.
			backgroundBitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), backgroundName));
			backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
			// setBackground exists only from API 16 (Jelly Bean), so older devices go through the
			// deprecated setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				setBackground(backgroundDrawable);
			} else {
				setBackgroundDrawable(backgroundDrawable);
			}
		}
		if (!TextUtils.isEmpty(topName)) {
			topDrawable = new BitmapDrawable(getResources(), BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), topName)));
		}
		if (!TextUtils.isEmpty(bottomName)) {
			bottomDrawable = new BitmapDrawable(getResources(), BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), bottomName)));
		}
		if (!TextUtils.isEmpty(leftName)) {
			leftDrawable = new BitmapDrawable(getResources(), BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), leftName)));
		}
		if (!TextUtils.isEmpty(rightName)) {
			rightDrawable = new BitmapDrawable(getResources(), BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), rightName)));
		}
		// The argument order is left, top, right, bottom, which differs from the read order.
		// Intrinsic bounds size each drawable to its own bitmap, and a null side stays empty.
		setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}
}

/*
 * Applies custom typefaces to views from XML attributes and builds default Universal Image Loader
 * display options. Typefaces are loaded from assets or created by style. They are cached per font
 * and style in a table of soft references guarded by its own lock, so that repeated views reuse
 * one Typeface.
 */
package taltenor.play.com.bom.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class FontUtil {
	
	/**
	 * Power-of-two sampling is the default for the image options, and buildDisplayOptions
	 * overrides it on old API levels.
	 */
	private static ImageScaleType sampleSizeType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
	
	/**
	 * Keyed by fontId * 10 + style. The SoftReference values let the garbage collector drop a
	 * Typeface under memory pressure, after which getTypeface reloads it.
	 */
	private static final Hashtable<Integer, SoftReference<Typeface>> typefaceCache = new Hashtable<Integer, SoftReference<Typeface>>();
	
	public static void applyTypeface(View target, Context context,
			AttributeSet attrs, int[] styleable) {
		TypedArray customFont = context.obtainStyledAttributes(attrs,
				styleable);
		// Index 2 of the obtained array is read as the font id and index 1 as the style, so the
		// caller's styleable array must list those attributes at those positions. With no font id
		// (-1), the view is left untouched.
		int fontId = customFont.getInt(2, -1);
		int typefaceStyle = customFont.getInt(1, Typeface.NORMAL);
		if (fontId != -1) {
			setViewTypeface(target, context, fontId, typefaceStyle);
		}
		// recycle releases the TypedArray, so the array must not be read after this call.
		customFont.recycle();
	}

	private static boolean setViewTypeface(View target, Context context,
			int fontId, int typefaceStyle) {
		boolean result = false;
		if (fontId < 0) {
			return result;
		}
		try {
			Typeface typeface = getTypeface(context, fontId, typefaceStyle);
			// TextView is tested first. Any target that is not a TextView reaches the Button cast,
			// whose ClassCastException is caught below, logged, and turned into a false result.
			if (target instanceof TextView) {
				((TextView) target).setTypeface(typeface);
			} else if (target instanceof EditText) {
				((EditText) target).setTypeface(typeface);
			} else {
				((Button) target).setTypeface(typeface);
			}
			result = true;

		} catch (Exception e) {
			Log.e("UiUtil", "Could not get typeface: " + fontId, e);
		}

		return result;
	}

	public static Typeface getTypeface(Context context, int fontId,
			int typefaceStyle) {
		Typeface typeface = null;
		synchronized (typefaceCache) {
			// For example, font 1 with Typeface.BOLD (1) gives key 11. Style values 0 to 3 keep
			// keys distinct for each font id.
			int key = fontId * 10 + typefaceStyle;

			// A cached entry whose Typeface has been collected falls through and is recreated and
			// stored again.
			if (typefaceCache.get(key) != null) {
				SoftReference<Typeface> tRef = typefaceCache.get(key);
				typeface = tRef.get();
				if (typeface != null) {
					return typeface;
				}
			}

			switch (fontId) {
			case 1:
				String fontPath = "fonts/font_game.ttf";
				// Checks bit 1, so BOLD and BOLD_ITALIC both select the bold file. Other styles
				// use the regular file.
				if ((hasStyle(typefaceStyle, 1))) {
					fontPath = "fonts/font_game_bold.ttf";
				}
				if (fontPath != null) {
					typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
					typefaceCache.put(key, new SoftReference<Typeface>(typeface));
				}

				break;

			default:
				// Every font id other than 1 gets the system default family in the requested
				// style.
				typeface = Typeface.create((String) null, typefaceStyle);
				typefaceCache.put(key, new SoftReference<Typeface>(typeface));
				break;
			}
		}

		return typeface;
	}

	/**
	 * True only when every bit of style is also set in typeStyle.
	 */
	private static boolean hasStyle(int typeStyle, int style) {
		boolean lvReturn = true;
		if (((typeStyle & style) != style)) {
			lvReturn = false;
		}
		return lvReturn;
	}
	
	/**
	 * Returns the builder rather than built options, so callers can add settings and then call
	 * build(). RGB_565 uses 2 bytes per pixel with no alpha.
	 */
	public static DisplayImageOptions.Builder buildDisplayOptions() {
		DisplayImageOptions.Builder displayOptions = new DisplayImageOptions.Builder();
		displayOptions.imageScaleType(sampleSizeType)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565);
		// Below API 14, whole-number sampling replaces the power-of-two default set just above.
		if (android.os.Build.VERSION.SDK_INT < 14) {
			displayOptions.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		}
		return displayOptions;
	}
}

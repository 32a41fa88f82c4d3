/*
 * Takes a snapshot of the default display's size, density, physical dimensions, layout class,
 * orientation, rotation, pixel format and refresh rate in the constructor. Every value is computed
 * once there and stored in fields. Only width, height and density have getters. Values that an API
 * level cannot supply hold -255. Newer APIs are preferred, with reflection or deprecated calls as
 * fallbacks.
 */
package taltenor.play.com.bom.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DisplayInfo
{


    private Display display;

    /**
     * Holds "0", "90", "180" or "270", set by detectRotation. It stays null if getRotation returns
     * a value outside the four Surface constants.
     */
    private String rotation;
    private Configuration configuration;

    private int screenLayout;
    private int screenWidth;
    private int screenHeight;

    /**
     * Full physical size including system decorations, read with getRealMetrics on API 17 and
     * above, otherwise -255.
     */
    private int realWidth;
    private int realHeight;

    /**
     * Dp values are pixels divided by density and rounded half up.
     */
    private int screenHeightDp;
    private int screenWidthDp;
    private int smallestScreenWidthDp;

    private int densityDpi;
    private float xdpi;
    private float ydpi;
    private double density;
    private float scaledDensity;
    private double widthInches;
    private double heightInches;

    private double diagonalInches;
    private double diagonalMm;

    private int screenLayoutLong;
    private int orientation;
    private int touchscreen;

    private int pixelFormat;
    private float refreshRate;

	/**
	 * If a NullPointerException occurs, the fields assigned before it keep their values. Every
	 * later field keeps its Java default (0, 0.0 or null) rather than -255.
	 */
	@SuppressLint("NewApi")
	public DisplayInfo(Context context)
    {
    	try {
	        //Display
	        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        display = windowManager.getDefaultDisplay();
	
	        //Configuration
	        configuration = context.getResources().getConfiguration();
	        // Keeps only the size bits (small, normal, large, xlarge) of screenLayout. The
	        // long-screen bits are extracted separately further down.
	        screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			
	        // screenWidth & height
	        try {
	            // getSize is looked up by reflection so that, when it is absent or fails, the
	            // catch below falls back to the deprecated getWidth and getHeight.
	            Method mGetRawH = display.getClass().getMethod("getSize", Point.class);
	            Point realSize = new Point();
	            mGetRawH.invoke(display, realSize);
	            screenWidth = realSize.x;
	            screenHeight = realSize.y;
	        } catch (Exception e) {
	            screenWidth = display.getWidth();
	            screenHeight = display.getHeight();
	        }
			
	        // Real size, -255 when unavailable
	        realWidth = -255;
			realHeight = -255;
			if (Build.VERSION.SDK_INT >= 17) {
				DisplayMetrics realMetrics = new DisplayMetrics();
				windowManager.getDefaultDisplay().getRealMetrics(realMetrics);
				realWidth = realMetrics.widthPixels;
				realHeight = realMetrics.heightPixels;
			}
	
	        //DisplayMetrics
	        DisplayMetrics dm = new DisplayMetrics();
	        display.getMetrics(dm);
	
			// Prefers the real height when it is known. For example, 1920 px at density 3.0 gives
			// 640.0 + 0.5, which truncates to 640 dp.
			screenHeightDp = (int) (((double) (realHeight != -255 ? realHeight : screenHeight) / dm.density) + 0.5);
			screenWidthDp = -255;
			smallestScreenWidthDp = -255;
			// From API 13 the Configuration supplies both widths. Below that they are computed
			// from pixels, and the smallest width is the lesser of the width and height dp.
			if (Build.VERSION.SDK_INT >= 13) {
				screenWidthDp = configuration.screenWidthDp;
				smallestScreenWidthDp = configuration.smallestScreenWidthDp;
			} else {
				screenWidthDp = (int) (((double) (realWidth != -255 ? realWidth : screenWidth) / dm.density) + 0.5);
				smallestScreenWidthDp = screenWidthDp <= screenHeightDp ? screenWidthDp : screenHeightDp;
			}
			
	        densityDpi = dm.densityDpi;
	        xdpi = dm.xdpi;
	        ydpi = dm.ydpi;
	
	        density = dm.density;
	        scaledDensity = dm.scaledDensity;
	
	
	        // A reported xdpi or ydpi below 1 is replaced by densityDpi, which keeps the inch
	        // values below finite.
	        double xdpiDouble = dm.xdpi < 1.0 ? dm.densityDpi : dm.xdpi;
	        double ydpiDouble = dm.ydpi < 1.0 ? dm.densityDpi : dm.ydpi;
	
	        // These use the metrics' window pixels rather than the real size.
	        widthInches = dm.widthPixels / xdpiDouble;
	        heightInches = dm.heightPixels / ydpiDouble;
	
	        double diagonalInchesUnrounded = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
	        // Rounds half up to one decimal. For example, 1080 x 1920 px at 440 dpi gives about
	        // 2.455 and 4.364 inches, a diagonal of 5.0066, and 5.0 after rounding.
	        diagonalInches = Math.floor(diagonalInchesUnrounded * 10 + 0.5) / 10;    // one decimal place
	        // Rounded to a whole millimetre: 5.0066 x 25.4 = 127.17, which gives 127.
	        diagonalMm = Math.floor((diagonalInchesUnrounded * 25.4) + 0.5);
	
	        //Screen long
	        screenLayoutLong = configuration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
	        orientation = configuration.orientation;
	
	        //touchscreen
	        touchscreen = configuration.touchscreen;
	
	        // Must come after display is assigned, because detectRotation reads it.
	        detectRotation(context);
			
			pixelFormat = -255;
			// The pixel format is read only below API 17 and stays -255 otherwise.
			if (Build.VERSION.SDK_INT < 17) {
				pixelFormat = display.getPixelFormat();
			}
			
			refreshRate = display.getRefreshRate();
    	} catch (NullPointerException e) {
			e.printStackTrace();
		}
    }
    
    public int getScreenWidth() {
		return screenWidth;
	}
    
    public int getScreenHeight() {
		return screenHeight;
	}
    
    public double getDensity() {
		return density;
	}

    /**
     * Any exception from the reflective getRotation call sends control to the catch, which
     * multiplies the orientation value by 90. For example, 1 gives "90".
     */
    private void detectRotation(Context context)
    {
        try {
            // getRotation is called reflectively; if it is unavailable, the deprecated
            // getOrientation, which returns the same Surface rotation, gives the degrees instead.
            int rotation = (Integer) display.getClass().getMethod("getRotation").invoke(display);
            switch (rotation) {
                case Surface.ROTATION_0:
                    this.rotation = "0";
                    break;
                case Surface.ROTATION_90:
                    this.rotation = "90";
                    break;
                case Surface.ROTATION_180:
                    this.rotation = "180";
                    break;
                case Surface.ROTATION_270:
                    this.rotation = "270";
                    break;
            }
        } catch (Exception e) {
            this.rotation = String.valueOf(display.getOrientation() * 90);
        }
    }

    /**
     * Maps a Configuration orientation constant to a label. Values not listed keep "undefined".
     */
    private String getOrientationName(Context context, int orientation)
    {
        String orientationName = "undefined";

        switch (orientation)
        {
            case Configuration.ORIENTATION_UNDEFINED:
                orientationName = "undefined";
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientationName = "portrait";
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientationName = "landscape";
                break;
            case Configuration.ORIENTATION_SQUARE:
                orientationName = "orientation_square";
                break;
        }

        return orientationName;
    }

}

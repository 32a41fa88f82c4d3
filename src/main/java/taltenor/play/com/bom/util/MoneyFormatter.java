package taltenor.play.com.bom.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * Helpers the screens share: money texts, service and link intents, drawable-to-bitmap scaling,
 * text view measuring and the pause log line.
 */
public class MoneyFormatter {
    private static final String[] SHORT_UNITS = {"", "K", "M", "B"};

    /**
     * Groups thousands, for example 1500000 gives "1,500,000".
     */
    public static String formatMoney(long money) {
        // Locale.US keeps comma grouping whatever the device locale; -1500 gives "-1,500".
        return String.format(Locale.US, "%,d", money);
    }

    /**
     * Short form for chip buttons: 500 gives "500", 3000 "3K", 1500000 "1.5M".
     */
    public static String formatShortMoney(long money) {
        double value = money;
        int unit = 0;
        // 999.95 rather than 1000, so a value that rounds up to 1000 moves to the next unit.
        while (Math.abs(value) >= 999.95 && unit < SHORT_UNITS.length - 1) {
            value /= 1000;
            unit++;
        }
        // E.g. 999960 passes the 999.95 test, becomes 0.99996 and prints as "1.0", ending "1M".
        String text = String.format(Locale.US, "%.1f", value);
        // Only a trailing ".0" is removed; 1.5 keeps its decimal.
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + SHORT_UNITS[unit];
    }

    /**
     * A service intent without a component is bound to this package, as startService requires an
     * explicit intent.
     */
    public static Intent prepareServiceIntent(Context context, Intent intent) {
        if (intent.getComponent() == null) {
            intent.setPackage(context.getPackageName());
        }
        return intent;
    }

    /**
     * Opens a link such as the fan page ("fb://profile/..." or an http address) in whatever app
     * handles it.
     */
    public static Intent buildViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Draws the drawable at its intrinsic size times scale (at least 1 x 1) into a new bitmap.
     */
    public static Bitmap scaleToBitmap(Drawable drawable, float scale) {
        // Sizes are truncated; a zero scale, or a drawable reporting -1 for no intrinsic size,
        // gives 1 x 1.
        int width = Math.max(1, (int) (drawable.getIntrinsicWidth() * scale));
        int height = Math.max(1, (int) (drawable.getIntrinsicHeight() * scale));
        // A new bitmap is made on every call.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Measures the view with no limits and returns its width and height.
     */
    public static int[] getSizeView(TextView view) {
        // UNSPECIFIED ignores parent limits and layout params, so this is the text's natural size
        // even before layout.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static void logPause(String tag) {
        Log.d(tag, "onPause");
    }
}

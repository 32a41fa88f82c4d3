package taltenor.play.com.bom.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Packs a bet into one number and unpacks it: the first value (the pot) takes the low width bits
 * and the second (the chip) the bits above them, so pot 2 with chip 3 at width 6 gives
 * 3 * 64 + 2 = 194. Every packed bet is at least 1 << width, above the 50 and 60 action codes.
 * Also drops chip views whose animation is over.
 */
public class BitUtil {

    public static int combine(int first, int second, int width) {
        // first must fit in width bits, or it spills into the bits of second.
        return (second << width) | first;
    }

    public static int extractFirst(int code, int width) {
        // Width 6 gives the mask 63, so 194 & 63 = 2.
        return code & ((1 << width) - 1);
    }

    public static int extractSecond(int code, int width) {
        // 194 >> 6 = 3; the shift keeps the sign of a negative code.
        return code >> width;
    }

    /**
     * Removes the view on the parent's next frame, since a view may not leave its parent while the
     * parent is still dispatching the animation that just ended.
     */
    public static void removeView(final ViewGroup parent, final View view) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        });
    }
}

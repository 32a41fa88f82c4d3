package taltenor.play.com.bom.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the game's images from res/raw. The raw files are plain images, so the key each caller
 * passes is not used: the bytes are read as they are and decoded.
 */
public class BitmapLoader {

    /**
     * key is not read.
     */
    public static byte[] loadRawResource(Context context, int resId, String key) throws IOException {
        InputStream in = context.getResources().openRawResource(resId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until end of stream, so a 10,000-byte file takes three reads of
            // data.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // Closed even when a read throws.
            in.close();
        }
    }

    /**
     * Returns null when the bytes are not an image.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        // Null data throws NullPointerException.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap loadBitmap(Context context, int resId, String key) throws IOException {
        return decodeBitmap(loadRawResource(context, resId, key));
    }

    public static BitmapDrawable loadDrawable(Context context, int resId, String key, Resources resources) throws IOException {
        // Passing resources lets the drawable use their display density.
        return new BitmapDrawable(resources, loadBitmap(context, resId, key));
    }
}

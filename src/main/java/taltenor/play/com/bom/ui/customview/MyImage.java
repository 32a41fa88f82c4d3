/*
 * ImageView that shows a bitmap decoded from a named raw resource. The name comes from index 0 of
 * AttrStyles.MIDecode in the layout XML, or from setRawFile at run time. The decoded bitmap is
 * also kept in a field, and setBitmap replaces only that field, not the image shown.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.util.RawResourceLoader;

public class MyImage extends ImageView {
    private String rawFileName;

    // Bitmap
    private Bitmap bitmap;

    public MyImage(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public MyImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public MyImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttrStyles.MIDecode, 0, 0);

        try {
            rawFileName = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }

        // Without a name in the attributes, no image is set here.
        if (!TextUtils.isEmpty(rawFileName)) {
            bitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), rawFileName));
            setImageBitmap(bitmap);
        }
    }

    /**
     * Replaces both the shown image and the stored bitmap; the name is not checked for emptiness.
     */
    public void setRawFile(String file) {
        bitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), file));
        setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Does not call setImageBitmap, so the view keeps showing its current image.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

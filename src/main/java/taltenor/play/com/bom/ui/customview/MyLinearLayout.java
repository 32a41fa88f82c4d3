/*
 * LinearLayout whose background is a bitmap decoded from a named raw resource. The name comes from
 * index 0 of AttrStyles.MIDecode in XML at construction, or from setRawFile later. On API 16 and
 * above the drawable goes through setBackground, and below that through setBackgroundDrawable. The
 * last decoded bitmap is kept in a field; setBitmap changes only that field.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.util.RawResourceLoader;

public class MyLinearLayout extends LinearLayout {
    private String rawFileName;

    // Bitmap
    private Bitmap bitmap;


    public MyLinearLayout(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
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

        // A missing or empty attribute leaves whatever background the layout XML gave.
        if (!TextUtils.isEmpty(rawFileName)) {
            bitmap =  BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), rawFileName));
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(bitmapDrawable);
            } else {

                setBackgroundDrawable(bitmapDrawable);
            }
        }
    }


    /**
     * Replaces both the background and the stored bitmap on each call; the file name is used as
     * given, without an emptiness check.
     */
    public void setRawFile(String file) {
        bitmap =  BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), file));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(bitmapDrawable);
        } else {

            setBackgroundDrawable(bitmapDrawable);
        }
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Only the stored reference changes, not the background on screen.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

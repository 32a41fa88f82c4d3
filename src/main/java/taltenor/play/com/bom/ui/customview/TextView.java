/*
 * android.widget.TextView subclass that applies a custom typeface from the CustomFontView
 * attributes and loads images by name from raw resources. Index 0 of the MIDecode attributes names
 * a background image, and indexes 1 to 4 name the left, top, right and bottom compound drawables.
 * Each named resource is read through the application instance, decoded to a bitmap and wrapped in
 * a BitmapDrawable. Empty or absent names are skipped.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.util.FontUtil;
import taltenor.play.com.bom.util.RawResourceLoader;

public class TextView extends android.widget.TextView {

    private String backgroundImage;
    private String leftImage;
    private String topImage;
    private String rightImage;
    private String bottomImage;
    private Bitmap backgroundBitmap;

    public TextView(Context context) {
        // This constructor applies no typeface, and with null attributes no image names are read,
        // so no images are set.
        super(context);
        applyAttributes(context, null, 0);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context,attrs);

        // isInEditMode is not overridden here, so the typeface is applied on devices and skipped
        // only in the layout editor.
        if (!isInEditMode())
            FontUtil.applyTypeface(this,context,attrs, AttrStyles.CustomFontView);

        applyAttributes(context, attrs, 0);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);

        if (!isInEditMode())
            FontUtil.applyTypeface(this,context,attrs, AttrStyles.CustomFontView);

        applyAttributes(context, attrs, 0);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, AttrStyles.MIDecode, 0, 0);

        try {
            backgroundImage = a.getString(0);
            leftImage = a.getString(1);
            topImage = a.getString(2);
            rightImage = a.getString(3);
            bottomImage = a.getString(4);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

        // load background image
        if(!TextUtils.isEmpty(backgroundImage)){
            backgroundBitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), backgroundImage));
            BitmapDrawable drawable = new BitmapDrawable(getResources(), backgroundBitmap);
            // setBackground exists from API 16 (JELLY_BEAN); older versions use
            // setBackgroundDrawable instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                setBackground(drawable);
            }
            else{
                setBackgroundDrawable(drawable);
            }
        }

        // load left image
        BitmapDrawable leftDrawable = null;
        if(!TextUtils.isEmpty(leftImage)){
            Bitmap bitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), leftImage));
            leftDrawable = new BitmapDrawable(getResources(), bitmap);
        }

        // load top image
        BitmapDrawable topDrawable = null;
        if(!TextUtils.isEmpty(topImage)){
            Bitmap bitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), topImage));
            topDrawable = new BitmapDrawable(getResources(), bitmap);
        }

        // load right image
        BitmapDrawable rightDrawable = null;
        if(!TextUtils.isEmpty(rightImage)){
            Bitmap bitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), rightImage));
            rightDrawable = new BitmapDrawable(getResources(), bitmap);
        }

        // load bottom image
        BitmapDrawable bottomDrawable = null;
        if(!TextUtils.isEmpty(bottomImage)){
            Bitmap bitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), bottomImage));
            bottomDrawable = new BitmapDrawable(getResources(), bitmap);
        }

        // apply image
        if(leftDrawable != null || topDrawable != null || rightDrawable != null || bottomDrawable != null){
            // With intrinsic bounds, each drawable is sized to its decoded bitmap.
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        }
    }

}

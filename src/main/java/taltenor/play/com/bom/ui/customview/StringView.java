/*
 * Horizontal LinearLayout that draws a string as a row of image views, one per character, using
 * drawables from IconResources.goldIcons or IconResources.loseIcons. Setting a value through
 * setValue or the value constructor rebuilds the row. A digit maps to the icon at its own index,
 * and '+' or '-' maps to the last icon in the set. Width and height come from the intrinsic size
 * of the R.raw.icon_gold_0 drawable and are exposed through getMyWidth and getMyHeight.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.res.IconResources;

import ick.Rikgame.rickvi2017.R;

public class StringView extends LinearLayout {
    private int height,width;
    private String value;
    private boolean isRotate=false,useAltImages;
    /**
     * Starts as an empty array of loseIcons' length; once refreshDigits runs with a non-null
     * value, it refers to the goldIcons or loseIcons array itself.
     */
    private int[] digitIcons = new int[IconResources.loseIcons.length];
    public StringView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public StringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StringView(Context context) {
        super(context);
        initView();
    }

    /**
     * This constructor sets the value and icon choice before initView, so the row is built at
     * once; the other constructors leave value null and build nothing.
     */
    public StringView(Context context,String value, boolean altIcon) {
        super(context);
        this.value=value;
        useAltImages = altIcon;
        initView();
    }
    @Override
    public boolean isInEditMode() {
        return true;
    }

    private void initView(){
        // If loading the size image fails, the stack trace is printed, and width and height stay
        // 0.
        try {
            Bitmap bitmap = BitmapLoader.loadBitmap(getContext(), R.raw.icon_gold_0, "ASSET_KEY_PLACEHOLDER");
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            height = drawable.getIntrinsicHeight();
            width = drawable.getIntrinsicWidth();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        refreshDigits();
    }

    public void refreshDigits()
    {
        // Old views are removed first, so a null value leaves an empty row.
        removeAllViews();

        if(this.value==null)
            return;

        if (useAltImages)
        {
            digitIcons = IconResources.goldIcons;
        }
        else
        {
            digitIcons = IconResources.loseIcons;
        }

        int digitLength = value.length();

        // Each char gives exactly one ImageView: "-120" yields four views, the sign icon followed
        // by icons 1, 2 and 0.
        for (int index = 0; index < digitLength; index++) {

            String character = String.valueOf(value.charAt(index));

            // signs use the last image of the set
            if (character.equals("-") || character.equals("+"))
            {
                ImageView digitView = createDigitView();
                try
                {
                    // The same last icon serves for both '+' and '-', so the two signs look alike.
                    digitView.setImageDrawable(BitmapLoader.loadDrawable(getContext(), digitIcons[digitIcons.length - 1], "ASSET_KEY_PLACEHOLDER", getResources()));

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                addView(digitView);
            }
            else
            {
                ImageView digitView = createDigitView();
                try {
                    // Digits index the set directly; "7" uses digitIcons[7]. A non-digit throws
                    // inside the try, and an empty image view is still added for it.
                    digitView.setImageDrawable(BitmapLoader.loadDrawable(getContext(), digitIcons[Integer.parseInt(character)], "ASSET_KEY_PLACEHOLDER", getResources()));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                addView(digitView);
            }

        }
    }

    public void setIsRotate(boolean isRotate){
        this.isRotate=isRotate;
    }

    public String getMyString(){
        return value;
    }

    /**
     * The icon set is chosen on each call, so the same string can be redrawn in the other set by
     * passing the other flag.
     */
    public void setValue(boolean altIcon, String value)
    {
        this.value=value;
        useAltImages = altIcon;
        refreshDigits();
        invalidate();
    }

    /**
     * WRAP_CONTENT params let each digit view take its drawable's own size.
     */
    private ImageView createDigitView() {
        ImageView digitView;
        digitView = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        digitView.setLayoutParams(params);

        return digitView;
    }

    public int getMyWidth(){
        return width;
    }

    public void setMyWidth(int width){
        this.width=width;
    }

    public int getMyHeight(){
        return height;
    }

    public void setMyHeight(int height){
        this.height=height;
    }
}

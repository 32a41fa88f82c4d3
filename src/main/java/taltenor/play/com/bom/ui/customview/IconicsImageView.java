/*
 * Image view that can paint a spin background behind its image, turned to one of 16 angles chosen
 * by currentIndex. A styled attribute may name a raw file, which is decoded and shown as the
 * image. The spin drawable is loaded at construction and scaled to the view's height on the first
 * draw that needs it. startSpin runs an IndexAnimationRunner for this view on a new thread.
 * setCurrentIndex redraws through postInvalidate, which may be called from such a background
 * thread.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.util.RawResourceLoader;

import ick.Rikgame.rickvi2017.R;

public class IconicsImageView extends ImageView {

    private int currentIndex;
    private int defaultSpeed = 170;
    private Bitmap spinBitmap;
    private Bitmap rawBitmap;
    private Drawable spinDrawable;
    private Matrix rotateMatrix;

    private String rawFileName;
    AnimationCallback finishListener;
    Handler handler = new Handler();

    public IconicsImageView(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public IconicsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    public IconicsImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        // Only index 0 of AttrStyles.MIDecode is read, and the array is recycled in finally even
        // if reading fails.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttrStyles.MIDecode, 0, 0);

        try {
            rawFileName = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }

        if (!TextUtils.isEmpty(rawFileName)) {
            rawBitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), rawFileName));
            this.setImageBitmap(rawBitmap);
        }

        // A negative index keeps the spin background hidden until an index of 0 or more is set.
        setCurrentIndex(-1);

        rotateMatrix = new Matrix();

        try {
            // A load failure is only printed, and spinDrawable stays null.
            this.spinDrawable = BitmapLoader.loadDrawable(getContext(), R.raw.br_spin_bg, "add118@fpsMTRG", getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call starts its own thread without touching earlier ones, and the user is marked
     * checked right away rather than when the animation ends.
     */
    public void startSpin(int targetIndex) {
        IndexAnimationRunner animRun = new IndexAnimationRunner(this,targetIndex);
        Thread thread = new Thread(animRun);
        thread.start();

        UserManager.getInstance().setChecked(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw spin bg
        if (this.getCurrentIndex() >= 0) {
            if (spinBitmap == null) {
                // Scales the drawable to the view height; for example, a 300 px view and a 600 px
                // drawable give 0.5.
                float scale = (1 * getMeasuredHeight()) / (float) spinDrawable.getIntrinsicHeight();
                spinBitmap = scaleBitmap(spinDrawable, scale);
                Log.e("min ss", "min " + getMeasuredHeight() + "  " + scale);
            }
            // 22.5° per index, wrapping every 16; index 5 gives 112.5° and index 20 gives 90°.
            float angle = 22.5f * (this.getCurrentIndex() % 16);

            // Rotates about the bitmap's centre, then moves that centre to the view's centre.
            rotateMatrix.setRotate(angle, spinBitmap.getWidth() / 2, spinBitmap.getHeight() / 2);
            rotateMatrix.postTranslate(this.getMeasuredWidth() / 2 - spinBitmap.getWidth() / 2, getMeasuredHeight() / 2 - spinBitmap.getHeight() / 2);

            canvas.drawBitmap(spinBitmap, rotateMatrix, null);

        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Negative values are stored without a redraw, so the previous frame stays on screen until
     * something else invalidates.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        if (this.currentIndex >= 0)
            this.postInvalidate();

    }


    public AnimationCallback getFinishListener() {
        return finishListener;
    }

    public void setFinishListener(AnimationCallback finishListener) {
        this.finishListener = finishListener;
    }


    /**
     * Renders the drawable at its intrinsic size (at least 1×1) and returns a scaled copy, so
     * 600×600 at 0.5 gives 300×300; returns null for a null drawable or when the first bitmap
     * cannot be allocated.
     */
    private Bitmap scaleBitmap(Drawable drawable, float scale) {
        if (drawable == null) {
            return null;
        }

        int width = drawable.getIntrinsicWidth();
        width = width > 0 ? width : 1;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 1;

        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            Log.e("PolygonImageView","OutOfMemory during bitmap creation");
            return null;
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        // scaling
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }


}

// Stand-in for the FancyCoverFlow library: at.technikum.mti.fancycoverflow.FancyCoverFlow (only the members called).
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Gallery;

/**
 * A plain horizontal Gallery of the adapter's views. The reflection settings are kept but no
 * reflection is drawn.
 */
public class FancyCoverFlow extends Gallery {
    private boolean reflectionEnabled;
    private float reflectionRatio;
    private int reflectionGap;

    public FancyCoverFlow(Context context) {
        super(context);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReflectionEnabled(boolean reflectionEnabled) {
        this.reflectionEnabled = reflectionEnabled;
    }

    public void setReflectionRatio(float reflectionRatio) {
        this.reflectionRatio = reflectionRatio;
    }

    public void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
    }

    /**
     * Layout parameters of one cover flow item.
     */
    public static class LayoutParams extends Gallery.LayoutParams {

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

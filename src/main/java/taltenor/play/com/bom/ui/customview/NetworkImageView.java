/*
 * ImageView that loads its picture from a URL through ImageLoadHelper. The three load methods fill
 * in defaults and pass down to loadImageWithOptions, which clears the current image and starts the
 * load. A caller-supplied view is handed to an ImageLoadingVisibilityListener.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import taltenor.play.com.bom.util.FontUtil;
import taltenor.play.com.bom.util.ImageLoadHelper;

/**
 * Imageview có chức năng loadimage từ url
 */
public class NetworkImageView extends ImageView{
    /**
     * Built once and shared by every instance.
     */
    private static final DisplayImageOptions defaultOptions = FontUtil.buildDisplayOptions().build();

    private ProgressBar progressBar;

    public NetworkImageView(Context context) {
        super(context);
        initProgressBar();
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar();
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressBar();
    }

    private void initProgressBar() {
        progressBar = new ProgressBar(getContext());
    }

    public void loadImage(Context context, String link) {
        loadImageWithCallback(context, link, null);
    }

    /**
     * The progressBar argument may be null, and it is passed on as is.
     */
    public void loadImageWithCallback(Context context, String link, View progressBar) {
        loadImageWithOptions(context, link, progressBar, defaultOptions);
    }

    public void loadImageWithOptions(Context context, String link, View progressBar, DisplayImageOptions options) {
        // Cleared first, so a null link leaves the view empty instead of showing the previous
        // image.
        this.setImageDrawable(null);

        if (link != null) {
            ImageLoadHelper.loadImage(context,this, link, 2, options, new ImageLoadingVisibilityListener(progressBar));
        }
    }
}

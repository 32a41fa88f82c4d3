/*
 * Shows a separate target view while Universal Image Loader fetches an image, and hides it again
 * when loading completes, fails or is cancelled. A null target is accepted, and every callback
 * then does nothing.
 */
package taltenor.play.com.bom.ui.customview;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadingVisibilityListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    private View targetView;

    public ImageLoadingVisibilityListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
        if (targetView !=null)
            targetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
        // Cancelled, failed and completed loads all set GONE, so the target does not stay visible
        // once a load has ended.
        if (targetView !=null)
            targetView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason reason) {
        if (targetView !=null)
            targetView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
        if (targetView !=null)
            targetView.setVisibility(View.GONE);
    }
}

/*
 * Universal Image Loader listener that toggles a separate target view while an image loads. The
 * target is shown when loading starts and set to GONE when loading completes, fails or is
 * cancelled. A null target turns every callback into a no-op.
 */
package taltenor.play.com.bom.ui.customview;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadVisibilityListener extends SimpleImageLoadingListener {
    private View targetView;
    public ImageLoadVisibilityListener(View targetView){
        this.targetView = targetView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if(targetView != null){
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if(targetView != null){
            targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if(targetView != null){
            targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(targetView != null){
            targetView.setVisibility(View.GONE);
        }
    }
}

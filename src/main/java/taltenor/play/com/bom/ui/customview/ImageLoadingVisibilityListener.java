package taltenor.play.com.bom.ui.customview;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows targetView while an image loads and hides it when loading ends in any way.
 */
class ImageLoadingVisibilityListener extends com.a.a.b.f.c_2 {
    private View targetView;

    public ImageLoadingVisibilityListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void a(String arg0, View arg1) {
        // targetView may be null, so each callback checks before changing it.
        if (targetView !=null)
            targetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(String arg0, View arg1) {
        if (targetView !=null)
            targetView.setVisibility(View.GONE);
    }

    @Override
    public void a(String arg0, View arg1, com.a.a.b.a.b_2 reason) {
        if (targetView !=null)
            targetView.setVisibility(View.GONE);
    }

    @Override
    public void a(String arg0, View arg1, Bitmap bitmap) {
        if (targetView !=null)
            targetView.setVisibility(View.GONE);
    }
}

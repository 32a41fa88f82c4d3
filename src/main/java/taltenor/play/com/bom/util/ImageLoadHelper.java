/*
 * Shows an image in an ImageView through the shared Universal Image Loader instance. It first
 * turns the path into a URI according to the type code: type 1 means a file name under the
 * external cache directory, and every other value means a URL used as given. Any earlier display
 * task on the same view is cancelled before the new one starts.
 */
package taltenor.play.com.bom.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.Random;

public class ImageLoadHelper {
	private static final Random random = new Random();

	public static final void loadImage(Context mContext, ImageView imageView,
			String fileUrl, int type, DisplayImageOptions displayImageOptions,
			ImageLoadingListener loadImageCallBack) {

		// An empty or null path is replaced with a placeholder that cannot load, so the loader
		// still runs and applies the options' fallback handling.
		if (fileUrl == null || fileUrl.equalsIgnoreCase("")) {
			switch (type) {
			case 1:
				fileUrl = "unknownfile.jppeg";
				break;
			default:
				fileUrl = "http://null";
				break;
			}
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Cancelling first keeps a slower, earlier request from overwriting this image in a reused
		// view.
		imageLoader.cancelDisplayTask(imageView);

		switch (type) {
		case 1: {
			// If getExternalCacheDir returns null, the File constructor resolves the name against
			// the current directory instead.
			File imgFile = new File(mContext.getExternalCacheDir(), fileUrl);
			if (imgFile.exists()) {
				fileUrl = "file://" + imgFile.getAbsolutePath();
			} else {
				// When the cached file is missing, the bare name is used as a file URI.
				fileUrl = "file://" + fileUrl;
			}
			break;
		}
		default:
			break;
		}

		try {
			imageLoader.displayImage(fileUrl, imageView, displayImageOptions,
					loadImageCallBack);
		} catch (OutOfMemoryError e) {
			Log.e("uiLoadImage", e.getClass().getName(), e);
		} catch (Error e) {
			Log.e("uilLoadImage", e.getClass().getName(), e);
		} catch (Exception e) {
			Log.e("uilLoadImage", e.getClass().getName(), e);
		}
	}
}

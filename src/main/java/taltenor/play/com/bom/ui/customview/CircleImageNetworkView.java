/*
 * Provides a circular image view that loads a remote image by URL. The shorter loadImage overloads
 * fill in a null progress view and shared default display options. Every load goes through the
 * four-argument version.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import taltenor.play.com.bom.util.FontUtil;
import taltenor.play.com.bom.util.ImageLoadHelper;

public class CircleImageNetworkView extends de.hdodenhof.circleimageview.CircleImageView {

	private ProgressBar progressBar;

	/**
	 * Built once when the class loads and shared by every instance that uses the shorter
	 * overloads.
	 */
	private static final DisplayImageOptions defaultOptions = FontUtil.buildDisplayOptions().build();

	public CircleImageNetworkView(Context context) {
		super(context);
		initProgressBar();
	}

	public CircleImageNetworkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initProgressBar();
	}

	public CircleImageNetworkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initProgressBar();
	}

	private void initProgressBar() {
		progressBar = new ProgressBar(getContext());
	}

	public void loadImage(Context context, String imageUrl) {
		loadImage(context, imageUrl, null);
	}

	public void loadImage(Context context, String imageUrl, View progressBar) {
		loadImage(context, imageUrl, progressBar, defaultOptions);
	}

	// Clears the current image, then loads imageUrl (if any) with the given options.
	public void loadImage(Context context, String imageUrl, View progressBar, DisplayImageOptions options) {
		this.setImageDrawable(null);
		if (imageUrl != null) {
			// The supplied progress view, which may be null, goes to ImageLoadVisibilityListener,
			// which receives the load events. A null URL leaves the view empty with no request
			// made.
			ImageLoadHelper.loadImage(context, this, imageUrl, 2, options, new ImageLoadVisibilityListener(progressBar));
		}
	}
}

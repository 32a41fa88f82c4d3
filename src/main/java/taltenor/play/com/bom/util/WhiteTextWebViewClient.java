package taltenor.play.com.bom.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Turns a page's text white once it has loaded, for pages shown on the dark screens (rules, terms,
 * event messages).
 */
public class WhiteTextWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
		// Runs after every finished load, including later navigations. Only the body's inline
		// colour is set, so elements with their own colour keep it.
		view.loadUrl("javascript:document.body.style.color=\"white\";");
	}
}

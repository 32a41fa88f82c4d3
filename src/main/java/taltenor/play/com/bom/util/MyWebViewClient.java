/*
 * A WebViewClient that shows an optional ProgressDialog while a page loads and dismisses it when
 * loading ends. After each page finishes it runs a JavaScript snippet that hides the page element
 * with id header-home. The WebView passed to the constructor is the one the snippet is sent to.
 */
package taltenor.play.com.bom.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

	private ProgressDialog progressDialog;
	private WebView webView;

	/**
	 * Enables JavaScript on the view, which the header-hiding snippet in onPageFinished relies on.
	 */
	public MyWebViewClient(WebView webView, ProgressDialog progressDialog) {
		webView.getSettings().setJavaScriptEnabled(true);
		this.webView = webView;
		this.progressDialog = progressDialog;
	}

	/**
	 * Leaves progressDialog null, so no dialog is shown, and does not change the view's JavaScript
	 * setting.
	 */
	public MyWebViewClient(WebView webView) {
		this.webView = webView;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// The same dialog is reused for every page start, with its message reset each time.
		if (this.progressDialog != null) {
			this.progressDialog.setMessage("Đang xử...");
			this.progressDialog.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
		try {
			Thread.sleep(10L);
		} catch (Exception localException) {
		}
		// Sent to the stored webView rather than to the view argument, and run after every
		// finished page, including redirects.
		this.webView.loadUrl("javascript:(function() { document.getElementById('header-home').style.display=\"none\";})()");
	}
}

/*
 * Shows an event's title and HTML body in a dialog, with the body rendered in a WebView that has
 * JavaScript on, a wide viewport and enlarged text. Title and message travel through the arguments
 * bundle. onViewCreated binds the views, configures the WebView and loads the message. The close
 * button removes the fragment that was added under the tag "event_detail".
 */
package taltenor.play.com.bom.ui.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.WhiteTextWebViewClient;

import ick.Rikgame.rickvi2017.R;

public class EventDetailDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key for the
     * values to round-trip.
     */
    protected static String TITLE_KEY = "title";
    protected static String MESSAGE_KEY = "message";
    private TextView titleView, contentView, closeView;
    private WebView newsView;

    private String title, message;

    public static EventDetailDialog newInstance(String title, String message) {
        EventDetailDialog dialog = new EventDetailDialog();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(MESSAGE_KEY, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY);
            message = getArguments().getString(MESSAGE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_detail_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A root click listener is registered, but onClick acts only on the close button, so taps
        // on the root do nothing.
        getView().findViewById(R.id.rtRoot).setOnClickListener(this);
        titleView = (TextView) getView().findViewById(R.id.view3);
        contentView = (TextView) getView().findViewById(R.id.tvAlertContent);
        closeView = (TextView) getView().findViewById(R.id.btnCancel);
        newsView = (WebView) getView().findViewById(R.id.wvNews);
        // The white text script runs on the message once it has loaded.
        newsView.setWebViewClient(new WhiteTextWebViewClient());
        newsView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport scales wide HTML down to the view's width.
        newsView.getSettings().setLoadWithOverviewMode(true);
        newsView.getSettings().setUseWideViewPort(true);
        // Change font size of content
        WebSettings webSettings = newsView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Multiplies the current zoom, so the default 100 percent becomes 160; older platforms
            // without setTextZoom fall back to the LARGER size preset.
            webSettings.setTextZoom((int) (webSettings.getTextZoom() * 1.6));
        } else {
            webSettings.setTextSize(WebSettings.TextSize.LARGER);
        }

        closeView.setOnClickListener(this);
        // With a null or empty title, the layout's own title text is left as is.
        if (title != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        newsView.setVisibility(View.VISIBLE);
        // The message is loaded as inline HTML in UTF-8; a null encoding means the data is not
        // treated as base64.
        newsView.loadData(message, "text/html; charset=UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // The dialog is looked up by tag instead of being dismissed, so closing only takes
                // effect when the dialog was added with the tag "event_detail"; with no match, an
                // empty transaction is still committed.
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("event_detail");
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (prev != null && prev.isAdded()) {
                    ft.remove(prev);
                }
                ft.commit();
                break;
        }
    }
}

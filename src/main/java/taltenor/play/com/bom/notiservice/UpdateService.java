package taltenor.play.com.bom.notiservice;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Started when a pushed notification is tapped (NotificationHelper hands it "id", "msg" and
 * "url"): opens the pushed link in whatever app handles it.
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // An intent with no "url" extra, or an empty one, opens nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // This flag is needed because the activity is started from a service context, which
            // has no task of its own.
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(view);
        }
    }
}

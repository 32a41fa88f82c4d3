package taltenor.play.com.bom.gcm;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import taltenor.play.com.bom.parser.NotificationHelper;

/**
 * Receives pushed messages and turns their "message" and "url" fields into a notification through
 * NotificationHelper.
 */
public class MyGcmListenerService extends GcmListenerService {

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Either value is null when the bundle lacks that key, and it is still passed on as is.
        String message = data.getString("message");
        String url = data.getString("url");

        Log.d("MyGcmListenerService", "From: " + from);
        Log.d("MyGcmListenerService", "Message: " + message);
        Log.d("MyGcmListenerService", "URL: " + url);

        handleMessageData(message, url);
    }

    /**
     * Both setters must run before showNotification so the notification uses this message's text
     * and link.
     */
    private void handleMessageData(String message, String url) {
        NotificationHelper.getInstance().setMessage(message);
        NotificationHelper.getInstance().setUrl(url);
        NotificationHelper.getInstance().showNotification();
    }
}

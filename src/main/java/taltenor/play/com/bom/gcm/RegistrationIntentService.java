/*
 * Fetches a GCM registration token on a background worker thread and subscribes it to each topic
 * in the topics array. On success the token is saved in default shared preferences under
 * "gcmToken", the "sentTokenToServer" flag is set to true, and the token is handed to Settings.
 * Any exception sets the flag to false instead. In both cases a local "registrationComplete"
 * broadcast is sent last, so listeners hear back after success and after failure.
 */
package taltenor.play.com.bom.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import taltenor.play.com.bom.manager.Settings;

import ick.Rikgame.rickvi2017.R;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    private static final String[] topics = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Locking on the string constant serializes token work within the process, because a
            // string literal is interned and shared by every instance of this service.
            synchronized (TAG) {
                InstanceID instanceID = InstanceID.getInstance(this);
                // getToken blocks until the token arrives. If it or subscribeTopics throws, the
                // preference writes and the Settings update below are skipped and control jumps to
                // the catch.
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                        "GCM", null);

                Log.i(TAG, "GCM Registration Token received");

                sendRegistrationToServer(token);
                // Subscribe to topic channels
                subscribeTopics(token);

                // Remember that the token was handled and keep the token itself.
                sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
                sharedPreferences.edit().putString("gcmToken", token).apply();
                Settings.getInstance().setGcmToken(token);
            }

        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String token) {
        // Add custom implementation, as needed.
    }

    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : topics) {
            // Each topic name becomes a GCM topic path, so "global" becomes "/topics/global". An
            // IOException stops the loop and reaches the caller's catch.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}

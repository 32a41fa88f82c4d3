// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: why a client could
// not connect and, for a sign-in, the screen that resolves it (the system account chooser). Opening
// it marks, in the sign-in stand-in's preferences, that the next connect takes the account picked.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;

    private final int statusCode;
    private final Intent resolution;

    public ConnectionResult(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public int getErrorCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.getSharedPreferences(GoogleApiClient.PREFERENCES, Activity.MODE_PRIVATE).edit()
                .putBoolean(GoogleApiClient.KEY_RESOLVING, true).apply();
        activity.startActivityForResult(resolution, requestCode);
    }
}

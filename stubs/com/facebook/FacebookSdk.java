// Stand-in for the Facebook SDK's com.facebook.FacebookSdk: sdkInitialize(Context) keeps the
// application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}

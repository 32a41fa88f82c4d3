// Stand-in for the AppsFlyer SDK's debug log, com.appsflyer.l under its shortened name (only the
// members called): writes each line to the Android log.
package com.appsflyer;

import android.util.Log;

/**
 * The SDK's single debug log.
 */
public class l {
    private static final l instance = new l();

    public static l a() {
        return instance;
    }

    public void a(String message) {
        Log.d("AppsFlyer", message);
    }
}

// Stand-in for the AppsFlyer SDK's debug log, com.appsflyer.DebugLogQueue (only the members called):
// writes each line pushed to it to the Android log.
package com.appsflyer;

import android.util.Log;

/**
 * The SDK's single debug log.
 */
public class DebugLogQueue {
    private static final DebugLogQueue instance = new DebugLogQueue();

    public static DebugLogQueue getInstance() {
        return instance;
    }

    public void push(String message) {
        Log.d("AppsFlyer", message);
    }
}

// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger. It sends nothing anywhere: it
// only logs the app's activation state.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    /** The screen came to the front. */
    public static void activateApp(Context context) {
        Log.v("AppEventsLogger", "activateApp " + context.getClass().getSimpleName());
    }

    /** The screen left the front. */
    public static void deactivateApp(Context context) {
        Log.v("AppEventsLogger", "deactivateApp " + context.getClass().getSimpleName());
    }
}

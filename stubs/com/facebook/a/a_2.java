// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents.AppEventsLogger), under the
// shortened name the callers use. It sends nothing anywhere: it only logs the app's activation state.
package com.facebook.a;

import android.content.Context;
import android.util.Log;

public class a_2 {

    /** activateApp: the screen came to the front. */
    public static void a(Context context) {
        Log.v("AppEventsLogger", "activateApp " + context.getClass().getSimpleName());
    }

    /** deactivateApp: the screen left the front. */
    public static void b(Context context) {
        Log.v("AppEventsLogger", "deactivateApp " + context.getClass().getSimpleName());
    }
}

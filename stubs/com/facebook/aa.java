// Stand-in for the Facebook SDK's FacebookSdk (com.facebook.FacebookSdk), under the shortened name the
// callers use: a(Context) is sdkInitialize, which keeps the application context.
package com.facebook;

import android.content.Context;

public final class aa {
    private static Context applicationContext;

    public static synchronized void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}

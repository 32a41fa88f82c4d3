// Stand-in for the AppsFlyer SDK: com.appsflyer.AppsFlyerLib, with the static entry points the app
// calls (only those). It measures and sends nothing; it keeps and logs what it is handed.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

/**
 * Static tracking entry points: developer key, currency, sessions, conversion listener and events.
 */
public class AppsFlyerLib {
    private static String devKey;
    private static String currencyCode;
    private static AppsFlyerConversionListener conversionListener;

    /**
     * Sets the developer key.
     */
    public static void setAppsFlyerKey(String key) {
        devKey = key;
    }

    /**
     * Sets the currency of revenue events.
     */
    public static void setCurrencyCode(String currency) {
        currencyCode = currency;
    }

    /**
     * Starts a session for the application or a resumed activity.
     */
    public static void sendTracking(Context context) {
        DebugLogQueue.getInstance().push("session start: " + context.getClass().getSimpleName());
    }

    /**
     * Ends the session of a paused or stopped activity.
     */
    public static void onPause(Context context) {
        DebugLogQueue.getInstance().push("session end: " + context.getClass().getSimpleName());
    }

    /**
     * Keeps the listener for attribution data; no attribution arrives here, so it is never called.
     */
    public static void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    /**
     * Records an in-app event with its values.
     */
    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        DebugLogQueue.getInstance().push("event " + eventName + " " + eventValues
                + " (key " + devKey + ", currency " + currencyCode + ")");
    }
}

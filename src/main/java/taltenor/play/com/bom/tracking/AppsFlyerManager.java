/*
 * Wraps the AppsFlyer SDK in a lazily created singleton. The first getInstance call sets the
 * currency, sends an initial tracking call with the application context and registers a
 * ConversionDataListener. The activity methods forward lifecycle events: resume and start both
 * send tracking, while pause and stop both call onPause. trackLogin reports an af_login event
 * carrying one key/value pair.
 */
package taltenor.play.com.bom.tracking;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import taltenor.play.com.bom.app.GameApplication;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerManager {

    final static String TAG = AppsFlyerManager.class.getSimpleName();

    private static AppsFlyerManager instance = null;

    // context
    private Context context = null;

    private AppsFlyerManager() {
        context = GameApplication.getContext();
        this.initAppsFlyer();
    }

    /**
     * synchronized so that two threads cannot both find instance null and each build a manager.
     */
    public static synchronized AppsFlyerManager getInstance() {
        if (instance == null) {
            instance = new AppsFlyerManager();
        }
        return instance;
    }

    private void initAppsFlyer(){
        try {
            AppsFlyerLib.setCurrencyCode("USD");
            AppsFlyerLib.sendTracking(context);
            // An IllegalArgumentException from any of these calls is swallowed, so the manager is
            // still created even if the calls after it never ran.
            AppsFlyerLib.registerConversionListener(context, new ConversionDataListener(this));
        } catch (IllegalArgumentException e){
        }
    }

    public void trackLogin(String key, String value){
        Map<String, Object> mapEvents = new HashMap<String, Object>();
        mapEvents.put(key, value);
        AppsFlyerLib.trackEvent(GameApplication.getContext(), "af_login", mapEvents);

    }

    public void resumeTracking(Activity activity) {
        AppsFlyerLib.sendTracking(activity);
    }

    public void pauseTracking(Activity activity) {
        AppsFlyerLib.onPause(activity);
    }

    public void startTracking(Activity activity) {
        AppsFlyerLib.sendTracking(activity);
    }

    public void stopTracking(Activity activity) {
        AppsFlyerLib.onPause(activity);
    }
}

/*
 * Receives attribution callbacks from AppsFlyer and only logs them. Install conversion data adds a
 * note to the SDK's debug log queue and writes each attribute to the debug log. A failed
 * conversion logs its error message, and app-open attribution is logged through logAttributes.
 */
package taltenor.play.com.bom.tracking;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.DebugLogQueue;

import java.util.Map;

class ConversionDataListener implements AppsFlyerConversionListener {

    final AppsFlyerManager manager;

    ConversionDataListener(AppsFlyerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> attributionData) {
        DebugLogQueue.getInstance().push("\nGot conversion data from server");
        // Each attribute is logged by looking its name up again in the map, once per key.
        for (String attrName : attributionData.keySet()) {
            Log.d(AppsFlyerManager.TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
        }
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
        Log.d(AppsFlyerManager.TAG, "error getting conversion data: " + errorMessage);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        logAttributes(attributionData);
    }

    private void logAttributes(Map<String, String> attributionData) {
        for (String attrName : attributionData.keySet())
            Log.d(AppsFlyerManager.TAG, attrName + "=" + attributionData.get(attrName));
    }

}

// Stand-in for the AppsFlyer SDK's com.appsflyer.AppsFlyerConversionListener (only the members the app
// implements): receives install and app-open attribution from AppsFlyerLib.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> attributionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);
}

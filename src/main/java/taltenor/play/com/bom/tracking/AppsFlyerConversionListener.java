package taltenor.play.com.bom.tracking;

import java.util.Map;

/**
 * Receives install and app-open attribution from AppsFlyerLib.
 */
public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> attributionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);
}

/*
 * Reads the SIM operator name and a settings flag once, when the first instance is built, and maps
 * the operator name to a small carrier code.
 */
package taltenor.play.com.bom.parser;

import android.util.Log;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.util.DeviceUtil;

public class SimInfo {

    private static SimInfo instance;

    private String carrierName;
    private final boolean simAvailable;

    public SimInfo() {
        // Read only in the constructor, so a SIM change after the first getInstance call goes
        // unseen.
        carrierName = DeviceUtil.getSimOperatorName2(GameApplication.getAppContext());
        Log.e("SIM", "sim :" + carrierName);
        simAvailable = SettingsManager.getInstance(GameApplication.getAppContext()).isEnabled();
    }

    public static synchronized SimInfo getInstance() {
        if (instance == null) {
            instance = new SimInfo();
        }
        return instance;
    }

    /**
     * Lowercases the name and checks three substrings in a fixed order. It returns 1, 2 or 3 for
     * the first one that matches and 0 when none does, so a name containing two of them gets the
     * earlier code.
     */
    public int getCarrierType() {
        if (carrierName.toLowerCase().contains("viettel")) {
            return 1;
        } else if (carrierName.toLowerCase().contains("vina")) {
            return 2;
        } else if (carrierName.toLowerCase().contains("mobi")) {
            return 3;
        } else {
            return 0; // unknown
        }
    }

}

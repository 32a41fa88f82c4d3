package taltenor.play.com.bom.parser;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Singleton over the device's SIM state: whether a SIM is ready, and whether the device holds
 * more than one ready SIM, in which case the top-up screen lets the user choose the operator.
 */
public class SettingsManager {

    private static SettingsManager instance;

    private final TelephonyManager telephonyManager;

    private SettingsManager(Context context) {
        // This keeps the application context, so the singleton holds no activity; the service may
        // be null, which isEnabled checks.
        telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The context is used only on the first call; later calls ignore it.
     */
    public static synchronized SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager(context);
        }
        return instance;
    }

    /**
     * True when the default SIM is ready for use.
     */
    public boolean isEnabled() {
        return telephonyManager != null
                && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * True when a second SIM slot also holds a ready SIM.
     */
    public boolean isSmsChooserEnabled() {
        // Below Android O this is always false, because reading the state of a given slot needs
        // that API level.
        if (!isEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        return telephonyManager.getPhoneCount() > 1
                && telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY;
    }
}

package taltenor.play.com.bom.util;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;

/**
 * Hands out one partial wake lock per name, made on first use, so a lock acquired under a name is
 * released later through the same name.
 */
public class WakeLockHelper {
    private static final HashMap<String, PowerManager.WakeLock> wakeLocks = new HashMap<>();

    /**
     * Synchronized so that two callers asking for the same new name at once share one lock, rather
     * than one getting a lock the map forgets.
     */
    public static synchronized PowerManager.WakeLock getWakeLock(Context context, String name) {
        PowerManager.WakeLock wakeLock = wakeLocks.get(name);
        if (wakeLock == null) {
            // Locks are kept in a static map for the life of the process, so they are made from
            // the application context.
            PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name);
            wakeLocks.put(name, wakeLock);
        }
        return wakeLock;
    }
}

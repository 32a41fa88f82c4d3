/*
 * Keeps one process-wide LoadConfigResponse. It is restored from preferences when the singleton is
 * first built, and replaced through setConfig, which also saves it or deletes the stored copy.
 * Each load or replacement runs every registered ConfigListener. checkUpdate folds the installed
 * version name, the version in the config's update section, the cash-out value and the forced flag
 * into a single yes-or-no answer. The remaining fields are in-memory counters and flags for ad
 * display that are kept only while the process lives.
 */
package taltenor.play.com.bom.manager;

import android.content.Context;
import android.util.Log;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.model.Version;
import taltenor.play.com.bom.response.configation.LoadConfigResponse;
import taltenor.play.com.bom.util.DeviceUtil;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

import java.util.ArrayList;

public class ConfigManager {
    private static final String TAG = ConfigManager.class.getSimpleName();
    private static ConfigManager instance = null;

    private ArrayList<ConfigListener> listeners = new ArrayList<>();
    private Context context = null;
    private LoadConfigResponse config = null;
    private boolean loaded = false;
    private boolean updateRequired;
    private boolean forced;
    private int showCount;
    private boolean adEnabled;

    /**
     * Loading in the constructor means the first getInstance call performs a preference read and
     * notifies an empty listener list.
     */
    private ConfigManager() {
        this.context = GameApplication.getContext();
        loadConfig();
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }

        return instance;
    }

    /**
     * If the stored value cannot be read, the manager starts from an empty LoadConfigResponse
     * instead of failing; getConfig separately covers a null result by creating one lazily.
     */
    private void loadConfig() {
        try {
            config = PreferenceHelper.getObject(context, LoadConfigResponse.class, "com.tdc.ivip.APPSETTINGS_CONFIG");
        } catch (IllegalArgumentException e) {
            //Default invalid values
            Log.e(TAG, "Error retrieving data. Start with invalid session.", e);
            config = new LoadConfigResponse();
        }

        markLoaded();
    }

    /**
     * A null argument resets to an empty config and deletes the stored entry rather than saving an
     * empty one.
     */
    public synchronized void setConfig(LoadConfigResponse config) {
        if (config != null) {
            this.config = config;
            PreferenceHelper.putObject(context, "com.tdc.ivip.APPSETTINGS_CONFIG", this.config);
        } else {
            this.config = new LoadConfigResponse();
            PreferenceHelper.remove(context, "com.tdc.ivip.APPSETTINGS_CONFIG");
        }

        markLoaded();
    }

    private void markLoaded() {
        loaded = true;
        notifyListeners();
    }

    private synchronized void notifyListeners() {
        for (ConfigListener l : listeners) {
            l.onChanged();
        }
    }

    public LoadConfigResponse getConfig() {
        if (config == null) {
            config = new LoadConfigResponse();
        }

        return config;
    }

    /**
     * With equal versions the result hinges on cash-out: zero makes updateRequired true, anything
     * else makes it false. With different versions it is true only when Version.compareTo ranks
     * the installed version above the config one. The return then disregards all of that while
     * AppConfig.adsEnabled is true, giving false; otherwise forced returns true, and
     * updateRequired is the fallback.
     */
    public boolean checkUpdate() {
        String versionName = DeviceUtil.getVersionName(GameApplication.getContext());
        String storeVersion = getConfig().getUpdate().getVersion();
        Version v1 = new Version(versionName);
        Version v2 = new Version(storeVersion);
        if(v1.compareTo(v2)==0){
            if(getConfig().getCashOut()==0l){
                updateRequired = true;
            } else {
                updateRequired = false;
            }
        } else {
            updateRequired = v1.compareTo(v2) > 0;
        }
        Log.e("IPPPP", " " + (updateRequired && forced) + "  " + updateRequired + " " + forced);
        if (AppConfig.adsEnabled) {
            return !AppConfig.adsEnabled;
        } else {
            if (forced) {
                return forced;
            } else {
                return updateRequired;
            }
        }


    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * Only an exact count of 4 counts as reached; a count already past 4 stays unreached until
     * setShowCount resets it, as InterstitialAdListener does with 0.
     */
    public boolean isCountReached() {
        return getShowCount() == 4;
    }

    public void incrementShowCount() {
        setShowCount(getShowCount() + 1);
    }

    public boolean getAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }
}

/*
 * Caches user settings (sound and music volume, invite and vibrate switches, a GCM token and a
 * spin value) in one instance, loaded from PreferenceHelper when first requested. Each setter
 * updates the cached field and writes it to its preference key immediately. After construction,
 * getters only return cached values and never read storage.
 */
package taltenor.play.com.bom.manager;

import android.content.Context;
import android.util.Log;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

public class Settings {
    private static final String TAG = Settings.class.getSimpleName();
    private static Settings instance;

    private final Context context = GameApplication.getContext();
    private int soundVolume;
    private int musicVolume;
    private boolean invite;
    private boolean vibrate;
    private String gcmToken;
    private int spin;

    private Settings() {
        loadSettings();
    }

    public static synchronized Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }

        return instance;
    }

    /**
     * The third arguments are the fallbacks handed to PreferenceHelper: volumes 100, both switches
     * true, token empty, spin 0. Reading stops at the first IllegalArgumentException, and the
     * later fields keep Java defaults instead. For example, if reading isinvite throws, invite and
     * vibrate end up false, gcmToken null and spin 0, while both volumes keep their loaded values.
     */
    private void loadSettings() {
        try {
            soundVolume = PreferenceHelper.getInt(context, "sound_volume", 100);
            musicVolume = PreferenceHelper.getInt(context, "music_volume", 100);
            invite = PreferenceHelper.getBoolean(context, "isinvite", true);
            vibrate = PreferenceHelper.getBoolean(context, "isvibrate", true);
            gcmToken = PreferenceHelper.getString(context, "gcm_Token", "");
            spin = PreferenceHelper.getInt(context, "spin", 0);
        } catch (IllegalArgumentException e) {
            //Default invalid values
            Log.e(TAG, "Error retrieving data. Start with invalid session.", e);
        }
    }

    public int getSoundVolume() {
        return soundVolume;
    }

    /**
     * No range check is made; any int is cached and stored as given, and the same holds for
     * setMusicVolume and setSpin.
     */
    public void setSoundVolume(int value) {
        this.soundVolume = value;
        PreferenceHelper.putInt(context, "sound_volume", value);
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int value) {
        this.musicVolume = value;
        PreferenceHelper.putInt(context, "music_volume", value);
    }

    public boolean getInvite() {
        return this.invite;
    }

    public void setInvite(boolean value) {
        this.invite = value;
        PreferenceHelper.putBoolean(context, "isinvite", value);
    }

    public boolean getVibrate() {
        return this.vibrate;
    }

    public void setVibrate(boolean value) {
        this.vibrate = value;
        PreferenceHelper.putBoolean(context, "isvibrate", value);
    }

    public String getGcmToken() {
        return this.gcmToken;
    }

    public void setGcmToken(String value) {
        this.gcmToken = value;
        PreferenceHelper.putString(context, "gcm_Token", value);
    }

    public int getSpin() {
        return spin;
    }

    public void setSpin(int spin) {
        this.spin = spin;
        PreferenceHelper.putInt(context, "spin", spin);
    }
}

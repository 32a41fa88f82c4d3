/*
 * Static wrapper over the default SharedPreferences. Each getter passes its default through, and
 * each setter opens an editor, writes one key and applies it. Objects are written with the class's
 * Gson instance and read back by CardParser from the stored string.
 */
package taltenor.play.com.bom.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import taltenor.play.com.bom.util.CardParser;

/**
 * Reads and writes the app's values in its default shared preferences; objects are kept as Gson
 * JSON strings.
 */
public class PreferenceHelper {
    /**
     * Shared by every putObject call; one Gson instance can be reused across threads.
     */
    private static final Gson gson = new Gson();

    /**
     * Looked up on every call, so callers need to keep no preferences object.
     */
    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getter called
        // right after already sees the value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key; stored JSON of another shape throws
     * IllegalArgumentException.
     */
    public static <T> T getObject(Context context, Class<T> classOfT, String key) {
        return CardParser.getInstance().fromJson(getString(context, key, null), classOfT);
    }

    public static void putObject(Context context, String key, Object value) {
        // Serializes value's object graph as one JSON string under the key.
        putString(context, key, gson.toJson(value));
    }

    public static void remove(Context context, String key) {
        // After removal, the getters fall back to their defaults and getObject gets a null string.
        getPreferences(context).edit().remove(key).apply();
    }
}

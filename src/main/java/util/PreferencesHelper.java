/*
 * Thin wrappers over SharedPreferences that open the named file in private mode on every call, so
 * a key must be saved and read with the same file name.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    private static SharedPreferences preferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String fileName, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean readBoolean(Context context, String fileName, String key, boolean defaultValue) {
        return preferences(context, fileName).getBoolean(key, defaultValue);
    }

    public static void saveInt(Context context, String fileName, String key, int value) {
        preferences(context, fileName).edit().putInt(key, value).apply();
    }

    public static int readInt(Context context, String fileName, String key, int defaultValue) {
        return preferences(context, fileName).getInt(key, defaultValue);
    }

    public static void saveString(Context context, String fileName, String key, String value) {
        preferences(context, fileName).edit().putString(key, value).apply();
    }
}

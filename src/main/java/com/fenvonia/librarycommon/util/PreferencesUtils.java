/*
 * Wraps two private SharedPreferences files. Every plain put and get uses the session store, the
 * Permanent methods use the other, and clearPreferences empties only the session store. Each write
 * is a commit, so it is finished before returning, and its boolean tells whether it succeeded.
 */
package com.fenvonia.librarycommon.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two preference stores: "LearnClan" for the session's values (cleared on logout), and a
 * permanent one that clearPreferences keeps (saved accounts, "don't remind again" choices).
 */
public class PreferencesUtils {

    /**
     * File names; renaming either one loses the values stored under the old name.
     */
    public static final String PREFERENCE_NAME = "LearnClan";
    public static final String PERMANENT_PREFERENCE_NAME = "LearnClanPermanent";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences permanent(Context context) {
        return context.getSharedPreferences(PERMANENT_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    /**
     * null when nothing is stored under the key.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // The default comes back when the key is missing.
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false, so a flag is true only after an explicit putBoolean with
        // true.
        return prefs(context).getBoolean(key, false);
    }

    public static boolean putPermanentString(Context context, String key, String value) {
        return permanent(context).edit().putString(key, value).commit();
    }

    public static String getPermanentString(Context context, String key) {
        // null for a missing key, as with getString.
        return permanent(context).getString(key, null);
    }

    public static boolean putPermanentBoolean(Context context, String key, boolean value) {
        return permanent(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getPermanentBoolean(Context context, String key) {
        // Also false when missing, so a "don't remind again" choice is off until it is stored.
        return permanent(context).getBoolean(key, false);
    }

    public static boolean clearParmanentPreferencesByKey(Context context, String key) {
        // Removes one key from the permanent store; clearPreferences never touches these keys.
        return permanent(context).edit().remove(key).commit();
    }

    /**
     * Clears the session's store; the permanent one stays.
     */
    public static boolean clearPreferences(Context context) {
        // clear and commit empty the whole session file in one write; values put afterwards start
        // from an empty store.
        return prefs(context).edit().clear().commit();
    }
}

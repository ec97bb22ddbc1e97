/*
 * Mirrors one private SharedPreferences file in static fields. init loads every key once, getters
 * return the cached copies without reading storage, and each setter updates the cache and commits
 * that key. The editor and cache are created only in init, so every getter and setter needs init
 * to have run with a Context. Later init calls return at once and keep the cached values.
 * ClipboardMagic reads and writes the item count through here.
 */
package org.garteto.clipboardplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Settings {
    private static SharedPreferences __settings;
    private static SharedPreferences.Editor __settingsEditor;

    /**
     * Preference keys; renaming one leaves the stored value unread, and its default is used
     * instead.
     */
    private static final String __SEPARATOR = "__SEPARATOR";
    private static final String __CLEAR = "__CLEAR";
    private static final String __INTRO_COMPLETE = "__INTRO_COMPLETE";
    private static final String __DESTROYED = "__DESTROYED";
    private static final String __SHOW_TOAST = "__SHOW_TOAST";
    private static final String __DISABLE_ANALYTICS = "__DISABLE_ANALYTICS";
    private static final String __DISABLE_CRASH_REPORTING = "__DISABLE_CRASH_REPORTING";
    private static final String __NUMITEMS = "__NUMITEMS";
    private static final String __SLOT1 = "__SLOT1";
    private static final String __SLOT2 = "__SLOT2";
    private static final String __SLOT3 = "__SLOT3";
    private static final String __SLOT4 = "__SLOT4";
    private static final String __SLOT5 = "__SLOT5";

    /**
     * Separator code: 0 comma, 1 newline, 2 blank line, as mapped by getSeparatorString.
     */
    private static int __separator;
    private static Boolean __clear;
    private static Boolean __showToast;
    private static Boolean __introComplete;
    private static Boolean __disableAnalytics;
    private static Boolean __disableCrashReporting;
    private static int __numItems;
    private static Boolean __destroyed;
    private static String __slot1;
    private static String __slot2;
    private static String __slot3;
    private static String __slot4;
    private static String __slot5;

    /**
     * Returns early only when both preference objects exist, so a partly set state is rebuilt and
     * the cache reloaded from the file.
     */
    public static void init(Context context) {
        if (__settings != null && __settingsEditor != null)
            return;

        // These logs print whether each object is null before loading, then the objects' toString
        // values.
        Log.d("!!! __settings", Boolean.toString(__settings == null));
        Log.d("!!! __settingsEditor", Boolean.toString(__settingsEditor == null));
        Log.d("!!! context", Boolean.toString(context == null));
        // The file name is fixed, so each init opens the same store; MODE_PRIVATE keeps it to this
        // app.
        __settings = context.getSharedPreferences("org.garteto.clipboardplus.settings", Context.MODE_PRIVATE);
        // One editor is kept for the life of the process and reused by every setter.
        __settingsEditor = __settings.edit();
        Log.d("\t__settings", __settings.toString());
        Log.d("\t__settingsEditor", __settingsEditor.toString());
        Log.d("\tcontext", context.toString());

        // Defaults when a key is absent: separator 0 (comma), count 0, clear and toast on, intro
        // not complete, destroyed true, analytics and crash reporting not disabled, slots empty.
        __separator = __settings.getInt(__SEPARATOR, 0);
        __numItems = __settings.getInt(__NUMITEMS, 0);
        __clear = __settings.getBoolean(__CLEAR, true);
        __showToast = __settings.getBoolean(__SHOW_TOAST, true);
        __introComplete = __settings.getBoolean(__INTRO_COMPLETE, false);
        __destroyed = __settings.getBoolean(__DESTROYED, true);
        __disableAnalytics = __settings.getBoolean(__DISABLE_ANALYTICS, false);
        __disableCrashReporting = __settings.getBoolean(__DISABLE_CRASH_REPORTING, false);
        __slot1 = __settings.getString(__SLOT1, "");
        __slot2 = __settings.getString(__SLOT2, "");
        __slot3 = __settings.getString(__SLOT3, "");
        __slot4 = __settings.getString(__SLOT4, "");
        __slot5 = __settings.getString(__SLOT5, "");
    }

    public static int getSeparator() {
        return __separator;
    }

    /**
     * Stores the code as given, with no range check; codes outside 0 to 2 fall back to a comma in
     * getSeparatorString.
     */
    public static void setSeparator(int separator) {
        __separator = separator;
        __settingsEditor.putInt(__SEPARATOR, __separator);
        // commit writes synchronously, so the value is in the file before the setter returns.
        __settingsEditor.commit();
    }

    public static Boolean getClear() {
        return __clear;
    }

    public static void setClear(Boolean clear) {
        __clear = clear;
        __settingsEditor.putBoolean(__CLEAR, __clear);
        __settingsEditor.commit();
    }

    public static Boolean getIntroComplete() { return __introComplete; }

    public static void setIntroComplete(Boolean introComplete) {
        __introComplete = introComplete;
        __settingsEditor.putBoolean(__INTRO_COMPLETE, __introComplete);
        __settingsEditor.commit();
    }

    public static Boolean getDestroyed() {
        return __destroyed;
    }

    public static void setDestroyed(Boolean destroyed) {
        __destroyed = destroyed;
        __settingsEditor.putBoolean(__DESTROYED, __destroyed);
        __settingsEditor.commit();
    }

    public static Boolean getShowToast() {
        return __showToast;
    }

    public static void setShowToast(Boolean showToast) {
        __showToast = showToast;
        __settingsEditor.putBoolean(__SHOW_TOAST, __showToast);
        __settingsEditor.commit();
    }

    public static Boolean getDisableAnalytics() {
        return __disableAnalytics;
    }

    public static void setDisableAnalytics(Boolean disableAnalytics) {
        __disableAnalytics = disableAnalytics;
        __settingsEditor.putBoolean(__DISABLE_ANALYTICS, __disableAnalytics);
        __settingsEditor.commit();
    }

    public static Boolean getDisableCrashReporting() {
        return __disableCrashReporting;
    }

    public static void setDisableCrashReporting(Boolean disableCrashReporting) {
        __disableCrashReporting = disableCrashReporting;
        __settingsEditor.putBoolean(__DISABLE_CRASH_REPORTING, __disableCrashReporting);
        __settingsEditor.commit();
    }

    public static int getNumItems() { return __numItems; }

    /**
     * ClipboardMagic calls this after every append and clear, so the count is written to the file
     * on each copy.
     */
    public static void setNumItems(int numItems) {
        __numItems = numItems;
        __settingsEditor.putInt(__NUMITEMS, __numItems);
        __settingsEditor.commit();
    }

    /**
     * Slots are numbered 1 to 5. Any other number reads as empty and is not stored.
     */
    public static String getSlot(int slot) {
        switch (slot) {
            case 1:
                return __slot1;
            case 2:
                return __slot2;
            case 3:
                return __slot3;
            case 4:
                return __slot4;
            case 5:
                return __slot5;
        }
        return "";
    }

    /**
     * Numbers outside 1 to 5 return before the cache or the file changes, matching getSlot.
     */
    public static void setSlot(int slot, String text) {
        String key;
        switch (slot) {
            case 1:
                __slot1 = text;
                key = __SLOT1;
                break;
            case 2:
                __slot2 = text;
                key = __SLOT2;
                break;
            case 3:
                __slot3 = text;
                key = __SLOT3;
                break;
            case 4:
                __slot4 = text;
                key = __SLOT4;
                break;
            case 5:
                __slot5 = text;
                key = __SLOT5;
                break;
            default:
                return;
        }
        // Reached only after one of the five cases has set key, so the put always targets a slot
        // key.
        __settingsEditor.putString(key, text);
        __settingsEditor.commit();
    }

    /**
     * Maps the stored code to the text ClipboardMagic puts between items: 1 gives a newline, 2 a
     * blank line, and 0 or any other code a comma. Example: code 2 joins "a" and "b" as "a\n\nb".
     */
    public static String getSeparatorString() {
        switch (__separator) {
                case 0:
                    return ",";
                case 1:
                    return "\n";
                case 2:
                    return "\n\n";
        }
        return ",";
    }
}

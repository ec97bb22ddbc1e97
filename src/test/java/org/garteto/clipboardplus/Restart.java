package org.garteto.clipboardplus;

import org.garteto.ClipboardMagic;

import java.lang.reflect.Field;

/**
 * Robolectric keeps the static fields of the app's classes from one test to the next. This puts
 * Settings and ClipboardMagic back as a new process of the app finds them, so that their next init
 * reads the preferences and takes the clipboard of the current test.
 */
public class Restart {
    public static void app() throws Exception {
        set(Settings.class, "__settings", null);
        set(Settings.class, "__settingsEditor", null);
        set(ClipboardMagic.class, "__initialized", false);
        ClipboardMagic.numItems = 0;
        ClipboardMagic.separator = " ";
        ClipboardMagic.description = "";
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

/*
 * Keeps a running clipboard that grows by appending. Each setText reads the primary clip, and when
 * its label equals description, the old text is joined to the new with separator. State lives in
 * static fields, so init must run once with a ClipboardManager before clear, setText,
 * isClipboardPlusData or getText. Callers set description and separator first. Each append and
 * each clear writes the item count through Settings, so it outlasts the process.
 */
package org.garteto;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;

import org.garteto.clipboardplus.Settings;

public class ClipboardMagic {

    private static Boolean __initialized = false;
    private static ClipboardManager __clipboard;
    private static ClipData __clip;
    private static ClipData.Item __item;
    private static ClipDescription __description;
    private static CharSequence __label;
    private static CharSequence __currentText;
    private static CharSequence __plainText;
    private static String __htmlText;
    public static String defaultText = "";
    public static String separator = " ";
    public static String description = "";
    public static int numItems = 0;

    /**
     * Only the first call stores the manager and takes the item count that Settings kept, so
     * Settings.init must run first. Later calls return early, so the first caller's manager is kept.
     */
    public static void init(ClipboardManager clipboard) {
        if (__initialized)
            return;

        __clipboard = clipboard;
        numItems = Settings.getNumItems();
        __initialized = true;
    }

    public static void clear() {
        __clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        numItems = 0;
        Settings.setNumItems(numItems);
    }

    /**
     * Returns true only when the primary clip's label equals description, which marks text this
     * class wrote. A null clip, description or label gives false.
     */
    public static Boolean isClipboardPlusData() {
        __clip = __clipboard.getPrimaryClip();

        if (__clip != null) {
            __item = __clip.getItemAt(0);

            __description = __clip.getDescription();
            if (__description != null) {
                __label = __description.getLabel();
                if (__label != null && __label.equals(ClipboardMagic.description)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setText(CharSequence text) {
        setText(text, false);
    }

    /**
     * Example: the clip is labelled as description and holds "a", separator is "," and text is
     * "b". The plain text becomes "a,b" and the HTML "a<p>b</p>". With any other clip the new text
     * stands alone, and the count still rises by one.
     */
    public static void setText(CharSequence text, Boolean asHtml) {
        __plainText = text;
        __htmlText = "<p>" + text + "</p>";

        __clip = __clipboard.getPrimaryClip();

        if (__clip != null) {
            __item = __clip.getItemAt(0);

            __description = __clip.getDescription();
            if (__description != null) {
                __label = __description.getLabel();
                if (__label != null && __label.equals(ClipboardMagic.description)) {
                    if (__item != null) {
                        __currentText = __item.getText();

                        __htmlText = __currentText.toString() + __htmlText;
                        __plainText = __currentText + separator + __plainText;
                    }
                }
            }
        }

        if (asHtml) {
            __clipboard.setPrimaryClip(ClipData.newHtmlText(description, __plainText, __htmlText));
        } else {
            __clipboard.setPrimaryClip(ClipData.newPlainText(description, __plainText));
        }

        numItems++;
        Settings.setNumItems(numItems);
    }

    /**
     * Falls back to defaultText when there is no clip, no first item, or its text is null or
     * empty, so the result is non-null unless defaultText was set to null.
     */
    public static CharSequence getText() {
        __clip = __clipboard.getPrimaryClip();
        if (__clip != null) {
            __item = __clip.getItemAt(0);
            if (__item != null) {
                __currentText = __item.getText();

                if (__currentText != null && __currentText.length() > 0)
                    return __currentText;
            }
        }
        return defaultText;
    }
}

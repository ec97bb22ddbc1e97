/*
 * Checks, on Robolectric's clipboard, that ClipboardMagic tells its own clip from one set by
 * another app, appends a second text to the first in both plain and HTML form, keeps the item
 * count in Settings, and clears back to its default text with a zero count.
 */
package org.garteto.clipboardplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.garteto.ClipboardMagic;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardMagicTest {

    @Test
    public void appendsPlainAndHtmlTextToTheAppsClipOnly() throws Exception {
        // Statics survive between tests, so they are reset before both inits run against this
        // test's context and clipboard.
        Restart.app();
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        Settings.init(context);
        ClipboardMagic.init(clipboard);
        ClipboardMagic.description = "Clipboard Plus";
        ClipboardMagic.separator = "\n";

        // A clip put straight on the clipboard under another label does not count as the app's
        // own.
        clipboard.setPrimaryClip(ClipData.newPlainText("other app", "foreign"));
        assertFalse(ClipboardMagic.isClipboardPlusData());
        ClipboardMagic.setText("a");
        assertTrue(ClipboardMagic.isClipboardPlusData());
        // The true flag appends to the existing item: the plain text joins with the "\n"
        // separator, giving "a\nb", while the HTML form wraps only the appended text in a
        // paragraph, giving "a<p>b</p>".
        ClipboardMagic.setText("b", true);

        ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
        assertEquals("a\nb", item.getText().toString());
        assertEquals("a<p>b</p>", item.getHtmlText());
        assertEquals(2, Settings.getNumItems());

        // After clearing, the clip is no longer the app's, the text is the default and the
        // in-memory count drops to 0.
        ClipboardMagic.clear();
        assertFalse(ClipboardMagic.isClipboardPlusData());
        assertEquals(ClipboardMagic.defaultText, ClipboardMagic.getText());
        assertEquals(0, ClipboardMagic.numItems);
    }
}

/*
 * Starts CopierActivity with plain-text share and text-selection intents and checks that it
 * appends the text to the app's single clipboard item, toasts the running count and always
 * finishes. The tests also cover the foreign-clip setting, the toast setting, a count kept across
 * a restart of statics, and intents that must leave everything untouched.
 */
package org.garteto.clipboardplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.garteto.clipboardplus.activity.CopierActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CopierActivityTest {
    private ClipboardManager clipboard;

    /**
     * Settings.init has to follow Restart.app so that it reads this test's preferences instead of
     * a previous test's.
     */
    @Before
    public void restart() throws Exception {
        Restart.app();
        Context context = RuntimeEnvironment.getApplication();
        Settings.init(context);
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * setup() runs create, start and resume; by then the activity must already have finished,
     * whatever the intent held.
     */
    private static void share(Intent intent) {
        assertTrue(Robolectric.buildActivity(CopierActivity.class, intent).setup().get().isFinishing());
    }

    /**
     * The shared text goes in the intent's ClipData with an empty label, not in an extra.
     */
    private static Intent send(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.setClipData(ClipData.newPlainText("", text));
        return intent;
    }

    private static Intent select(String text) {
        return new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text);
    }

    /**
     * Only item 0 is read, since appended texts are joined into that one item.
     */
    private String clipboardText() {
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sharedTextIsAppendedWithTheChosenSeparator() {
        // Separator choice 1 is the new line, as the expected "one\ntwo" shows.
        Settings.setSeparator(1);
        share(send("one"));
        share(send("two"));

        assertEquals("one\ntwo", clipboardText());
        assertEquals("Added to clipboard (Total items: 2)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedTextIsAppendedAndTheCountSurvivesARestart() throws Exception {
        share(select("one"));
        // Statics are dropped between the two selections, so the count of 2 must come from stored
        // preferences; the default separator is a comma.
        Restart.app();
        share(select("two"));

        assertEquals("one,two", clipboardText());
        assertEquals("Added to clipboard (Total items: 2)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForeignClipIsClearedFirstWhenTheSettingIsOn() {
        share(send("one"));
        // With clearing on by default, a foreign clip between shares is replaced and the count
        // restarts at 1.
        clipboard.setPrimaryClip(ClipData.newPlainText("other app", "foreign"));
        share(send("two"));
        assertEquals("two", clipboardText());
        assertEquals("Added to clipboard (Total items: 1)", ShadowToast.getTextOfLatestToast());

        // With clearing off, the foreign text is still replaced by "three", but the count carries
        // on from 1 to 2; toasts are off and the old toast is reset, so any new toast would show
        // up.
        Settings.setClear(false);
        Settings.setShowToast(false);
        ShadowToast.reset();
        clipboard.setPrimaryClip(ClipData.newPlainText("other app", "foreign"));
        share(send("three"));
        assertEquals("three", clipboardText());
        assertEquals(2, Settings.getNumItems());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aShareWithoutTextOrOfAnotherTypeChangesNothing() {
        clipboard.setPrimaryClip(ClipData.newPlainText("other app", "foreign"));
        // A send with no ClipData, a selection with no EXTRA_PROCESS_TEXT and a text/html share
        // all finish without touching the clip, the count or the toasts.
        share(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        share(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"));
        Intent html = send("<b>bold</b>").setType("text/html");
        share(html);

        assertEquals("foreign", clipboardText());
        assertEquals(0, Settings.getNumItems());
        assertNull(ShadowToast.getLatestToast());
    }
}

/*
 * Tests MainActivity's start and the help screen: that start sets ClipboardMagic's clip label and
 * separator, that the three buttons open their screens in order, that the intro opens only on the
 * first start, and that help shows rendered HTML and finishes on Up.
 */
package org.garteto.clipboardplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.TextView;

import org.garteto.ClipboardMagic;
import org.garteto.clipboardplus.activity.CurrentClipboardActivity;
import org.garteto.clipboardplus.activity.DemoActivity;
import org.garteto.clipboardplus.activity.IntroActivity;
import org.garteto.clipboardplus.activity.MainActivity;
import org.garteto.clipboardplus.activity.SettingsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test starts from fresh statics, as a new process would.
     */
    @Before
    public void restart() throws Exception {
        Restart.app();
    }

    @Test
    public void startPreparesClipboardAndButtonsOpenScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // On the first start MainActivity also starts the intro, so the queue is emptied and only
        // the button clicks' intents remain.
        shadow.clearNextStartedActivities();

        // Start sets the clip label and the comma separator that CopierActivity and the clipboard
        // screen rely on.
        assertEquals("Clipboard Plus", ClipboardMagic.description);
        assertEquals(",", ClipboardMagic.separator);

        // The content root's first child holds the buttons; indexes 0, 1 and 2 map to the screens
        // listed next.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Class<?>[] screens = {CurrentClipboardActivity.class, SettingsActivity.class, DemoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // performClick returns true only when a click listener is attached.
            assertTrue(buttons.getChildAt(i).performClick());
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void introOpensOnTheFirstStartOnly() throws Exception {
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        assertEquals(IntroActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Only statics are reset here, so the first-start flag must have been stored in
        // preferences for the second start to skip the intro.
        Restart.app();
        MainActivity later = Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void helpShowsRenderedHtmlAndUpFinishes() {
        DemoActivity activity = Robolectric.setupActivity(DemoActivity.class);
        CharSequence help = ((TextView) activity.findViewById(R.id.textHelp)).getText();

        // The help text is rendered HTML: a known phrase is present, no literal tag remains and it
        // carries spans.
        assertTrue(help.toString().contains("Share: in any app"));
        assertFalse(help.toString().contains("<p>"));
        assertTrue(((Spanned) help).getSpans(0, help.length(), Object.class).length > 0);

        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }
}

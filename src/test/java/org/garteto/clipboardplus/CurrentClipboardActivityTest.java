/*
 * Drives CurrentClipboardActivity, which shows the app's clipboard text, and checks that the text
 * refreshes on resume. It also checks that the menu opens help and settings and clears like the
 * button does, and that the save and load slot dialogs move text between the clipboard and
 * Settings' slots. Each test starts with "one" as the app's only clipboard item.
 */
package org.garteto.clipboardplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.garteto.ClipboardMagic;
import org.garteto.clipboardplus.activity.CurrentClipboardActivity;
import org.garteto.clipboardplus.activity.DemoActivity;
import org.garteto.clipboardplus.activity.MainActivity;
import org.garteto.clipboardplus.activity.SettingsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CurrentClipboardActivityTest {
    private ActivityController<CurrentClipboardActivity> controller;
    private CurrentClipboardActivity activity;
    private TextView text;

    @Before
    public void start() throws Exception {
        // Statics are reset first so the count and separator start from a fresh process; the
        // clipboard then holds one item before the screen reads it.
        Restart.app();
        // The app reaches this screen from MainActivity, which names the app's clips.
        Robolectric.setupActivity(MainActivity.class);
        ClipboardMagic.setText("one");
        controller = Robolectric.buildActivity(CurrentClipboardActivity.class).setup();
        activity = controller.get();
        text = activity.findViewById(R.id.textCurrentClipboard);
    }

    /**
     * Calls the button handler with a null view, then idles the main looper so the dialog
     * fragment's transaction commits before it is looked up by the same tag; the tag decides
     * whether a pick saves or loads.
     */
    private ListView slots(String tag) {
        if (tag.equals("save"))
            activity.saveClipboard(null);
        else
            activity.loadClipboard(null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return ((AlertDialog) dialog.getDialog()).getListView();
    }

    /**
     * The row view comes from the adapter so the list's click listener gets the right position;
     * idling afterwards lets the dismissal and the clipboard update run.
     */
    private static void pick(ListView slots, int position) {
        slots.performItemClick(slots.getAdapter().getView(position, null, slots), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheClipboardAndRefreshesOnResume() {
        assertEquals("one", text.getText().toString());

        // "two" is appended with the default comma, and the text view only shows it after
        // onResume, giving "one,two".
        ClipboardMagic.setText("two");
        controller.pause().resume();
        assertEquals("one,two", text.getText().toString());
    }

    @Test
    public void menuOpensHelpAndSettingsAndClearsLikeTheButton() {
        shadowOf(activity).clickMenuItem(R.id.actionHelp);
        assertEquals(DemoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.actionSettings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Both the menu item and the clearClipboard handler empty the clipboard text and reset the
        // stored count to 0.
        shadowOf(activity).clickMenuItem(R.id.actionClear);
        assertEquals("", text.getText().toString());
        assertEquals(0, Settings.getNumItems());

        ClipboardMagic.setText("two");
        activity.clearClipboard(null);
        assertEquals("", ClipboardMagic.getText());
        assertEquals(0, Settings.getNumItems());
    }

    @Test
    public void savedSlotLoadsBackAfterTheClipboardChanged() {
        // Position 2 is slot 3, because SlotDialog adds 1 to the picked position.
        pick(slots("save"), 2);
        assertEquals("one", Settings.getSlot(3));

        activity.clearClipboard(null);
        ListView slots = slots("load");
        // An empty slot is listed under the slotEmpty string, and the saved slot under its text.
        assertEquals(activity.getString(R.string.slotEmpty), slots.getAdapter().getItem(0).toString());
        assertEquals("one", slots.getAdapter().getItem(2).toString());
        // Loading clears before setting, so after the earlier clear the count is 1, not 2.
        pick(slots, 2);

        assertEquals("one", text.getText().toString());
        assertEquals("one", ClipboardMagic.getText().toString());
        assertEquals(1, Settings.getNumItems());
    }

    @Test
    public void anEmptySlotLoadsNothing() {
        // Slot 1 was never saved, so the load returns early and the clipboard, the view and the
        // count all keep "one" and 1.
        pick(slots("load"), 0);

        assertEquals("one", text.getText().toString());
        assertEquals("one", ClipboardMagic.getText().toString());
        assertEquals(1, Settings.getNumItems());
    }
}

/*
 * Checks that SettingsActivity shows the separator and the four switches from stored settings, and
 * that clicking them writes every choice back to preferences, which a fresh Settings.init reads
 * again. It also checks that Up finishes the screen.
 */
package org.garteto.clipboardplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.Switch;

import org.garteto.clipboardplus.activity.SettingsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The order is clear, toast, analytics, crash, and it fixes the order of the booleans in the
     * strings that checked builds.
     */
    private static final int[] SWITCHES = {R.id.swClear, R.id.swToast, R.id.swAnalytics, R.id.swCrash};

    @Before
    public void restart() throws Exception {
        Restart.app();
    }

    @Test
    public void restoresTheStoredChoices() {
        // The values are stored before the activity starts, so its views must read them at
        // creation; separator choice 2 maps to rbDouble.
        Settings.init(RuntimeEnvironment.getApplication());
        Settings.setSeparator(2);
        Settings.setClear(false);
        Settings.setShowToast(false);
        Settings.setDisableAnalytics(true);
        Settings.setDisableCrashReporting(true);

        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        assertTrue(((RadioButton) activity.findViewById(R.id.rbDouble)).isChecked());
        assertEquals("[false, false, true, true]", checked(activity));
    }

    @Test
    public void storesEachChoiceAndUpFinishes() throws Exception {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // Defaults are the comma, with clear and toast on and analytics and crash reporting off.
        assertTrue(((RadioButton) activity.findViewById(R.id.rbComma)).isChecked());
        assertEquals("[true, true, false, false]", checked(activity));

        activity.findViewById(R.id.rbNewLine).performClick();
        // Each click toggles its switch, so every default flips.
        for (int id : SWITCHES)
            activity.findViewById(id).performClick();

        // Statics are reset before re-reading, so the values asserted come from preferences the
        // activity wrote, not from memory; rbNewLine gives the "\n" separator.
        Restart.app();
        Settings.init(RuntimeEnvironment.getApplication());
        assertEquals("\n", Settings.getSeparatorString());
        assertFalse(Settings.getClear());
        assertFalse(Settings.getShowToast());
        assertTrue(Settings.getDisableAnalytics());
        assertTrue(Settings.getDisableCrashReporting());

        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a list of the switches' states in SWITCHES order; the first append gets "[" because
     * the builder is still empty, so the defaults give "[true, true, false, false]".
     */
    private static String checked(SettingsActivity activity) {
        StringBuilder checked = new StringBuilder();
        for (int id : SWITCHES)
            checked.append(checked.length() == 0 ? "[" : ", ").append(((Switch) activity.findViewById(id)).isChecked());
        return checked.append("]").toString();
    }
}

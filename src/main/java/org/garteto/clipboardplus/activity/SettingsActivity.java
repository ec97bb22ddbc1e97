/*
 * Binds each control to one Settings value. The radio group picks the separator code; four
 * switches set clearing, toasts, the analytics opt-out and the crash reporting opt-out. Every
 * listener writes through Settings at once, so there is no save step. The controls are then set
 * from the stored values.
 */
package org.garteto.clipboardplus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.garteto.clipboardplus.R;
import org.garteto.clipboardplus.Settings;

public class SettingsActivity extends AppCompatActivity {

    protected RadioGroup radioGroup;
    protected Switch swClear, swToast, swAnalytics, swCrash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Settings.init(getApplicationContext());

        radioGroup = (RadioGroup) findViewById(R.id.rgSeparator);

        // The listener is attached before the stored choice is checked, so that check may call it
        // and commit the same value back.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the buttons to codes 1 newline, 2 blank line and 0 comma, the same codes
                // getSeparatorString reads.
                switch (checkedId) {
                    case R.id.rbNewLine:
                        Settings.setSeparator(1);
                    break;
                    case R.id.rbDouble:
                        Settings.setSeparator(2);
                    break;
                    case R.id.rbComma:
                        Settings.setSeparator(0);
                        break;
                    default:
                        break;

                }
            }
        });

        // Codes outside 0 to 2 leave no button checked.
        switch (Settings.getSeparator()) {
            case 1:
                radioGroup.check(R.id.rbNewLine);
                break;
            case 2:
                radioGroup.check(R.id.rbDouble);
                break;
            case 0:
                radioGroup.check(R.id.rbComma);
                break;
        }

        swClear = (Switch) findViewById(R.id.swClear);
        swClear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This flag decides whether CopierActivity resets the count when the clipboard
                // holds text from elsewhere.
                Settings.setClear(isChecked);
            }
        });
        swClear.setChecked(Settings.getClear());

        swToast = (Switch) findViewById(R.id.swToast);
        swToast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Settings.setShowToast(isChecked);
            }
        });
        swToast.setChecked(Settings.getShowToast());

        swAnalytics = (Switch) findViewById(R.id.swAnalytics);
        swAnalytics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch means disable, so collection is set to the inverse of isChecked; the
                // flag is saved before the call.
                Settings.setDisableAnalytics(isChecked);
                FirebaseAnalytics.getInstance(getApplicationContext()).setAnalyticsCollectionEnabled(!isChecked);
            }
        });
        // Setting the switch from the stored value may fire the listener above, which applies the
        // stored choice to analytics again.
        swAnalytics.setChecked(Settings.getDisableAnalytics());

        swCrash = (Switch) findViewById(R.id.swCrash);
        swCrash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Settings.setDisableCrashReporting(isChecked);
            }
        });
        swCrash.setChecked(Settings.getDisableCrashReporting());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen; every change has already been committed.
        finish();
        return true;
    }
}

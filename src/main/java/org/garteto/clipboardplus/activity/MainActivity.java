/*
 * Entry screen: loads settings, prepares ClipboardMagic with the manager, separator and app-name
 * label, and opens the intro once. Its buttons open settings, help or the current clipboard.
 */
package org.garteto.clipboardplus.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.garteto.ClipboardMagic;
import org.garteto.clipboardplus.R;
import org.garteto.clipboardplus.Settings;

public class MainActivity extends AppCompatActivity {

    protected ClipboardManager clipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Settings.init(getApplicationContext());

        ClipboardMagic.init((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
        // Read once here; a separator changed in settings reaches ClipboardMagic when this screen
        // or CopierActivity sets it again.
        ClipboardMagic.separator = Settings.getSeparatorString();
        ClipboardMagic.description = getResources().getString(R.string.app_name);

        // The flag is saved before the intro starts, so leaving the intro early still counts as
        // complete and it does not show again.
        if (!Settings.getIntroComplete()) {
            Settings.setIntroComplete(true);
            startActivity(new Intent(this, IntroActivity.class));
        }
    }

    public void settingsClick(View v) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void helpClick(View v) {
        startActivity(new Intent(this, DemoActivity.class));
    }

    public void showClipboardClick(View v) {
        startActivity(new Intent(this, CurrentClipboardActivity.class));
    }
}

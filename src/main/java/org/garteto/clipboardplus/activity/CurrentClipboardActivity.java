/*
 * Shows the current clipboard text and lets the user clear it, or open the slot dialog to save or
 * load. The menu leads to help and settings. Settings.init runs before ClipboardMagic.init so the
 * saved item count is loaded.
 */
package org.garteto.clipboardplus.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.garteto.ClipboardMagic;
import org.garteto.clipboardplus.R;
import org.garteto.clipboardplus.Settings;
import org.garteto.clipboardplus.dialog.SlotDialog;

public class CurrentClipboardActivity extends AppCompatActivity {
    private TextView __textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_clipboard);

        Settings.init(getApplicationContext());
        ClipboardMagic.init((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));

        __textView = (TextView) findViewById(R.id.textCurrentClipboard);
        __textView.setText(ClipboardMagic.getText());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.actionHelp) {
            startActivity(new Intent(this, DemoActivity.class));
        } else if (id == R.id.actionSettings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            // Any menu item other than help and settings clears the clipboard.
            clearClipboard(null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes the text on return, since the clipboard may have changed while another screen was
     * on top.
     */
    @Override
    protected void onResume() {
        __textView.setText(ClipboardMagic.getText());
        super.onResume();
    }

    public void clearClipboard(View v) {
        // Clears, then reads back, so the view shows the fallback text once the clip is blank.
        ClipboardMagic.clear();
        __textView.setText(ClipboardMagic.getText());
    }

    /**
     * The tag "save" or "load" is the only difference between the two dialog calls.
     */
    public void saveClipboard(View v) {
        SlotDialog slots = new SlotDialog();
        slots.show(getSupportFragmentManager(), "save");
    }

    public void loadClipboard(View v) {
        SlotDialog slots = new SlotDialog();
        slots.show(getSupportFragmentManager(), "load");
    }
}

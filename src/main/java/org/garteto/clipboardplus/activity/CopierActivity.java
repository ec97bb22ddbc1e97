/*
 * Handles text that other apps share or select. A text/plain intent with ACTION_PROCESS_TEXT or
 * ACTION_SEND has its text appended to the clipboard through ClipboardMagic. A toast can report
 * the running count, and the activity finishes on every path.
 */
package org.garteto.clipboardplus.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import org.garteto.ClipboardMagic;
import org.garteto.clipboardplus.R;
import org.garteto.clipboardplus.Settings;

public class CopierActivity extends Activity {
    protected Intent intent;
    protected Bundle extras;
    protected ClipData clip;
    protected ClipData.Item item;
    protected String action;
    protected String type;
    protected CharSequence text;

    protected CharSequence toastText;
    protected Context context;
    protected Toast toast;
    protected int toastDuration = Toast.LENGTH_SHORT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copier);

        // Initialise Application Preferences
        Settings.init(getApplicationContext());

        // Read intent & copy text
        intent = getIntent();
        extras = intent.getExtras();
        action = intent.getAction();
        type = intent.getType();

        // validate it's a text intent
        if (type != null && type.equals("text/plain")) {
            // Selected text arrives in EXTRA_PROCESS_TEXT; shared text is read from the first item
            // of the intent's ClipData instead.
            if (Intent.ACTION_PROCESS_TEXT.equals(action)) {
                text = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
            }

            if (Intent.ACTION_SEND.equals(action)) {
                clip = intent.getClipData();
                if (clip != null)
                    item = clip.getItemAt(0);
                if (item != null)
                    text = item.getText();

                if (clip != null)
                    Log.d("clip", clip.toString());
                if (text != null)
                    Log.d("text", text.toString());
            }

            // Nothing is copied when neither action gave text, and the activity still finishes.
            if (text != null) {
                // Settings.init has run, so init can read the saved count. description and
                // separator are static and the label check depends on them, so they are set on
                // every run.
                ClipboardMagic.init((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
                ClipboardMagic.description = getResources().getString(R.string.app_name);
                ClipboardMagic.separator = Settings.getSeparatorString();

                // Either way, text from elsewhere is replaced, not joined. With clear on, such a
                // clip first resets the count to zero, so the toast shows 1; with it off, the
                // count keeps growing.
                if (!ClipboardMagic.isClipboardPlusData() && Settings.getClear())
                    ClipboardMagic.clear();

                ClipboardMagic.setText(text, false);

                // Show a toast if required
                if (Settings.getShowToast()) {
                    context = getApplicationContext();
                    toastText = "Added to clipboard (Total items: " + Integer.toString(Settings.getNumItems()) + ")";

                    toast = Toast.makeText(context, toastText, toastDuration);
                    toast.show();
                }
            }
        }

        // Immediately finish activity
        finish();
    }
}

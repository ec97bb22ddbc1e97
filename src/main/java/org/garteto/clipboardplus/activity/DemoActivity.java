/*
 * Shows the help text, a string resource parsed as HTML so its markup renders as styled text. The
 * up arrow just finishes the screen.
 */
package org.garteto.clipboardplus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import org.garteto.clipboardplus.R;
import org.garteto.clipboardplus.Settings;

public class DemoActivity extends AppCompatActivity {
    private TextView __textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Settings.init(getApplicationContext());

        __textView = (TextView)findViewById(R.id.textHelp);
        __textView.setText(Html.fromHtml(getString(R.string.help_text_select)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever screen opened help.
        finish();
        return true;
    }
}

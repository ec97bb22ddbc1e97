package org.garteto.clipboardplus.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.garteto.ClipboardMagic;
import org.garteto.clipboardplus.R;
import org.garteto.clipboardplus.Settings;

/**
 * Lists the five slots. Shown with tag "save", the slot picked stores the current clipboard text;
 * shown with tag "load", the slot picked replaces the clipboard with its text.
 */
public class SlotDialog extends DialogFragment {
    private static final int NUM_SLOTS = 5;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] slots = new CharSequence[NUM_SLOTS];
        for (int i = 0; i < NUM_SLOTS; i++) {
            String text = Settings.getSlot(i + 1);
            slots[i] = text.isEmpty() ? getString(R.string.slotEmpty) : text;
        }

        return new AlertDialog.Builder(getActivity())
                .setItems(slots, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("save".equals(getTag())) {
                            Settings.setSlot(which + 1, ClipboardMagic.getText().toString());
                            return;
                        }

                        // An empty slot loads nothing. A loaded slot is a clip of this app's
                        // holding one item.
                        String text = Settings.getSlot(which + 1);
                        if (text.isEmpty())
                            return;

                        ClipboardMagic.clear();
                        ClipboardMagic.setText(text);
                        ((TextView) getActivity().findViewById(R.id.textCurrentClipboard)).setText(ClipboardMagic.getText());
                    }
                })
                .create();
    }
}

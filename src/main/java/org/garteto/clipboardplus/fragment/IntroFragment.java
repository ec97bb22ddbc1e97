/*
 * Inflates the intro page layout and fills its image and two texts from the fragment's argument
 * bundle, so the fragment must be created with that bundle already set.
 */
package org.garteto.clipboardplus.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.garteto.clipboardplus.R;

/**
 * One intro page: shows the "image", "title" and "desc" arguments that IntroActivity hands it.
 */
public class IntroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_intro, container, false);
        // getArguments() is null when no bundle was set, and the reads below would then throw; a
        // missing key reads as 0 for the image and null for the texts.
        Bundle bundle = getArguments();

        ((ImageView) view.findViewById(R.id.introImage)).setImageResource(bundle.getInt("image"));
        ((TextView) view.findViewById(R.id.introTitle)).setText(bundle.getString("title"));
        ((TextView) view.findViewById(R.id.introDesc)).setText(bundle.getString("desc"));
        return view;
    }
}

/*
 * Pages IntroActivity's ViewPager through its three pages, checking each page's title, the button
 * label and the fully opaque dot. It also checks that the button on the last page finishes the
 * activity, and that back steps one page back until the first page, where it finishes.
 */
package org.garteto.clipboardplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import org.garteto.clipboardplus.activity.IntroActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private IntroActivity activity;
    private ViewPager pager;
    private Button button;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(IntroActivity.class);
        pager = activity.findViewById(R.id.pager);
        button = activity.findViewById(R.id.btnStart);
    }

    /**
     * The jump is made without smooth scrolling, and idling lets the pager lay out and attach the
     * page's fragment.
     */
    private void page(int position) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ViewPager keeps neighbouring pages as children too, so the visible one is the child whose
     * left edge equals the scroll offset; null if none lines up.
     */
    private String shownTitle() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return ((TextView) pager.getChildAt(i).findViewById(R.id.introTitle)).getText().toString();
        }
        return null;
    }

    @Test
    public void pagesShowTheirTitlesAndTheLastOneTheStartLabel() {
        String[] titles = {activity.getString(R.string.intro1title), activity.getString(R.string.intro2title), activity.getString(R.string.intro3title)};
        for (int i = 0; i < titles.length; i++) {
            page(i);
            assertEquals(titles[i], shownTitle());
            // Only the last page, index 2, shows the start label; dot i is the one at full alpha.
            assertEquals(activity.getString(i == 2 ? R.string.introButtonStart : R.string.introButton), button.getText().toString());
            assertEquals(1.0f, activity.findViewById(new int[]{R.id.dot1, R.id.dot2, R.id.dot3}[i]).getAlpha(), 0);
        }

        // The pager is still on the last page here, so the click finishes the activity.
        button.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStepsBackAPageAndLeavesFromTheFirst() {
        page(2);
        // From page 2, back moves to page 1 and keeps the activity; from page 0 it finishes it.
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        page(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

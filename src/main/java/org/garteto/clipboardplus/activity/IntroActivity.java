/*
 * Runs a three-page onboarding pager. The adapter builds a fresh IntroFragment for each position,
 * with image, title and text in its arguments. A scroll listener dims the dots and changes the
 * button label to match the page. Back steps one page left; skip leaves from any page.
 */
package org.garteto.clipboardplus.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.garteto.clipboardplus.R;
import org.garteto.clipboardplus.fragment.IntroFragment;

public class IntroActivity extends FragmentActivity {
    /**
     * Must match the pages handled in getItem; positions past 2 would repeat the first page's
     * content.
     */
    private static final int NUM_PAGES = 3;

    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private ImageView dot1, dot2, dot3;
    private Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        dot1 = (ImageView) findViewById(R.id.dot1);
        dot2 = (ImageView) findViewById(R.id.dot2);
        dot3 = (ImageView) findViewById(R.id.dot3);
        btnStart = (Button) findViewById(R.id.btnStart);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());

        final ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the index of the first page on screen. Dragging back from page 2
                // toward page 1 reads 1 at once, while dragging forward keeps the old page's state
                // until the new page fills the screen. The last page's button uses
                // introButtonStart; the others use introButton.
                if (position == 0) {
                    dot1.setAlpha(1.0f);
                    dot2.setAlpha(0.33f);
                    dot3.setAlpha(0.33f);

                    btnStart.setText(getResources().getString(R.string.introButton));
                } else if (position == 1) {
                    dot1.setAlpha(0.33f);
                    dot2.setAlpha(1.0f);
                    dot3.setAlpha(0.33f);

                    btnStart.setText(getResources().getString(R.string.introButton));
                } else {
                    dot1.setAlpha(0.33f);
                    dot2.setAlpha(0.33f);
                    dot3.setAlpha(1.0f);

                    btnStart.setText(getResources().getString(R.string.introButtonStart));
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        mPager.addOnPageChangeListener(viewPagerPageChangeListener);
        mPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back moves one page left; only on the first page does it leave through skip.
        if (mPager.getCurrentItem() == 0) {
            skip(null);
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    /**
     * Calls the base back handling directly, bypassing the page stepping above, so the intro
     * closes from any page.
     */
    public void skip(View v) {
        super.onBackPressed();
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen fragments, so each call builds a new
     * fragment from its arguments alone.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("getItem position", String.valueOf(position));

            IntroFragment introFragment = new IntroFragment();

            Bundle bundle = new Bundle();

            switch (position) {
                case 1:
                    bundle.putInt("image", R.drawable.onboarding_2);
                    bundle.putString("title", getResources().getString(R.string.intro2title));
                    bundle.putString("desc", getResources().getString(R.string.intro2desc));
                    break;
                case 2:
                    bundle.putInt("image", R.drawable.onboarding_3);
                    bundle.putString("title", getResources().getString(R.string.intro3title));
                    bundle.putString("desc", getResources().getString(R.string.intro3desc));
                    break;
                // Position 0 and any unexpected position get the first page.
                case 0:
                default:
                    bundle.putInt("image", R.drawable.onboarding_1);
                    bundle.putString("title", getResources().getString(R.string.intro1title));
                    bundle.putString("desc", getResources().getString(R.string.intro1desc));
                    break;
            }

            introFragment.setArguments(bundle);

            return introFragment;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}

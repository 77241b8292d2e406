/*
 * Reacts to page selection in a ViewPager2 by fetching the next button from the activity it was
 * given and resetting that button's text to the skip string resource. Scroll and scroll-state
 * events are received but do nothing.
 */
package com.brivivel.android.ui.onboarding.activities;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.selbelor.android.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Used only to reach the button and to resolve the string, so a null activity fails at the
     * first page selection.
     */
    private final OnBoardingActivity activity;

    public PageChangeListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The next button shows the skip label on every page
        TextView n = OnBoardingActivity.getBtnNext(activity);
        n.setText(activity.getText(R.string.start_skip_text));

    }
}

package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout: a strip of tab titles for a ViewPager. A tap
 * selects the page; a page change marks its tab.
 */
public class SlidingTabLayout extends LinearLayout {

    private static final int SELECTED = 0xFF1E88E5;
    private static final int UNSELECTED = 0xFF666666;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Nothing is checked here, while FlycoTabLayout's setViewPager throws IllegalStateException
     * when the pager, its adapter or the titles are missing or empty, or the title count differs
     * from the page count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int page = i;
            tab.setOnClickListener(v -> vp.setCurrentItem(page));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        mark(vp.getCurrentItem());
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED : UNSELECTED);
            getChildAt(i).setSelected(i == position);
        }
    }
}

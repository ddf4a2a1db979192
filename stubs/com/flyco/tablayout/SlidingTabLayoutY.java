package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the SlidingTabLayoutY tab strip of the app's tab-layout module: the same strip as
 * SlidingTabLayout.
 */
public class SlidingTabLayoutY extends SlidingTabLayout {

    public SlidingTabLayoutY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * App bar behavior that can be reset: Y() puts the app bar back to its fully expanded offset, as
 * when the page scrolls all content back to the top.
 */
public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public CustomAppBarLayoutBehavior() {
        super();
    }

    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Resets the scroll offset of the app bar. */
    public void Y() {
        setTopAndBottomOffset(0);
    }
}

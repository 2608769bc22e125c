// Outside code (the RN widget kit's app-bar behaviour): the app bar's scrolling-view behaviour
// whose scroll range a subclass can change through j(View).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public CustomScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How far the scrolling view may scroll under the given dependency: the app bar's own range. */
    public int j(View dependency) {
        return super.getScrollRange(dependency);
    }

    @Override
    int getScrollRange(View dependency) {
        return j(dependency);
    }
}

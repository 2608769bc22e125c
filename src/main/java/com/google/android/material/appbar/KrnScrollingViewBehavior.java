/*
 * Gives a scrolling sibling the app bar's scroll range, subtracting the extra fixed size when the
 * app bar's behavior implements AppBarCustomAttrListener.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Scrolling view behavior that leaves out the app bar's extra fixed size from its scroll range.
 */
public class KrnScrollingViewBehavior extends CustomScrollingViewBehavior {

    public KrnScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int j(View dependency) {
        if (dependency instanceof AppBarLayout) {
            //noinspection rawtypes
            CoordinatorLayout.Behavior b = ((CoordinatorLayout.LayoutParams)dependency.getLayoutParams()).getBehavior();
            if (b instanceof AppBarCustomAttrListener) {
                AppBarCustomAttrListener al = (AppBarCustomAttrListener)b;
                return ((AppBarLayout)dependency).getTotalScrollRange() - al.getExtraFixedSize();
            }
            return ((AppBarLayout)dependency).getTotalScrollRange();
        }
        return super.j(dependency);
    }

}

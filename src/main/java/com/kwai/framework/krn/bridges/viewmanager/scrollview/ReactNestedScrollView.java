package com.kwai.framework.krn.bridges.viewmanager.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import com.kuaishou.base_rn.bridges.scrollview.FixedFlingNestedScrollView;

/**
 * The nested vertical scroll view KRN pages use inside nested-scrolling parents.
 */
public class ReactNestedScrollView extends FixedFlingNestedScrollView {

    public ReactNestedScrollView(Context context) {
        super(context);
    }

    public ReactNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Selector-shape layout of the app's widget library (outside code): a LinearLayout whose background the layout XML defines.
package com.velbeno.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** A LinearLayout used where the design asks for a shaped, state-dependent background; the background comes from the layout. */
public class SelectShapeLinearLayout extends LinearLayout {
    public SelectShapeLinearLayout(Context context) {
        super(context);
    }

    public SelectShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

// Selector-shape layout of the app's widget library (outside code): a ConstraintLayout whose background the layout XML defines.
package com.velbeno.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout used where the design asks for a shaped, state-dependent background; the background comes from the layout. */
public class SelectShapeConstraintLayout extends ConstraintLayout {
    public SelectShapeConstraintLayout(Context context) {
        super(context);
    }

    public SelectShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

// Density-fixed layout of the app's widget library (outside code): a ConstraintLayout that keeps the app's fixed density for its children.
package com.velbeno.gifshow.widget.density;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout; sizes come from the app's resources as laid out. */
public class KwaiFixedConstraintLayout extends ConstraintLayout {
    public KwaiFixedConstraintLayout(Context context) {
        super(context);
    }

    public KwaiFixedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiFixedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

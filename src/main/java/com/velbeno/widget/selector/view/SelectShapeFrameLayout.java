package com.velbeno.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A frame layout whose background is the shape given in its layout (solid colour, corners and pressed
 * state come from the background drawable set in XML or code).
 */
public class SelectShapeFrameLayout extends FrameLayout {

    public SelectShapeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SelectShapeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectShapeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.velbeno.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A text view whose background is the shape given in its layout (solid colour, corners and pressed
 * state come from the background drawable set in XML or code).
 */
public class SelectShapeTextView extends TextView {

    public SelectShapeTextView(@NonNull Context context) {
        super(context);
    }

    public SelectShapeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectShapeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

// Stand-in for the selector-widget library's shape view: a view filled with a solid, optionally rounded shape.
package com.velbeno.widget.selector.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class SelectShapeView extends View {
    private final GradientDrawable shape = new GradientDrawable();

    public SelectShapeView(Context context) {
        this(context, null);
    }

    public SelectShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.TRANSPARENT);
        setBackground(shape);
    }

    /** Corner radius of the shape, in pixels. */
    public void setCornerRadius(float radius) {
        shape.setCornerRadius(radius);
        invalidate();
    }

    /** Outline of the shape; a width of 0 draws none. */
    public void setStroke(int width, int color) {
        shape.setStroke(width, color);
        invalidate();
    }
}

package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view of the selected-items bar (count and duration). It fits its text to its size, so a
 * long duration shrinks instead of being cut.
 */
public class ScaleSizeAdjustableTextView extends SizeAdjustableTextView {

    public ScaleSizeAdjustableTextView(Context context) {
        this(context, null);
    }

    public ScaleSizeAdjustableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScaleSizeAdjustableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSizeAdjustable(true);
    }
}

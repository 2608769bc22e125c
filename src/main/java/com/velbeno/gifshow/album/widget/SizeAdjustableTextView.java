package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The album's text view that can shrink its text to fit; it is the widget library's one. */
public class SizeAdjustableTextView extends com.kwai.library.widget.textview.SizeAdjustableTextView {

    public SizeAdjustableTextView(Context context) {
        super(context);
    }

    public SizeAdjustableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeAdjustableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Vertical container of the album home page: the header on top, the asset pages below it. */
public class ScrollableLayout extends LinearLayout {

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}

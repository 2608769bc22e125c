/*
 * A RelativeLayout root that reports the size it is offered to a KeyboardHeightMonitor on every
 * measure pass, before measuring itself as usual.
 */
package com.kwai.library.widget.specific.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import panel.KeyboardHeightMonitor;

/**
 * @Description: keyboard根布局
 */
public class KPSwitchRootRelativeLayout extends RelativeLayout {

    public KeyboardHeightMonitor helper;

    public KPSwitchRootRelativeLayout(Context context) {
        super(context);
        initHelper();
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    public final void initHelper() {
        helper = new KeyboardHeightMonitor(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes come from the incoming specs rather than from a measured result, so the monitor
        // sees what the parent offers before this layout measures its own children.
        helper.onKeyboardChanged(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * A GridView that measures with a huge AT_MOST height, so it reports the full height of all its
 * rows, for example inside a scrolling parent.
 */
package com.kwai.library.widget.deprecated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.kwai.robust.PatchProxy;

public class UnScrollableGridView extends GridView {

    public UnScrollableGridView(Context context) {
        super(context);
    }

    public UnScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnScrollableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Integer.MIN_VALUE equals the AT_MOST mode bits, and the size is shifted right by 2 because
     * MeasureSpec keeps the size in the low 30 bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(UnScrollableGridView.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, UnScrollableGridView.class, "1")) {
            return;
        }
        // measure with the largest AT_MOST height so every row is laid out and nothing scrolls
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
    }
}

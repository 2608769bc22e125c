/*
 * A SeekBar that, after its normal drawing, paints an indicator drawable centered on the current
 * progress along the full view width, at the top padding. The three-argument constructor reads the
 * drawable from a styled attribute and falls back to a white ColorDrawable when reading it throws;
 * the one-argument constructor reads nothing, so no indicator is drawn.
 */
package com.kwai.library.widget.deprecated;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.kwai.robust.PatchProxy;

import widget.WidgetStyleable;

/**
 * 上方加了一个指示指
 */
public class IndicatorSeekBar extends SeekBar {
    public Drawable indicator;

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The TypedArray is recycled after both the success path and the fallback path.
        TypedArray a = context.obtainStyledAttributes(attrs, WidgetStyleable.INDICATOR_SEEK_BAR);
        try {
            indicator = a.getDrawable(WidgetStyleable.INDICATOR_SEEK_BAR_INDICATOR);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                indicator = new ColorDrawable(Color.parseColor("#FFFFFF"));
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
        a.recycle();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, IndicatorSeekBar.class, "1")) {
            return;
        }
        super.onDraw(canvas);

        if (indicator != null) {
            // Saving and restoring keeps the translation from leaking into any later drawing on
            // this canvas.
            canvas.save();
            indicator.setBounds(0, 0, indicator.getIntrinsicWidth(), indicator.getIntrinsicHeight());
            // Example: width 400, progress 25 of max 100 gives 400*25/100 = 100, minus half a 20
            // px indicator = 90; multiplying before dividing keeps integer division from
            // collapsing 25/100 to zero.
            canvas.translate(
                    getWidth() * getProgress() / getMax() - indicator.getIntrinsicWidth() / 2,
                    getPaddingTop());
            indicator.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(IndicatorSeekBar.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec
                , heightMeasureSpec, this, IndicatorSeekBar.class, "2")) {
            return;
        }
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (NoSuchMethodError e) {
            // measuring failed: collapse and hide the seek bar
            setMeasuredDimension(0, 0);
            setVisibility(View.GONE);
        }
    }

}

/*
 * Draws a pie wedge whose angle follows a stored percentage. setPercent clamps and invalidates,
 * and onDraw fits the largest square inside the padding, centred, and sweeps 3.6 degrees per
 * percent from the top.
 */
package com.kuaishou.merchant.core.common.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** A pie that fills clockwise from the top as the percentage (0 to 100) grows. */
public class SectorProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0x99FFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Sets the filled share, clamped to 0..100, and redraws. */
    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The side is the smaller of the padded width and height; for a 200×100 view with no
        // padding it is 100, placed at left 50, top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        // Start angle -90 is twelve o'clock; 25 percent sweeps 90 degrees, and useCenter true
        // closes the arc through the centre into a wedge.
        canvas.drawArc(bounds, -90f, 360f * percent / 100f, true, paint);
    }
}

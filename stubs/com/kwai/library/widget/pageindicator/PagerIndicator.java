// Page indicator base of the shared widget library (outside code): a row of dots for the pages of
// whatever pager a PagerDelegate stands for, the current page's dot drawn opaque.
package com.kwai.library.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PagerIndicator extends View {

    /** Told when another page became the current one. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /** The pager the indicator follows. */
    public interface PagerDelegate {
        int getCount();

        int getCurrentItem();

        void setCurrentItem(int index);

        void addListener(OnPageChangeListener listener);

        void removeListener(OnPageChangeListener listener);

        /** Whether getCount and getCurrentItem can be asked now. */
        boolean isValid();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private final int selectedColor = Color.parseColor("#FF666666");
    private final int normalColor = Color.parseColor("#33666666");
    @Nullable
    private PagerDelegate pager;
    private final OnPageChangeListener redraw = position -> invalidate();

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    /** Follows pager from now on (null: none); the previous pager is no longer listened to. */
    public void setPager(@Nullable PagerDelegate pager) {
        if (this.pager != null) {
            this.pager.removeListener(redraw);
        }
        this.pager = pager;
        if (pager != null) {
            pager.addListener(redraw);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager == null || !pager.isValid()) {
            return;
        }
        int count = pager.getCount();
        if (count <= 0) {
            return;
        }
        int current = pager.getCurrentItem();
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}

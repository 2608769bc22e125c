// Page indicator of the shared widget library (outside code): a row of dots, the current page's dot highlighted.
package com.kwai.library.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** Draws one dot per page in a centred row; the dot of the current page is drawn opaque. */
public class HorizontalPageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int itemCount;
    private int pageIndex;
    private int selectedColor = Color.parseColor("#FF666666");
    private int normalColor = Color.parseColor("#33666666");

    public HorizontalPageIndicator(Context context) {
        this(context, null);
    }

    public HorizontalPageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setItemCount(int count) {
        itemCount = Math.max(0, count);
        if (pageIndex >= itemCount) {
            pageIndex = Math.max(0, itemCount - 1);
        }
        setVisibility(itemCount > 1 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
        invalidate();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setColors(int selected, int normal) {
        selectedColor = selected;
        normalColor = normal;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemCount * 2 * radius + Math.max(0, itemCount - 1) * gap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount <= 0) {
            return;
        }
        float total = itemCount * 2 * radius + (itemCount - 1) * gap;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == pageIndex ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}

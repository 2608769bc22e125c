// Wheel picker library's wheel (outside code): a vertical wheel of text items that scrolls, flings and snaps to one item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.contrarywind.listener.OnItemSelectedListener;

import app.indexed.ItemList;

/**
 * Shows {@link #VISIBLE_ITEMS} items of its adapter around the selected one, which sits between
 * two dividers in the centre. Dragging and flinging scroll it; when it comes to rest it snaps to
 * the nearest item and tells the listener. A cyclic wheel wraps around its ends.
 */
public class WheelView extends View {

    /** How the dividers around the selected item are drawn. */
    public enum DividerType {
        FILL,
        WRAP,
        CIRCLE
    }

    public static final int VISIBLE_ITEMS = 7;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    @Nullable
    private ItemList adapter;
    @Nullable
    private OnItemSelectedListener listener;
    @Nullable
    private VelocityTracker velocityTracker;
    @Nullable
    private String label;
    private DividerType dividerType = DividerType.FILL;
    private boolean cyclic;
    private boolean isOptions;
    private float lineSpacingMultiplier = 1.6f;
    private float fixedItemHeight;
    private int textXOffset;
    /** Scroll position in px: item i is centred at i * item height. */
    private float position;
    private float lastY;
    private boolean dragging;
    private boolean touching;
    private int lastReported = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        centerPaint.setTextSize(defaultSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(defaultSize);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void setAdapter(@Nullable ItemList adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        position = 0f;
        lastReported = 0;
        requestLayout();
        invalidate();
    }

    @Nullable
    public ItemList getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        int count = itemCount();
        if (count > 0) {
            index = Math.max(0, Math.min(count - 1, index));
        }
        position = index * itemHeight();
        lastReported = index;
        invalidate();
    }

    /** Index of the item in the centre; 0 for an empty wheel. */
    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        int raw = Math.round(position / itemHeight());
        return cyclic ? Math.floorMod(raw, count) : Math.max(0, Math.min(count - 1, raw));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Same as {@link #setCyclic(boolean)}. */
    public void g(boolean cyclic) {
        setCyclic(cyclic);
    }

    public void setIsOptions(boolean isOptions) {
        this.isOptions = isOptions;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public void setCenterTextSize(float sizePx) {
        if (sizePx > 0) {
            centerPaint.setTextSize(sizePx);
            requestLayout();
            invalidate();
        }
    }

    public void setOuterTextSize(float sizePx) {
        if (sizePx > 0) {
            outerPaint.setTextSize(sizePx);
            invalidate();
        }
    }

    public void setTypeface(@Nullable Typeface typeface) {
        centerPaint.setTypeface(typeface);
        outerPaint.setTypeface(typeface);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type == null ? DividerType.FILL : type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    /** A fixed height of one item in px; 0 derives it from the text size and line spacing. */
    public void setItemHeight(float heightPx) {
        fixedItemHeight = Math.max(0f, heightPx);
        requestLayout();
        invalidate();
    }

    public void setTextXOffset(int offsetPx) {
        textXOffset = offsetPx;
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.size();
    }

    private float itemHeight() {
        if (fixedItemHeight > 0) {
            return fixedItemHeight;
        }
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        return (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        int count = itemCount();
        if (count > 0) {
            int base = (int) Math.floor(position / h);
            int half = VISIBLE_ITEMS / 2 + 1;
            for (int k = -half; k <= half + 1; k++) {
                int index = base + k;
                if (!cyclic && (index < 0 || index >= count)) {
                    continue;
                }
                int itemIndex = cyclic ? Math.floorMod(index, count) : index;
                // Items sit flat here, one item height apart, and only the colour changes in the
                // centre band; the library's wheel instead draws each item on a curved 3D
                // cylinder, squeezing it more the further it sits from the centre.
                float y = centerY + index * h - position;
                boolean inCenter = Math.abs(y - centerY) < h / 2f;
                Paint paint = inCenter ? centerPaint : outerPaint;
                String text = textOf(itemIndex);
                if (inCenter && !isOptions && label != null && !label.isEmpty()) {
                    text = text + label;
                }
                Paint.FontMetrics metrics = paint.getFontMetrics();
                canvas.drawText(text, centerX, y - (metrics.ascent + metrics.descent) / 2f, paint);
            }
            if (isOptions && label != null && !label.isEmpty()) {
                Paint.FontMetrics metrics = centerPaint.getFontMetrics();
                canvas.drawText(label, getWidth() - centerPaint.measureText(label),
                        centerY - (metrics.ascent + metrics.descent) / 2f, centerPaint);
            }
        }
        drawDividers(canvas, centerY, h);
    }

    private void drawDividers(Canvas canvas, float centerY, float h) {
        float top = centerY - h / 2f;
        float bottom = centerY + h / 2f;
        switch (dividerType) {
            case CIRCLE:
                canvas.drawCircle(getWidth() / 2f, centerY, h / 2f, dividerPaint);
                break;
            case WRAP: {
                float width = centerPaint.measureText(count0Text()) + h;
                float left = (getWidth() - width) / 2f;
                canvas.drawLine(left, top, left + width, top, dividerPaint);
                canvas.drawLine(left, bottom, left + width, bottom, dividerPaint);
                break;
            }
            default:
                canvas.drawLine(0, top, getWidth(), top, dividerPaint);
                canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
                break;
        }
    }

    private String count0Text() {
        return itemCount() == 0 ? "" : textOf(getCurrentItem());
    }

    private String textOf(int index) {
        Object item = adapter == null ? null : adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                dragging = false;
                touching = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    lastY = event.getY();
                    position = clamp(position - dy);
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                touching = false;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap moves the tapped item to the centre.
                    float offset = event.getY() - getHeight() / 2f;
                    startSnap(Math.round((position + offset) / itemHeight()) * itemHeight());
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((itemCount() - 1) * itemHeight());
                    scroller.fling(0, (int) position, 0, (int) -velocity, 0, 0, min, max);
                    postInvalidateOnAnimation();
                } else {
                    startSnap(Math.round(position / itemHeight()) * itemHeight());
                }
                dragging = false;
                return true;
            }
            default:
                return true;
        }
    }

    private float clamp(float value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0f, Math.min((itemCount() - 1) * itemHeight(), value));
    }

    private void startSnap(float target) {
        target = clamp(target);
        scroller.startScroll(0, (int) position, 0, (int) (target - (int) position), 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                onRest();
            }
            return;
        }
        if (!touching && itemCount() > 0) {
            float h = itemHeight();
            float snapped = clamp(Math.round(position / h) * h);
            if (Math.abs(snapped - position) >= 1f) {
                startSnap(snapped);
            } else if (position != snapped) {
                position = snapped;
                onRest();
            } else {
                onRest();
            }
        }
    }

    private void onRest() {
        int index = getCurrentItem();
        if (index != lastReported) {
            lastReported = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }
}

// Stand-in for the widget library's slide-to-reveal row: a horizontal scroller whose second child (the action area) shows when the row is slid open.
package com.kwai.library.widget.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

/**
 * Row that slides left to reveal an action area. Its single child is a horizontal layout holding
 * the content (stretched to the row's width) and then the action area. Released past
 * {@link #setOffsetDelta the offset share} of the action width, the row opens; otherwise it
 * snaps back.
 */
public class HorizontalSlideView extends HorizontalScrollView {

    /** The row was slid open. */
    public interface OnSlideListener {
        void onSlide(HorizontalSlideView view);
    }

    /** The row went back to closed. */
    public interface OnResetListener {
        void onReset(HorizontalSlideView view);
    }

    private float offsetDelta = 0.5f;
    private boolean open;
    @Nullable
    private OnSlideListener slideListener;
    @Nullable
    private OnResetListener resetListener;

    public HorizontalSlideView(Context context) {
        this(context, null);
    }

    public HorizontalSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnSlideListener(@Nullable OnSlideListener listener) {
        slideListener = listener;
    }

    public void setOnResetListener(@Nullable OnResetListener listener) {
        resetListener = listener;
    }

    /** Share (0..1) of the action area width the row must be slid past to open on release. */
    public void setOffsetDelta(float delta) {
        offsetDelta = delta;
    }

    @Nullable
    private ViewGroup container() {
        return getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : null;
    }

    @Nullable
    public View getFirstView() {
        ViewGroup container = container();
        return container != null && container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }

    /** The action area. */
    @Nullable
    public View getSecondView() {
        ViewGroup container = container();
        return container != null && container.getChildCount() > 1 ? container.getChildAt(1) : null;
    }

    public boolean isSlideOpen() {
        return open;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View first = getFirstView();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (first != null && width > 0 && first.getLayoutParams().width != width) {
            first.getLayoutParams().width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            View second = getSecondView();
            int actionWidth = second != null ? second.getWidth() : 0;
            if (actionWidth > 0 && getScrollX() > actionWidth * offsetDelta) {
                expand(true);
            } else {
                reset(true);
            }
            return true;
        }
        return handled;
    }

    /** Opens the row, showing the action area. */
    public void expand(boolean animate) {
        View second = getSecondView();
        int target = second != null ? second.getWidth() : 0;
        if (animate) {
            smoothScrollTo(target, 0);
        } else {
            scrollTo(target, 0);
        }
        if (!open) {
            open = true;
            if (slideListener != null) {
                slideListener.onSlide(this);
            }
        }
    }

    /** Slides the row fully open, animated. */
    public void slideToEnd() {
        expand(true);
    }

    /** Closes the row. */
    public void reset(boolean animate) {
        if (animate) {
            smoothScrollTo(0, 0);
        } else {
            scrollTo(0, 0);
        }
        if (open) {
            open = false;
            if (resetListener != null) {
                resetListener.onReset(this);
            }
        }
    }

    /** Same as {@link #reset}. */
    public void collapse(boolean animate) {
        reset(animate);
    }
}

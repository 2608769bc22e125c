// Stand-in for the widget library's pull-to-refresh layout: a FrameLayout whose content, pulled down from its top, starts a refresh shown by a spinner.
package com.kwai.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

public class RefreshLayout extends FrameLayout {

    /** Told when the user pulled far enough to refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Told about the stages of a pull; every stage is optional. */
    public interface OnRefreshStatusListener {
        default void pullProgress(float percent, float offset, boolean isLock) {
        }

        default void pullToRefresh() {
        }

        default void refreshStart() {
        }

        default void refreshComplete() {
        }

        default void releaseToRefresh() {
        }
    }

    private final ProgressBar refreshView;
    private final int touchSlop;
    private final float refreshDistance;
    @Nullable private OnRefreshListener onRefreshListener;
    @Nullable private OnRefreshStatusListener onRefreshStatusListener;
    private boolean refreshing;
    private boolean showRefreshView = true;
    private float downY;
    private boolean dragging;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * context.getResources().getDisplayMetrics().density;
        refreshView = new ProgressBar(context);
        refreshView.setVisibility(GONE);
        addView(refreshView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public View getRefreshView() {
        return refreshView;
    }

    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshStatusListener(@Nullable OnRefreshStatusListener listener) {
        onRefreshStatusListener = listener;
    }

    public void setShowRefreshView(boolean show) {
        showRefreshView = show;
        if (!show) {
            refreshView.setVisibility(GONE);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or hides the refreshing state; this alone does not call the refresh listener. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        refreshView.setVisibility(refreshing && showRefreshView ? VISIBLE : GONE);
        refreshView.bringToFront();
        if (onRefreshStatusListener != null) {
            if (refreshing) {
                onRefreshStatusListener.refreshStart();
            } else {
                onRefreshStatusListener.refreshComplete();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || contentCanScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float offset = Math.max(0f, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (onRefreshStatusListener != null) {
                    onRefreshStatusListener.pullProgress(Math.min(1f, offset / refreshDistance), offset, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (offset >= refreshDistance) {
                    if (onRefreshStatusListener != null) {
                        onRefreshStatusListener.pullToRefresh();
                    }
                    setRefreshing(true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}

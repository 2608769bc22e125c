package com.kuaishou.merchant.core.monitor.drawloggerwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A constraint layout that records when it draws: the first draw time (uptime ms) is kept, and a
 * listener, if set, hears about every dispatchDraw. Pages use it to log when content appeared.
 */
public class WatchDispatchDrawConstraintLayout extends ConstraintLayout {

    /** Told after each draw of the children. */
    public interface OnDispatchDrawListener {
        void onDispatchDraw(long uptimeMillis, boolean firstDraw);
    }

    private long firstDrawTime = -1;
    @Nullable
    private OnDispatchDrawListener dispatchDrawListener;

    public WatchDispatchDrawConstraintLayout(Context context) {
        this(context, null);
    }

    public WatchDispatchDrawConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchDrawListener(@Nullable OnDispatchDrawListener listener) {
        this.dispatchDrawListener = listener;
    }

    /** Uptime of the first draw, or -1 before it. */
    public long getFirstDrawTime() {
        return firstDrawTime;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        long now = SystemClock.uptimeMillis();
        boolean first = firstDrawTime < 0;
        if (first) {
            firstDrawTime = now;
        }
        if (dispatchDrawListener != null) {
            dispatchDrawListener.onDispatchDraw(now, first);
        }
    }
}

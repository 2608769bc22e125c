// Draw-watching layout of the app's monitor widgets (outside code): a FrameLayout that tells listeners each time it draws its children.
package com.kuaishou.merchant.core.monitor.drawloggerwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A FrameLayout that reports every dispatchDraw, e.g. to time the first frame of a page. */
public class WatchDispatchDrawFrameLayout extends FrameLayout {
    /** Told after the layout drew its children. */
    public interface DispatchDrawListener {
        void onDispatchDraw(WatchDispatchDrawFrameLayout layout);
    }

    private final List<DispatchDrawListener> listeners = new CopyOnWriteArrayList<>();

    public WatchDispatchDrawFrameLayout(Context context) {
        super(context);
    }

    public WatchDispatchDrawFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatchDispatchDrawFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (DispatchDrawListener l : listeners) {
            l.onDispatchDraw(this);
        }
    }
}

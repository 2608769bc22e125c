/*
 * Measures how long it takes from a start time set by the caller to the end of each drawing pass
 * over the children, and hands that cost to an optional listener.
 */
package com.kwai.horea.view;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.kwai.robust.PatchProxy;

public class HoraeFrameLayout extends FrameLayout {
    public String renderTag;
    public RenderCostListener renderListener;
    /**
     * Compared against SystemClock.uptimeMillis in dispatchDraw, so callers must set it in that
     * time base. Nothing in this class ever assigns it.
     */
    public long startTime;

    public interface RenderCostListener {
        void onRenderCost(long costTime);
    }

    protected HoraeFrameLayout() {
        super(null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // When a patch handles the call, neither the children are drawn nor the cost is reported.
        if (PatchProxy.applyVoidOneRefs(canvas, this, HoraeFrameLayout.class, "2")) {
            return;
        }
        super.dispatchDraw(canvas);
        // This is read after super.dispatchDraw so that the cost includes drawing the children.
        // For example, a startTime of 1000 and a reading of 1042 report 42.
        long uptimeMillis = SystemClock.uptimeMillis();
        new StringBuilder().append(this.renderTag).append(" render cost time:").append(uptimeMillis - this.startTime);
        RenderCostListener renderCostListener = this.renderListener;
        if (renderCostListener != null) {
            renderCostListener.onRenderCost(uptimeMillis - this.startTime);
        }
    }
}

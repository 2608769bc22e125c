/*
 * Keeps the tag, class and screen rectangle of the important shadow node seen with the highest
 * layout count. Each node's count is reset every JANK_INTERVAL_MS, so counts cover a recent
 * window.
 */
package app.perf.metrics;

import android.graphics.Rect;
import android.os.SystemClock;

import app.zenvolio.ShadowNode;

/**
 * 记录抖动次数最多的ShadowView的信息
 */
public class LayoutJankMetric implements PerfMetric {
    public final static long JANK_INTERVAL_MS = 2000; // 布局计数的统计周期(ms)
    public int reactTag;    // ReactNode的ReactTag
    public String viewClass = "";
    public int layoutCount; // 最坏情况下抖动次数
    public Rect screenRect = new Rect(); // 最坏情况下View的位置和大小


    @Override
    public String describe() {
        return "LayoutJank," + reactTag + "," + layoutCount + "," + viewClass + "," + screenRect;
    }

    public final long now() {
        return SystemClock.elapsedRealtime();
    }

    public void update(ShadowNode shadowNode, boolean importantFlag) {
        // Only flagged nodes with a strictly higher count replace the record. screenRect is
        // rebuilt from screen x and y plus width and height.
        if (importantFlag &&  layoutCount < shadowNode.getLayoutCount()) {
            layoutCount = shadowNode.getLayoutCount();
            reactTag = shadowNode.getReactTag();
            viewClass = shadowNode.getViewClass();
            screenRect = new Rect(
                    shadowNode.getScreenX(), shadowNode.getScreenY(),
                    shadowNode.getScreenX() + shadowNode.getScreenWidth(), shadowNode.getScreenY() + shadowNode.getScreenHeight());
        }

        long now = now();
        // Runs for every node, flagged or not. For example, layoutTime 1000 and now 3500 differ by
        // 2500 > 2000, so the count resets and layoutTime becomes 3500. A gap of exactly 2000 does
        // not reset.
        if (now - shadowNode.getLayoutTime() > JANK_INTERVAL_MS) {
            shadowNode.resetLayoutCount();
            shadowNode.setLayoutTime(now);
        }
    }

    @Override
    public boolean hasValue() {
        return reactTag != 0;
    }
}

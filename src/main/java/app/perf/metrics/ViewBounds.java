/*
 * Stores a view's bounding rectangle as left, top, width and height; for example, Rect(10, 20,
 * 110, 70) becomes left 10, top 20, width 100 and height 50.
 */
package app.perf.metrics;

import android.graphics.Rect;

/**
 * 保存Metric对应View的外接矩形
 */
public class ViewBounds {
    public int width;
    public int height;
    public int left;
    public int top;

    public void setBounds(Rect bounds) {
        this.left = bounds.left;
        this.top = bounds.top;
        this.width = bounds.right - bounds.left;
        this.height = bounds.bottom - bounds.top;
    }
}

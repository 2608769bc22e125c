/*
 * Extends ChartSeries with settings for drawing a curve: a cubic flag, its own filled flag with a
 * fill color and alpha, a highlight color and width, a point-drawing flag, a stroke width and a
 * Path object. The constructor replaces the inherited point list with the caller's list. The
 * overridden getters for lineWidth and points return the same fields as the base getters. All
 * setters return this, so a series can be configured in one chained expression.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.Path;

import java.util.List;

/** 曲线图系列，继承自ChartSeries，用于表示曲线类型的图表 */
public class CurveSeries extends ChartSeries {
    public boolean cubic;

    public boolean getCubic() {
        return cubic;
    }

    /**
     * Reads filled, which is separate from the inherited fillEnabled; setting one leaves the other
     * unchanged.
     */
    public boolean getFilled() {
        return filled;
    }

    public boolean getVisible() {
        return visible;
    }

    /** 是否填充 */
    public boolean filled;
    /** 填充颜色 */
    public int fillColor = Color.GRAY;
    /** 高亮点宽度 */
    public float highlightWidth = 1f;
    /** 可见性 */
    public boolean visible = true;
    /** 是否绘制数据点 */
    public boolean drawPoints = true;

    public int getHighlightColor() {
        return highlightColor;
    }

    /** 坐标高亮颜色 */
    public int highlightColor = Color.GRAY;
    /** 曲线条宽度 */
    public int strokeWidth = 1;
    /** 填充透明度 */
    public int fillAlpha = 0;

    /**
     * Returns the single Path created along with the series, so whatever is added to it stays
     * there until something resets it.
     */
    public Path getPath() {
        return path;
    }

    /** 曲线Path */
    public Path path = new Path();

    /** 构造函数 */
    public CurveSeries(List<RangeEntry> points) {
        // Assigns the caller's list itself, not a copy, replacing the empty list set up by
        // ChartSeries.
        this.points = points;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public List<RangeEntry> getPoints() {
        return points;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getHighlightWidth() {
        return highlightWidth;
    }

    public CurveSeries setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    public CurveSeries setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    /**
     * Stores the alpha without checking its range; the field starts at 0.
     */
    public CurveSeries setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
        return this;
    }

    public CurveSeries setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CurveSeries setHighlightWidth(float highlightWidth) {
        this.highlightWidth = highlightWidth;
        return this;
    }

    public CurveSeries setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        return this;
    }

    public CurveSeries setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * Widens the int strokeWidth to float, so a stored 2 comes back as 2.0f.
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }
}

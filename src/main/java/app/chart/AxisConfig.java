/*
 * Holds display settings for one chart axis: its list of labels, label size and color, axis and
 * grid colors and widths, the four paddings and two flags for visibility and drawing labels. Every
 * field is public and has its default set where it is declared, so callers can read it through a
 * getter or use the field directly. The setters return the same instance so they chain, as in new
 * AxisConfig(list).setVisible(false).setGridColor(c). No drawing happens here.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * 轴配置类，用于管理图表轴相关配置项。
 */
public class AxisConfig {
    public static final int DEFAULT_TEXT_SIZE = 12;
    /**
     * Shared default for gridWidth and axisWidth, so the grid lines and the axis line start
     * equally thick.
     */
    public static final float DEFAULT_LINE_WIDTH = 1f;

    public float getAxisWidth() {
        return axisWidth;
    }

    public float getGridWidth() {
        return gridWidth;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public int getGridColor() {
        return gridColor;
    }

    /**
     * Starts null and has no getter or setter, so it can only be written and read as a field.
     */
    public Typeface typeface;
    public int labelSize = DEFAULT_TEXT_SIZE;
    public float gridWidth = DEFAULT_LINE_WIDTH;
    public float axisWidth = DEFAULT_LINE_WIDTH;
    public boolean drawLabels = true;
    public int axisColor = Color.LTGRAY;
    /**
     * The four paddings start at 0 until they are set through their setters or fields.
     */
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
    public int gridColor = Color.LTGRAY;

    public int getLabelSize() {
        return labelSize;
    }

    public int getAxisColor() {
        return axisColor;
    }
    public int getLabelColor() {
        return labelColor;
    }

    public boolean getVisible() {
        return visible;
    }

    public List<AxisValue> getLabels() {
        return labels;
    }
    public List<AxisValue> labels = new ArrayList<>();
    public boolean visible = true;

    public boolean getDrawLabels() {
        return drawLabels;
    }

    /**
     * Like every setter here, stores the value without any range check and returns this so calls
     * can chain.
     */
    public AxisConfig setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        return this;
    }
    public int labelColor = Color.LTGRAY;

    public AxisConfig setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public AxisConfig setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
        return this;
    }

    public AxisConfig setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public AxisConfig setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public AxisConfig setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public AxisConfig setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public AxisConfig setGridColor(int gridColor) {
        this.gridColor = gridColor;
        return this;
    }
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * getLabels. Passing null leaves labels null.
     */
    public AxisConfig(List<AxisValue> labels) {
        this.labels = labels;
    }
}

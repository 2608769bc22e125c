/*
 * Holds one point of a series as three coordinate pairs (start, end and origin), plus a label and
 * a highlight flag. Every coordinate starts at 0 and highlighted starts false. The end-point
 * setters return this, so they chain. The start, origin and highlight setters return void. The
 * start Y value is read through its public field startY.
 */
package app.chart;

public class RangeEntry {
    /** 起点坐标 */
    public float startX;
    /** 标签 */
    public String label;
    /** 起点Y坐标 */
    public float startY;
    /** 终点X坐标 */
    public float endX;
    /** 终点Y坐标 */
    public float endY;
    /** 原始X坐标 */
    public float originX;
    /** 原始Y坐标 */
    public float originY;
    public boolean highlighted;

    public float getStartX() {
        return startX;
    }

    public String getLabel() {
        return label;
    }

    public float getEndX() {
        return endX;
    }

    /**
     * Returns this so that setEndX(x).setEndY(y) can be written as one expression.
     */
    public RangeEntry setEndX(float endX) {
        this.endX = endX;
        return this;
    }

    public RangeEntry setEndY(float endY) {
        this.endY = endY;
        return this;
    }

    public float getEndY() {
        return endY;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public void setOriginX(float originX) {
        this.originX = originX;
    }

    public void setOriginY(float originY) {
        this.originY = originY;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Sets only the label; every coordinate stays 0 and highlighted stays false.
     */
    public RangeEntry(String label) {
        this.label = label;
    }

    public RangeEntry() {
    }
}

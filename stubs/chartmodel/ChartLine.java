// Stand-in for a line-chart library's series: its points joined by a line, with optional dots, fill and value labels.
package chartmodel;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ChartLine {
    private final List<ChartPoint> points;
    private int lineColor = Color.BLACK;
    private float lineWidth = 1.0f;
    private int pointColor = Color.BLACK;
    private boolean hasPoints;
    private int pointRadius;
    private boolean hasFill;
    private int fillColor = Color.TRANSPARENT;
    private boolean hasLabels;
    private int labelColor = Color.BLACK;

    public ChartLine(List<ChartPoint> points) {
        this.points = points == null ? new ArrayList<>() : points;
    }

    public List<ChartPoint> getPoints() {
        return points;
    }

    public int getLineColor() {
        return lineColor;
    }

    public ChartLine setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    /** In dp. */
    public float getLineWidth() {
        return lineWidth;
    }

    public ChartLine setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public int getPointColor() {
        return pointColor;
    }

    public ChartLine setPointColor(int pointColor) {
        this.pointColor = pointColor;
        return this;
    }

    public boolean isHasPoints() {
        return hasPoints;
    }

    public ChartLine setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }

    /** In dp; 0 draws no dots even when points are on. */
    public int getPointRadius() {
        return pointRadius;
    }

    public ChartLine setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
        return this;
    }

    public boolean isHasFill() {
        return hasFill;
    }

    public ChartLine setHasFill(boolean hasFill) {
        this.hasFill = hasFill;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public ChartLine setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    /** Whether each point is labelled with its height as a percentage of the vertical axis. */
    public boolean isHasLabels() {
        return hasLabels;
    }

    public ChartLine setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public ChartLine setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        return this;
    }
}

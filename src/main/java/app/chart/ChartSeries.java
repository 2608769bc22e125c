/*
 * Holds one plotted series: its list of RangeEntry points plus line width, color and a fill flag,
 * with defaults of 3f, dark gray and off. setColor and setFillEnabled return this for chaining.
 * getPoints returns the live list, so edits made through it change the series.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ChartSeries {
    public List<RangeEntry> points = new ArrayList<>();
    public boolean fillEnabled = false;
    public float lineWidth = 3f;
    public int color = Color.DKGRAY;

    public float getLineWidth() {
        return lineWidth;
    }

    public int getColor() {
        return color;
    }

    public ChartSeries setColor(int color) {
        this.color = color;
        return this;
    }

    public boolean getFillEnabled() {
        return fillEnabled;
    }

    public ChartSeries setFillEnabled(boolean fillEnabled) {
        this.fillEnabled = fillEnabled;
        return this;
    }

    public List<RangeEntry> getPoints() {
        return points;
    }

}

// Stand-in for a line-chart library's axis: its tick labels, spread evenly along it, and how it is drawn.
package chartmodel;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ChartAxis {
    private final List<AxisLabel> labels;
    private int textColor = Color.DKGRAY;
    private int axisColor = Color.GRAY;
    private boolean hasLines;
    private boolean showOnRight;

    public ChartAxis(List<AxisLabel> labels) {
        this.labels = labels == null ? new ArrayList<>() : labels;
    }

    public List<AxisLabel> getLabels() {
        return labels;
    }

    public int getTextColor() {
        return textColor;
    }

    public ChartAxis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public ChartAxis setAxisColor(int axisColor) {
        this.axisColor = axisColor;
        return this;
    }

    /** Whether a grid line is drawn across the chart at each label. */
    public boolean isHasLines() {
        return hasLines;
    }

    public ChartAxis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    /** For a vertical axis: drawn on the right edge instead of the left. */
    public boolean isShowOnRight() {
        return showOnRight;
    }

    public ChartAxis setShowOnRight(boolean showOnRight) {
        this.showOnRight = showOnRight;
        return this;
    }
}

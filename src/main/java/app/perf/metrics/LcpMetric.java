/*
 * Holds the largest painted element seen so far. updateIfLarger replaces its bounds, type and tag
 * with another candidate's when that candidate covers more area.
 */
package app.perf.metrics;

public class LcpMetric extends ViewBounds implements PerfMetric {

    public volatile boolean captured = false;
    public long startTime;
    public long largestPaintTime;
    public long firstPaintTime;
    public long lastUpdateTime;   //更新时间(ms)
    public long paintCount;
    public volatile int updateCount = 0;
    public volatile int paintType;
    public long viewportArea;
    public String elementTag;
    public long unusedTime;

    @Override
    public String describe() {
        return "LCP,"+ startTime + "," + largestPaintTime + "," + paintCount + "," + viewportArea + "," + paintType + "," + elementTag + "," + left + "," + top + "," + width + "," +  height;

    }

    public void copyFrom(LcpMetric other) {
        paintType = other.paintType;
        elementTag = other.elementTag;
        left = other.left;
        top = other.top;
        width = other.width;
        height = other.height;
        // Only this timing field is set on copy, from a_2.l(); startTime and the other times are
        // left as they are.
        lastUpdateTime = com.facebook.react.uimanager.a_2.l();
    }

    public boolean updateIfLarger(LcpMetric other) {
        int otherArea = other.width * other.height;
        // Example: current 100 × 200 = 20000 against other 150 × 150 = 22500, so the other is
        // taken. Equal areas keep the current one.
        int currentArea = this.width * this.height;

        if (otherArea > currentArea) {
            copyFrom(other);
            return true;
        }
        return false;
    }

    public boolean hasValue() {
        // Stays false until a copy has set a non-zero paintType and a non-null elementTag.
        return paintType != 0 && elementTag != null;
    }

}

/*
 * Merges hierarchy snapshots, keeping the running maximum width and depth plus the maxima of the
 * latest snapshot.
 */
package app.perf.metrics;

public class UiHierarchyMetric implements PerfMetric {
    public int maxWidth;
    public int maxDepth;
    public int lastWidth;
    public int lastDepth;

    @Override
    public String describe() {
        return "UIHierarchy," + maxWidth + "," + maxDepth + "," + lastWidth + "," + lastDepth;
    }

    public boolean merge(UiHierarchyMetric other) {
        if (other.maxDepth > maxDepth) {
            maxDepth = other.maxDepth;
        }

        if (other.maxWidth > maxWidth) {
            maxWidth = other.maxWidth;
        }

        // Example: stored depth 5 and width 10 merged with other 7 and 4 gives maxima 7 and 10 and
        // last values 7 and 4. merge always returns true.
        lastWidth = other.maxWidth;
        lastDepth = other.maxDepth;

        return true;
    }

    @Override
    public boolean hasValue() {
        return maxDepth != 0 && maxWidth != 0;
    }
}

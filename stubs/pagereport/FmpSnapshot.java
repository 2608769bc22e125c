// Page-load monitor (outside code): a page's first-meaningful-paint values read as launch times (last update as the start, elapsed time as the first screen).
package pagereport;

import app.perf.metrics.FmpMetric;
import app.startup2.LaunchTimes;

public final class FmpSnapshot implements LaunchTimes {

    private final long startTime;
    private final long firstScreenTime;

    public FmpSnapshot(FmpMetric metric) {
        this.startTime = metric.lastUpdateTime;
        this.firstScreenTime = metric.elapsedTime;
    }

    @Override
    public long getColdStartTime() {
        return startTime;
    }

    @Override
    public long getWarmStartTime() {
        return startTime;
    }

    @Override
    public long getFirstScreenTime() {
        return firstScreenTime;
    }

    @Override
    public long getProcessStartTime() {
        return startTime;
    }
}

// Stand-in for the first-meaningful-paint detector of a React-Native page, which watches the page's view tree for the paint that completes the first screen: no React tree renders here, so it only reports what it is told of through onFmp.
package fmpdetect;

import app.krn.page.MelvaNixContext;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public class FmpDetector {

    private final int viewTag;
    private final MelvaNixContext pageContext;
    private final Function2<Long, Long, Unit> onReport;
    private volatile boolean ready;
    private volatile long fmpStart;
    private volatile long fmpEnd;

    public FmpDetector(int viewTag, MelvaNixContext pageContext, Function2<Long, Long, Unit> onReport) {
        this.viewTag = viewTag;
        this.pageContext = pageContext;
        this.onReport = onReport;
    }

    /** The first meaningful paint happened between start and end; reported once. */
    public void onFmp(long start, long end) {
        if (ready) {
            return;
        }
        fmpStart = start;
        fmpEnd = end;
        ready = true;
        onReport.invoke(start, end);
    }

    public boolean isReady() {
        return ready;
    }

    public long getFmpStart() {
        return fmpStart;
    }

    public long getFmpEnd() {
        return fmpEnd;
    }

    public int getViewTag() {
        return viewTag;
    }
}

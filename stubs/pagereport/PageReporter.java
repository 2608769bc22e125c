// Stand-in for the page-load reporter: keeps the last page report and says how long the current business-bundle load has waited; no bundle loader runs here, so nothing ever waits.
package pagereport;

import androidx.annotation.Nullable;

public final class PageReporter {

    @Nullable
    private static volatile Object sLastParams;
    private static volatile long sBusinessWait;

    private PageReporter() {
    }

    public static void reportPageParams(@Nullable Object params) {
        sLastParams = params;
    }

    /** How long (ms) the current business-bundle load waited; 0 when it did not wait. */
    public static long currentTime() {
        return sBusinessWait;
    }
}

package pgymonitor;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.log3.ShopCodebaseLog;

/**
 * Start-up timing of the workbench home page: remembers when the page object was created and when
 * its view first came up, and logs the time between them.
 */
public final class BririRelMonitor {

    private static final String TAG = "BririRelMonitor";
    private static final BririRelMonitor INSTANCE = new BririRelMonitor();

    private final long mCreatedAt = SystemClock.elapsedRealtime();
    private volatile long mViewCreatedAt = -1L;

    private BririRelMonitor() {
    }

    @NonNull
    public static BririRelMonitor getInstance() {
        return INSTANCE;
    }

    /** Records the first time the page's view is created; later calls are ignored. */
    public void markViewCreated() {
        if (mViewCreatedAt >= 0) {
            return;
        }
        mViewCreatedAt = SystemClock.elapsedRealtime();
        ShopCodebaseLog.info(TAG, "view created after " + (mViewCreatedAt - mCreatedAt) + " ms");
    }

    private volatile long mPageReadyAt = -1L;

    /** Records the first time the page has drawn its content; later calls are ignored. */
    public void markPageReady() {
        if (mPageReadyAt >= 0) {
            return;
        }
        mPageReadyAt = SystemClock.elapsedRealtime();
        ShopCodebaseLog.info(TAG, "page ready after " + (mPageReadyAt - mCreatedAt) + " ms");
    }
}

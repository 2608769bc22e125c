/*
 * Hands every KrnRequestListener callback of one KRN page on to a list of added listeners, in the
 * order they were added, and records on one shared PageLoadState whether the load is over and
 * whether it failed. The context bound by attach reaches each KrnBaseRequestListener, both those
 * already in the list and those added later, and removing one detaches it. The list is
 * copy-on-write, so a listener may add or remove listeners during a callback: the running loop
 * keeps its old snapshot and the change shows from the next event on.
 */
package request;

import androidx.annotation.NonNull;

import com.kuaishou.krn.listener.KrnBaseRequestListener;
import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.model.LaunchModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.krn.page.MelvaNixContext;
import app.plugin2.TimedRecord;
import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;

/**
 * The request listener of one KRN page: hands every page event on to the listeners added to it,
 * gives the listeners that want it the page's context, and keeps the page's load state.
 */
public class RequestDispatcher implements KrnRequestListener {

    /** Where the page's load stands. */
    public static final class PageLoadState {
        /**
         * Volatile so that a thread polling getPageLoadState sees the callback thread's writes.
         * Flags are only ever set to true, never reset, so one dispatcher reports one load; failed
         * is set only by onBundleLoadError and onJSPageError, each time together with completed.
         */
        private volatile boolean completed;
        private volatile boolean failed;

        /** The JS page came up or failed: the load is over either way. */
        public boolean isPageLoadCompleted() {
            // True after either onJSPageSuccess overload, onBundleLoadError or onJSPageError;
            // onOnlyJSPageSuccess and onNativePageSuccess leave it false.
            return completed;
        }
    }

    /**
     * Iteration runs over a snapshot, so adding or removing a listener inside a callback neither
     * throws nor changes which listeners get the event in progress.
     */
    private final List<KrnRequestListener> listeners = new CopyOnWriteArrayList<>();
    private final PageLoadState pageLoadState = new PageLoadState();
    /**
     * Null until attach runs; addRequestListener reads it to decide whether a new listener is
     * attached at once.
     */
    private volatile MelvaNixContext context;

    /** Binds the page's context; listeners added before or after get it. */
    public void attach(MelvaNixContext context) {
        // Stored before the loop so addRequestListener attaches later listeners too; a second
        // attach call re-attaches every base listener to the new context.
        this.context = context;
        for (KrnRequestListener listener : listeners) {
            if (listener instanceof KrnBaseRequestListener) {
                ((KrnBaseRequestListener) listener).attach(context);
            }
        }
    }

    public void addRequestListener(KrnRequestListener listener) {
        // Null and already-listed listeners (compared by equals) are ignored, so a listener does
        // not get each event twice.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // Without a bound context the listener waits; attach hands it the context when it runs.
        if (context != null && listener instanceof KrnBaseRequestListener) {
            ((KrnBaseRequestListener) listener).attach(context);
        }
    }

    public void removeRequestListener(KrnRequestListener listener) {
        // Detaches only when remove really found the listener, so removing one that was never
        // added calls nothing.
        if (listeners.remove(listener) && listener instanceof KrnBaseRequestListener) {
            ((KrnBaseRequestListener) listener).detach();
        }
    }

    /**
     * The same live object every time; its flags change as callbacks arrive.
     */
    public PageLoadState getPageLoadState() {
        return pageLoadState;
    }

    @Override
    public void onPageCreateStart(LaunchModel launchModel, long elapsedRealtime, long currentTimeMillis) {
        for (KrnRequestListener l : listeners) l.onPageCreateStart(launchModel, elapsedRealtime, currentTimeMillis);
    }

    @Override
    public void onEngineStart(long sinceBoot, long elapsedTime) {
        for (KrnRequestListener l : listeners) l.onEngineStart(sinceBoot, elapsedTime);
    }

    @Override
    public void onEngineCompleted(long costTime, Throwable throwable) {
        for (KrnRequestListener l : listeners) l.onEngineCompleted(costTime, throwable);
    }

    @Override
    public void onBundleLoadStart() {
        for (KrnRequestListener l : listeners) l.onBundleLoadStart();
    }

    @Override
    public void onBundleLoadSuccess() {
        for (KrnRequestListener l : listeners) l.onBundleLoadSuccess();
    }

    @Override
    public void onBundleLoadError(@NonNull Throwable throwable) {
        // The flags are set before listeners run, so one that checks getPageLoadState inside the
        // callback already sees the load as over. failed is written before completed: a reader
        // that sees completed true then also sees failed true.
        pageLoadState.failed = true;
        pageLoadState.completed = true;
        for (KrnRequestListener l : listeners) l.onBundleLoadError(throwable);
    }

    @Override
    public void onJSPageStart() {
        for (KrnRequestListener l : listeners) l.onJSPageStart();
    }

    @Override
    public void onJSPageSuccess() {
        // Success marks the load over but leaves failed unchanged.
        pageLoadState.completed = true;
        for (KrnRequestListener l : listeners) l.onJSPageSuccess();
    }

    @Override
    public void onJSPageSuccess(long engineToResultCostTime) {
        pageLoadState.completed = true;
        for (KrnRequestListener l : listeners) l.onJSPageSuccess(engineToResultCostTime);
    }

    @Override
    public void onOnlyJSPageSuccess(long costTime) {
        // Unlike onJSPageSuccess, this callback does not mark the load as completed.
        for (KrnRequestListener l : listeners) l.onOnlyJSPageSuccess(costTime);
    }

    @Override
    public void onJSPageError(long engineToResultCostTime, @NonNull Throwable throwable) {
        // Same order as in onBundleLoadError: failed first, then completed, then the listeners.
        pageLoadState.failed = true;
        pageLoadState.completed = true;
        for (KrnRequestListener l : listeners) l.onJSPageError(engineToResultCostTime, throwable);
    }

    @Override
    public void onNativePageSuccess(long nativeCostTime) {
        for (KrnRequestListener l : listeners) l.onNativePageSuccess(nativeCostTime);
    }

    @Override
    public void onPageRenderTime(@NonNull TimedRecord timedRecord) {
        for (KrnRequestListener l : listeners) l.onPageRenderTime(timedRecord);
    }

    @Override
    public void onReportFmp(LaunchTimeSource launchTimeSource, LaunchTimes launchTimes, long nsrOccurWallTime) {
        for (KrnRequestListener l : listeners) l.onReportFmp(launchTimeSource, launchTimes, nsrOccurWallTime);
    }

    @Override
    public void onPageResume() {
        for (KrnRequestListener l : listeners) l.onPageResume();
    }

    @Override
    public void onPagePause() {
        for (KrnRequestListener l : listeners) l.onPagePause();
    }

    @Override
    public void onPageDestroy() {
        for (KrnRequestListener l : listeners) l.onPageDestroy();
    }
}

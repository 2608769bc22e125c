/*
 * Logs request-listener callbacks as debug lines of KrnLogger. Each public method matches one
 * callback and takes the listener that received it, plus that callback's own arguments. It passes
 * a short event text to log, which prefixes the text with the listener's class name. Only some
 * arguments reach the text: costs, times and errors are written, while launch models, render
 * records and launch-time sources are accepted and ignored. The class keeps no state and cannot be
 * instantiated.
 */
package krn.request;

import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.model.LaunchModel;

import app.plugin2.TimedRecord;
import app.startup2.ContentInfo;
import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;
import log.KrnLogger;

/**
 * The load callbacks that a page's request listener does not handle itself: each one is written
 * to the KRN log with the listener that received it.
 */
public final class RequestCallbackLogger {

    private RequestCallbackLogger() {
    }

    private static void log(KrnRequestListener listener, String event) {
        // A null listener is logged as "null" instead of failing. Otherwise the runtime class name
        // is used, so subclasses show up under their own name. For example, a listener of class
        // a.B with the event onPageResume gives "a.B onPageResume".
        KrnLogger.d((listener == null ? "null" : listener.getClass().getName()) + " " + event);
    }

    public static void onBundleLoadStart(KrnRequestListener listener) {
        log(listener, "onBundleLoadStart");
    }

    public static void onBundleLoadSuccess(KrnRequestListener listener) {
        log(listener, "onBundleLoadSuccess");
    }

    public static void onContentAppeared(KrnRequestListener listener, ContentInfo contentInfo) {
        // A null content info is written as tag=-1.
        log(listener, "onContentAppeared tag=" + (contentInfo == null ? -1 : contentInfo.getViewTag()));
    }

    public static void onEngineCompleted(KrnRequestListener listener, long costTime, Throwable throwable) {
        // The error part is added only when there is a throwable. For example, success gives
        // "onEngineCompleted cost=120", and a failure appends " error=" plus the throwable's text.
        log(listener, "onEngineCompleted cost=" + costTime + (throwable == null ? "" : " error=" + throwable));
    }

    public static void onEngineReady(KrnRequestListener listener, long costTime) {
        log(listener, "onEngineReady cost=" + costTime);
    }

    public static void onEngineStart(KrnRequestListener listener) {
        log(listener, "onEngineStart");
    }

    public static void onEngineStart(KrnRequestListener listener, long sinceBoot, long elapsedTime) {
        // Same event as the one-argument form, but also records the boot-relative and elapsed
        // times.
        log(listener, "onEngineStart sinceBoot=" + sinceBoot + " elapsed=" + elapsedTime);
    }

    public static void onJSPageError(KrnRequestListener listener, long costTime, Throwable throwable) {
        // Unlike onEngineCompleted, the throwable is always appended, so a null one is written as
        // error=null.
        log(listener, "onJSPageError cost=" + costTime + " error=" + throwable);
    }

    public static void onJSPageError(KrnRequestListener listener, Throwable throwable) {
        log(listener, "onJSPageError error=" + throwable);
    }

    public static void onJSPageSuccess(KrnRequestListener listener, long costTime) {
        log(listener, "onJSPageSuccess cost=" + costTime);
    }

    public static void onNativePageSuccess(KrnRequestListener listener, long costTime) {
        log(listener, "onNativePageSuccess cost=" + costTime);
    }

    public static void onNotifyNsrTime(KrnRequestListener listener, long startTime, long endTime) {
        // Both times are written as a range, for example 100..250, not as their difference.
        log(listener, "onNotifyNsrTime " + startTime + ".." + endTime);
    }

    public static void onOnlyJSPageSuccess(KrnRequestListener listener, long costTime) {
        log(listener, "onOnlyJSPageSuccess cost=" + costTime);
    }

    public static void onPageCreateCompleted(KrnRequestListener listener) {
        log(listener, "onPageCreateCompleted");
    }

    public static void onPageCreateStart(KrnRequestListener listener, LaunchModel launchModel, long elapsedRealtime, long currentTimeMillis) {
        // Only the wall-clock time is logged; the launch model and the elapsed-realtime value are
        // ignored.
        log(listener, "onPageCreateStart at " + currentTimeMillis);
    }

    public static void onPageCreated(KrnRequestListener listener, LaunchModel launchModel) {
        log(listener, "onPageCreated");
    }

    public static void onPageDestroy(KrnRequestListener listener) {
        log(listener, "onPageDestroy");
    }

    public static void onPagePause(KrnRequestListener listener) {
        log(listener, "onPagePause");
    }

    public static void onPageRenderTime(KrnRequestListener listener, TimedRecord timedRecord) {
        // The timed record is not written, only the event name.
        log(listener, "onPageRenderTime");
    }

    public static void onPageResume(KrnRequestListener listener) {
        log(listener, "onPageResume");
    }

    public static void onReportFmp(KrnRequestListener listener, LaunchTimeSource launchTimeSource, LaunchTimes launchTimes, long time) {
        // Only the time is written; the launch-time source and launch times are ignored.
        log(listener, "onReportFmp time=" + time);
    }
}

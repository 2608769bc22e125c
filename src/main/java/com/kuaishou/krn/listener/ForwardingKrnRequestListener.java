/*
 * Fans each load callback out to the listeners registered on this object, calling them one after
 * another with the arguments unchanged, in the order they were added. The list is a
 * CopyOnWriteArrayList, so every loop walks a snapshot taken when the loop starts. A listener
 * added during a dispatch first hears the next callback. One removed during a dispatch still gets
 * the current one. An exception thrown by one listener leaves the loop, so the listeners after it
 * miss that callback.
 */
package com.kuaishou.krn.listener;

import androidx.annotation.NonNull;

import com.kuaishou.krn.model.LaunchModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.plugin2.TimedRecord;
import app.startup2.ContentInfo;
import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;

/**
 * The page's own request listener: hands every load callback on to the listeners added to it, in
 * the order they were added. Listeners may be added or removed while callbacks run.
 */
public class ForwardingKrnRequestListener implements KrnRequestListener {

    /**
     * Every add or remove copies the backing array; that is cheap for a few listeners and lets the
     * loops below iterate without locking.
     */
    private final List<KrnRequestListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Null is ignored. This object itself is refused, because forwarding to itself would call the
     * same method again without end and overflow the stack.
     */
    public void addRequestListener(KrnRequestListener listener) {
        // contains() compares with equals, so a listener equal to one already registered is
        // skipped rather than called twice per callback.
        if (listener != null && listener != this && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Matching also uses equals; removing a listener that is not registered, or null, changes
     * nothing.
     */
    public void removeRequestListener(KrnRequestListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPageCreateStart(LaunchModel launchModel, long elapsedRealtime, long currentTimeMillis) {
        for (KrnRequestListener l : listeners) l.onPageCreateStart(launchModel, elapsedRealtime, currentTimeMillis);
    }

    @Override
    public void onPageCreated(LaunchModel launchModel) {
        for (KrnRequestListener l : listeners) l.onPageCreated(launchModel);
    }

    @Override
    public void onPageCreateCompleted() {
        for (KrnRequestListener l : listeners) l.onPageCreateCompleted();
    }

    /**
     * This overload and onEngineStart(long, long) are separate callbacks, each forwarded only to
     * its own counterpart. A listener that overrides one of them hears only the calls made to that
     * one.
     */
    @Override
    public void onEngineStart() {
        for (KrnRequestListener l : listeners) l.onEngineStart();
    }

    @Override
    public void onEngineStart(long sinceBoot, long elapsedTime) {
        for (KrnRequestListener l : listeners) l.onEngineStart(sinceBoot, elapsedTime);
    }

    @Override
    public void onEngineReady(long costTime) {
        for (KrnRequestListener l : listeners) l.onEngineReady(costTime);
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
        for (KrnRequestListener l : listeners) l.onBundleLoadError(throwable);
    }

    @Override
    public void onJSPageStart() {
        for (KrnRequestListener l : listeners) l.onJSPageStart();
    }

    @Override
    public void onJSPageSuccess() {
        for (KrnRequestListener l : listeners) l.onJSPageSuccess();
    }

    /**
     * Like onEngineStart, the no-argument onJSPageSuccess and this overload are dispatched
     * independently.
     */
    @Override
    public void onJSPageSuccess(long engineToResultCostTime) {
        for (KrnRequestListener l : listeners) l.onJSPageSuccess(engineToResultCostTime);
    }

    @Override
    public void onOnlyJSPageSuccess(long costTime) {
        for (KrnRequestListener l : listeners) l.onOnlyJSPageSuccess(costTime);
    }

    @Override
    public void onJSPageError(long engineToResultCostTime, @NonNull Throwable throwable) {
        for (KrnRequestListener l : listeners) l.onJSPageError(engineToResultCostTime, throwable);
    }

    /**
     * Forwarded separately from the two-argument onJSPageError; listeners see whichever one the
     * caller invoked.
     */
    @Override
    public void onJSPageError(@NonNull Throwable throwable) {
        for (KrnRequestListener l : listeners) l.onJSPageError(throwable);
    }

    @Override
    public void onNativePageSuccess(long nativeCostTime) {
        for (KrnRequestListener l : listeners) l.onNativePageSuccess(nativeCostTime);
    }

    @Override
    public void onContentAppeared(ContentInfo contentInfo) {
        for (KrnRequestListener l : listeners) l.onContentAppeared(contentInfo);
    }

    @Override
    public void onNotifyNsrTime(long nsrStartTime, long nsrEndTime) {
        for (KrnRequestListener l : listeners) l.onNotifyNsrTime(nsrStartTime, nsrEndTime);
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

package com.kuaishou.krn.log;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.model.LaunchModel;

import java.util.LinkedHashMap;
import java.util.Map;

import logging.KrnLogger;

/**
 * Follows one page session through the load funnel (page create, engine, bundle info, business
 * bundle, JS page) and logs each step with the time since the page was created. The steps are kept
 * in the order they happened, so the point where a load stopped shows in the log.
 */
public class MelvaNixFunnelEventListener implements KrnRequestListener, KrnBundleEventListener {

    private final String sessionId;
    private final Map<String, Long> steps = new LinkedHashMap<>();
    private long createTime = SystemClock.elapsedRealtime();

    public MelvaNixFunnelEventListener(String sessionId) {
        this.sessionId = sessionId;
    }

    private synchronized void step(String name, @Nullable Throwable throwable) {
        long cost = SystemClock.elapsedRealtime() - createTime;
        steps.put(name, cost);
        if (throwable != null) {
            KrnLogger.error("funnel " + sessionId + " " + name + " +" + cost + "ms", throwable);
        } else {
            KrnLogger.info("funnel " + sessionId + " " + name + " +" + cost + "ms");
        }
    }

    /** The steps so far, each with its time since page creation in ms. */
    public synchronized Map<String, Long> getSteps() {
        return new LinkedHashMap<>(steps);
    }

    @Override
    public void onPageCreateStart(LaunchModel launchModel, long elapsedRealtime, long currentTimeMillis) {
        createTime = elapsedRealtime;
        step("page_create", null);
    }

    @Override
    public void onEngineStart(long sinceBoot, long elapsedTime) {
        step("engine_start", null);
    }

    @Override
    public void onBundleInfoLoadStart() {
        step("bundle_info_start", null);
    }

    @Override
    public void onBundleInfoLoadCompleted(long duration, @Nullable Throwable throwable) {
        step("bundle_info_end", throwable);
    }

    @Override
    public void onBusinessBundleJsLoadStart() {
        step("business_bundle_start", null);
    }

    @Override
    public void onBusinessBundleJsLoadCompleted(long duration, @Nullable Throwable throwable) {
        step("business_bundle_end", throwable);
    }

    @Override
    public void onJSPageSuccess() {
        step("js_page_success", null);
    }

    @Override
    public void onJSPageError(long engineToResultCostTime, @NonNull Throwable throwable) {
        step("js_page_error", throwable);
    }
}

/*
 * Every method has an empty default body, so an implementation overrides only the stages it cares
 * about and ignores the rest. onEngineStart, onJSPageSuccess and onJSPageError each come in two
 * overloads. These are unrelated methods, and calling one never reaches the other. A listener must
 * therefore override the exact variant its caller invokes, or it hears nothing for that stage.
 */
package com.kuaishou.krn.listener;

import androidx.annotation.NonNull;

import com.kuaishou.krn.model.LaunchModel;

import app.plugin2.TimedRecord;
import app.startup2.ContentInfo;
import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;

/**
 * Load-progress callbacks of one KRN page, from page creation through bundle load, engine start,
 * native and JS rendering to the first meaningful paint. Every callback is optional.
 */
public interface KrnRequestListener {

    /**
     * Receives the creation timestamps from the caller, one from the boot-relative clock and one
     * from the wall clock, named to match the two clocks.
     */
    default void onPageCreateStart(LaunchModel launchModel, long elapsedRealtime, long currentTimeMillis) {
    }

    default void onEngineStart(long sinceBoot, long elapsedTime) {
    }

    default void onEngineCompleted(long costTime, Throwable throwable) {
    }

    default void onBundleLoadStart() {
    }

    default void onBundleLoadSuccess() {
    }

    default void onBundleLoadError(@NonNull Throwable throwable) {
    }

    default void onJSPageStart() {
    }

    default void onJSPageSuccess() {
    }

    default void onJSPageSuccess(long engineToResultCostTime) {
    }

    default void onOnlyJSPageSuccess(long costTime) {
    }

    default void onJSPageError(long engineToResultCostTime, @NonNull Throwable throwable) {
    }

    default void onNativePageSuccess(long nativeCostTime) {
    }

    default void onPageRenderTime(@NonNull TimedRecord timedRecord) {
    }

    default void onReportFmp(LaunchTimeSource launchTimeSource, LaunchTimes launchTimes, long nsrOccurWallTime) {
    }

    default void onPageResume() {
    }

    default void onPagePause() {
    }

    default void onPageDestroy() {
    }

    default void onPageCreated(LaunchModel launchModel) {
    }

    default void onPageCreateCompleted() {
    }

    /**
     * No-argument overload of onEngineStart(long, long); overriding one does not handle the other.
     */
    default void onEngineStart() {
    }

    default void onEngineReady(long costTime) {
    }

    default void onJSPageError(@NonNull Throwable throwable) {
    }

    default void onContentAppeared(ContentInfo contentInfo) {
    }

    default void onNotifyNsrTime(long nsrStartTime, long nsrEndTime) {
    }
}

// Stand-in for the RN network optimizer's hooks: switches and transforms a host applies to RN requests.
package com.kwai.kds.networkoptimize;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Map;

import elvoto.NetworkOptimizeDefaults;

public interface NetworkOptimizer {

    /** The request a transform applies to. */
    class RequestInfo {
        public final String url;
        public final String method;

        public RequestInfo(String url, String method) {
            this.url = url;
            this.method = method;
        }
    }

    default boolean isLogEnabled() {
        return NetworkOptimizeDefaults.isLogEnabled(this);
    }

    default boolean isCacheEnabled() {
        return NetworkOptimizeDefaults.isCacheEnabled(this);
    }

    default boolean isCompressEnabled() {
        return NetworkOptimizeDefaults.isCompressEnabled(this);
    }

    default boolean isOfflineEnabled() {
        return NetworkOptimizeDefaults.isOfflineEnabled(this);
    }

    default boolean isPrefetchEnabled() {
        return NetworkOptimizeDefaults.isPrefetchEnabled(this);
    }

    default boolean isFallbackEnabled() {
        return NetworkOptimizeDefaults.isFallbackEnabled(this);
    }

    default boolean isDebugMode() {
        return NetworkOptimizeDefaults.isDebugMode(this);
    }

    default boolean shouldRetry() {
        return NetworkOptimizeDefaults.shouldRetry(this);
    }

    default double getTimeoutScale() {
        return NetworkOptimizeDefaults.getTimeoutScale(this);
    }

    default <T> T transformValue(String key, Type type, T value) {
        return NetworkOptimizeDefaults.transformValue(this, key, type, value);
    }

    default Map transformParams(RequestInfo requestInfo, Type type, Map value) {
        return NetworkOptimizeDefaults.transformParams(this, requestInfo, type, value);
    }

    default Map getExtraParams() {
        return NetworkOptimizeDefaults.getExtraParams(this);
    }

    default Map getIgnoredHeaders(RequestInfo requestInfo) {
        return NetworkOptimizeDefaults.getIgnoredHeaders(this, requestInfo);
    }

    default Map transformMap(RequestInfo requestInfo, Type type, Map value) {
        return NetworkOptimizeDefaults.transformMap(this, requestInfo, type, value);
    }

    default Map transformHeaders(RequestInfo requestInfo, Type type, Map value) {
        return NetworkOptimizeDefaults.transformHeaders(this, requestInfo, type, value);
    }

    default JsonElement transformJson(RequestInfo requestInfo, Type type, JsonElement value) {
        return NetworkOptimizeDefaults.transformJson(this, requestInfo, type, value);
    }
}

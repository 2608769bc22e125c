/*
 * Holds the engine's settings in an immutable object made by the nested Builder. Each Builder
 * setter stores one value and returns the builder for chaining, and build copies the values into a
 * new config. Nothing is required, so an empty builder gives empty params and a null listener,
 * fragment and sink.
 */
package com.kuaishou.pagedy;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import evroza.log.PdyLogSink;

/**
 * Set-up of the dynamic page engine: parameters sent with every page request, the fragment that
 * hosts form pages, the listener told of page events, and the sink of the engine's log lines.
 */
public final class PageDyConfig {

    /** Told of page events; every method is optional. */
    public interface PageListener {
        default void onPageEvent(String event, Map<String, Object> params) {
        }
    }

    private final Map<String, Object> commonParams;
    @Nullable
    private final Fragment formFragment;
    @Nullable
    private final PageListener listener;
    @Nullable
    private final PdyLogSink logSink;

    private PageDyConfig(Builder builder) {
        // The params are copied and wrapped read-only. Later changes to the builder or to a map
        // handed to it don't reach a built config, and callers of getCommonParams can't change it.
        this.commonParams = Collections.unmodifiableMap(new HashMap<>(builder.commonParams));
        this.formFragment = builder.formFragment;
        this.listener = builder.listener;
        this.logSink = builder.logSink;
    }

    public Map<String, Object> getCommonParams() {
        return commonParams;
    }

    @Nullable
    public PageListener getListener() {
        return listener;
    }

    @Nullable
    public PdyLogSink getLogSink() {
        return logSink;
    }

    public static final class Builder {
        private final Map<String, Object> commonParams = new HashMap<>();
        @Nullable
        private Fragment formFragment;
        @Nullable
        private PageListener listener;
        @Nullable
        private PdyLogSink logSink;

        public Builder commonParams(@Nullable Map<String, Object> params) {
            if (params != null) {
                // Params add up over calls: a later call with the same key replaces the earlier
                // value, and a null map adds nothing rather than clearing.
                commonParams.putAll(params);
            }
            return this;
        }

        public Builder formFragment(@Nullable Fragment fragment) {
            formFragment = fragment;
            return this;
        }

        public Builder listener(@Nullable PageListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder logSink(@Nullable PdyLogSink sink) {
            logSink = sink;
            return this;
        }

        public PageDyConfig build() {
            return new PageDyConfig(this);
        }
    }
}

// Stand-in for the network stack's host-selection engine: the native stack is not present here, so there are no hosts to pick from; every call is accepted and nothing is routed (no timeout, no name, no native engine).
package com.kuaishou.aegon.engine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aegon.chrome.net.CronetEngine;
import netengine.MediaSourceManager;

public class EngineImpl implements MediaSourceManager {

    public EngineImpl(@NonNull Context context, int netType) {
    }

    @Override
    public void prepareHosts(@NonNull String prefix, @NonNull String[] originHosts, @Nullable String[] urlMapHosts,
            boolean enabled) {
    }

    @Override
    public void addHost(@NonNull String originHost, @Nullable String[] cdnHosts, boolean enabled) {
    }

    @Override
    public void removeHost(String originHost) {
    }

    @Override
    public void setEnabled(String originHost, boolean enable) {
    }

    @Override
    public void setIps(@NonNull String host, @NonNull String[] cdnUrls) {
    }

    @Override
    public void setLimit(@NonNull String host, int initialPlay, int defaultPlay) {
    }

    @Override
    public long getTimeoutMs() {
        return 0;
    }

    @NonNull
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void clear() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void shutdown() {
    }

    @Nullable
    @Override
    public CronetEngine getCronetEngine() {
        return null;
    }
}

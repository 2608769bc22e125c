// Stand-in for the switch-config SDK's core (compiled short names): in-memory sources by key, key callbacks and value listeners; no server fetch, so values come only from what the app loads.
package com.kwai.sdk.switchconfig.internal;

import androidx.annotation.Nullable;

import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config2.ConfigObserver;
import app.config2.KeyValueListener;
import app.config2.SwitchCallback;
import app.config2.SwitchConfigSource;
import app.config2.SwitchEnvironment;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final Map<String, MemorySource> sources = new ConcurrentHashMap<>();
    private final Map<String, List<SwitchCallback>> callbacks = new ConcurrentHashMap<>();
    private final Map<String, List<ConfigPriority>> priorities = new ConcurrentHashMap<>();
    private final List<KeyValueListener> valueListeners = new CopyOnWriteArrayList<>();
    @Nullable
    private volatile SwitchEnvironment environment;
    private volatile long updateIntervalMillis;

    private a_2() {
    }

    /** The core. */
    public static a_2 l() {
        return INSTANCE;
    }

    /** Sets the core up. */
    public void x(SwitchEnvironment environment) {
        this.environment = environment;
    }

    /** Whether it was set up. */
    public boolean r() {
        return environment != null;
    }

    /** The source of that key, created empty on first use. */
    public SwitchConfigSource p(String sourceKey) {
        return source(sourceKey);
    }

    private MemorySource source(String sourceKey) {
        return sources.computeIfAbsent(sourceKey == null ? "" : sourceKey,
                k -> new MemorySource(this::onChanged));
    }

    private void onChanged(String key, @Nullable SwitchConfig config) {
        List<SwitchCallback> list = callbacks.get(key);
        if (list != null) {
            for (SwitchCallback callback : list) {
                callback.onUpdate();
            }
        }
        String value = config == null || config.getValue() == null ? null : config.getValue().toString();
        for (KeyValueListener listener : valueListeners) {
            listener.onValueChanged(key, value);
        }
    }

    /** The order in which sources are asked for the key. */
    public void v(String key, ConfigPriority... order) {
        if (key != null) {
            priorities.put(key, order == null ? Collections.emptyList() : Arrays.asList(order));
        }
    }

    /** Adds a callback told when the key changes. */
    public void w(String key, SwitchCallback callback) {
        if (key != null && callback != null) {
            callbacks.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(callback);
        }
    }

    public void d(String key, SwitchCallback callback) {
        w(key, callback);
    }

    /** Keeps an observer for a source that is not set up yet; here sources exist at once. */
    public void h(String sourceKey, String correlatedKey, ConfigObserver observer) {
        source(sourceKey).addObserver(correlatedKey, observer);
    }

    /** Every key of every source. */
    public Set<String> A() {
        Set<String> keys = new HashSet<>();
        for (MemorySource source : sources.values()) {
            keys.addAll(source.allKeys());
        }
        return keys;
    }

    /** Every source's switches, by source key. */
    public Map<String, Map<String, SwitchConfig>> t() {
        Map<String, Map<String, SwitchConfig>> all = new HashMap<>();
        for (Map.Entry<String, MemorySource> entry : sources.entrySet()) {
            all.put(entry.getKey(), entry.getValue().getConfigMap());
        }
        return all;
    }

    /** Removes the key from every source. */
    public void s(String key) {
        for (MemorySource source : sources.values()) {
            source.removeKey(key);
        }
    }

    public void m(KeyValueListener listener) {
        valueListeners.remove(listener);
    }

    public void D(KeyValueListener listener) {
        if (listener != null) {
            valueListeners.add(listener);
        }
    }

    /** How often the server would be asked again; kept, as there is no server here. */
    public void n(long intervalMillis) {
        updateIntervalMillis = intervalMillis;
    }
}

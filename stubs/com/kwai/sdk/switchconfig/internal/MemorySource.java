// Stand-in for the switch-config SDK's config source: keeps switches in memory by priority (the highest priority holding a key wins); nothing is fetched from a server.
package com.kwai.sdk.switchconfig.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfig;
import com.kwai.sdk.switchconfig.UpdateConfigMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config2.ConfigObserver;
import app.config2.LegacyListener;
import app.config2.SwitchConfigSource;
import callback.BundleConfig;
import callback.MediaSourceBinder;

final class MemorySource implements SwitchConfigSource {
    /** Told of every key whose value changed. */
    interface ChangeSink {
        void onChanged(String key, @Nullable SwitchConfig config);
    }

    private final Map<ConfigPriority, Map<String, SwitchConfig>> store = new EnumMap<>(ConfigPriority.class);
    private final Map<String, List<ConfigObserver>> observers = new ConcurrentHashMap<>();
    private final List<LegacyListener> legacyListeners = new CopyOnWriteArrayList<>();
    private final ChangeSink sink;

    MemorySource(ChangeSink sink) {
        this.sink = sink;
        for (ConfigPriority priority : ConfigPriority.values()) {
            store.put(priority, new ConcurrentHashMap<>());
        }
    }

    private Map<String, SwitchConfig> level(@Nullable ConfigPriority priority) {
        return store.get(priority == null ? ConfigPriority.LOW : priority);
    }

    @Override
    public void updateFromJson(JsonObject json, ConfigPriority priority, UpdateConfigMode mode) {
        Map<String, SwitchConfig> level = level(priority);
        Set<String> changed = new HashSet<>();
        if (mode == UpdateConfigMode.REPLACE_ALL) {
            changed.addAll(level.keySet());
            level.clear();
        }
        if (json != null) {
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                SwitchConfig config = new SwitchConfig(entry.getValue());
                config.setKey(entry.getKey());
                level.put(entry.getKey(), config);
                changed.add(entry.getKey());
            }
        }
        for (String key : changed) {
            notifyChanged(key);
        }
        for (LegacyListener listener : legacyListeners) {
            listener.onSuccess();
        }
    }

    private void notifyChanged(String key) {
        SwitchConfig config = getSwitchConfig(key);
        List<ConfigObserver> list = observers.get(key);
        if (list != null) {
            for (ConfigObserver observer : list) {
                observer.onConfigUpdated(key, config);
                observer.onKeyChanged(key);
            }
        }
        sink.onChanged(key, config);
    }

    @Override
    public void applyJson(JsonObject json, ConfigPriority priority) {
        updateFromJson(json, priority, UpdateConfigMode.MERGE);
    }

    @Override
    public boolean getBooleanValue(String key, boolean defaultValue) {
        SwitchConfig config = getSwitchConfig(key);
        return config == null ? defaultValue : config.getBooleanValue(defaultValue);
    }

    @Override
    public String getStringValue(String key, String defaultValue) {
        return getValue(key, String.class, defaultValue);
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        Integer value = getValue(key, Integer.class, defaultValue);
        return value == null ? defaultValue : value;
    }

    @Override
    public long getLongValue(String key, long defaultValue) {
        Long value = getValue(key, Long.class, defaultValue);
        return value == null ? defaultValue : value;
    }

    @Override
    public <T> T getValue(String key, Type typeOfT, T defaultValue) {
        SwitchConfig config = getSwitchConfig(key);
        return config == null ? defaultValue : config.getValue(typeOfT, defaultValue);
    }

    @Override
    public void registerObserver(String key, ConfigObserver observer) {
        addObserver(key, observer);
    }

    @Override
    public void addObserver(String correlatedKey, ConfigObserver observer) {
        if (correlatedKey == null || observer == null) {
            return;
        }
        observers.computeIfAbsent(correlatedKey, k -> new CopyOnWriteArrayList<>()).add(observer);
    }

    @Override
    public boolean removeObserver(String correlatedKey, ConfigObserver observer) {
        List<ConfigObserver> list = correlatedKey == null ? null : observers.get(correlatedKey);
        return list != null && list.remove(observer);
    }

    @Override
    public void addLegacyListener(LegacyListener listener) {
        if (listener != null) {
            legacyListeners.add(listener);
        }
    }

    @Override
    public void removeLegacyListener(LegacyListener listener) {
        legacyListeners.remove(listener);
    }

    @NonNull
    @Override
    public Set<String> getKeys(ConfigPriority priority) {
        return new HashSet<>(level(priority).keySet());
    }

    @Nullable
    @Override
    public SwitchConfig getSwitchConfig(String key) {
        if (key == null) {
            return null;
        }
        ConfigPriority[] priorities = ConfigPriority.values();
        for (int i = priorities.length - 1; i >= 0; i--) {
            SwitchConfig config = store.get(priorities[i]).get(key);
            if (config != null) {
                return config;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Map<String, SwitchConfig> getConfigMap() {
        Map<String, SwitchConfig> merged = new HashMap<>();
        for (ConfigPriority priority : ConfigPriority.values()) {
            merged.putAll(store.get(priority));
        }
        return merged;
    }

    @Override
    public void loadFromJson(JsonObject json, ConfigPriority priority) {
        updateFromJson(json, priority, UpdateConfigMode.REPLACE_ALL);
    }

    @Override
    public void updateWithCallback(JsonObject jsonObj, ConfigPriority priority, UpdateConfigMode mode,
            @NonNull BundleConfig callback) {
        try {
            updateFromJson(jsonObj, priority, mode);
        } catch (RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess();
    }

    @Override
    public void removeKeys(List<String> keys, ConfigPriority priority) {
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            if (level(priority).remove(key) != null) {
                notifyChanged(key);
            }
        }
    }

    /** Removes the key from every priority. */
    void removeKey(String key) {
        boolean removed = false;
        for (Map<String, SwitchConfig> level : store.values()) {
            removed |= level.remove(key) != null;
        }
        if (removed) {
            notifyChanged(key);
        }
    }

    /** Fetching a key from the server: there is none, so the stored value stays. */
    @Override
    public void updateKey(String key, ConfigPriority priority) {
    }

    @Override
    public void refreshKey(String key, ConfigPriority priority) {
    }

    @Override
    public void refreshKeys(Set<String> keys, ConfigPriority priority, @NonNull MediaSourceBinder onComplete) {
        onComplete.onComplete();
    }

    Collection<String> allKeys() {
        return getConfigMap().keySet();
    }
}

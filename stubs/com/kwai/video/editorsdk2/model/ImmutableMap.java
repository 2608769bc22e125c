// Outside code (the video editor engine's map wrapper): a read-only map handed between the engine and Java.
package com.kwai.video.editorsdk2.model;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ImmutableMap<K, V> extends AbstractMap<K, V> {
    private final HashMap<K, V> map;

    public ImmutableMap(Map<K, V> map) {
        this.map = map == null ? new HashMap<>() : new HashMap<>(map);
    }

    public ImmutableMap() {
        this(null);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return Collections.unmodifiableMap(map).entrySet();
    }

    /** A copy of the entries, as the engine takes them. */
    public HashMap<K, V> getMap() {
        return new HashMap<>(map);
    }
}

// Stand-in for the provider library's accessor table: the accessors an object offers, by key and by type.
package com.smile.gifshow.annotation.provider.v2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {

    private final Map<String, Accessor<?>> byKey = new LinkedHashMap<>();
    private final Map<Class<?>, Accessor<?>> byType = new LinkedHashMap<>();

    /** Registers the accessor under a key; a later one for the same key replaces it. */
    public a_2 o(String key, Accessor<?> accessor) {
        byKey.put(key, accessor);
        return this;
    }

    /**
     * Registers the accessor for a type.
     *
     * @throws IllegalArgumentException when the type already has one
     */
    public a_2 n(Class<?> type, Accessor<?> accessor) {
        if (byType.containsKey(type)) {
            throw new IllegalArgumentException("accessor already registered for " + type);
        }
        byType.put(type, accessor);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Accessor<T> get(String key) {
        return (Accessor<T>) byKey.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> Accessor<T> get(Class<T> type) {
        return (Accessor<T>) byType.get(type);
    }

    public boolean has(String key) {
        return byKey.containsKey(key);
    }

    public boolean has(Class<?> type) {
        return byType.containsKey(type);
    }

    public Map<String, Accessor<?>> keyed() {
        return Collections.unmodifiableMap(byKey);
    }

    public Map<Class<?>, Accessor<?>> typed() {
        return Collections.unmodifiableMap(byType);
    }
}

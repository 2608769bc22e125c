// Utility library type: a small registry that hands out one shared instance per service class.
package com.velbeno.utility;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> type, T instance) {
        if (type != null && instance != null) {
            SERVICES.put(type, instance);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return type == null ? null : (T) SERVICES.get(type);
    }

    public static void unregister(Class<?> type) {
        if (type != null) {
            SERVICES.remove(type);
        }
    }
}

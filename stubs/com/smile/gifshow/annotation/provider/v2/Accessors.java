// Stand-in for the provider library's factory index: finds the generated accessor factory of a class.
package com.smile.gifshow.annotation.provider.v2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.accessor.AccessorFactory;

/**
 * Factories are registered per class; a class without one, and none of whose superclasses has one,
 * gets a factory that adds nothing.
 */
public final class Accessors {
    private static final Accessors INSTANCE = new Accessors();
    private static final AccessorFactory<Object> EMPTY = new AccessorFactory<Object>() {
    };
    private static volatile boolean sStrict;

    private final Map<Class<?>, AccessorFactory<?>> factories = new ConcurrentHashMap<>();

    private Accessors() {
    }

    public static Accessors f() {
        return INSTANCE;
    }

    /** When strict, looking up an object whose class has no factory throws. Off by default. */
    public static void h(boolean strict) {
        sStrict = strict;
    }

    public <T> void register(Class<T> type, AccessorFactory<T> factory) {
        factories.put(type, factory);
    }

    @SuppressWarnings("rawtypes")
    public AccessorFactory d(Object object) {
        if (object == null) {
            return EMPTY;
        }
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            AccessorFactory<?> factory = factories.get(c);
            if (factory != null) {
                return factory;
            }
        }
        if (sStrict) {
            throw new IllegalArgumentException("no accessor factory for " + object.getClass().getName());
        }
        return EMPTY;
    }
}

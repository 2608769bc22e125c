// Stand-in for the provider library's accessor binder: the accessor table under the names the chat accessors call.
package com.smile.gifshow.annotation.provider.v2;

/**
 * An accessor table ({@link ProviderRegistry}) that generated factories fill by key or by type.
 * Keyed forms replace an earlier accessor of the same key; typed forms throw
 * {@link IllegalArgumentException} when the type already has one.
 */
public class AccessorWrapper extends ProviderRegistry {

    public AccessorWrapper putByKey(String key, Accessor<?> accessor) {
        o(key, accessor);
        return this;
    }

    public AccessorWrapper putByClass(Class<?> type, Accessor<?> accessor) {
        n(type, accessor);
        return this;
    }

    public AccessorWrapper addAccessor(Class<?> type, Accessor<?> accessor) {
        return putByClass(type, accessor);
    }
}

// Stand-in for the provider library's registry: the accessor table under the names the generated factories call.
package com.smile.gifshow.annotation.provider.v2;

/**
 * An accessor table ({@link a_2}) with the registering names the generated accessor factories use.
 * Keyed forms replace an earlier accessor of the same key; typed forms throw
 * {@link IllegalArgumentException} when the type already has one.
 */
public class ProviderRegistry extends a_2 {

    public ProviderRegistry registerByName(String key, Accessor<?> accessor) {
        o(key, accessor);
        return this;
    }

    public ProviderRegistry registerByKey(String key, Accessor<?> accessor) {
        return registerByName(key, accessor);
    }

    public ProviderRegistry register(String key, Accessor<?> accessor) {
        return registerByName(key, accessor);
    }

    public ProviderRegistry addProvider(String key, Accessor<?> accessor) {
        return registerByName(key, accessor);
    }

    public ProviderRegistry addNamed(String key, Accessor<?> accessor) {
        return registerByName(key, accessor);
    }

    public ProviderRegistry putByName(String key, Accessor<?> accessor) {
        return registerByName(key, accessor);
    }

    public ProviderRegistry putByKey(String key, Accessor<?> accessor) {
        return registerByName(key, accessor);
    }

    public ProviderRegistry registerByType(Class<?> type, Accessor<?> accessor) {
        n(type, accessor);
        return this;
    }

    public ProviderRegistry registerByClass(Class<?> type, Accessor<?> accessor) {
        return registerByType(type, accessor);
    }

    public ProviderRegistry registerType(Class<?> type, Accessor<?> accessor) {
        return registerByType(type, accessor);
    }

    public ProviderRegistry addTypedProvider(Class<?> type, Accessor<?> accessor) {
        return registerByType(type, accessor);
    }

    public ProviderRegistry addByType(Class<?> type, Accessor<?> accessor) {
        return registerByType(type, accessor);
    }

    public ProviderRegistry putByClass(Class<?> type, Accessor<?> accessor) {
        return registerByType(type, accessor);
    }
}

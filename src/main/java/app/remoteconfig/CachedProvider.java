/*
 * Memoizes a Provider: the first get() runs the wrapped provider, stores the result and drops the
 * provider so it can be collected. First calls take no lock, so concurrent first calls may each
 * run the provider.
 */
package app.remoteconfig;

import util.MainThreadExecutor;

import javax.inject.Provider;

/** Computes the wrapped provider's value once and caches it. */
public final class CachedProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object cachedValue = UNINITIALIZED;
    public volatile Provider<T> provider;

    public CachedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P p) {
        // Providers that already cache, of either kind, are returned unwrapped, which avoids a
        // second caching layer.
        return ((p instanceof CachedProvider) || (p instanceof RecursionCheckedProvider)) ? p : new CachedProvider(MainThreadExecutor.checkNotNull(p));
    }

    @Override
    public T get() {
        T t = (T) this.cachedValue;
        if (t == UNINITIALIZED) {
            Provider<T> provider = this.provider;
            // A null provider means another call has finished; that call writes cachedValue before
            // it clears provider, and both are volatile, so its value is visible here.
            if (provider == null) {
                return (T) this.cachedValue;
            }
            t = provider.get();
            this.cachedValue = t;
            this.provider = null;
        }
        return t;
    }
}

/*
 * Memoizes a Provider with double-checked locking: an unlocked read of the volatile cachedValue
 * serves later calls, and first calls lock, recheck and run the wrapped provider once. Because the
 * lock is reentrant, a recursive get() from inside the provider can store a value first, and the
 * outer result is then checked against it.
 */
package app.remoteconfig;

import util.MainThreadExecutor;

import javax.inject.Provider;

/** Thread-safe caching provider that fails if a recursive call yields a different value. */
public final class RecursionCheckedProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object cachedValue = UNINITIALIZED;
    public volatile Provider<T> provider;

    public RecursionCheckedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P p) {
        // The null check runs even when p is returned unchanged, unlike CachedProvider.of.
        MainThreadExecutor.checkNotNull(p);
        if (p instanceof RecursionCheckedProvider) {
            return p;
        }
        return new RecursionCheckedProvider<>(p);
    }

    public static Object checkRecursiveResult(Object obj, Object obj2) {
        // Example: a recursive call stored object A and the outer call produced B; A != B throws,
        // while the same reference, or a slot still UNINITIALIZED, lets B through.
        if (obj != UNINITIALIZED && obj != obj2) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + obj2 + ". This is likely due to a circular dependency.");
        }
        return obj2;
    }

    @Override
    public T get() {
        T t = (T) this.cachedValue;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = (T) this.cachedValue;
                if (t == UNINITIALIZED) {
                    t = this.provider.get();
                    this.cachedValue = checkRecursiveResult(this.cachedValue, t);
                    // cachedValue is already set at this point, so later calls never read provider
                    // again.
                    this.provider = null;
                }
            }
        }
        return t;
    }
}

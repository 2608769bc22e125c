// Outside code (the ML Kit component runtime): a provider that asks its delegate once and keeps the result.
package components;

import inject.Provider;

public final class LazyProvider<T> implements Provider<T> {
    private volatile Provider<T> delegate;
    private volatile T instance;

    public LazyProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = delegate.get();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}

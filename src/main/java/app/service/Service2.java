package app.service;

/** A service built on first use by {@link #createApi()} and kept afterwards. */
public abstract class Service2<T> implements ServiceHolder<T> {
    private volatile T instance;

    public abstract T createApi();

    @Override
    public T getService() {
        T current = instance;
        if (current == null) {
            synchronized (this) {
                current = instance;
                if (current == null) {
                    current = createApi();
                    instance = current;
                }
            }
        }
        return current;
    }
}

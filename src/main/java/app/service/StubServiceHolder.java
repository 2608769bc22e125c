package app.service;

/**
 * Holder used while the real service is not available (its plugin is not loaded): it gives the
 * stand-in object it was made with, which may be null.
 */
public class StubServiceHolder<T> implements ServiceHolder<T> {
    private final T stub;

    public StubServiceHolder(T stub) {
        this.stub = stub;
    }

    @Override
    public T getService() {
        return stub;
    }
}

// Service-registry holder of the dependency-injection library: like SimpleServiceHolder, but reads the kept instance without locking once built.
package holder;

public class LazyServiceHolder<T> implements ServiceHolder<T> {
    private final Class<? extends T> type;
    private volatile T instance;

    public LazyServiceHolder(Class<? extends T> type) {
        this.type = type;
    }

    @Override
    public T getService() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = ServiceInstances.create(type);
                    instance = result;
                }
            }
        }
        return result;
    }
}

// Service-registry holder of the dependency-injection library: builds the class's instance (public no-arg constructor) on first use and keeps it.
package holder;

public class SimpleServiceHolder<T> implements ServiceHolder<T> {
    private final Class<? extends T> type;
    private T instance;

    public SimpleServiceHolder(Class<? extends T> type) {
        this.type = type;
    }

    @Override
    public synchronized T getService() {
        if (instance == null) {
            instance = ServiceInstances.create(type);
        }
        return instance;
    }
}

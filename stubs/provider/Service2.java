// Stand-in for the provider library's lazy service holder: makes its service once, on first use.
package provider;

import holder.ServiceHolder;

public abstract class Service2<T> implements ServiceHolder<T> {

    private volatile T instance;

    /** Makes the service; called again only while it returns null. */
    public abstract T create();

    public T get() {
        T value = instance;
        if (value == null) {
            synchronized (this) {
                value = instance;
                if (value == null) {
                    value = create();
                    instance = value;
                }
            }
        }
        return value;
    }

    @Override
    public T getService() {
        return get();
    }
}

// Stand-in for the app-wide singleton lookup: one lazily made instance per class, or a registered service by id.
package singleton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.registry.ProviderRegistry;

public final class Singleton {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private Singleton() {
    }

    /**
     * The one instance of the class: the registered single instance when the class has a
     * singleton id, else one made with its no-argument constructor on first use.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        T registered = ProviderRegistry.getProvider(type);
        if (registered != null) {
            return registered;
        }
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            synchronized (INSTANCES) {
                instance = INSTANCES.get(type);
                if (instance == null) {
                    try {
                        java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        instance = constructor.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot make " + type.getName(), e);
                    }
                    INSTANCES.put(type, instance);
                }
            }
        }
        return (T) instance;
    }

    /** The service registered under the id in the provider registry, or null. */
    public static <T> T get(int id) {
        return ProviderRegistry.getProvider(id);
    }
}

package app.registry;

import app.di.ServiceLocator;
import app.di.ServiceRegistry;
import app.service.ServiceHolder;

public class ProviderRegistry {
    public static final ServiceRegistry<Object> providers = new ServiceRegistry<>(
            ProviderRegistry::createProvider
    );

    public static ServiceHolder createProvider(Integer integer) {
        return ServiceLocator.createSingleton(integer);
    }

    public static <T> T getProvider(int type) {
        return providers.getPlugin(type);
    }

    /** The single instance registered for the type; null when the type has no id. */
    public static <T> T getProvider(Class<T> type) {
        Integer id = ServiceLocator.getDefaultMapper().mapSingleton(type);
        return id == null ? null : getProvider(id);
    }

    /** Same as {@link #getProvider(int)}. */
    public static <T> T get(int type) {
        return getProvider(type);
    }

    /** Same as {@link #getProvider(int)}; providers are single instances. */
    public static <T> T getSingleton(int type) {
        return getProvider(type);
    }

    /** Same as {@link #getProvider(int)}. */
    public static <T> T getService(int type) {
        return getProvider(type);
    }

    /** Same as {@link #getProvider(int)}; providers are made once, on first use. */
    public static <T> T create(int type) {
        return getProvider(type);
    }
}

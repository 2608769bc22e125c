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

    public static <T> T get(int type) {
        return getProvider(type);
    }
}

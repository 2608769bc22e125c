package app.registry;

import app.di.ServiceLocator;
import app.di.ServiceRegistry;
import app.services.Service2;

public class ProviderRegistry {
    public static final ServiceRegistry<Object> providers = new ServiceRegistry<>(
            ProviderRegistry::createProvider
    );

    public static Service2 createProvider(Integer integer) {
        return ServiceLocator.createSingleton(integer);
    }

    public static <T> T getProvider(int type) {
        return providers.getPlugin(type);
    }
}

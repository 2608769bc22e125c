package app.locator;

import app.registry.ProviderRegistry;

/** Looks up an app singleton service by its registry id; callers cast it to the type they expect. */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static Object get(int id) {
        return ProviderRegistry.getProvider(id);
    }
}

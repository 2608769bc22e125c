package singleton;

import app.registry.ProviderRegistry;

/** Looks up an app singleton by its registry id; callers cast it to the type they expect. */
public final class SingletonLocator {

    private SingletonLocator() {
    }

    public static Object get(int id) {
        return ProviderRegistry.getProvider(id);
    }
}

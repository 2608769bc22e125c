package appservices;

import app.service2.ServiceRegistry;

/** Looks up a module's service by its plugin id; callers cast it to the interface they expect. */
public final class AppServiceLocator {

    private AppServiceLocator() {
    }

    /** The service registered under the id, else the single instance (provider) registered under it. */
    public static Object getService(int pluginId) {
        Object service = ServiceRegistry.getService(pluginId);
        return service != null ? service : app.registry.ProviderRegistry.getProvider(pluginId);
    }
}

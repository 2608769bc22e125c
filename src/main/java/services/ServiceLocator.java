package services;

import app.service2.ServiceRegistry;

/** Looks up the app's services by plugin id through {@link ServiceRegistry}. */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    /** The service with the plugin id, as the type the caller expects. */
    @SuppressWarnings("unchecked")
    public static <T> T get(int pluginId) {
        return (T) ServiceRegistry.getService(pluginId);
    }

    public static Object getService(int pluginId) {
        return ServiceRegistry.getService(pluginId);
    }
}

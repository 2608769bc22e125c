package moduleservice;

import app.service2.ServiceRegistry;

/** Looks up a module's service by its plugin id; callers cast it to the interface they expect. */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static Object get(int pluginId) {
        return ServiceRegistry.getService(pluginId);
    }
}

package appservices;

import app.service2.ServiceRegistry;

/** Looks up a module's service by its plugin id; callers cast it to the interface they expect. */
public final class AppServiceLocator {

    private AppServiceLocator() {
    }

    public static Object getService(int pluginId) {
        return ServiceRegistry.getService(pluginId);
    }
}

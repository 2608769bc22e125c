// Stand-in for the service lookup: finds an app service by its numeric id in the app's registry.
package service;

import app.service2.ServiceRegistry;

public final class ServiceLocator {
    private ServiceLocator() {
    }

    /** The service registered under the id; callers cast it to the interface they expect. */
    public static Object get(int serviceId) {
        return ServiceRegistry.getService(serviceId);
    }
}

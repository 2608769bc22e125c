package app.service;

import app.service2.ServiceRegistry;

/** Looks up a registered service by its id. */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static Object get(int serviceId) {
        return ServiceRegistry.getService(serviceId);
    }
}

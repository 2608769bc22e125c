package locator;

import app.service2.ServiceRegistry;

/** Looks up a module's service by its plugin id, typed as the caller expects. */
public final class AppServiceLocator {

    private AppServiceLocator() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(int pluginId) {
        return (T) ServiceRegistry.getService(pluginId);
    }
}

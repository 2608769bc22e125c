package app.service2;

import app.di.Registry;
import app.di.ServiceLocator;
import app.service.ServiceHolder;

/**
 * Registry of {@link Toggleable} services created by {@link ServiceLocator}.
 */
public final class ServiceRegistry {

    /**
     * Each plugin id is resolved through createService.
     */
    public static final Registry<Toggleable> REGISTRY =
            new Registry<Toggleable>(i -> createService(i));

    /**
     * Unchecked cast. A caller expecting the wrong type gets ClassCastException at its own
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Toggleable> T getService(int pluginId) {
        return (T) REGISTRY.getPlugin(pluginId);
    }

    /** The plugin registered for the type; null when the type has no plugin id. */
    public static <T extends Toggleable> T getService(Class<T> type) {
        Integer id = ServiceLocator.getDefaultMapper().mapPlugin(type);
        return id == null ? null : getService(id);
    }

    /** The same lookup under the shorter name many callers use. */
    public static <T extends Toggleable> T get(int pluginId) {
        return getService(pluginId);
    }

    public static ServiceHolder createService(Integer integer) {
        return ServiceLocator.createPlugin(integer);
    }
}

package plugincore;

import app.service2.ServiceRegistry;
import app.service2.Toggleable;

/** Looks up a plugin by its registry id; callers cast it to the interface they expect. */
public final class PluginManager {

    private PluginManager() {
    }

    public static Object get(int pluginId) {
        return ServiceRegistry.<Toggleable>getService(pluginId);
    }

    /** The plugin registered for the plugin interface; null when the interface has no plugin id. */
    public static <T extends Toggleable> T get(Class<T> type) {
        return ServiceRegistry.getService(type);
    }
}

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
}

package locator;

/** Looks up a plugin by its registry id; callers cast it to the interface they expect. */
public final class PluginLocator {

    private PluginLocator() {
    }

    public static Object get(int pluginId) {
        return plugincore.PluginManager.get(pluginId);
    }
}

// Component lookup of the host app (outside code): components by numeric id, served by the provider registry.
package registry;

import app.registry.ProviderRegistry;

/** Looks up a component by its id; callers cast it to the interface they expect. */
public final class ComponentRegistry {
    private ComponentRegistry() {}

    public static Object get(int id) {
        return ProviderRegistry.getProvider(id);
    }
}

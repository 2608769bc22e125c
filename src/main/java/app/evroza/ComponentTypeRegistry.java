/*
 * Static registry that maps each component name to its TypeEntry. It is backed by a
 * ConcurrentHashMap, so threads can register and look up entries at the same time without outside
 * locking.
 */
package app.evroza;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

/** Native component types by component name; registering a name again replaces its entry. */
public final class ComponentTypeRegistry {

    private static final ConcurrentHashMap<String, TypeEntry> TYPES = new ConcurrentHashMap<>();

    private ComponentTypeRegistry() {
    }

    public static void register(String componentName, TypeEntry entry) {
        // A null name or entry is dropped without error, because ConcurrentHashMap throws on null
        // keys and values.
        if (componentName != null && entry != null) {
            TYPES.put(componentName, entry);
        }
    }

    @Nullable
    public static TypeEntry get(String componentName) {
        // A null name returns null here instead of reaching the map, which would throw.
        return componentName == null ? null : TYPES.get(componentName);
    }

    public static boolean contains(String componentName) {
        return componentName != null && TYPES.containsKey(componentName);
    }
}

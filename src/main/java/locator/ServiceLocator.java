package locator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.service2.ServiceRegistry;

/**
 * Looks up the app's services: by plugin id through {@link ServiceRegistry}, or by interface for
 * services registered here with {@link #register}.
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> BY_TYPE = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    /**
     * The service with the plugin id; callers cast it to the interface they expect (not only
     * Toggleable plugins, such as the bundle platform's PluginProvider).
     */
    public static Object get(int pluginId) {
        return ((app.di.ServiceRegistry<?>) ServiceRegistry.REGISTRY).getPlugin(pluginId);
    }

    /** The service registered for the interface, or null when none is. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> T get(@NonNull Class<T> type) {
        return (T) BY_TYPE.get(type);
    }

    /** Makes the implementation the service returned for the interface. */
    public static <T> void register(@NonNull Class<T> type, @NonNull T implementation) {
        BY_TYPE.put(type, implementation);
    }
}

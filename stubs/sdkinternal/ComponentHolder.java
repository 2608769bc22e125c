// Outside code (ML Kit's SDK internals): the process-wide holder of the app context and of ML Kit components.
package sdkinternal;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();

    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();
    private volatile Context applicationContext;

    private ComponentHolder() {
    }

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("ComponentHolder has not been initialized");
        }
        return applicationContext;
    }

    public <T> void register(Class<T> type, T component) {
        if (type != null && component != null) {
            components.put(type, component);
        }
    }

    /** The component of a type; a type never registered gets a new instance from its no-arg constructor. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no component for " + type.getName(), e);
            }
            Object previous = ((Map<Class<?>, Object>) (Map) components).putIfAbsent(type, component);
            if (previous != null) {
                component = previous;
            }
        }
        return (T) component;
    }
}

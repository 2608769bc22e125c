// Render-engine communication (outside code): the registry of listeners that pages send events to; a listener leaves it when it is destroyed.
package registry;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {

    private static final Set<Object> LISTENERS = new CopyOnWriteArraySet<>();

    private ListenerRegistry() {
    }

    public static void register(Object listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    public static boolean isRegistered(Object listener) {
        return listener != null && LISTENERS.contains(listener);
    }

    public static void unregister(Object listener) {
        if (listener != null) {
            LISTENERS.remove(listener);
        }
    }

    public static void remove(Object listener) {
        unregister(listener);
    }

    public static void unregisterListener(Object listener) {
        unregister(listener);
    }

    public static void onDestroy(Object listener) {
        unregister(listener);
    }

    public static void destroy(Object listener) {
        unregister(listener);
    }
}

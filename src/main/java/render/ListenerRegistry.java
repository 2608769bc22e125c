package render;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The render-event listeners that are alive; a listener removes itself when it is destroyed. */
public final class ListenerRegistry {
    private static final Set<Object> LISTENERS = ConcurrentHashMap.newKeySet();

    private ListenerRegistry() {
    }

    public static void register(Object listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(Object listener) {
        if (listener != null) {
            LISTENERS.remove(listener);
        }
    }

    public static boolean isRegistered(Object listener) {
        return listener != null && LISTENERS.contains(listener);
    }
}

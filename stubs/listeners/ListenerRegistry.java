// Stand-in for the render engine's listener registry: keeps the listeners pages registered until they destroy themselves.
package listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ListenerRegistry {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Object> LISTENERS = new ConcurrentHashMap<>();

    private ListenerRegistry() {
    }

    /** Keeps the listener; the id finds it again. */
    public static int register(Object listener) {
        int id = NEXT_ID.getAndIncrement();
        LISTENERS.put(id, listener);
        return id;
    }

    public static Object get(int id) {
        return LISTENERS.get(id);
    }

    public static List<Object> getAll() {
        return new ArrayList<>(LISTENERS.values());
    }

    /** Drops every registration of the listener. */
    public static void unregister(Object listener) {
        LISTENERS.values().removeIf(value -> value == listener);
    }

    public static void unregisterListener(Object listener) {
        unregister(listener);
    }

    public static void remove(Object listener) {
        unregister(listener);
    }

    public static void destroy(Object listener) {
        unregister(listener);
    }

    public static void onDestroy(Object listener) {
        unregister(listener);
    }
}

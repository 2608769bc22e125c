// Stand-in for the KRN global event bus: native handlers hear the events the runtime dispatches.
package com.kuaishou.krn.event;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {

    /** Hears the runtime's global events (name and parameters). */
    public interface Handler {
        void onEvent(String event, Map<String, Object> params);
    }

    private static final a_2 INSTANCE = new a_2();

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }

    /** Adds a handler; adding the same one twice has no effect. */
    public void c(Handler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /** Dispatches an event to every handler, then to the listeners of that event name. */
    public void a(String event, Map<String, Object> params) {
        Map<String, Object> body = params != null ? params : Collections.emptyMap();
        for (Handler handler : handlers) {
            handler.onEvent(event, body);
        }
        List<EventListener> named = event != null ? listeners.get(event) : null;
        if (named != null) {
            for (EventListener listener : named) {
                listener.onReceive(body);
            }
        }
    }

    /** Adds a listener for one event name; adding the same one twice has no effect. */
    public void a(String event, EventListener listener) {
        if (event == null || listener == null) {
            return;
        }
        List<EventListener> named = listeners.get(event);
        if (named == null) {
            named = new CopyOnWriteArrayList<>();
            List<EventListener> previous = ((ConcurrentHashMap<String, List<EventListener>>) listeners)
                    .putIfAbsent(event, named);
            if (previous != null) {
                named = previous;
            }
        }
        if (!named.contains(listener)) {
            named.add(listener);
        }
    }

    /** Removes a listener added for the event name. */
    public void k(String event, EventListener listener) {
        List<EventListener> named = event != null ? listeners.get(event) : null;
        if (named != null) {
            named.remove(listener);
        }
    }
}

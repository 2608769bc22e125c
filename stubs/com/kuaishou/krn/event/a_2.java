// Stand-in for the KRN global event bus: native handlers hear the events the runtime dispatches.
package com.kuaishou.krn.event;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {

    /** Hears the runtime's global events (name and parameters). */
    public interface Handler {
        void onEvent(String event, Map<String, Object> params);
    }

    private static final a_2 INSTANCE = new a_2();

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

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

    /** Dispatches an event to every handler. */
    public void a(String event, Map<String, Object> params) {
        Map<String, Object> body = params != null ? params : Collections.emptyMap();
        for (Handler handler : handlers) {
            handler.onEvent(event, body);
        }
    }
}

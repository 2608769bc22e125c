package com.kuaishou.krn.event;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Native listeners of events that React Native pages send by name. Events are delivered on the
 * main thread to every listener registered for the name, in registration order.
 */
public final class EventCenter {

    private static final EventCenter INSTANCE = new EventCenter();

    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    /** Adds the listener for the event; adding it twice has no effect. */
    public void register(@NonNull String event, @Nullable EventListener listener) {
        if (listener == null) {
            return;
        }
        List<EventListener> list = listeners.computeIfAbsent(event, key -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregister(@NonNull String event, @Nullable EventListener listener) {
        List<EventListener> list = listeners.get(event);
        if (list != null && listener != null) {
            list.remove(listener);
        }
    }

    public void addListener(@NonNull String event, @Nullable EventListener listener) {
        register(event, listener);
    }

    public void removeListener(@NonNull String event, @Nullable EventListener listener) {
        unregister(event, listener);
    }

    public void registerListener(@NonNull String event, @Nullable EventListener listener) {
        register(event, listener);
    }

    /** Delivers an event from the React Native side to the listeners of its name. */
    public void post(@NonNull String event, @Nullable Map<String, Object> body) {
        List<EventListener> list = listeners.get(event);
        if (list == null || list.isEmpty()) {
            return;
        }
        Map<String, Object> payload = body != null ? body : Collections.emptyMap();
        Runnable deliver = () -> {
            for (EventListener listener : list) {
                listener.onReceive(new HashMap<>(payload));
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }
}

// Stand-in for the web container's global event dispatcher: hands app events to the registered listeners (web pages register here).
package com.kwai.yoda.event;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class GlobalEventDispatcher {

    /** Receives each event sent to the web pages. */
    public interface EventListener {
        void onEvent(@Nullable Object source, @Nullable String type, @Nullable String data);
    }

    private static final GlobalEventDispatcher INSTANCE = new GlobalEventDispatcher();

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    private GlobalEventDispatcher() {
    }

    public static GlobalEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Sends the event to every listener; source is the page that sent it, null for the app. */
    public void dispatchEvent(@Nullable Object source, @Nullable String type, @Nullable String data) {
        for (EventListener listener : listeners) {
            listener.onEvent(source, type, data);
        }
    }
}

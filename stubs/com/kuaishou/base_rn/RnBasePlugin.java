// Stand-in for the React-Native base plugin (the RN engine is not rebuilt here): it keeps the
// page-event registry that RN pages and the home fragments add listeners to, keyed by event name.
package com.kuaishou.base_rn;

import com.kuaishou.merchant.core.pluginInterface.EventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.EventRegistry;
import app.account.PageLifecyclePlugin;

public class RnBasePlugin implements EventRegistry, PageLifecyclePlugin {

    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    @Override
    public void addEventListener(String name, EventListener listener) {
        if (name == null || listener == null) {
            return;
        }
        List<EventListener> list = listeners.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public void removeEventListener(String name, EventListener listener) {
        if (name == null) {
            return;
        }
        List<EventListener> list = listeners.get(name);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(name);
            }
        }
    }

    @Override
    public void clearEvents() {
        listeners.clear();
    }

    /** Drops the names that no longer have a listener. */
    @Override
    public void resetEvents() {
        listeners.values().removeIf(List::isEmpty);
    }

    @Override
    public void onPageAttach() {
    }

    /** A destroyed page's listeners must not be called again. */
    @Override
    public void onPageDestroy() {
        clearEvents();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}

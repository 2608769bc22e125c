/*
 * Holds listeners that subclasses notify in turn; add and clear may each be taken over by a
 * PatchProxy hook.
 */
package app.listener2;

import com.kwai.robust.PatchProxy;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ListenerSet<T> {
    /**
     * Iterates in insertion order, and adding the same listener twice keeps one entry.
     */
    public final Set<T> listeners = new LinkedHashSet<>();

    public final void add(T listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ListenerSet.class, "1")) {
            return;
        }
        listeners.add(listener);
    }

    public final void clear() {
        if (PatchProxy.applyVoid(null, this, ListenerSet.class, "3")) {
            return;
        }
        listeners.clear();
    }
  }

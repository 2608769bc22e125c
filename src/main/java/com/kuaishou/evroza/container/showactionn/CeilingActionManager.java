/*
 * Keeps one CeilingActionHandler2 per ceiling component, keyed by instance id, all sharing one
 * scroll-listener stack and one view stack. scheduleUpdate posts a pass to the container that
 * clears every handler's bound flag and attaches handlers for the current ceiling components. The
 * pass then removes handlers left unbound, and pauses and resumes the rest. As a scroll listener,
 * the manager repeats the pause/resume step whenever scrolling becomes idle.
 */
package com.kuaishou.evroza.container.showactionn;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.evroza.container.widget.DynamicRootListContainer;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class CeilingActionManager extends RecyclerView.OnScrollListener {

    public static final String CEILING = "ceiling";

    /**
     * Insertion order decides dispatch order; putting an existing key again keeps its place.
     */
    public final Map<String, CeilingActionHandler2> ceilingHandlers = new LinkedHashMap<>();

    public final Stack<RecyclerView.OnScrollListener> scrollListenerStack = new Stack<>();

    public final Stack<View> viewStack = new Stack<>();

    public void scheduleUpdate(List<Component> source, DynamicRootListContainer container) {
        if (PatchProxy.applyVoidTwoRefs(source, container, this, CeilingActionManager.class, "1")) {
            return;
        }
        // Posted so the pass runs later on the container's thread, after work already queued.
        container.post(() -> updateCeilings(source, container));
    }

    /**
     * resetHandlers must run first because its show() clears bound. removeStaleHandlers relies on
     * only the handlers attached in between being bound.
     */
    private void updateCeilings(List<Component> source, DynamicRootListContainer container) {
        resetHandlers();
        bindCeilingComponents(source, container);
        removeStaleHandlers();
        dispatchScrollEvents();
    }

    public final void bindCeilingComponents(List<Component> source, DynamicRootListContainer container) {
        if (PatchProxy.applyVoidTwoRefs(source, container, this, CeilingActionManager.class, "4")) {
            return;
        }
        boolean found = false;
        // Set from the first ceiling component. If it is 0, later ceiling components are skipped:
        // e.g. [A with mode 0, B] binds only A, and B's old handler is removed as stale.
        int relatedActionMode = -1;
        for (int i = 0; i < source.size(); i++) {
            final var component = source.get(i);
            if (component == null || component.relatedComponent == null || !CEILING.equals(component.relatedAction)) {
                continue;
            }
            if (relatedActionMode == 0 && found) {
                continue;
            }
            var handler = ceilingHandlers.get(component.getInstanceId());
            if (null == handler) {
                handler = new CeilingActionHandler2( scrollListenerStack, viewStack);
            }
            ceilingHandlers.put(component.getInstanceId(), handler);
            handler.attach(container, component, false);
            if (relatedActionMode == -1) {
                relatedActionMode = component.relatedActionMode;
            }
            found = true;
        }
        //推出最后进来的监听器
        while (!scrollListenerStack.empty()) {
            // Popped in reverse of attach order; removing before adding keeps each controller
            // registered once.
            RecyclerView.OnScrollListener outListener = scrollListenerStack.pop();
            container.removeScrollListener(outListener);
            container.addScrollListener(outListener);
        }
    }

    public final void removeStaleHandlers() {
        if (PatchProxy.applyVoid(null, this, CeilingActionManager.class, "5")) {
            return;
        }
        // Keys are collected and removed after the loop, because removing from the map while
        // iterating it would throw ConcurrentModificationException.
        final List<String> ids = new ArrayList<>();
        for (final var item : ceilingHandlers.entrySet()) {
            if (!item.getValue().isVisible()) {
                ids.add(item.getKey());
                item.getValue().remove();
            }
        }
        for (final var id : ids) {
            ceilingHandlers.remove(id);
        }
    }
    public final void dispatchScrollEvents() {
        if (PatchProxy.applyVoid(null, this, CeilingActionManager.class, "3")) {
            return;
        }
        Collection<CeilingActionHandler2> values = ceilingHandlers.values();
        final List<CeilingActionHandler2> items = new ArrayList<>(values);
        // Pause runs from the last handler to the first, then resume runs from the first to the
        // last, over a copy of the map's values.
        for (int i = values.size()-1; i >= 0; i--) {
            final var item = items.get(i);
            item.pause();
        }
        for (int i = 0; i < values.size(); i++) {
            final var item = items.get(i);
            item.resume();
        }
    }


    public final void resetHandlers() {
        if (PatchProxy.applyVoid(null, this, CeilingActionManager.class, "6")) {
            return;
        }
        for (CeilingActionHandler2 handler : ceilingHandlers.values()) {
            handler.show();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!PatchProxy.isSupport(CeilingActionManager.class) || !PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, CeilingActionManager.class, "2")) {
            // 0 is RecyclerView.SCROLL_STATE_IDLE.
            if (newState == 0) {
                dispatchScrollEvents();
            }
        }
    }


    public void release() {
        if (PatchProxy.applyVoid(null, this, CeilingActionManager.class, "7")) {
            return;
        }
        // Removes every handler, which also takes its view off the shared view stack, then forgets
        // them all.
        for (CeilingActionHandler2 handler : ceilingHandlers.values()) {
            handler.remove();
        }
        ceilingHandlers.clear();
    }
}

/*
 * Drives two kinds of pinned cards on a DynamicRootListContainer. Ceiling handlers serve
 * components whose relatedAction is "ceiling", and self-ceiling helpers serve TKComponents flagged
 * isSelfCeiling; both are keyed by instance id. Each list update is posted to the container and
 * then rebuilds its handler map, dropping entries that are no longer needed. When registered as a
 * scroll listener, it re-evaluates the helpers on every scroll and both kinds when scrolling
 * stops. In each round it pauses or restores in reverse order before resuming or showing in
 * insertion order. The shared listener and view stacks are passed to every ceiling handler.
 */
package com.kuaishou.evroza.container.showactionn;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.bowl.core.component.TKComponent;
import com.kuaishou.evroza.container.widget.DynamicRootListContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ScrollRelatedActionManager extends RecyclerView.OnScrollListener {

  public static final String CEILING = "ceiling";

  /**
   * LinkedHashMap keeps insertion order, which dispatchCeiling uses for its reverse pause pass and
   * forward resume pass.
   */
  public final Map<String, CeilingActionHandler2> ceilingHandlers = new LinkedHashMap<>();
  /**
   * Shared with every CeilingActionHandler2. bindCeilingList drains it into the container's scroll
   * listeners.
   */
  public final Stack<RecyclerView.OnScrollListener> listenerStack = new Stack<>();
  public final Stack<View> viewStack = new Stack<>();

  public final Stack<View> pendingViews = new Stack<>();

  public final Map<String, SelfCeilingHelper> suspendHandlers = new LinkedHashMap<>();

  public void postCeilingList(List<Component> components, DynamicRootListContainer container) {
    DynamicRootListContainer target;
    target = container;

    // View.post defers the update to the container's UI message queue, after any work already
    // queued there.
    target.post(() -> applyCeilingList(components, container));
  }

  public void postSuspendList(List<Component> components, DynamicRootListContainer container, boolean isRefresh) {
    DynamicRootListContainer target;
    target = container;

    target.post(() -> applySuspendList(components, container, isRefresh));
  }

  /**
   * Order matters: existing handlers are shown, current components are bound, handlers reporting
   * not visible are dropped, and then every handler is paused and resumed.
   */
  private void applyCeilingList(List<Component> components, DynamicRootListContainer container) {
    refreshCeiling();
    bindCeilingList(components, container);
    removeStaleCeiling();
    dispatchCeiling();
  }

  private void applySuspendList(List<Component> components, DynamicRootListContainer container, boolean isRefresh) {
    List<String> suspendIds = new ArrayList<>();
    for (Component component : components) {
      boolean ssss = component != null && component.isSelfCeiling;
      // A fresh helper replaces any existing one for the same id, after the old one is released.
      if (ssss && component instanceof TKComponent) {
        suspendIds.add(component.getInstanceId());
        if (suspendHandlers.containsKey(component.getInstanceId())) {
          suspendHandlers.get(component.getInstanceId()).release();
        }
        suspendHandlers.put(component.getInstanceId(), new SelfCeilingHelper((TKComponent) component, container, this, isRefresh));
      }
    }

    // The keys are copied so entries can be removed during the loop. Ids missing from this update
    // are released and dropped.
    List<String> defaultList = new ArrayList<>(suspendHandlers.keySet());
    for (String key : defaultList) {
      if (!suspendIds.contains(key)) {
        suspendHandlers.remove(key).release();
      }
    }
    // A forced dispatch skips tryRestoreCeiling and only calls tryShowCeiling.
    dispatchSuspend(true);
  }

  public void removeSuspend(String identifier) {
    SelfCeilingHelper helper = suspendHandlers.remove(identifier);
    if (helper != null) {
      helper.release();
    }

  }

  public final void bindCeilingList(List<Component> components, DynamicRootListContainer container) {
    // firstMode holds the relatedActionMode of the first ceiling component, and if that mode is 0
    // only the first component is attached. For example, modes 0 then 1 attach one component,
    // while modes 1 then 0 attach both.
    int firstMode = -1;
    boolean bound = false;
    for (int i = 0; i < components.size(); i++) {
      Component component = components.get(i);
      if (component == null || component.relatedComponent == null || !CEILING.equals(component.relatedAction)) {
        continue;
      }
      if (firstMode == 0 && bound) {
        continue;
      }
      CeilingActionHandler2 ceilingActionHandler2 = ceilingHandlers.get(component.getInstanceId());
      if (ceilingActionHandler2 == null) {
        ceilingActionHandler2 = new CeilingActionHandler2(listenerStack, viewStack);
      }
      // Putting an existing handler back keeps its original position in the LinkedHashMap.
      ceilingHandlers.put(component.getInstanceId(), ceilingActionHandler2);
      ceilingActionHandler2.attach(container, component, false);
      bound = true;
      if (firstMode == -1) {
        firstMode = component.relatedActionMode;
      }
    }

    // Removing then adding keeps each listener registered once. Popping means the listener pushed
    // last is added first.
    while (!listenerStack.empty()) {
      RecyclerView.OnScrollListener listener = listenerStack.pop();
      container.removeScrollListener(listener);
      container.addScrollListener(listener);
    }
  }

  /**
   * Keys are collected first because removing entries during the entry iteration would break it.
   */
  public final void removeStaleCeiling() {
    List<String> removedKeys = new ArrayList<>();
    for (Map.Entry<String, CeilingActionHandler2> entry : ceilingHandlers.entrySet()) {
      if (!entry.getValue().isVisible()) {
        removedKeys.add(entry.getKey());
        entry.getValue().remove();
      }
    }
    for (String key : removedKeys) {
      ceilingHandlers.remove(key);
    }
  }

  public final void refreshCeiling() {
    for (CeilingActionHandler2 handler : ceilingHandlers.values()) {
      handler.show();
    }
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    dispatchSuspend(false);
  }

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    // Ceiling handlers are re-evaluated only when scrolling settles, while suspend helpers also
    // run on every onScrolled.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      dispatchCeiling();
      dispatchSuspend(false);
    }
  }

  public final void dispatchCeiling() {
    Collection<CeilingActionHandler2> handlerList = this.ceilingHandlers.values();
    List<CeilingActionHandler2> handlers = new ArrayList<>(handlerList);

    // The loop bounds use the live collection's size, which equals the copy's size because nothing
    // in between changes the map.
    for (int i = handlerList.size() - 1; i >= 0; --i) {
      CeilingActionHandler2 handler = handlers.get(i);
      handler.pause();
    }

    for (int i = 0; i < handlerList.size(); ++i) {
      CeilingActionHandler2 handler = handlers.get(i);
      handler.resume();
    }
  }

  public final void dispatchSuspend(boolean isForce) {
    Collection<SelfCeilingHelper> handlerList = this.suspendHandlers.values();
    List<SelfCeilingHelper> handlers = new ArrayList<>(handlerList);

    if (!isForce) {
      for (int i = handlerList.size() - 1; i >= 0; --i) {
        SelfCeilingHelper handler = handlers.get(i);
        handler.tryRestoreCeiling();
      }
    }

    for (int i = 0; i < handlerList.size(); ++i) {
      SelfCeilingHelper handler = handlers.get(i);
      handler.tryShowCeiling();
    }
  }

  public void release() {
    for (CeilingActionHandler2 handler : ceilingHandlers.values()) {
      handler.remove();
    }
    ceilingHandlers.clear();
    for (SelfCeilingHelper helper : suspendHandlers.values()) {
      helper.release();
    }
    suspendHandlers.clear();
  }
}

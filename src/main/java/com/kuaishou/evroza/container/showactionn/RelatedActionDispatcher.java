/*
 * Routes each component's related action to the handlers registered for that action type, handing
 * every handler call to MainHandlerUtils.runOnUiThread. A dispatch pass first refreshes every
 * handler, which clears its bound flag. It then binds handlers for components that have both a
 * related action and a related component. Finally it asks the non-suspending handlers to
 * checkAndRemove, so any of them not bound in this pass are removed. A suspending type is bound at
 * most once, tracked in activeTypes.
 */
package com.kuaishou.evroza.container.showactionn;

import android.view.ViewGroup;

import com.kuaishou.bowl.core.component.Component;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import k31.MainHandlerUtils;

import app.component.action.ChannelSuspendAction;
import app.component.action.RelatedActionHandler;
import app.component.action.SuspendAction;

public class RelatedActionDispatcher {

  /**
   * Fixed handler list. More than one handler may match a type, and dispatchByType binds every one
   * that matches.
   */
  public final List<SuspendAction> handlers = new ArrayList<>();
  /**
   * Suspending action types already bound. No method here clears it, so later passes skip those
   * types.
   */
  public final Set<String> activeTypes = new HashSet<>();

  public RelatedActionDispatcher() {
    handlers.add(new ScrollSuspendActionHandler());
    handlers.add(new ChannelSuspendAction());
    handlers.add(new RelatedActionHandler());
  }

  public void dispatch(List<Component> components, ViewGroup postListContainer, boolean stopRefresh) {
    if (postListContainer == null) return;

    // The refresh, bind and checkAndRemove tasks are handed to runOnUiThread in this order.
    // checkAndRemove relies on that order to see the bound flags set in this pass.
    for (SuspendAction handler : handlers) {
      MainHandlerUtils.runOnUiThread(handler::refresh);
    }
    for (Component component : components) {
      if (TextUtils.isEmpty(component.relatedAction) || component.relatedComponent == null) {
        continue;
      }
      if (component.relatedAction.equals(RelatedActionType.SUSPENDING)) {
        dispatchSuspendByType(component.relatedAction, postListContainer, component, stopRefresh);
      } else {
        dispatchByType(component.relatedAction, postListContainer, component, stopRefresh);
      }
    }
    for (SuspendAction handler : handlers) {
      // Suspending handlers are left out here, so they stay attached across passes even though
      // refresh cleared their flag.
      if (!handler.getActionType().equals(RelatedActionType.SUSPENDING)) {
        MainHandlerUtils.runOnUiThread(() -> handler.checkAndRemove());
      }
    }
  }

  /**
   * Forces removal of the handlers for each suspending type bound so far. checkAndRemove acts only
   * when a handler is unbound, and remove then runs regardless.
   */
  public void removeActiveHandlers() {
    for (String activeType : activeTypes) {
      for (SuspendAction it : handlers) {
        if (Objects.equals(activeType, it.getActionType())) {
          it.checkAndRemove();
          it.remove();
        }
      }
    }
  }

  public final void dispatchByType(String type, ViewGroup postListContainer, Component component, boolean stopRefresh) {
    for (SuspendAction handler : handlers) {
      if (handler.getActionType().equals(type)) {
        MainHandlerUtils.runOnUiThread(() -> bindHandler(handler, postListContainer, component, stopRefresh));
      }
    }
  }

  public final void dispatchSuspendByType(String type, ViewGroup postListContainer, Component component, boolean stopRefresh) {
    for (SuspendAction handler : handlers) {
      if (handler.getActionType().equals(type)) {
        // Only the first component of a given suspending type is bound, across all passes.
        if (!activeTypes.contains(type)) {
          activeTypes.add(type);
          MainHandlerUtils.runOnUiThread(() -> bindSuspendHandler(handler, postListContainer, component, stopRefresh));
        }
      }
    }
  }

  public static void bindHandler(SuspendAction handler, ViewGroup postListContainer, Component component, boolean stopRefresh) {
    handler.bind(postListContainer, component, stopRefresh);
  }

  public static void bindSuspendHandler(SuspendAction handler, ViewGroup postListContainer, Component component, boolean stopRefresh) {
    handler.bind(postListContainer, component, stopRefresh);
  }
}

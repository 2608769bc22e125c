/*
 * Routes each component's relatedAction to the built-in handlers whose getPosition matches it.
 * updateActions first calls show() on every handler to clear its bound state, then attaches
 * handlers for matching components. Finally it calls hide() on every non-suspending handler, which
 * removes those left unbound; each step goes through MainThreadExecutor. Suspending actions are
 * attached only once, tracked in suspendedActions, and removeSuspendedHandlers tears their
 * handlers down.
 */
package com.kuaishou.evroza.container.showactionn;

import android.view.ViewGroup;

import com.kuaishou.bowl.core.component.Component;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import executor.MainThreadExecutor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.ceiling.BottomRelatedAction;
import app.ceiling.ChannelSuspendHandler;
import app.ceiling.RelatedAction;

public class RelatedActionManager {

    public final List<RelatedAction> handlers = new ArrayList<>();
    /**
     * Actions already dispatched as suspending; dispatchSuspendingAction skips any action found
     * here.
     */
    public final Set<String> suspendedActions = new HashSet<>();

    public RelatedActionManager() {
        handlers.add(new ScrollSuspendActionHandler());
        handlers.add(new ChannelSuspendHandler());
        handlers.add(new BottomRelatedAction());
    }

    public void updateActions(List<Component> source, ViewGroup container, boolean scrollable) {
        if (PatchProxy.isSupport(RelatedActionManager.class) && PatchProxy.applyVoidThreeRefs(source, container, scrollable, this, RelatedActionManager.class, "1")) {
            return;
        }
        // A null container returns before any handler is touched.
        if (container == null) {
            return;
        }
        for (final var item : handlers) {
            MainThreadExecutor.execute(item::show);
        }
        for (final var item : source) {
            // Components without an action or a related component are skipped.
            if (TextUtils.isEmpty(item.relatedAction) || item.relatedComponent == null) {
                continue;
            }
            if (item.relatedAction.equals(RelatedActionType.SUSPENDING)) {
                dispatchSuspendingAction(item.relatedAction, container, item, scrollable);
            } else {
                dispatchAction(item.relatedAction, container, item, scrollable);
            }
        }
        for (final var item : handlers) {
            // Handlers at the suspending position are exempt, so they stay mounted when their
            // component is absent from this update.
            if (!item.getPosition().equals(RelatedActionType.SUSPENDING)) {
                MainThreadExecutor.execute(item::hide);
            }
        }
    }

    public static void bindHandler(RelatedAction handler, ViewGroup container, Component source, boolean scrollable) {
        handler.attach(container, source, scrollable);
    }

    public static void bindSuspendingHandler(RelatedAction handler, ViewGroup container, Component source, boolean scrollable) {
        handler.attach(container, source, scrollable);
    }

    public final void dispatchAction(String action, ViewGroup container, Component sourceComponent, boolean scrollable) {
        if (PatchProxy.isSupport(RelatedActionManager.class) && PatchProxy.applyVoidFourRefs(action, container, sourceComponent, scrollable, this, RelatedActionManager.class, "3")) {
            return;
        }
        for (final RelatedAction handler : handlers) {
            // Every handler whose position matches the action is attached with the same component.
            if (handler.getPosition().equals(action)) {
                MainThreadExecutor.execute(() -> bindHandler(handler, container, sourceComponent, scrollable));
            }
        }
    }

    public final void dispatchSuspendingAction(String action, ViewGroup container, Component sourceComponent, boolean scrollable) {
        if (!PatchProxy.isSupport(RelatedActionManager.class) || !PatchProxy.applyVoidFourRefs(action, container, sourceComponent, scrollable, this, RelatedActionManager.class, "2")) {
            for (final RelatedAction handler : handlers) {
                // The first matching handler records the action, so the contains check skips any
                // later handler of the same position; at most one is attached.
                if (!handler.getPosition().equals(action) || suspendedActions.contains(action)) {
                    continue;
                }
                suspendedActions.add(action);

                MainThreadExecutor.execute(() -> bindSuspendingHandler(handler, container, sourceComponent, scrollable));
            }
        }
    }

    /**
     * For each recorded action, calls hide() and then remove() on the matching handlers; hide()
     * alone removes only an unbound handler. suspendedActions is left as is, so those actions stay
     * skipped by dispatchSuspendingAction.
     */
    public void removeSuspendedHandlers() {
        if (PatchProxy.applyVoid(null, this, RelatedActionManager.class, "4")) {
            return;
        }
        for (String item : suspendedActions) {
            for (final RelatedAction handler : handlers) {
                if (Objects.equals(item, handler.getPosition())) {
                    handler.hide();
                    handler.remove();
                }
            }
        }
    }
}

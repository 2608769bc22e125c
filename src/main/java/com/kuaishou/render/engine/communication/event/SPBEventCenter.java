/*
 * Keeps one process-wide registry of event subscriptions and sticky events, guarded by this
 * object's monitor. Subscribing adds a Subscription. When sticky is requested, it also gathers
 * kept events from the global scope and from the listener's fragment, page and custom page scopes.
 * Dispatching can first store the event as sticky, then picks the matching listeners and calls
 * onReceive on each. Both paths choose their targets under the lock and call listeners only after
 * leaving it. Removal goes by token, action, page id, fragment id (which also drops that
 * fragment's sticky events) or by the script container that owns a listener.
 */
package com.kuaishou.render.engine.communication.event;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.render.engine.communication.data.SPBEventBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import page.ChatParams;

/**
 * Event bus between pages and script views. Listeners subscribe to an action, either for one page
 * (by page id or custom page id) or globally. Page events reach the listeners of that page, global
 * events reach every listener of the action. A sticky event is kept and handed to listeners that
 * subscribe later with sticky set.
 */
public final class SPBEventCenter {

    /**
     * Key for global sticky events. Page scopes are used in this class only when non-empty, so
     * they never collide with this key.
     */
    private static final String GLOBAL_SCOPE = "";

    /** One subscription: the listener and the page scope it was registered for. */
    private static final class Subscription {
        final BaseEventListener listener;
        @Nullable
        final String pageId;
        @Nullable
        final String customPageId;

        Subscription(BaseEventListener listener, @Nullable String pageId, @Nullable String customPageId) {
            this.listener = listener;
            this.pageId = pageId;
            this.customPageId = customPageId;
        }

        /**
         * Empty ids match nothing. Without the check, a null event page id would equal a
         * subscription's null pageId, since TextUtils.equals(null, null) is true, and would reach
         * listeners registered with no page. Example: event page "p1" matches a subscription whose
         * pageId or customPageId is "p1".
         */
        boolean inPage(@Nullable String eventPageId) {
            return !TextUtils.isEmpty(eventPageId)
                    && (TextUtils.equals(eventPageId, pageId) || TextUtils.equals(eventPageId, customPageId));
        }
    }

    /** A kept sticky event and its payload. */
    private static final class StickyEvent {
        final SPBEventBean bean;
        final String json;

        StickyEvent(SPBEventBean bean, String json) {
            this.bean = bean;
            this.json = json;
        }
    }

    /**
     * Declared before the public instance field at the end of the class, so that field's static
     * initializer reads an already built object.
     */
    private static final SPBEventCenter INSTANCE = new SPBEventCenter();

    /**
     * Kept in registration order, and dispatch delivers in that order. Adding the same listener
     * twice creates two entries, and that listener then gets each matching event twice.
     */
    private final List<Subscription> mSubscriptions = new ArrayList<>();
    /** Sticky events by scope (fragment id, custom page id, or "" for global), then by action. */
    private final Map<String, Map<String, StickyEvent>> mSticky = new HashMap<>();

    private SPBEventCenter() {
    }

    public static SPBEventCenter getInstance() {
        return INSTANCE;
    }

    /**
     * A null listener or one with an empty action is ignored. Sticky events are collected in the
     * order global, fragment, page, custom page, and are delivered only to this listener.
     */
    public void addEventListener(@Nullable String pageId, @Nullable String customPageId,
            BaseEventListener listener, boolean sticky) {
        if (listener == null || TextUtils.isEmpty(listener.action)) {
            return;
        }
        // Filled under the lock and drained after it, so onReceive never runs while the center's
        // monitor is held by this call.
        List<StickyEvent> pending = new ArrayList<>();
        synchronized (this) {
            mSubscriptions.add(new Subscription(listener, pageId, customPageId));
            if (sticky) {
                if (!listener.ignoreGlobal) {
                    collectSticky(GLOBAL_SCOPE, listener.action, pending);
                }
                // An empty page scope would be the global one, so it is skipped here.
                for (String scope : new String[] {listener.fragmentId, pageId, customPageId}) {
                    if (!TextUtils.isEmpty(scope)) {
                        collectSticky(scope, listener.action, pending);
                    }
                }
            }
        }
        // Delivered outside the lock. A listener that subscribes or unsubscribes from onReceive
        // therefore does not change mSubscriptions while another loop is iterating it.
        for (StickyEvent event : pending) {
            listener.onReceive(event.bean, event.json);
        }
    }

    /**
     * Alias of addEventListener with the same arguments.
     */
    public void addSubscriber(@Nullable String pageId, @Nullable String customPageId,
            BaseEventListener listener, boolean sticky) {
        addEventListener(pageId, customPageId, listener, sticky);
    }

    /**
     * Duplicates are dropped by object identity. If pageId and customPageId are both "p1", scope
     * "p1" is looked up twice, but its event is added once.
     */
    private void collectSticky(@Nullable String scope, String action, List<StickyEvent> out) {
        if (scope == null) {
            return;
        }
        Map<String, StickyEvent> byAction = mSticky.get(scope);
        StickyEvent event = byAction == null ? null : byAction.get(action);
        if (event != null && !out.contains(event)) {
            out.add(event);
        }
    }

    /**
     * Removes every subscription whose listener token equals token, and leaves sticky events as
     * they are. A null token removes nothing.
     */
    public synchronized void removeEventListener(@Nullable String token) {
        if (token == null) {
            return;
        }
        for (Iterator<Subscription> it = mSubscriptions.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(token, it.next().listener.token)) {
                it.remove();
            }
        }
    }

    public void removeSubscriber(@Nullable String token) {
        removeEventListener(token);
    }

    /**
     * Drops all subscriptions for the action, whatever page they belong to. A null action removes
     * nothing.
     */
    public synchronized void removeEventListeners(@Nullable String action) {
        if (action == null) {
            return;
        }
        for (Iterator<Subscription> it = mSubscriptions.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(action, it.next().listener.action)) {
                it.remove();
            }
        }
    }

    public void removeSubscribers(@Nullable String action) {
        removeEventListeners(action);
    }

    /**
     * Matches only the pageId given at subscription, not customPageId. An empty id removes
     * nothing.
     */
    public synchronized void removePageListeners(@Nullable String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        for (Iterator<Subscription> it = mSubscriptions.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(pageId, it.next().pageId)) {
                it.remove();
            }
        }
    }

    /**
     * Removes by the page id that ChatParams gives for the activity.
     */
    public void removePageListeners(@Nullable Activity activity) {
        if (activity != null) {
            removePageListeners(ChatParams.pageId(activity));
        }
    }

    public synchronized void removeFragmentListeners(@Nullable String fragmentId) {
        if (TextUtils.isEmpty(fragmentId)) {
            return;
        }
        for (Iterator<Subscription> it = mSubscriptions.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(fragmentId, it.next().listener.fragmentId)) {
                it.remove();
            }
        }
        // Also forgets sticky events kept under this fragment id, so a later sticky subscriber for
        // that fragment does not receive them.
        mSticky.remove(fragmentId);
    }

    /** Drops every listener a script container registered. */
    public synchronized void unregisterContainer(@Nullable Object container) {
        if (container == null) {
            return;
        }
        for (Iterator<Subscription> it = mSubscriptions.iterator(); it.hasNext(); ) {
            BaseEventListener listener = it.next().listener;
            // Compared by reference, so only listeners bound to this exact container object are
            // removed.
            if (listener instanceof TKEventListener && ((TKEventListener) listener).mTKContainer == container) {
                it.remove();
            }
        }
    }

    /** Clears the sticky event of the action kept for the fragment, the custom page, or globally. */
    public synchronized void clearStickyEvent(@Nullable String fragmentId, @Nullable String customPageId,
            @Nullable String action) {
        // The fragment id wins over the custom page id, and both empty means global. Example: ("",
        // "c1", "a") clears action "a" kept under scope "c1".
        String scope = !TextUtils.isEmpty(fragmentId) ? fragmentId
                : !TextUtils.isEmpty(customPageId) ? customPageId : GLOBAL_SCOPE;
        Map<String, StickyEvent> byAction = mSticky.get(scope);
        if (byAction != null) {
            byAction.remove(action);
        }
    }

    /**
     * A sticky page event is kept under its page id, or globally when that id is empty. It then
     * reaches only listeners of the action whose pageId or customPageId equals the event's page
     * id. So an event with an empty page id is stored but delivered to no one now.
     */
    public void dispatchPageEvent(String action, SPBEventBean bean, String json, boolean sticky) {
        List<BaseEventListener> targets = new ArrayList<>();
        synchronized (this) {
            if (sticky) {
                keepSticky(TextUtils.isEmpty(bean.pageId) ? GLOBAL_SCOPE : bean.pageId, action, bean, json);
            }
            for (Subscription s : mSubscriptions) {
                if (TextUtils.equals(action, s.listener.action) && s.inPage(bean.pageId)) {
                    targets.add(s.listener);
                }
            }
        }
        for (BaseEventListener listener : targets) {
            listener.onReceive(bean, json);
        }
    }

    /**
     * Reaches every listener of the action, on any page, except those with ignoreGlobal set.
     */
    public void dispatchGlobalEvent(String action, SPBEventBean bean, String json, boolean sticky) {
        List<BaseEventListener> targets = new ArrayList<>();
        synchronized (this) {
            if (sticky) {
                keepSticky(GLOBAL_SCOPE, action, bean, json);
            }
            for (Subscription s : mSubscriptions) {
                if (TextUtils.equals(action, s.listener.action) && !s.listener.ignoreGlobal) {
                    targets.add(s.listener);
                }
            }
        }
        for (BaseEventListener listener : targets) {
            listener.onReceive(bean, json);
        }
    }

    /**
     * Replaces any earlier sticky event of the same action in that scope, so only the latest one
     * is handed to later subscribers.
     */
    private void keepSticky(String scope, String action, SPBEventBean bean, String json) {
        Map<String, StickyEvent> byAction = mSticky.get(scope);
        if (byAction == null) {
            byAction = new HashMap<>();
            mSticky.put(scope, byAction);
        }
        byAction.put(action, new StickyEvent(bean, json));
    }

    /** The shared center, as a field for callers that read it as a property. */
    public static final SPBEventCenter instance = INSTANCE;
}

/*
 * Routes page events to triggers registered per page name, and tears those triggers down when a
 * page is left. One shared instance, created lazily by the holder class, keeps a concurrent map
 * from page name to a list of triggers. addListener appends to a page's list, dispatchEvent
 * forwards one event to every trigger of one page, and notifyPageLeave calls onDestroy on the
 * triggers of all pages. Nothing here removes entries from the map, so triggers stay registered
 * after notifyPageLeave.
 */
package app.page;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.bowl.log.SuperBowlLog;

import app.trigger.TriggerCallback;
import app.trigger.BaseTrigger;
import app.util5.MapUtils;

public class PageEventDispatcher {

    public final Map<String, List<BaseTrigger>> listenersByPage = new ConcurrentHashMap<>();

    public static PageEventDispatcher getInstance() {
        Object result = PatchProxy.apply(null, null, PageEventDispatcher.class, "1");
        if (result != PatchProxyResult.class) {
            return (PageEventDispatcher) result;
        }
        return InstanceHolder.get();
    }

    public PageEventDispatcher() {
    }

    /**
     * The JVM initializes the nested holder class only on first access, which gives a lazily
     * created single instance without explicit locking.
     */
    public static final class InstanceHolder {

        public static final PageEventDispatcher instance = new PageEventDispatcher();
        public static PageEventDispatcher get() {
            return instance;
        }
    }

    /**
     * Creates the page's list on first registration and puts it back into the map. The same
     * trigger added twice is stored twice and later called twice. pageName must not be null, since
     * ConcurrentHashMap rejects null keys.
     */
    public void addListener(String pageName, BaseTrigger trigger) {
        if (PatchProxy.applyVoidTwoRefs(pageName, trigger, this, PageEventDispatcher.class, "2")) {
            return;
        }
        List<BaseTrigger> listeners = null;
        if (listenersByPage.containsKey(pageName)) {
            listeners = listenersByPage.get(pageName);
        }
        if (listeners == null) {
            listeners = new LinkedList<>();
        }
        listeners.add(trigger);
        listenersByPage.put(pageName, listeners);
    }

    public void dispatchEvent(String pageName, String elementName, String actionKey, Map<String, Object> pageParams, int associatedElementType, TriggerCallback triggerCallback, String stage) {
        if (PatchProxy.isSupport(PageEventDispatcher.class) && PatchProxy.applyVoid(new Object[]{pageName, elementName, actionKey, pageParams, associatedElementType, triggerCallback, stage}, this, PageEventDispatcher.class, "3")) {
            return;
        }
        // Wraps the single element type in a one-item list so both entry points share
        // dispatchEventToListeners.
        List<Integer> associatedElementTypes = new ArrayList<>();
        associatedElementTypes.add(associatedElementType);
        dispatchEventToListeners(pageName, elementName, actionKey, pageParams, associatedElementTypes, triggerCallback, stage);
    }

    public void dispatchEventToListeners(String pageName, String elementName, String actionKey, Map<String, Object> pageParams, List<Integer> associatedElementTypes, TriggerCallback triggerCallback, String stage) {
        if (PatchProxy.isSupport(PageEventDispatcher.class) && PatchProxy.applyVoid(new Object[]{pageName, elementName, actionKey, pageParams, associatedElementTypes, triggerCallback, stage}, this, PageEventDispatcher.class, "4")) {
            return;
        }
        List<BaseTrigger> listeners = null;
        if (listenersByPage.containsKey(pageName)) {
            listeners = listenersByPage.get(pageName);
        }
        // A page with no registered triggers makes the dispatch a silent no-op.
        if (listeners == null) {
            return;
        }
        // An exception from one trigger ends the loop, so triggers later in the list miss this
        // event; the exception is swallowed without logging.
        try {
            for (BaseTrigger iComponent : listeners) {
                iComponent.triggerPage(elementName, actionKey, pageParams, associatedElementTypes, triggerCallback, stage);
            }
        } catch (Exception ignore) {
        }
    }

    public void notifyPageLeave() {
        if (PatchProxy.applyVoid(null, this, PageEventDispatcher.class, "5")) {
            return;
        }
        for (List<BaseTrigger> iComponents : listenersByPage.values()) {
            if (iComponents == null) {
                continue;
            }
            // Failures are caught per page. An exception skips the rest of that page's triggers
            // and is logged with an empty data map, and the loop moves on to the next page.
            try {
                if (iComponents.size() > 0) {
                    for (BaseTrigger iComponent : iComponents) {
                        iComponent.onDestroy();
                    }
                }
            } catch (Exception e) {
                SuperBowlLog
                        .errorWithData("onPageLeave failed", MapUtils.toMap(new String[]{}, new String[]{}));
            }
        }
    }
}

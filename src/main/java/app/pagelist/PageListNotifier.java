/*
 * Keeps the listener set for a page list and fans events out to it. Listeners sit in a
 * CopyOnWriteArrayList, so each dispatch walks a snapshot. A listener that adds or removes
 * listeners mid-dispatch causes no ConcurrentModificationException, and the change applies from
 * the next dispatch. The suppressed flag, set by suspend and cleared by reset, silences only
 * change events; error and loading dispatches ignore it.
 */
package app.pagelist;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageListNotifier implements PageListObservable {
    public final List<PageListListener> listeners;
    /**
     * True between suspend and reset; read only by dispatchChanged.
     */
    public boolean suppressed;

    public PageListNotifier() {
        this.listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void reset() {
        if (!PatchProxy.applyVoid(null, this, PageListNotifier.class, "9")) {
            this.suppressed = false;
            // Listeners get onChanged(true) right after suppression lifts, covering changes whose
            // notifications were dropped while suspended.
            dispatchChanged(true);
        }
    }

    @Override
    public void removeListener(PageListListener pageListListener) {
        if (!PatchProxy.applyVoidOneRefs(pageListListener, this, PageListNotifier.class, "2")) {
            this.listeners.remove(pageListListener);
        }
    }

    @Override
    public void addListener(PageListListener pageListListener) {
        if (!PatchProxy.applyVoidOneRefs(pageListListener, this, PageListNotifier.class, "1")) {
            // Duplicates by equals are ignored, so a listener registered twice hears each event
            // once.
            if (!this.listeners.contains(pageListListener)) {
                this.listeners.add(pageListListener);
            }
        }
    }


    public boolean isEmpty() {
        Object apply = PatchProxy.apply(null, this, PageListNotifier.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // BasePageList.removeListener uses this to call release once the last listener is gone.
        return this.listeners.isEmpty();
    }


    @Override
    public void suspend() {
        // Not routed through PatchProxy, unlike the other methods here.
        this.suppressed = true;
    }


    public void dispatchChanged(boolean fullUpdate) {
        // The hook is asked only when PatchProxy reports support; if it handles the call, no
        // listener is notified.
        if (!PatchProxy.isSupport(PageListNotifier.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(fullUpdate), this, PageListNotifier.class, "7")) {
            if (!this.suppressed) {
                for (PageListListener pageListListener : this.listeners) {
                    pageListListener.onChanged(fullUpdate);
                }
            }
        }
    }


    public void dispatchError(boolean flag, Throwable th) {
        if (!PatchProxy.isSupport(PageListNotifier.class) || !PatchProxy.applyVoidTwoRefs(Boolean.valueOf(flag), th, this, PageListNotifier.class, "8")) {
            for (PageListListener pageListListener : this.listeners) {
                pageListListener.onError(flag, th);
            }
        }
    }


    public void dispatchFinishLoading(boolean flag, boolean otherFlag) {
        if (!PatchProxy.isSupport(PageListNotifier.class) || !PatchProxy.applyVoidTwoRefs(Boolean.valueOf(flag), Boolean.valueOf(otherFlag), this, PageListNotifier.class, "5")) {
            for (PageListListener pageListListener : this.listeners) {
                pageListListener.onFinishLoading(flag, otherFlag);
            }
        }
    }


    public void dispatchStartLoading(boolean flag, boolean otherFlag) {
        if (!PatchProxy.isSupport(PageListNotifier.class) || !PatchProxy.applyVoidTwoRefs(Boolean.valueOf(flag), Boolean.valueOf(otherFlag), this, PageListNotifier.class, "6")) {
            for (PageListListener pageListListener : this.listeners) {
                pageListListener.onStartLoading(flag, otherFlag);
            }
        }
    }
}

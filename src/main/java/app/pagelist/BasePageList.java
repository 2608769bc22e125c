/*
 * Base in-memory page list: models live in the public items list, and mutations are reported
 * through a PageListNotifier. clear and replaceItems report a full update (true); other mutations
 * report a partial one (false). Each method first offers its call to PatchProxy with a numeric
 * key. When the hook handles it, the normal body is skipped, and getters return the hook's value.
 * Loading, paging and the other PageList methods are left to subclasses.
 */
package app.pagelist;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePageList<PAGE, MODEL> implements PageList<PAGE, MODEL> {
    /**
     * Public and mutable: writing to it directly skips change notifications.
     */
    public List<MODEL> items = new ArrayList<>();
    /**
     * Holds the listeners and the suspended flag used by every dispatch from this list.
     */
    public PageListNotifier notifier = new PageListNotifier();

    @Override
    public void release() {
        // PageListDefaults.resetState has an empty body, so release leaves items and listeners as
        // they are.
        PageListDefaults.resetState(this);
    }

    @Override
    public boolean canLoadMore() {
        // PageListDefaults.canLoadMore returns false for any list, so this is false unless a
        // subclass overrides it.
        return PageListDefaults.canLoadMore(this);
    }

    @Override
    public int indexOf(MODEL model) {
        // A non-sentinel hook result is unboxed as the index. Otherwise an equals-based search
        // gives the first match, or -1.
        Object applyOneRefs = PatchProxy.applyOneRefs(model, this, BasePageList.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        return this.items.indexOf(model);
    }


    @Override
    public void add(MODEL model) {
        if (!PatchProxy.applyVoidOneRefs(model, this, BasePageList.class, "9")) {
            this.items.add(model);
            this.notifier.dispatchChanged(false);
        }
    }


    @Override
    public void appendItems(List<MODEL> list) {
        if (!PatchProxy.applyVoidOneRefs(list, this, BasePageList.class, "14")) {
            this.items.addAll(list);
            this.notifier.dispatchChanged(false);
        }
    }


    @Override
    public void clear() {
        if (!PatchProxy.applyVoid(null, this, BasePageList.class, "5")) {
            this.items.clear();
            this.notifier.dispatchChanged(true);
        }
    }


    @Override
    public void insertItems(int i, List<MODEL> list) {
        // i must be in 0..size. addAll shifts later items right, e.g. items [a,d] with i=1 and
        // list [b,c] become [a,b,c,d].
        if (!PatchProxy.isSupport(BasePageList.class) || !PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), list, this, BasePageList.class, "15")) {
            this.items.addAll(i, list);
            this.notifier.dispatchChanged(false);
        }
    }


    @Override
    public void reset() {
        if (!PatchProxy.applyVoid(null, this, BasePageList.class, "4")) {
            this.notifier.reset();
        }
    }


    @Override
    public void removeListener(PageListListener pageListListener) {
        if (!PatchProxy.applyVoidOneRefs(pageListListener, this, BasePageList.class, "2")) {
            this.notifier.removeListener(pageListListener);
            // Once no listeners remain, release is called.
            if (this.notifier.isEmpty()) {
                release();
            }
        }
    }


    @Override
    public int getCount() {
        Object apply = PatchProxy.apply(null, this, BasePageList.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return this.items.size();
    }


    @Override
    public MODEL getItem(int i) {
        // Unlike most methods here, this checks isSupport before asking the hook. An index outside
        // 0..size-1 throws IndexOutOfBoundsException.
        if (PatchProxy.isSupport(BasePageList.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, BasePageList.class, "17");
            if (applyOneRefs != PatchProxyResult.class) {
                return (MODEL) applyOneRefs;
            }
        }
        return this.items.get(i);
    }


    @Override
    public List<MODEL> getItems() {
        Object apply = PatchProxy.apply(null, this, BasePageList.class, "8");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        // Returns a copy, so callers can change it without touching items or firing notifications.
        ArrayList arrayList = new ArrayList(this.items.size());
        arrayList.addAll(this.items);
        return arrayList;
    }


    @Override
    public void addListener(@NonNull PageListListener pageListListener) {
        if (!PatchProxy.applyVoidOneRefs(pageListListener, this, BasePageList.class, "1")) {
            this.notifier.addListener(pageListListener);
        }
    }


    @Override
    public boolean isEmpty() {
        Object apply = PatchProxy.apply(null, this, BasePageList.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return this.items.isEmpty();
    }


    @Override
    public boolean removeItems(List<MODEL> list) {
        Object applyOneRefs = PatchProxy.applyOneRefs(list, this, BasePageList.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // removeAll drops every occurrence of each listed model, e.g. [a,b,a] minus [a] leaves [b]
        // and returns true. Listeners hear only when something was removed.
        boolean removeAll = this.items.removeAll(list);
        if (removeAll) {
            this.notifier.dispatchChanged(false);
        }
        return removeAll;
    }


    @Override
    public void replaceItems(List<MODEL> list) {
        if (!PatchProxy.applyVoidOneRefs(list, this, BasePageList.class, "16")) {
            // The clear here sends nothing, so the replacement produces one full-update
            // notification, not two.
            this.items.clear();
            this.items.addAll(list);
            this.notifier.dispatchChanged(true);
        }
    }


    @Override
    public void suspend() {
        if (!PatchProxy.applyVoid(null, this, BasePageList.class, "3")) {
            // While suspended, mutations still change items but their onChanged calls are dropped.
            // reset lifts this and sends one full update.
            this.notifier.suspend();
        }
    }


    @Override
    public boolean remove(MODEL model) {
        Object applyOneRefs = PatchProxy.applyOneRefs(model, this, BasePageList.class, "12");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // Removes only the first equal element.
        boolean remove = this.items.remove(model);
        if (remove) {
            this.notifier.dispatchChanged(false);
        }
        return remove;
    }


    @Override
    public void set(int i, MODEL model) {
        // i must lie in 0..size-1, else IndexOutOfBoundsException; nothing is dispatched then.
        if (!PatchProxy.isSupport(BasePageList.class) || !PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), model, this, BasePageList.class, "11")) {
            this.items.set(i, model);
            this.notifier.dispatchChanged(false);
        }
    }

    @Override
    public void add(int i, MODEL model) {
        // i may range over 0..size, where size appends at the end; outside that,
        // IndexOutOfBoundsException is thrown.
        if (!PatchProxy.isSupport(BasePageList.class) || !PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), model, this, BasePageList.class, "10")) {
            this.items.add(i, model);
            this.notifier.dispatchChanged(false);
        }
    }
}

/*
 * Keeps a RecyclerView adapter's items in one mutable list and adds bulk replacement,
 * bounds-checked lookup and clearing on top of it. Each method except the constructors and getList
 * first offers the call to PatchProxy and returns PatchProxy's value instead of running its own
 * body when one is supplied. Subclasses still provide view holder creation and binding.
 */
package adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * When false, clearList empties the list without reporting the removed range to RecyclerView.
     */
    public final boolean notifyOnClear;

    public BaseListAdapter(boolean notifyOnClear){
        this.notifyOnClear = notifyOnClear;
        list = new ArrayList<T>();
    }

    public BaseListAdapter() {
        this(true);
        list = new ArrayList<T>();
    }

    public List<T> list;

    /**
     * Copies the elements into the existing list instead of storing the argument, and makes no
     * notify call; null throws IllegalArgumentException.
     */
    public void setList(List<T> list) {
        if(PatchProxy.applyVoidOneRefs(list, this, BaseListAdapter.class, "1")) {
            return;
        }
        if (list == null) {
            throw new IllegalArgumentException("can not set null list");
        }
        this.list.clear();
        this.list.addAll(list);
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        Object result = PatchProxy.apply(null, this, BaseListAdapter.class, "2");
        // PatchProxyResult.class marks that no replacement value was supplied; anything else is
        // used as the count.
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return list.size();
    }

    @Nullable
    public T getItem(int position) {
        if (PatchProxy.isSupport(BaseListAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, BaseListAdapter.class, "4");
            if (result != PatchProxyResult.class) {
                return (T) result;
            }
        }
        // Out-of-range positions such as -1 or list.size() give null instead of throwing.
        if (position >= 0 && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    public boolean isEmpty() {
        Object result = PatchProxy.apply(null, this, BaseListAdapter.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return list.isEmpty();
    }

    public BaseListAdapter<T, VH> clearList() {
        Object result = PatchProxy.apply(null, this, BaseListAdapter.class, "15");
        if (result != PatchProxyResult.class) {
            return (BaseListAdapter) result;
        }
        // Size is read before clearing because it is 0 afterwards; with 5 items, positions 0
        // through 4 are reported removed.
        int size = list.size();
        list.clear();
        if (!notifyOnClear) {
            return this;
        }
        notifyItemRangeRemoved(0, size);
        return this;
    }

    public T getItemByPosition(int position) {
        if (PatchProxy.isSupport(BaseListAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, BaseListAdapter.class, "16");
            if (result != PatchProxyResult.class) {
                return (T) result;
            }
        }
        // Reuses getItem, so out-of-range positions also give null here.
        return getItem(position);
    }
}

/*
 * Builds a RecyclerView data observer that reacts to each change, insert or move the adapter
 * reports. It copies the adapter's current list and starts syncing each item in the affected range
 * against the fragment's lifecycle. Each callback narrows the event to a start and count,
 * notifyItemsChanged clamps that range to the copied list, and syncItem decides how each item
 * becomes a SyncableItem. When PatchProxy returns a value other than PatchProxyResult.class, that
 * value is used instead of a new observer.
 */
package ixvifen;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import app.page4.FragmentHost;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import sync.SyncableItem;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class DataObserverFactory {
    public static <T> RecyclerView.AdapterDataObserver createObserver(
            RecyclerAdapter<T> adapter,
            FragmentHost fragment,
            @Nullable Consumer consumer,
            @Nullable Function<T, SyncableItem> converter
    ) {
        Object value = PatchProxy.applyFourRefs(adapter, fragment, consumer, converter, null,
                DataObserverFactory.class, "2");
        if (value != PatchProxyResult.class) {
            return (RecyclerView.AdapterDataObserver) value;
        }
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                super.onChanged();
                // A full change carries no range, so every item from 0 up to getItemCount() is
                // synced.
                this.notifyItemsChanged(0, adapter.getItemCount());
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(start), Integer.valueOf(count), this, getClass(), "2")) {
                    return;
                }
                super.onItemRangeChanged(start, count);
                this.notifyItemsChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(start), Integer.valueOf(count), payload, this, getClass(), "3")) {
                    return;
                }
                super.onItemRangeChanged(start, count, payload);
                // The payload is ignored; the range is synced the same way as without one.
                this.notifyItemsChanged(start, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(start), Integer.valueOf(count), this, getClass(), "4")) {
                    return;
                }
                super.onItemRangeInserted(start, count);
                // Inserted items are synced at their new positions; items shifted after them are
                // not.
                this.notifyItemsChanged(start, count);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int count) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(fromPosition), Integer.valueOf(toPosition), Integer.valueOf(count), this, getClass(), "5")) {
                    return;
                }
                super.onItemRangeMoved(fromPosition, toPosition, count);
                // Only the destination range is synced, e.g. moving 2 items from position 5 to 9
                // syncs positions 9 and 10.
                this.notifyItemsChanged(toPosition, count);
            }

            public final void notifyItemsChanged(int start, int count) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(start), Integer.valueOf(count), this, getClass(), "6")) {
                    return;
                }
                // Iterating a copy means changes made to the adapter list during syncing do not
                // alter this loop's size or indices.
                @SuppressWarnings("ConstantConditions") final List<T> items = new ArrayList<>(adapter.getList());
                // The range is clamped at both ends: with 10 items, start 8 and count 5 sync
                // positions 8 and 9, and a negative start begins at 0.
                final int boundedCount = Math.min(start + count, items.size());
                for (int i = Math.max(0, start); i < boundedCount; ++i) {
                    syncItem(items.get(i));
                }
            }

            public final void syncItem(T data) {
                if (PatchProxy.applyVoidOneRefs(data, this, getClass(), "7")) {
                    return;
                }
                // A converter takes precedence; without one, items that are not a SyncableItem are
                // skipped silently.
                if (converter != null) {
                    converter.apply(data).startSyncWithFragment(fragment.lifecycle(), consumer);
                } else if (data instanceof SyncableItem) {
                    ((SyncableItem) data).startSyncWithFragment(fragment.lifecycle(), consumer);
                }
            }
        };
    }
}

/*
 * Adapts a DataSource of ProviderHolder items to a RecyclerView. Each row's view type is its
 * item's kind, the factory creates a holder for that type, and binding hands the item and its
 * position to the holder. The holder also receives the window attach, detach and recycle events of
 * its row, so per-row work can start and stop with its visibility.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.provider2.ProviderHolder;
import viewholder.BaseViewHolder;
import viewholder.ViewHolderFactory;

import com.smile.gifmaker.mvps.recycler.data.DataSource;

/**
 * RecyclerView adapter over provider items: the factory makes a holder per view type (the item's
 * kind), each holder binds the item at its position and hears its attach, detach and recycle.
 */
public class DataAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    @NonNull
    public final DataSource<ProviderHolder> provider;
    @NonNull
    public final ViewHolderFactory<VH> viewHolderFactory;

    public DataAdapter(@NonNull DataSource<ProviderHolder> provider,
                       @NonNull ViewHolderFactory<VH> viewHolderFactory) {
        this.provider = provider;
        this.viewHolderFactory = viewHolderFactory;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewHolderFactory.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ProviderHolder item = provider.getItem(position);
        // The item's position field is set to the row's current position before binding; a null
        // item is passed to the holder unchanged.
        if (item != null) {
            item.position = position;
        }
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the data source.
        return provider.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        ProviderHolder item = provider.getItem(position);
        // A null item gets view type 0.
        return item == null ? 0 : item.kind;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        holder.onDetached();
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        holder.onRecycled();
    }
}

/*
 * Combines fixed header views, the rows of extra header adapters, the wrapped adapter's rows and
 * fixed footer views into one list, in that order. Each position is mapped by subtracting the
 * counts in front of it: header views first, then each header adapter in the order added, then the
 * wrapped adapter. View types fall into separate bands, so onCreateViewHolder and the holder
 * callbacks can tell which source a type belongs to. Types for header-adapter rows are handed out
 * lazily in getItemViewType and remembered. Changes in the wrapped adapter are announced again at
 * shifted positions, while changes in a header adapter refresh everything.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a list adapter and shows header views before its rows and footer views after them.
 * Header adapters add their rows after the header views and before the list's rows.
 * Positions of this adapter count the headers; the wrapped adapter's positions do not.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type bands: header views use MIN_VALUE plus their index, footers MIN_VALUE/2 (-1073741824)
     * plus their index, and header-adapter rows MIN_VALUE/4 (-536870912) plus an allocation
     * counter. The wrapped adapter's types pass through unchanged, so they must stay outside these
     * bands or they would be taken for a header, footer or header-adapter row.
     */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;
    private static final int HEADER_ADAPTER_TYPE_BASE = Integer.MIN_VALUE / 4;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter wrapped;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private final List<RecyclerView.Adapter> headerAdapters = new ArrayList<>();
    /** View types handed out for the header adapters' rows: type -> {adapter index, its own type}. */
    private final Map<Integer, int[]> headerAdapterTypes = new HashMap<>();
    /**
     * Reverse lookup of headerAdapterTypes, keyed "adapterIndex:ownType", so each pair gets one
     * type that keeps its value for the life of this adapter.
     */
    private final Map<String, Integer> headerAdapterTypeKeys = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public HeaderFooterAdapter(@NonNull RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
        // Stable ids follow the wrapped adapter. This must run before anything observes this
        // adapter, because setHasStableIds refuses once observers exist.
        setHasStableIds(wrapped.hasStableIds());
        // Wrapped positions are shifted by getHeaderCount() when announced again. For example,
        // with 2 header views and 3 header-adapter rows, an insert at wrapped position 0 becomes
        // an insert at 5.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + getHeaderCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + getHeaderCount(), count);
            }

            // Moves are not translated; the whole list is refreshed instead.
            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    public void addHeaderView(@NonNull View view) {
        if (!headers.contains(view)) {
            headers.add(view);
            // The new view is the last header view, so its position equals its index, and it sits
            // before any header-adapter rows.
            notifyItemInserted(headers.size() - 1);
        }
    }

    /** Adds an adapter whose rows show after the header views; its changes refresh the whole list. */
    @SuppressWarnings("rawtypes")
    public void addHeaderAdapter(@NonNull RecyclerView.Adapter adapter) {
        // Adding the same adapter twice is ignored, so each adapter gets only one observer here.
        if (headerAdapters.contains(adapter)) {
            return;
        }
        headerAdapters.add(adapter);
        // Positions inside a header adapter are not translated, so any change in it refreshes the
        // whole list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
        // The new rows shift every later position, so everything is refreshed.
        notifyDataSetChanged();
    }

    private int getHeaderAdapterItemCount() {
        int count = 0;
        for (RecyclerView.Adapter<?> adapter : headerAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /** The header adapter that shows the row at this position and the row's position in it, or null. */
    @SuppressWarnings("rawtypes")
    private Object[] findHeaderAdapter(int position) {
        // With 2 header views and header adapters of 3 and 4 rows, position 6 gives local 4. That
        // passes the first adapter (4 - 3 = 1) and lands on row 1 of adapter 1, returned as {1,
        // 1}. Positions before or after the header-adapter rows give null.
        int local = position - headers.size();
        if (local < 0) {
            return null;
        }
        for (int i = 0; i < headerAdapters.size(); i++) {
            RecyclerView.Adapter adapter = headerAdapters.get(i);
            if (local < adapter.getItemCount()) {
                return new Object[]{i, local};
            }
            local -= adapter.getItemCount();
        }
        return null;
    }

    /** Rows before the list: the header views and the header adapters' rows. */
    public int getHeaderCount() {
        return headers.size() + getHeaderAdapterItemCount();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < getHeaderCount();
    }

    public boolean isFooter(int position) {
        // Footers follow the headers and all wrapped rows. With 5 header rows, 10 wrapped rows and
        // 1 footer, only position 15 is a footer.
        return position >= getHeaderCount() + wrapped.getItemCount() && position < getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + wrapped.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A header view's type is HEADER_TYPE_BASE plus its index, so onCreateViewHolder can find
        // the view again.
        if (position >= 0 && position < headers.size()) {
            return HEADER_TYPE_BASE + position;
        }
        Object[] found = findHeaderAdapter(position);
        // A header-adapter row's type is allocated the first time its adapter index and own type
        // are seen: the first pair gets MIN_VALUE/4, the next MIN_VALUE/4 + 1, and so on.
        // RecyclerView asks for the type before creating a holder, so onCreateViewHolder finds the
        // pair in headerAdapterTypes.
        if (found != null && isHeader(position)) {
            int index = (Integer) found[0];
            int ownType = headerAdapters.get(index).getItemViewType((Integer) found[1]);
            String key = index + ":" + ownType;
            Integer type = headerAdapterTypeKeys.get(key);
            if (type == null) {
                type = HEADER_ADAPTER_TYPE_BASE + headerAdapterTypeKeys.size();
                headerAdapterTypeKeys.put(key, type);
                headerAdapterTypes.put(type, new int[]{index, ownType});
            }
            return type;
        }
        if (isFooter(position)) {
            // A footer's type is its index in footers: with 5 header rows and 10 wrapped rows,
            // position 15 maps to FOOTER_TYPE_BASE + 0.
            return FOOTER_TYPE_BASE + position - getHeaderCount() - wrapped.getItemCount();
        }
        // Everything else is a wrapped row, at the position minus all header rows.
        return wrapped.getItemViewType(position - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        // Header views, header-adapter rows and footers all count here and have no id.
        if (isHeader(position) || isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return wrapped.getItemId(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Fixed holders wrap the stored header or footer view itself. Header-adapter types are
        // sent back to their own adapter with that adapter's own type.
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headers.size()) {
            return new FixedViewHolder(headers.get(viewType - HEADER_TYPE_BASE));
        }
        if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + footers.size()) {
            return new FixedViewHolder(footers.get(viewType - FOOTER_TYPE_BASE));
        }
        int[] headerType = headerAdapterTypes.get(viewType);
        if (headerType != null) {
            return headerAdapters.get(headerType[0]).onCreateViewHolder(parent, headerType[1]);
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A fixed view has nothing to bind.
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // Header-adapter rows are bound by their adapter at the row's local position; every other
        // row is bound by the wrapped adapter at the shifted position.
        Object[] found = isHeader(position) ? findHeaderAdapter(position) : null;
        if (found != null) {
            headerAdapters.get((Integer) found[0]).onBindViewHolder(holder, (Integer) found[1]);
        } else {
            wrapped.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // Same routing as the bind above, with the payloads passed through.
        Object[] found = isHeader(position) ? findHeaderAdapter(position) : null;
        if (found != null) {
            headerAdapters.get((Integer) found[0]).onBindViewHolder(holder, (Integer) found[1], payloads);
        } else {
            wrapped.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    /** The adapter that made this holder, or null for a header or footer view. */
    @SuppressWarnings("rawtypes")
    private RecyclerView.Adapter ownerOf(RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedViewHolder) {
            return null;
        }
        // The holder's type tells its source: a type found in headerAdapterTypes belongs to that
        // header adapter, and any other type belongs to the wrapped adapter.
        int[] headerType = headerAdapterTypes.get(holder.getItemViewType());
        return headerType != null ? headerAdapters.get(headerType[0]) : wrapped;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Lifecycle calls reach only the adapter that created the holder, so no adapter receives
        // another adapter's holders.
        RecyclerView.Adapter<RecyclerView.ViewHolder> owner = ownerOf(holder);
        if (owner != null) {
            owner.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> owner = ownerOf(holder);
        if (owner != null) {
            owner.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> owner = ownerOf(holder);
        if (owner != null) {
            owner.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> owner = ownerOf(holder);
        // Fixed holders fall back to the default answer of RecyclerView.Adapter.
        return owner != null ? owner.onFailedToRecycleView(holder) : super.onFailedToRecycleView(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Forwarded to the wrapped adapter and to each header adapter added so far.
        wrapped.onAttachedToRecyclerView(recyclerView);
        for (RecyclerView.Adapter<?> adapter : headerAdapters) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
        for (RecyclerView.Adapter<?> adapter : headerAdapters) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // A view can have only one parent, so the header or footer view is taken out of any
            // former parent before RecyclerView adds it.
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
        }
    }
}

package com.kuaishou.merchant.core.mvp.recycler;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bind.TaggedValue;

/**
 * A list adapter whose rows are bound by presenters. Each row's presenter gets the item (by type
 * and under "LIST_ITEM"), its position ("ADAPTER_POSITION"), this adapter ("ADAPTER"), the row's
 * item context and the extra objects the subclass supplies.
 *
 * <p>Subclasses name their hooks differently; the aliases fall through to one another:
 * holder factory onCreateViewHolder -> onCreatePresenterHolder -> onCreatePresenterViewHolder ->
 * onCreateHolder -> onCreateItemViewHolder -> createHolder; extra objects getExtraContexts -> getHolderTags ->
 * getHolderCallerContext -> getDataList -> createItems (none by default).
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    private final List<T> list = new ArrayList<>();
    @Nullable
    private final DiffUtil.ItemCallback<T> diffCallback;
    private boolean loading;
    private boolean enabled = true;

    public RecyclerAdapter() {
        this(null);
    }

    /** With a diff callback, {@link #setList} posts only the rows that changed. */
    public RecyclerAdapter(@Nullable DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    // ---- data ----

    public List<T> getList() {
        return Collections.unmodifiableList(list);
    }

    public void setList(@Nullable List<T> items) {
        final List<T> old = new ArrayList<>(list);
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        if (diffCallback == null) {
            notifyDataSetChanged();
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return list.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areItemsTheSame(old.get(oldPosition), list.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areContentsTheSame(old.get(oldPosition), list.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public void add(T item) {
        list.add(item);
        if (enabled) {
            notifyItemInserted(list.size() - 1);
        }
    }

    public void addAll(@Nullable List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = list.size();
        list.addAll(items);
        if (enabled) {
            notifyItemRangeInserted(start, items.size());
        }
    }

    public boolean remove(T item) {
        int index = list.indexOf(item);
        if (index < 0) {
            return false;
        }
        list.remove(index);
        if (enabled) {
            notifyItemRemoved(index);
        }
        return true;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public int getItemCount() {
        return enabled ? list.size() : 0;
    }

    /** A disabled adapter shows no items; it is enabled when created. */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyDataSetChanged();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** True while the page list behind this adapter is loading a page. */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    // ---- holders ----

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreatePresenterHolder(parent, viewType);
    }

    public RecyclerHolder onCreatePresenterHolder(ViewGroup parent, int viewType) {
        return onCreatePresenterViewHolder(parent, viewType);
    }

    public RecyclerHolder onCreatePresenterViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public RecyclerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public RecyclerHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no holders");
    }

    // ---- extra objects for the presenters ----

    public ArrayList<Object> getExtraContexts(int position, RecyclerHolder holder) {
        return getHolderTags(position, holder);
    }

    public ArrayList<Object> getHolderTags(int position, RecyclerHolder holder) {
        return getHolderCallerContext(position, holder);
    }

    public ArrayList<Object> getHolderCallerContext(int position, RecyclerHolder holder) {
        return getDataList(position, holder);
    }

    public ArrayList<Object> getDataList(int position, RecyclerHolder holder) {
        return createItems(position, holder);
    }

    public ArrayList<Object> createItems(int position, RecyclerHolder holder) {
        return getPresenterExtras(position, holder);
    }

    public ArrayList<Object> getPresenterExtras(int position, RecyclerHolder holder) {
        return holder instanceof RecyclerViewHolder ? onGetCallerContext(position, (RecyclerViewHolder) holder) : null;
    }

    /** The extra objects of a row built as a {@link RecyclerViewHolder}; none by default. */
    public ArrayList<Object> onGetCallerContext(int position, RecyclerViewHolder holder) {
        return getInjectObjects(position, holder);
    }

    public ArrayList<Object> getInjectObjects(int position, RecyclerViewHolder holder) {
        return null;
    }

    /** The row's own context object, handed to its presenters; none by default. */
    @Nullable
    public Object createItemContext(RecyclerHolder.Info info) {
        return null;
    }

    // ---- binding ----

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position, List<Object> payloads) {
        if (holder.presenter == null) {
            return;
        }
        List<Object> objects = new ArrayList<>();
        T item = getItem(position);
        if (item != null) {
            objects.add(item);
        }
        objects.add(new TaggedValue("LIST_ITEM", item));
        objects.add(new TaggedValue("ADAPTER_POSITION", position));
        objects.add(new TaggedValue("ADAPTER", this));
        Object itemContext = createItemContext(new RecyclerHolder.Info(this, holder, position));
        if (itemContext != null) {
            objects.add(itemContext);
        }
        List<Object> extras = getExtraContexts(position, holder);
        if (extras != null) {
            objects.addAll(extras);
        }
        holder.presenter.bind(objects.toArray());
    }

    @Override
    public void onViewRecycled(RecyclerHolder holder) {
        if (holder.presenter != null) {
            holder.presenter.unbind();
        }
    }

    /** Fills the caller context the presenters of a new holder get; by default it is left as is. */
    public RecyclerViewHolder.CallerContext onCreateCallerContext(RecyclerViewHolder.CallerContext context) {
        return context;
    }
}

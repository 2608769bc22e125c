/*
 * RecyclerView adapter backed by an ObservableArrayList: each row is inflated as a data binding
 * from the subclass's layout for its view type, filled by bindItem, and given a click listener
 * that reports the item and its current position. While attached to a RecyclerView, an inner
 * callback on the list turns each list change into the matching notify call, so callers mutate
 * items instead of notifying the adapter. The callback is added in onAttachedToRecyclerView and
 * removed in onDetachedFromRecyclerView, so the list stops holding the adapter after detach. Each
 * overridden method first offers PatchProxy a replacement.
 */
package com.kuaishou.merchant.core.mvvm.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * RecyclerView基础适配器，支持数据变化
 * 使用ObservableArrayList作为数据源，数据变化时自动刷新对应的子项
 * @param <M> 数据类型
 * @param <B> 布局对应的ViewDataBinding
 */
public abstract class BaseVMRecyclerAdapter<M, B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller; changes made to it while the adapter is attached reach the rows
     * without explicit notify calls.
     */
    public ObservableArrayList<M> items;

    /**
     * One callback instance, so the same object that is added on attach can be removed on detach.
     */
    public ItemListObserver listObserver;

    public BaseVMRecyclerAdapter(@NonNull ObservableArrayList<M> items) {
        this.items = items;
        this.listObserver = new ItemListObserver();
    }

    @Override
    public int getItemCount() {
        Object result = PatchProxy.apply(null, this, BaseVMRecyclerAdapter.class, "1");
        if (result != PatchProxyResult.class)
        { return ((Number) result).intValue(); }
        return items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Here and in the observer's range methods the patch call is made only when isSupport
        // reports support for the class.
        if (PatchProxy.isSupport(BaseVMRecyclerAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(parent, viewType, this, BaseVMRecyclerAdapter.class, "2");
            if (result != PatchProxyResult.class)
            { return (RecyclerView.ViewHolder) result; }
        }
        // attachToParent is false because RecyclerView adds item views itself; the anonymous
        // subclass is needed since ViewHolder is abstract.
        B b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutId(viewType), parent, false);
        return new RecyclerView.ViewHolder(b.getRoot()) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if( PatchProxy.isSupport(BaseVMRecyclerAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, BaseVMRecyclerAdapter.class, "3"))
        { return; }
        // getBinding gives null when the view was not inflated through data binding; the row is
        // then left unbound but still clickable.
        ViewDataBinding b = DataBindingUtil.getBinding(holder.itemView);
        M item = items.get(position);
        if (b != null) {
            bindItem((B) b, item);
            // Applies the new values right away, so the row shows this item's data before it is
            // laid out instead of on a later frame.
            b.executePendingBindings();
        }
        // Item is captured as of this bind; position is read when the click happens, and a click
        // on a row that has no adapter position (removed, or awaiting a full rebind) is dropped.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                dispatchItemClick(item, adapterPosition, v);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if( PatchProxy.applyVoidOneRefs(recyclerView, this, BaseVMRecyclerAdapter.class, "4"))
        { return; }
        super.onAttachedToRecyclerView(recyclerView);

        // Until this runs, changes to items do not reach the adapter.
        items.addOnListChangedCallback(listObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if( PatchProxy.applyVoidOneRefs(recyclerView, this, BaseVMRecyclerAdapter.class, "5"))
        { return; }
        super.onDetachedFromRecyclerView(recyclerView);

        items.removeOnListChangedCallback(listObserver);
    }

    /**
     * 给定item view type返回子项布局文件
     */
    public abstract @LayoutRes int getItemLayoutId(int viewType);

    /**
     * 绑定item到对应布局
     */
    public abstract void bindItem(B vm, M data);

    /**
     * value is the item captured at bind time, cast back to M; with no listener set, the click is
     * ignored.
     */
    private void dispatchItemClick(Object value, int position, View v) {
        if (onItemClickListener != null) onItemClickListener.onItemClick((M) value, position);
    }

    public OnItemClickListener<M> onItemClickListener;

    /**
     * 设置子项点击回调
     */
    public void setOnItemClickListener(OnItemClickListener<M> itemClickListener) {
        // Replaces any earlier listener; passing null stops click reports.
        this.onItemClickListener = itemClickListener;
    }

    /**
     * item点击监听器
     */
    public interface OnItemClickListener<M> {
        void onItemClick(M model, int position);
    }

    /**
     * 用于观察ObservableArrayList变化，来实行局部刷新的机制
     */
    public class ItemListObserver extends ObservableList.OnListChangedCallback<ObservableArrayList<M>> {
        @Override
        public void onChanged(ObservableArrayList<M> sender) {
            if( PatchProxy.applyVoidOneRefs(sender, this, ItemListObserver.class, "1"))
            { return; }
            // onChanged means the whole list may differ, so every row is rebound.
            BaseVMRecyclerAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            if( PatchProxy.isSupport(ItemListObserver.class) && PatchProxy.applyVoidThreeRefs(sender, positionStart, itemCount, this, ItemListObserver.class, "2"))
            { return; }
            // Positions come straight from the list: items.set(3, x) reports (3, 1) and rebinds
            // only row 3.
            BaseVMRecyclerAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            if( PatchProxy.isSupport(ItemListObserver.class) && PatchProxy.applyVoidThreeRefs(sender, positionStart, itemCount, this, ItemListObserver.class, "3"))
            { return; }
            // Adding one element to a list of 5 reports (5, 1), inserting one row at the end.
            BaseVMRecyclerAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableArrayList<M> sender, int fromPosition, int toPosition, int itemCount) {
            if( PatchProxy.isSupport(ItemListObserver.class) && PatchProxy.applyVoidFourRefs(sender, fromPosition, toPosition, itemCount, this, ItemListObserver.class, "4"))
            { return; }
            // A range move is not mapped to per-row moves; every row is rebound.
            BaseVMRecyclerAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            if( PatchProxy.isSupport(ItemListObserver.class) && PatchProxy.applyVoidThreeRefs(sender, positionStart, itemCount, this, ItemListObserver.class, "5"))
            { return; }
            // removeRange(2, 5) on the list reports (2, 3), removing rows 2 to 4.
            BaseVMRecyclerAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}

/*
 * Lays out a horizontal row of child views built from an adapter and, when their combined width
 * exceeds the row's inner width, hides the lowest-priority children until the overflow is covered.
 * setAdapter registers an observer and calls rebuildChildren. rebuildChildren returns the current
 * holders to a per-view-type pool, then reuses or creates one holder per item, keeping
 * childHolders index-aligned with the child views. onMeasure measures normally, lets
 * hideLowPriorityChildren decide visibility, has exposeVisibleChildren call bind on each visible
 * holder, and measures again if anything was hidden. Each method first asks the patch proxy hook,
 * which can take over the call and skip the body.
 */
package com.kuaishou.biz_home.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log3.ShopCodebaseLog;
import app.shop.SearchConfig;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * PriorityLinearLayout
 * 
 * 模仿 RecyclerView 的 LinearLayout 容器，支持：
 * 1. 定义 ViewHolder 抽象类
 * 2. 定义 Adapter，并在数据变化时重建所有 child
 * 3. 在布局超出时自动隐藏低优先级的 child，优先保留高优先级 child 可完整显示
 * 4. 多余 child 同样走复用逻辑（RecycledViewPool）
 * 5. 只有可见的child才会调用 ViewHolder.bind 方法进行曝光
 */
public class PriorityLinearLayout extends LinearLayout {

    public static final String TAG = "PriorityLinearLayout";

    /**
     * ViewHolder 抽象类，参照 RecyclerView.ViewHolder
     * 
     * @param <Data> 数据类型
     */
    public static abstract class ViewHolder<Data> {
        public final View itemView;
        /**
         * -1 means the holder is not at any position; the pool resets it to -1 when it takes a
         * holder back.
         */
        public int position = -1;
        /**
         * The view type the holder was created for; the pool takes it back under this type.
         */
        public int viewType;
        /**
         * Item fetched from the adapter at rebuild time; exposeVisibleChildren passes it to bind.
         */
        public Data data;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        /**
         * child 可见时调用，用于曝光
         * 
         * @param data 绑定的数据
         */
        public void bind(Data data) {
            // 子类重写此方法来实现曝光逻辑
        }
    }

    /**
     * Adapter 抽象类，参照 RecyclerView.Adapter
     * 
     * @param <T> 数据类型
     */
    public static abstract class Adapter<T> {
        /**
         * Only one observer is held; setAdapter installs one whose onChanged rebuilds the layout's
         * children.
         */
        public DataObserver observer;

        /**
         * 返回数据项的总数量
         */
        public abstract int getItemCount();

        /**
         * 获取指定位置的数据项
         * 
         * @param position 位置
         * @return 数据项
         */
        public abstract T getItem(int position);

        /**
         * 创建 ViewHolder
         * 
         * @param parent Parent ViewGroup
         * @param viewType View type（用于支持多种类型的 ViewHolder）
         * @return 创建的 ViewHolder
         */
        public abstract ViewHolder<T> createViewHolder(ViewGroup parent, int viewType);

        /**
         * 绑定数据到 ViewHolder
         * 
         * @param holder ViewHolder
         * @param position 位置
         */
        public abstract void bindViewHolder(ViewHolder<T> holder, int position);

        /**
         * 获取指定位置的 ViewType，用于支持多种类型的 ViewHolder
         * 子类可以重写此方法来支持多种 ViewType
         * 
         * @param position 位置
         * @return ViewType，默认返回 0
         */
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * 注册数据观察者
         */
        public void registerObserver(DataObserver observer) {
            // Replaces any earlier observer rather than adding to it.
            this.observer = observer;
        }

        /**
         * 取消注册数据观察者
         */
        public void unregisterObserver() {
            this.observer = null;
        }
    }

    /**
     * 数据观察者接口，用于监听数据变化
     */
    public interface DataObserver {
        void onChanged();
    }

    /**
     * View复用池，按ViewType缓存ViewHolder
     */
    public static class RecycledViewPool {
        /**
         * Holders offered beyond this count for one view type are dropped instead of queued.
         */
        public static final int MAX_POOL_SIZE = 5; // 每种类型最多缓存5个
        /**
         * Keyed by view type; each queue is FIFO, so the oldest recycled holder is handed out
         * first.
         */
        public final SparseArray<Queue<ViewHolder<?>>> pools = new SparseArray<>();

        @Nullable
        public ViewHolder<?> getRecycled(int viewType) {
            if (PatchProxy.isSupport(RecycledViewPool.class)) {
                Object proxy = PatchProxy.applyOneRefs(viewType, this, RecycledViewPool.class, "1");
                if (proxy != PatchProxyResult.class) {
                    return (ViewHolder<?>) proxy;
                }
            }
            Queue<ViewHolder<?>> pool = pools.get(viewType);
            // A type never pooled, or one already drained, yields null, and the caller creates a
            // fresh holder.
            if (pool == null || pool.isEmpty()) {
                return null;
            }
            return pool.poll();
        }

        public void putRecycled(ViewHolder<?> holder, int viewType) {
            if (PatchProxy.isSupport(RecycledViewPool.class)
                    && PatchProxy.applyVoidTwoRefs(holder, viewType, this, RecycledViewPool.class, "2")) {
                return;
            }
            Queue<ViewHolder<?>> pool = pools.get(viewType);
            if (pool == null) {
                pool = new LinkedList<>();
                pools.put(viewType, pool);
            }
            // Example: a rebuild returning 7 holders of type 0 to an empty pool keeps the first 5
            // and leaves the last 2 to be discarded.
            if (pool.size() < MAX_POOL_SIZE) {
                holder.position = -1;
                pool.offer(holder);
            }
        }
    }

    /**
     * Lives as long as the layout, so holders carry over from one rebuild to the next.
     */
    public final RecycledViewPool recycledViewPool = new RecycledViewPool();
    /**
     * Index i here is the holder of getChildAt(i); hideLowPriorityChildren and
     * exposeVisibleChildren both depend on that alignment.
     */
    public final List<ViewHolder<?>> childHolders = new ArrayList<>();
    public Adapter<?> adapter;

    public PriorityLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public PriorityLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors route here, so every instance gets the horizontal orientation.
     */
    public PriorityLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    public final void initOrientation() {
        if (PatchProxy.applyVoid(null, this, PriorityLinearLayout.class, "1")) {
            return;
        }
        // Horizontal is required because the hiding logic compares summed child widths against the
        // row width.
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 设置 Adapter，参照 RecyclerView.setAdapter
     * 
     * @param adapter Adapter 实例
     */
    public void setAdapter(Adapter<?> adapter) {
        if (PatchProxy.applyVoidOneRefs(adapter, this, PriorityLinearLayout.class, "4")) {
            return;
        }
        // Detach the old adapter so its later changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterObserver();
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(new DataObserver() {
                @Override
                public void onChanged() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    rebuildChildren();
                }
            });
        }
        // Runs even for a null adapter, so setting null clears all children.
        rebuildChildren();
    }

    /**
     * 获取当前的 Adapter
     */
    @Nullable
    public Adapter<?> getAdapter() {
        return adapter;
    }

    /**
     * 重建所有 child，类似 RecyclerView 在数据变化时的重建逻辑
     */
    public final void rebuildChildren() {
        if (PatchProxy.applyVoid(null, this, PriorityLinearLayout.class, "5")) {
            return;
        }
        // 1. 先把旧的 child 收回缓存池
        removeAllViews();
        // Views are detached before their holders are pooled, so a reused itemView has no parent
        // when addView attaches it again.
        recycleChildren();

        // With no adapter the layout stays empty after the clear above.
        if (adapter == null) {
            return;
        }

        // The adapter's item type is unknown here; treating it as Adapter<Object> lets holders of
        // any data type be passed back to it.
        @SuppressWarnings("unchecked")
        Adapter<Object> typedAdapter = (Adapter<Object>) adapter;

        // 2. 根据最新数据重新创建/绑定 child
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            int viewType = adapter.getItemViewType(i);
            @SuppressWarnings("unchecked")
            ViewHolder<Object> holder = (ViewHolder<Object>) recycledViewPool.getRecycled(viewType);
            
            // Pool miss for this type: the adapter builds a new holder.
            if (holder == null) {
                holder = typedAdapter.createViewHolder(this, viewType);
            }

            // Position, type and data are set before bindViewHolder so the adapter sees a fully
            // stamped holder; viewType is also the key recycleChildren later pools it under.
            holder.position = i;
            holder.viewType = viewType;
            holder.data = adapter.getItem(i);

            typedAdapter.bindViewHolder(holder, i);
            // addView and childHolders.add run together so both lists stay index-aligned.
            addView(holder.itemView);
            childHolders.add(holder);
        }

        // Triggers a new measure pass, which reruns the priority hiding for the new children.
        requestLayout();
        invalidate();
    }

    /**
     * 把当前 child 放回对象池，方便下次数据变化时直接复用
     */
    public final void recycleChildren() {
        if (PatchProxy.applyVoid(null, this, PriorityLinearLayout.class, "6")) {
            return;
        }
        // With a null adapter the holders are only cleared, not pooled.
        if (adapter != null) {
            for (ViewHolder<?> holder : childHolders) {
                recycledViewPool.putRecycled(holder, holder.viewType);
            }
        }
        childHolders.clear();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, PriorityLinearLayout.class, "2")) {
            return;
        }
        super.onAttachedToWindow();
        // The single listener is notified after the superclass has handled the attach.
        if (attachListener != null) {
            attachListener.onViewAttachedToWindow(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, PriorityLinearLayout.class, "3")) {
            return;
        }
        super.onDetachedFromWindow();
        if (attachListener != null) {
            attachListener.onViewDetachedFromWindow(this);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(PriorityLinearLayout.class)
                && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this,
                        PriorityLinearLayout.class, "7")) {
            return;
        }
        // This first pass supplies the row width and child widths that hideLowPriorityChildren
        // reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // 如果 adapter 为 null 或 child 数量为 0，直接返回
        if (adapter == null || getChildCount() <= 0) {
            return;
        }

        // Visibility must be settled before exposure so that only children left visible get bind.
        hideLowPriorityChildren();
        exposeVisibleChildren();

        // 如果有隐藏的 child，需要重新测量
        boolean hasHiddenChild = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.GONE) {
                hasHiddenChild = true;
                break;
            }
        }

        // Measuring again lets LinearLayout skip the GONE children, so sizes and positions reflect
        // only the children still shown.
        if (hasHiddenChild) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 内部数据类，用于跟踪每个子项的信息
     */
    public static class LayoutItem {
        public final View view;
        /**
         * Measured width plus left and right margins, in pixels.
         */
        public final int width;
        public final int priority;
        /**
         * Child index, used as the tiebreak in comparePriority.
         */
        public final int index;
        public ViewHolder<?> holder;

        public LayoutItem(View view, int width, int priority, int index, ViewHolder<?> holder) {
            this.view = view;
            this.width = width;
            this.priority = priority;
            this.index = index;
            this.holder = holder;
        }
    }

    /**
     * 根据优先级隐藏低优先级的 child
     */
    public final void hideLowPriorityChildren() {
        if (PatchProxy.applyVoid(null, this, PriorityLinearLayout.class, "8")) {
            return;
        }
        if (getChildCount() == 0) {
            return;
        }

        // 重置所有子项
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Everything is made visible first, so a child hidden on an earlier, narrower pass can
            // return when space allows.
            child.setVisibility(View.VISIBLE);
        }

        // 计算可用宽度
        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        // 收集所有子项的信息
        List<LayoutItem> items = new ArrayList<>();
        int totalWidth = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Relies on childHolders matching the child order.
            ViewHolder<?> holder = childHolders.get(i);
            
            // Items whose data is not a SearchButton keep priority 0.
            int priority = 0;
            Object data = adapter.getItem(holder.position);
            if (data instanceof SearchConfig.SearchButton) {
                priority = ((SearchConfig.SearchButton) data).priority;
            }

            // 精确计算每个child的宽度（包括margin）
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Width from the super.onMeasure pass that just ran.
            int childWidth = child.getMeasuredWidth();

            // 如果测量宽度为0，先测量一次
            if (childWidth == 0) {
                // A zero width is replaced by the child's unconstrained natural width, so the
                // child still counts toward the total.
                child.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                childWidth = child.getMeasuredWidth();
            }

            // 加上margin
            int totalChildWidth = childWidth + lp.leftMargin + lp.rightMargin;

            items.add(new LayoutItem(child, totalChildWidth, priority, i, holder));
            // Sum of margin-inclusive widths, compared against the padded inner width below.
            totalWidth += totalChildWidth;
        }

        // 如果总宽度超过可用宽度，按优先级隐藏低优先级的项
        if (totalWidth > availableWidth) {
            // 按优先级排序（升序，低优先级在前）
            List<LayoutItem> sortedItems = new ArrayList<>(items);
            // Sorted copy, so the original order in items is kept.
            Collections.sort(sortedItems, (a, b) -> comparePriority(a, b));

            // Example: available 300, total 380 gives 80 to remove; if the first two sorted items
            // are 50 and 60 wide, both are hidden (50 < 80, then 110 >= 80) and the loop stops.
            int widthToRemove = totalWidth - availableWidth;
            int removedWidth = 0;

            // Whole children are hidden, so the freed width can exceed the overflow.
            for (LayoutItem item : sortedItems) {
                if (removedWidth >= widthToRemove) {
                    break;
                }

                // 隐藏低优先级项
                item.view.setVisibility(View.GONE);
                // Logs the adapter position of each child hidden.
                ShopCodebaseLog.info(TAG, "adjustVisibilityBasedOnPriority: " + item.holder.position);
                removedWidth += item.width;
            }
        }
    }

    /**
     * 比较两个项的优先级
     */
    public static int comparePriority(LayoutItem a, LayoutItem b) {
        // Lower priority sorts first; ties put the higher index first. Example: priorities 1, 0, 0
        // at indexes 0, 1, 2 sort as index 2, 1, 0, so the rightmost of the equal-priority items
        // is hidden first.
        if (a.priority != b.priority) {
            // 优先级升序，低优先级在前
            return Integer.compare(a.priority, b.priority);
        } else {
            // 优先级相同时，索引降序（后添加的项优先级更低）
            return Integer.compare(b.index, a.index);
        }
    }

    /**
     * 曝光所有可见的child
     * 只有在visibility决策完成后才触发曝光，确保只曝光真正可见的View
     * 
     * <p>此方法在visibility决策完成后调用，遍历所有child，对visibility为VISIBLE的child
     * 调用其ViewHolder的bind方法完成元素曝光。</p>
     * 
     * <p>调用时机：在hideLowPriorityChildren()方法之后调用，确保visibility状态已确定。</p>
     */
    public final void exposeVisibleChildren() {
        if (PatchProxy.applyVoid(null, this, PriorityLinearLayout.class, "9")) {
            return;
        }
        // Runs on every measure pass, so bind can be called more than once for the same holder.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            
            // 只有visibility为VISIBLE的child才进行曝光
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            // 获取对应的ViewHolder和数据
            @SuppressWarnings("unchecked")
            ViewHolder<Object> holder = (ViewHolder<Object>) childHolders.get(i);
            
            // A throwing bind is logged, and the loop moves on to the next child.
            try {
                holder.bind(holder.data);
            } catch (Exception e) {
                ShopCodebaseLog.error(TAG, "performExposureAfterVisibilityDecided: itemView曝光失败，position=" + i, e);
            }
        }
    }

    public void setOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        // Holds one listener; a new call replaces it and null turns notifications off.
        this.attachListener = listener;
    }

    public OnAttachStateChangeListener attachListener;

    /**
     * 窗口状态变化监听器
     */
    public interface OnAttachStateChangeListener {
        /**
         * 当View附加到窗口时调用
         */
        void onViewAttachedToWindow(View view);
        
        /**
         * 当View从窗口分离时调用
         */
        void onViewDetachedFromWindow(View view);
    }
}

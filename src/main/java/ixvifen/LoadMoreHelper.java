/*
 * Decides, from the last laid-out child of a RecyclerView, whether a page list should load its
 * next page. checkLoadMore takes the total item count from the adapter or the layout manager, and
 * the last child's layout or adapter position, as the two flags choose. It calls loadMore once
 * that position is within lastRemainder of the end.
 */
package ixvifen;

import androidx.recyclerview.widget.RecyclerView;

import app.pagelist.PageList;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LoadMoreHelper {
    public final RecyclerView recyclerView;
    /**
     * When true, positions come from getViewLayoutPosition; otherwise they come from
     * getViewAdapterPosition.
     */
    public final boolean useLayoutPosition;
    public final boolean useAdapterCount;

    public LoadMoreHelper(RecyclerView recyclerView) {
        this(recyclerView, false);
    }

    public LoadMoreHelper(RecyclerView recyclerView, boolean useLayoutPosition) {
        this(recyclerView, useLayoutPosition, false);
    }

    public LoadMoreHelper(RecyclerView recyclerView, boolean useLayoutPosition, boolean useAdapterCount) {
        this.recyclerView = recyclerView;
        this.useLayoutPosition = useLayoutPosition;
        this.useAdapterCount = useAdapterCount;
    }

    /**
     * Check if the page list has pending items
     *
     * @return if has Items
     */
    public boolean hasItems(PageList list) {
        Object value = PatchProxy.applyOneRefs(list, this, LoadMoreHelper.class, "1");
        if (value != PatchProxyResult.class) {
            return ((Boolean) value).booleanValue();
        }
        // A null list, a null pending list or an empty one all count as nothing left to load.
        return list != null && list.getPendingItems() != null && !list.getPendingItems().isEmpty();
    }

    /**
     * Try to load more data according to the scroll position
     *
     * @param pagelist      the page list to load more from
     * @param lastRemainder if last remaining count less than it, start to load next page
     */
    public void checkLoadMore(PageList pagelist, RecyclerAdapter adapter, int lastRemainder) {
        if (PatchProxy.isSupport(LoadMoreHelper.class) && PatchProxy.applyVoidThreeRefs(pagelist, adapter, Integer.valueOf(lastRemainder), this, LoadMoreHelper.class, "2")) {
            return;
        }
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        // Nothing happens until at least one child is laid out and the list still has pending
        // items.
        if (mLayoutManager != null && adapter != null && mLayoutManager.getChildCount() > 0 && hasItems(pagelist)) {
            final int visibleItemCount = useAdapterCount ? adapter.getItemCount() : mLayoutManager.getItemCount();
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mLayoutManager.getChildAt(mLayoutManager.getChildCount() - 1).getLayoutParams();
            int lastVisibleLayoutPosition = useLayoutPosition ?
                    lp.getViewLayoutPosition() : lp.getViewAdapterPosition();
            // With 20 items and lastRemainder 3, loading starts once the last child is at position
            // 17 or later, unless the adapter is already loading.
            if (lastVisibleLayoutPosition >= visibleItemCount - lastRemainder && !adapter.isLoading()) {
                pagelist.loadMore();
            }
        }
    }

}

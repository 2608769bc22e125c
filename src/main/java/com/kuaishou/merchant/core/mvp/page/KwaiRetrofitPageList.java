/*
 * Merges each loaded page into the running item list of a paged list and reports the result to
 * listeners. When the base class delivers a page, appendItems clears the list on a refresh, gets
 * the page's items from extractNewItems, lets modifyListener rewrite them, appends them, records
 * changedItems and finally calls the load listener. Duplicates are dropped only when canLoadMore
 * is overridden to return false. hasMorePages simply reads the page's own hasMore flag.
 */
package com.kuaishou.merchant.core.mvp.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import listpage.ListPage;

public abstract class KwaiRetrofitPageList<PAGE extends ListPage<MODEL>, MODEL> extends RetrofitPageList<PAGE, MODEL> {

    /**
     * Optional and read through getLoadListener at the end of appendItems; if it also implements
     * PageLoadListener it gets onItemsLoaded instead of onLoadItemFromResponse.
     */
    public OnLoadItemFromResponseListener<MODEL> loadListener;
    public OnModifyPageItemsFromResponseListener<MODEL> modifyListener;
    /**
     * Result of the last computeChangedItems call; while canLoadMore returns true this is the very
     * list of newly appended items.
     */
    public List<MODEL> changedItems;

    public interface OnLoadItemFromResponseListener<MODEL> {
        void onLoadItemFromResponse(List<MODEL> items);
    }

    public interface PageLoadListener<PAGE, MODEL> extends OnLoadItemFromResponseListener<MODEL> {
        void onItemsLoaded(@NonNull List<MODEL> items, @NonNull PAGE page, @NonNull List<MODEL> appendedItems);

        @Override
        void onLoadItemFromResponse(List<MODEL> items);
    }

    public interface OnModifyPageItemsFromResponseListener<MODEL> {
        void onModify(List<MODEL> items, boolean isRefresh);
    }

    @Override
    public boolean hasMorePages(PAGE page) {
        Object result = PatchProxy.applyOneRefs(page, this, KwaiRetrofitPageList.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return page.hasMore();
    }

    @Override
    public void appendItems(PAGE page, List<MODEL> prevItems) {
        if (PatchProxy.applyVoidTwoRefs(page, prevItems, this, KwaiRetrofitPageList.class, "2")) {
            return;
        }
        // isRefreshNeeded is true before the first page or after invalidate, so the old contents
        // go to onPrevItemsSaved as a copy and are removed, letting the refreshed page replace the
        // list instead of extending it.
        if (isRefreshNeeded()) {
            onPrevItemsSaved(new ArrayList<>(prevItems));
            prevItems.clear();
        }
        List<MODEL> newList = extractNewItems(page, prevItems);
        // A page with null items leaves the list as it is (already emptied on a refresh) and
        // notifies no listener.
        if (newList == null) {
            return;
        }
        // Snapshot taken before appending so computeChangedItems can tell earlier items from those
        // added now.
        List<MODEL> prevListContents = new ArrayList<>(prevItems);
        ///modify model list before update.
        if (modifyListener != null) {
            modifyListener.onModify(newList, isRefreshNeeded());
        }
        ///append newList to the base list.
        prevItems.addAll(newList);
        onItemsAppended(prevItems);
        //compute changed items
        changedItems = computeChangedItems(prevListContents, prevItems, newList);
        OnLoadItemFromResponseListener<MODEL> itemLoadListener = getLoadListener();
        if (itemLoadListener instanceof PageLoadListener) {
            ((PageLoadListener<PAGE, MODEL>) itemLoadListener).onItemsLoaded(prevItems, page, newList);
        } else if (itemLoadListener != null) {
            itemLoadListener.onLoadItemFromResponse(prevItems);
        }
    }

    /**
     * Notify that a set of items were appended.
     *
     * @param prevItems The full list of items at this moment, including the newly-
     *                  appended ones.
     */
    public void onItemsAppended(List<MODEL> prevItems) {
    }

    /**
     * @param prevItems The full list of items at this moment, right before applying the new ones
     */
    public void onPrevItemsSaved(List<MODEL> prevItems) {
    }

    /**
     * Subclasses may override.
     */
    public void onNewItemsFiltered(PAGE page, List<MODEL> filteredNewItems) {
    }

    public final List<MODEL> computeChangedItems(List<MODEL> prevItems, List<MODEL> currentItems, List<MODEL> newItems) {
        Object result = PatchProxy.applyThreeRefs(prevItems, currentItems, newItems, this, KwaiRetrofitPageList.class, "3");
        if (result != PatchProxyResult.class) {
            return (List<MODEL>) result;
        }
        List<MODEL> changedItems = new ArrayList<>();
        // While canLoadMore is true the new items are returned unchanged. Otherwise an item counts
        // as changed when it was absent before and present now, e.g. prev [a], current [a, b], new
        // [a, b] gives [b].
        if (newItems == null || canLoadMore()) return newItems;
        for (MODEL p : newItems) {
            if (prevItems.contains(p)) continue;
            if (currentItems.contains(p)) {
                changedItems.add(p);
            }
        }
        return changedItems;
    }

    public OnLoadItemFromResponseListener<MODEL> getLoadListener() {
        return loadListener;
    }

    @Nullable
    public List<MODEL> extractNewItems(PAGE page, List<MODEL> base) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(page, base, this, KwaiRetrofitPageList.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (List<MODEL>) applyTwoRefs;
        }
        List<MODEL> items = page.getItems();
        // Deduplication runs only when canLoadMore is false: an item already in base or earlier in
        // the same page goes to excludeList, e.g. base [a], page [a, b, b] gives extractList [b]
        // and excludeList [a, b]. contains uses MODEL's equals with linear scans.
        if (items == null || canLoadMore()) return items;
        List<MODEL> extractList = new ArrayList<>();
        List<MODEL> excludeList = new ArrayList<>();
        for (MODEL model : items) {
            //检查Items以及ExtractList列表数据去重
            if (base.contains(model) || extractList.contains(model)) {
                excludeList.add(model);
            } else {
                extractList.add(model);
            }
        }
        onNewItemsFiltered(page, excludeList);
        return extractList;
    }

    // While this returns true, loaded items are taken over without removing duplicates.
    @Override
    public boolean canLoadMore() {
        return true;
    }
}

/*
 * Contract for a paged, observable list of models. It combines loading (refresh, loadMore,
 * hasMore, canLoadMore), read access, and mutations marked @MainThread. PAGE is the type returned
 * by getPage, and listener handling comes from PageListObservable.
 */
package app.pagelist;

import androidx.annotation.MainThread;

import java.util.List;

public interface PageList<PAGE, MODEL> extends PageListObservable {

    void refresh();

    void loadMore();

    @MainThread
    void add(MODEL model);

    @MainThread
    void add(int i, MODEL model);

    @MainThread
    void clear();

    @MainThread
    boolean remove(MODEL model);

    @MainThread
    void set(int i, MODEL model);

    int indexOf(MODEL model);

    @MainThread
    void appendItems(List<MODEL> list);

    @MainThread
    void insertItems(int i, List<MODEL> list);

    @MainThread
    void replaceItems(List<MODEL> list);

    @MainThread
    boolean removeItems(List<MODEL> list);

    int getCount();

    PAGE getPage();

    MODEL getItem(int i);

    List<MODEL> getItems();

    List<MODEL> getPendingItems();

    void updateItemAt(int index, MODEL obj);

    boolean hasMore();

    boolean canLoadMore();

    boolean isEmpty();

    void release();

    void invalidate();

}

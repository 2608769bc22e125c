/*
 * Watches a RecyclerView's scrolling and asks a LoadMoreHelper whether to load the next page of
 * the list context's page list. D() reads the view, an optional helper and the offset. Y() falls
 * back to a default helper and attaches the scroll listener. Each drag start or forward scroll
 * then runs tryToLoadMore.
 */
package ixvifen;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.pagelist.PageList;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import listpage.ListContext;

/**
 * Triggers loading of the next page when the list is scrolled near its end.
 */
public class LoadMorePresenter extends PresenterV2 {
    public final ListContext listContext;
    public RecyclerView recyclerView;
    @Nullable
    public LoadMoreHelper loadMoreHelper;
    /**
     * Remaining-item threshold passed to checkLoadMore; tryToLoadMore raises values below 1 to 1.
     */
    public int loadMoreOffset;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(recyclerView, Integer.valueOf(newState), this, getClass(), "1")) {
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            // Starting a drag checks even without movement, so a list already resting near its end
            // can still load.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                tryToLoadMore(recyclerView);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(recyclerView, Integer.valueOf(dx), Integer.valueOf(dy), this, getClass(), "2")) {
                return;
            }
            // Only scrolling toward the end (positive dx or dy) triggers a check; scrolling back
            // does not.
            if (dx > 0 || dy > 0) {
                tryToLoadMore(recyclerView);
            }
        }

        public void tryToLoadMore(RecyclerView recyclerView) {
            if (PatchProxy.applyVoidOneRefs(recyclerView, this, getClass(), "3")) {
                return;
            }
            PageList pageList = listContext.getPageList();
            // 当前列表是否支持分页加载
            if (listContext.isLoadable()) {
                if (loadMoreHelper != null) {
                    loadMoreHelper.checkLoadMore(
                            pageList,
                            listContext.getAdapter(),
                            Math.max(1, getLoadMoreOffset()));
                }
            }
        }
    };

    public LoadMorePresenter(ListContext loadMoreContext) {
        listContext = loadMoreContext;
    }

    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, LoadMorePresenter.class, "1")) {
            return;
        }
        recyclerView = J(RecyclerView.class);
        loadMoreHelper = (LoadMoreHelper) O("LOAD_MORE_HELPER");
        loadMoreOffset = P("LOAD_MORE_OFFSET", Integer.class);
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, LoadMorePresenter.class, "2")) {
            return;
        }
        super.Y();
        // A helper set in D() is kept; otherwise a default one uses adapter positions and the
        // layout manager's count.
        if (loadMoreHelper == null) {
            loadMoreHelper = new LoadMoreHelper(recyclerView);
        }
        // Removing the listener first keeps a repeated Y() from adding it twice.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public int getLoadMoreOffset() {
        return loadMoreOffset;
    }
}

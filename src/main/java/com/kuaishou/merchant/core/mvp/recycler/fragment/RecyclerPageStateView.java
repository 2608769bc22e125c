package com.kuaishou.merchant.core.mvp.recycler.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HeaderFooterAdapter;
import app.pagelist.PageList;

/**
 * Page states (loading, empty, error) of a recycler page built from its parts rather than from
 * the hosting fragment: the empty view can be replaced and all state views moved up or down.
 */
public class RecyclerPageStateView extends RecyclerViewTipsHelper<RecyclerFragment> {

    @Nullable
    public final PageList<?, ?> pageList;
    /** Vertical offset (px) of the state views; negative moves them up. */
    public int topOffset;

    public RecyclerPageStateView(RecyclerView recyclerView, @Nullable PageList<?, ?> pageList,
            HeaderFooterAdapter adapter, boolean allowPullToRefresh) {
        super(recyclerView, allowPullToRefresh, adapter);
        this.pageList = pageList;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        if (emptyView != null) {
            emptyView.setTranslationY(topOffset);
        }
        if (loadingView != null) {
            loadingView.setTranslationY(topOffset);
        }
    }

    /** The view shown when the page has no items. */
    public void setEmptyView(@Nullable View view) {
        emptyView = view;
        if (view != null) {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.setTranslationY(topOffset);
        }
    }

    private boolean emptyViewAdded;

    /** Shows the empty view as the list's header (added once, then only shown again). */
    @Override
    public void showEmpty() {
        hideLoading();
        if (emptyView == null || adapter == null) {
            return;
        }
        if (!emptyViewAdded) {
            adapter.addHeaderView(emptyView);
            emptyViewAdded = true;
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        super.showContent();
        if (emptyViewAdded && emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}

package com.kuaishou.merchant.core.mvp.recycler;

import androidx.annotation.Nullable;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * A presenter of one recycler row: made for the adapter and holder of the row, either of which may
 * be null when the presenter is made before the row is known.
 */
public class RecyclerPresenter extends PresenterV2 {

    @Nullable
    protected final RecyclerAdapter<?> adapter;
    @Nullable
    protected final RecyclerHolder holder;

    public RecyclerPresenter(@Nullable RecyclerAdapter<?> adapter, @Nullable RecyclerHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    /** Where a row's bind happens, as handed to the row presenter's item bind. */
    public static class HolderInfo extends RecyclerHolder.Info {

        public HolderInfo(RecyclerAdapter<?> adapter, RecyclerHolder holder, int position) {
            super(adapter, holder, position);
        }
    }
}

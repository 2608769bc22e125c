package com.kuaishou.merchant.core.mvp.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * A row holder that owns the presenter tree of its row. The presenter is created against the item
 * view once, here; each bind hands it the row's objects.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    public final PresenterV2 presenter;

    public RecyclerHolder(View itemView, PresenterV2 presenter) {
        super(itemView);
        this.presenter = presenter;
        if (presenter != null) {
            presenter.create(itemView);
        }
    }

    /**
     * Where a bind happens: the adapter, the holder and the row's position. It is the base item
     * context of the row, so a row context can be made from it.
     */
    public static class Info extends RecyclerContext.ItemContext {
        public final RecyclerAdapter<?> adapter;
        public final RecyclerHolder holder;
        public final int position;

        public Info(RecyclerAdapter<?> adapter, RecyclerHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }
    }

    /** A holder whose presenter tree is given as a group; every group a row uses is a PresenterV2. */
    public RecyclerHolder(View itemView, app.mvp.PresenterGroup<PresenterV2> presenter) {
        this(itemView, (PresenterV2) presenter);
    }
}

package com.kuaishou.ark.rtx.widget.listview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rz.NativeViewContext;

/**
 * Base of the RTX list elements exported to card scripts: owns the RecyclerView that shows the
 * list, created in the card's context with a vertical linear layout.
 */
public class RTXRecyclerView {

    public final NativeViewContext viewContext;
    public final RecyclerView recyclerView;

    public RTXRecyclerView(NativeViewContext context) {
        this.viewContext = context;
        this.recyclerView = new RecyclerView(context.getContext());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context.getContext()));
    }

    public RecyclerView getView() {
        return recyclerView;
    }

    public NativeViewContext getViewContext() {
        return viewContext;
    }
}

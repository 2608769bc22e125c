/*
 * Callbacks for item drags; the touch helper callback calls onItemSelect, onItemMove and
 * onItemClear as a drag starts, moves and ends.
 */
package com.kwai.moved.impls.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface KsAlbumOnItemChangedListener {
    boolean onItemMove(RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder, RecyclerView parent);

    int onItemPress();

    void onItemDismiss(int position);

    void onItemSelect(RecyclerView.ViewHolder viewHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);
}

package com.velbeno.gifshow.album.selected;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the album's picked items (multi-select); the drag helper asks it for the item at
 * a position to keep empty placeholders in place.
 */
public abstract class MultiSelectedItemAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public final List<Object> items = new ArrayList<>();

    /** The item at position, or null when position is outside the list. */
    @Nullable
    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

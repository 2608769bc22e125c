package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** A list's adapter as a view cache sees it: ids of positions, and holders made and bound for them. */
public interface HolderAdapter {

    long getItemId(int position);

    RecyclerView.ViewHolder createViewHolder(RecyclerView parent);

    void bindViewHolder(RecyclerView.ViewHolder holder, int position);
}

/*
 * Binds hot-search items, each a title and an optional icon URL, into RecyclerView rows.
 * onCreateViewHolder inflates the row layout, and the holder caches its title, icon and container
 * views. onBindViewHolder fills them for each item and wires container clicks to the registered
 * OnItemClickListener. The list is held by reference and setList only swaps it, so refreshes
 * depend on the caller notifying the adapter.
 */
package com.kwai.biz_search.search.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import app.resource2.ResourceUtils;
import app.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

import res.Dimens;
import res.Ids;
import res.Layouts;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder> {


    public OnItemClickListener itemClickListener;
    public Context context;
    public List<HotSearchData.HotSearchItem> items = new ArrayList<>();

    public HotSearchAdapter(Context context, List<HotSearchData.HotSearchItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(HotSearchViewHolder holder, final int position) {
        final HotSearchData.HotSearchItem item = items.get(position);
        // A null entry clears the row but still gets a click listener, which passes null to the
        // callback.
        if (item != null) {
            // Titles are shortened with TextHelper.ellipsize to 8, the same limit HistoryAdapter
            // names MAX_LENGTH; an empty title clears the text so a recycled row does not show an
            // old title.
            if(!TextUtils.isEmpty(item.title))
                holder.titleView.setText(TextHelper.ellipsize(item.title, 8));
            else
                holder.titleView.setText("");
            // The icon shows only when a URL is present, and is hidden otherwise so a recycled row
            // does not keep a previous icon visible.
            if(!TextUtils.isEmpty(item.icon)){
                holder.iconView.setVisibility(View.VISIBLE);
                // Passes the icon size, converted to pixels, as both the width and the height
                // before binding the URL.
                holder.iconView.setCdnTransformEnable(true, ResourceUtils.toPixels(Dimens.ICON_SIZE), ResourceUtils.toPixels(Dimens.ICON_SIZE));
                holder.iconView.bindUrl(item.icon);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        } else {
            holder.titleView.setText("");
            holder.iconView.setVisibility(View.GONE);
        }

        // The listener captures the item from this binding; clicks call itemClickListener
        // directly, so setOnItemClickListener must be called before rows can be tapped.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClicked(item);
            }
        });
    }

    @Override
    public HotSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(Layouts.HOT_SEARCH_ITEM, parent, false);
        return new HotSearchViewHolder(contentView);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setList(List<HotSearchData.HotSearchItem> list) {
        items = list;
    }

    public interface OnItemClickListener {
        void onItemClicked(HotSearchData.HotSearchItem item);
    }

    public class HotSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public KwaiImageView iconView;
        public LinearLayout container;
        public HotSearchViewHolder(View inflate) {
            super(inflate);
            titleView = inflate.findViewById(Ids.TITLE);
            iconView = inflate.findViewById(Ids.HOT_ICON);
            container = inflate.findViewById(Ids.HOT_CONTAINER);
        }
    }
}

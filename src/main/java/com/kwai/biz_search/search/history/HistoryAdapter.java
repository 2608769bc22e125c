/*
 * Binds a list of search-history entries into RecyclerView rows, where each entry is either a
 * plain search word or a fold/unfold button. onCreateViewHolder inflates the row layout, and the
 * holder looks up its title, icon and container views once. onBindViewHolder then decides for each
 * entry whether the title or the icon shows, and forwards container clicks to the registered
 * OnItemClickListener. The adapter reads the caller's list directly, so setList or outside changes
 * reach the screen only when the caller notifies the adapter.
 */
package com.kwai.biz_search.search.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.utility.TextUtils;

import app.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

import res.Drawables;
import res.Ids;
import res.Layouts;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {


    public OnItemClickListener itemClickListener;
    public Context context;
    /**
     * Holds the caller's list by reference rather than a copy; the constructor replaces this
     * initial empty list.
     */
    public List<SearchHistoryData> items = new ArrayList<>();

    public HistoryAdapter(Context context, List<SearchHistoryData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, final int position) {
        SearchHistoryData itemData = items.get(position);
        // Rows are recycled, so both branches set visibility and background alpha explicitly;
        // otherwise a fold row reused for a word would keep a hidden title and a transparent
        // background.
        if(itemData.mType == SearchHistoryData.FoldType.DEFAULT) {
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(items.get(position).mSearchWord))
                holder.titleView.setText(TextHelper.ellipsize(items.get(position).mSearchWord, MAX_LENGTH));
            else
                holder.titleView.setText("");
            holder.container.getBackground().setAlpha(255);
        } else {
            holder.container.getBackground().setAlpha(0);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            // Any type other than DEFAULT falls back to the bottom-fold icon; only TOP_FOLD_ITEM
            // switches to the top-fold one.
            int iconRes = Drawables.ICON_BOTTOM_FOLD;
            if(itemData.mType == SearchHistoryData.FoldType.TOP_FOLD_ITEM){
                iconRes = Drawables.ICON_TOP_FOLD;
            }
            holder.iconView.setImageResource(iconRes);
        }
        // With no listener set, a click does nothing rather than fail.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClicked(items.get(position));
                }
            }
        });
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(Layouts.HISTORY_ITEM, parent, false);
        return new HistoryViewHolder(contentView);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only swaps the reference; getItemCount and binding use the new list once the caller triggers
     * a notify call.
     */
    public void setList(List<SearchHistoryData> list) {
        items = list;
    }

    public interface OnItemClickListener {
        void onItemClicked(SearchHistoryData item);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public RelativeLayout container;
        public HistoryViewHolder(View inflate) {
            super(inflate);
            titleView = inflate.findViewById(Ids.TITLE);
            iconView = inflate.findViewById(Ids.HISTORY_ICON);
            container = inflate.findViewById(Ids.HISTORY_CONTAINER);
        }
    }

    public static final int MAX_LENGTH = 8;
}

/*
 * Chooses a row layout and presenter for each search item by its integer type field. Types 1, 3
 * and 5 each get their own layout inflated through ViewInflater, with one matching child
 * presenter. Any other type gets a view from StatusBarUtils.createView and a presenter with no
 * children. The adapter also puts itself into every caller context it is handed.
 */
package app.search2;

import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerViewHolder;
import com.kuaishou.merchant.message.search.entity.SearchItem;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import utils.StatusBarUtils;

import app.config3.LayoutIds;

import inflater.ViewInflater;

import search.SearchResultPresenter;
import search.SearchTitlePresenter;
import search.SearchUserPresenter;

public class SearchAdapter extends RecyclerAdapter<SearchItem> {


    @Override
    public int getItemViewType(int position) {
        // The view type is the item's raw type field, so only values 1, 3 and 5 reach the inflated
        // layouts in onCreatePresenterViewHolder.
        return getItem(position).type;
    }

    @Override
    public RecyclerViewHolder.CallerContext onCreateCallerContext(RecyclerViewHolder.CallerContext p) {
        // The incoming context is changed in place under the key "ADAPTER" and then returned; no
        // new context is created.
        p.extras.put("ADAPTER", this);
        return p;
    }

    @Override
    public RecyclerViewHolder onCreatePresenterViewHolder(ViewGroup parent, int viewType) {
        final int layoutId;
        PresenterV2 presenter = new PresenterV2();
        switch (viewType) {
            case 1:
                layoutId = LayoutIds.searchUserItem;
                presenter.add(new SearchUserPresenter());
                break;
            case 3:
                layoutId = LayoutIds.searchResultItem;
                presenter.add(new SearchResultPresenter());
                break;
            case 5:
                layoutId = LayoutIds.searchTitleItem;
                presenter.add(new SearchTitlePresenter());
                break;
            default:
                // This branch returns before layoutId is ever assigned, which is why the final
                // local needs an assignment only in the three real cases.
                return new RecyclerViewHolder(StatusBarUtils.createView(parent), presenter);
        }
        View view = ViewInflater.inflate(parent, layoutId);
        return new RecyclerViewHolder(view, presenter);
    }
}

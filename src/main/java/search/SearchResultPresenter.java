/*
 * Shows a search item as a result header row: onCreate injects the SearchItem, doBindView looks up
 * the title and count views and installs the click handler, and onBind fills them in. Each
 * lifecycle method first defers to PatchProxy and skips its body when that returns true. The item
 * has to be injected before onBind runs or a click reads it.
 */
package search;

import android.view.View;
import android.widget.TextView;

import com.kuaishou.merchant.message.search.MsgSearchLogger;
import com.kuaishou.merchant.message.search.entity.SearchItem;
import com.kuaishou.merchant.message.search.result.SearchResultActivity;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.widget.SafeClickListener;

import app.util.ViewBinder;

import app.config3.ResIds;
import app.config3.ViewIds;

import app.resource2.ResourceUtils;

public class SearchResultPresenter extends PresenterV2 {

    public TextView titleView;
    public TextView countView;
    public SearchItem item;

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, SearchResultPresenter.class, "1")) {
            return;
        }
        item = inject(SearchItem.class);
    }

    @Override
    public void doBindView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, SearchResultPresenter.class, "2")) {
            return;
        }
        super.doBindView(rootView);
        titleView = (TextView) ViewBinder.findView(rootView, ViewIds.resultTitle);
        countView = (TextView) ViewBinder.findView(rootView, ViewIds.resultCount);
        rootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }
                // Opens the results screen for the item's keyword, then logs the search action
                // with code 4.
                SearchResultActivity.startActivity(SearchResultPresenter.this.getActivity(), item.keyword);
                MsgSearchLogger.logSearchFunction(item.keyword, 4);
            }
        });
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, SearchResultPresenter.class, "3")) {
            return;
        }
        super.onBind();
        // Only type 3 is handled, and items of other types leave the views as they were.
        if (item.type == 3) {
            titleView.setText(ResIds.searchMessageTitle);
            // With total 5 the count row shows the more-count string formatted with "5", and with
            // a total of 3 or less it is hidden.
            if (item.total > 3) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(ResourceUtils.getString(ResIds.searchMoreCount, String.valueOf(item.total)));
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }
}

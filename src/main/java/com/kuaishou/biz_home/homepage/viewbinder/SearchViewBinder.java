/*
 * Drives the home page search bar card: bindData publishes the search shading bean into the
 * model's search repo, and onAttach, once per view lifecycle, offsets the card below the status
 * bar, wires the scan button and observes searchShadingData. Each emission rebinds the search text
 * click, which opens the seller search page with the current shading word or the default one, and
 * shows the shading text. Showing a text starts a SEARCH_DIALOG trace through NetworkBridge and a
 * click ends it, so traceStart and traceEnd pair around each shown word.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.SearchViewModel;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import app.account.NetworkBridge;
import app.account.PageViewModel;
import app.account.RouterPlugin;

import app.util.StatLogger2;

import common.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import app.service2.ServiceRegistry;

import university.BaseCardView;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

/**
 * 搜索栏 view binder
 */
public class SearchViewBinder extends BaseCardView<SearchViewModel, SearchShadingBean> {

    /**
     * onDetach disposes this when it is set and not yet disposed, then clears it.
     */
    public Disposable disposable;

    public SearchViewBinder(Fragment fragment, HomeViewModel homeViewModel, Class<SearchViewModel> modelClass) {
        super(fragment, homeViewModel, modelClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.searchCard;
    }

    @Override
    public void bindData(SearchShadingBean data) {
        if (PatchProxy.applyVoidOneRefs(data, this, SearchViewBinder.class, "1")) {
            return;
        }
        // Only publishes; the card updates when the searchShadingData observer from onAttach
        // fires.
        getModel().getSearchRepo().publish(data);
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, SearchViewBinder.class, "3")) {
            return;
        }
        // An existing observer means onAttach already ran for the current view lifecycle, so
        // listeners and the observer are not added twice.
        if (getModel().searchShadingData.hasObservers()) {
            return;
        }

        if (getView2() == null) {
            return;
        }

        // Sets the top margin to the status bar height so the bar sits below it; the cast requires
        // the parent to give MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getView2().getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(context);
        getView2().setLayoutParams(layoutParams);

        ImageView searchScanClick = getView2().findViewById(ViewIds.searchScan);
        // The scan tap calls onPageResume on the PageViewModel service looked up by id, then logs
        // SCAN_BUTTON.
        searchScanClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                ((PageViewModel) ServiceRegistry.getService(-1296014602)).onPageResume();
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "SCAN_BUTTON");
            }
        });

        // Each emission goes to bindSearchData, tied to the fragment's view lifecycle.
        getModel().searchShadingData.observe(fragment.getViewLifecycleOwner(), data -> bindSearchData(data));
    }

    private void bindSearchData(SearchShadingBean searchShadingData) {
        if (getView2() == null) {
            return;
        }

        // The click listener is replaced on every emission and reads the LiveData value at click
        // time, so it follows the newest shading rather than the captured argument.
        getView2().findViewById(ViewIds.searchText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // With a non-empty underPainting the page opens with that word passed through
                // Uri.encode, so "red dress" becomes "red%20dress"; otherwise the default shading
                // string is used and the trace is ended here with it.
                SearchShadingBean searchData = getModel().searchShadingData.getValue();
                // 如果有搜索词，直接打开此搜索词的结果页
                if (searchData != null && searchData.mData != null && !TextUtils.isEmpty(searchData.mData.underPainting)) {
                    ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(fragment.getActivity(),
                            "merchant/seller/search?recommend=" + Uri.encode(searchData.mData.underPainting));
                    // Ends the trace that showSearchText started for this word.
                    reportSearchShading(searchData.mData.underPainting);
                } else {
                    // 默认情况下，打开搜索结果页
                    ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(fragment.getActivity(),
                            "merchant/seller/search?recommend=" + context.getResources().getString(StringIds.defaultSearchShading));

                    HashMap<String, Object> editPageParam = new HashMap<>();
                    editPageParam.put("search_shading", context.getResources().getString(StringIds.defaultSearchShading));
                    ((NetworkBridge) ServiceRegistry.getService(502346458)).traceEnd("SELLER_HOME_PAGE", "SEARCH_DIALOG", editPageParam);
                }
            }
        });

        // The text is updated only when mResult or mComponentResult equals 1 and mData exists; for
        // example mResult 0 with mComponentResult 1 still shows it, while both 0 leaves the old
        // text.
        if (searchShadingData != null && (searchShadingData.mResult == 1 || searchShadingData.mComponentResult == 1)) {
            if (searchShadingData.mData != null) {
                TextView titleView = getView2().findViewById(ViewIds.searchText);
                if (!TextUtils.isEmpty(searchShadingData.mData.underPainting)) {
                    showSearchText(titleView, searchShadingData.mData.underPainting);
                } else { // 如果服务端没下发search shading 字段值
                    showSearchText(titleView, context.getResources().getString(StringIds.defaultSearchShading));
                }

            }
        }
    }

    /**
     * Closes the SEARCH_DIALOG trace with the shading word that was tapped.
     */
    public final void reportSearchShading(String underPainting) {
        if (PatchProxy.applyVoidOneRefs(underPainting, this, SearchViewBinder.class, "4")) {
            return;
        }
        HashMap<String, Object> editPageParam = new HashMap<>();
        editPageParam.put("search_shading", underPainting);
        ((NetworkBridge) ServiceRegistry.getService(502346458)).traceEnd("SELLER_HOME_PAGE", "SEARCH_DIALOG", editPageParam);
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, SearchViewBinder.class, "2")) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * Starts a SEARCH_DIALOG trace for every text shown, then displays the text.
     */
    public final void showSearchText(TextView view, String text) {
        if (PatchProxy.applyVoidTwoRefs(view, text, this, SearchViewBinder.class, "5")) {
            return;
        }
        HashMap<String, Object> editPageParam = new HashMap<>();
        editPageParam.put("search_shading", text);
        ((NetworkBridge) ServiceRegistry.getService(502346458)).traceStart("SELLER_HOME_PAGE", "SEARCH_DIALOG", editPageParam);
        view.setText(text);
    }

}

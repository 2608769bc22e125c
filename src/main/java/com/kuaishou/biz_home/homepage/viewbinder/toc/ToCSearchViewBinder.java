/*
 * Binds the home search bar. A searchShadingData observer sets the bar's click route and its hint
 * text. bindData only publishes the bean to the model's search repository; the screen updates
 * through the observer added in onAttach. Showing a hint starts a SEARCH_DIALOG trace with that
 * text, and a bar tap ends one with the keyword it opens.
 */
package com.kuaishou.biz_home.homepage.viewbinder.toc;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.SearchViewModel;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import app.account.NetworkBridge;
import app.account.RouterPlugin;

import app.service2.ServiceRegistry;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import university.BaseCardView;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public class ToCSearchViewBinder extends BaseCardView<SearchViewModel, SearchShadingBean> {

    /**
     * Disposed if still active and set to null in onDetach.
     */
    public Disposable searchDisposable;

    public ToCSearchViewBinder(Fragment fragment, HomeViewModel homeViewModel,
                               Class<SearchViewModel> clazz) {
        super(fragment, homeViewModel, clazz);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.toc_search;
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, ToCSearchViewBinder.class, "3")) {
            return;
        }
        // Any existing observer ends attach, so repeated attaches do not subscribe twice.
        if (getModel().searchShadingData.hasObservers()) {
            return;
        }

        if (getCardView() == null) {
            return;
        }
        getModel().searchShadingData.observe(fragment.getViewLifecycleOwner(), (data) -> {
            bindSearchShading(data);
        });
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, ToCSearchViewBinder.class, "2")) {
            return;
        }
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        searchDisposable = null;
    }

    @Override
    public void bindData(SearchShadingBean searchShadingBean) {
        if (PatchProxy.applyVoidOneRefs(searchShadingBean, this, ToCSearchViewBinder.class, "1")) {
            return;
        }
        getModel().getSearchRepo().publish(searchShadingBean);
    }

    private void bindSearchShading(SearchShadingBean searchShadingBean) {
        if (getCardView() == null) {
            return;
        }
        // The listener is reset on every emission and reads the model's current value when tapped,
        // not the bean passed in.
        getCardView().findViewById(ViewIds.search_bar).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                            return;
                        }
                        SearchShadingBean mSearchShadingBean = getModel().searchShadingData.getValue();
                        // A non-empty hint is URL-encoded into the recommend query. Otherwise the
                        // default hint string is used for both the route and the trace.
                        if (mSearchShadingBean != null && mSearchShadingBean.mData != null && !TextUtils.isEmpty(mSearchShadingBean.mData.underPainting)) {
                            ((RouterPlugin) ServiceRegistry.getService(316833690))
                                    .openPage(fragment.getActivity(),
                                            "merchant/seller/search?recommend="
                                                    + Uri.encode(mSearchShadingBean.mData.underPainting));
                            reportSearchKeyword(mSearchShadingBean.mData.underPainting);
                        } else {
                            ((RouterPlugin) ServiceRegistry.getService(316833690))
                                    .openPage(fragment.getActivity(),
                                            "merchant/seller/search?recommend="
                                                    + context.getResources().getString(
                                                    StringIds.default_search_shading));
                            reportSearchKeyword(
                                    context.getResources().getString(
                                            StringIds.default_search_shading));
                        }
                    }

                });
        // The text changes only when either result code is 1 and data exists; otherwise the view
        // keeps its previous text. An empty hint falls back to the default string.
        if (searchShadingBean != null && (searchShadingBean.mResult == 1
                || searchShadingBean.mComponentResult == 1)
                && searchShadingBean.mData != null) {
            TextView searchShading = getCardView().findViewById(ViewIds.search_shading);
            if (!TextUtils.isEmpty(searchShadingBean.mData.underPainting)) {
                showSearchShading(searchShading, searchShadingBean.mData.underPainting);
            } else {
                showSearchShading(searchShading,
                        context.getResources().getString(StringIds.default_search_shading));
            }

        }
    }

    /**
     * Ends the trace with the searched keyword under search_shading, pairing with traceStart in
     * showSearchShading under the same page and event names.
     */
    public final void reportSearchKeyword(String keyword) {
        if (PatchProxy.applyVoidOneRefs(keyword, this, ToCSearchViewBinder.class, "4")) {
            return;
        }

        HashMap map = new HashMap();
        map.put("search_shading", keyword);
        ((NetworkBridge) ServiceRegistry.getService(502346458))
                .traceEnd("SELLER_HOME_PAGE", "SEARCH_DIALOG", map);
    }

    /**
     * Starts a new trace before setting the text, so every emission that passes the check in
     * bindSearchShading starts one.
     */
    public final void showSearchShading(TextView tv, String shadingText) {
        if (PatchProxy.applyVoidTwoRefs(tv, shadingText, this, ToCSearchViewBinder.class, "5")) {
            return;
        }

        HashMap map = new HashMap();
        map.put("search_shading", shadingText);
        ((NetworkBridge) ServiceRegistry.getService(502346458))
                .traceStart("SELLER_HOME_PAGE", "SEARCH_DIALOG", map);
        tv.setText(shadingText);
    }
}

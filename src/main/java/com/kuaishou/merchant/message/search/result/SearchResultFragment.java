/*
 * Lists every user matching a keyword, page by page. The fragment reads the keyword from its
 * arguments, SearchResultPageList requests each page with the previous page's cursor, and
 * SearchResultAdapter builds one row per TargetUser. The keyword reaches presenters as a
 * TaggedValue named MESSAGE_SEARCH_WORD, both for SearchResultPresenter and for each row. The
 * custom PageStateView keeps error and loading tips in loadingView in step with the list state,
 * and its retry action refreshes the page list at most once per second.
 */
package com.kuaishou.merchant.message.search.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvp.page.KwaiRetrofitPageList;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerHolder;
import com.kuaishou.merchant.core.mvp.recycler.fragment.BaseRecyclerFragment;
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerViewTipsHelper;
import com.kuaishou.merchant.message.network.response.CommonResponse;
import com.kuaishou.merchant.message.search.entity.SearchResponse;
import com.kuaishou.merchant.message.search.entity.TargetUser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.retrofit.consumer.ResponseConsumer;

import app.util.ViewBinder;

import app.emptystate.EmptyStateType;
import app.emptystate.EmptyStates;

import app.config3.LayoutIds;
import app.config3.ResIds;
import app.config3.ViewIds;

import app.bind.TaggedValue;

import app.loading.PageStateView;

import app.pagelist.PageList;

import app.registry.ProviderRegistry;

import app.resource2.ResourceUtils;

import inflater.ViewInflater;

import usersearch.SearchUserItemPresenter;

import merchant.message.api.MessageApi;

import lifecycle.ActivityLifecycleListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchResultFragment extends BaseRecyclerFragment<TargetUser>
        implements ActivityLifecycleListener {

    public static final String TAG = "SearchResultFragment";
    /**
     * Minimum gap between retry-triggered refreshes, checked in onRetryClicked.
     */
    public static final long DEBOUNCE_INTERVAL_MS = 1000;

    /**
     * Holds the same key the activity uses; onCreate also looks it up in saved state.
     */
    public static final String EXTRA_SEARCH_WORD = "message_search_word";
    /**
     * Found in bindViews from the inflated layout; the tips helper draws empty-state tips into it.
     */
    public View loadingView;
    /**
     * Time of the last retry refresh in epoch milliseconds; it starts at 0, so the first retry
     * always passes the check.
     */
    public long lastRefreshTime;

    public String searchWord;

    public static SearchResultFragment newInstance(String searchWord) {
        Object apply = PatchProxy.applyOneRefs(searchWord, null, SearchResultFragment.class, "1");
        if (apply != PatchProxyResult.class) {
            return (SearchResultFragment) apply;
        }
        // The keyword travels in the arguments bundle, so it is still there when the fragment is
        // recreated from its arguments.
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_SEARCH_WORD, searchWord);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.searchResultFragment;
    }

    @Override
    public PresenterV2 onCreatePresenter() {
        Object apply = PatchProxy.apply(null, this, SearchResultFragment.class, "5");
        if (apply != PatchProxyResult.class) {
            return (PresenterV2) apply;
        }
        // SearchResultPresenter is added to the base presenter so that it can inject the keyword
        // tag that getCallerContext adds.
        PresenterV2 presenterV2 = super.onCreatePresenter();
        presenterV2.add(new SearchResultPresenter());

        return presenterV2;
    }

    @Override
    public int getRecyclerViewId() {
        return ViewIds.resultRecyclerView;
    }

    @Override
    public RecyclerAdapter<TargetUser> onCreateAdapter() {
        Object apply = PatchProxy.apply(null, this, SearchResultFragment.class, "7");
        if (apply != PatchProxyResult.class) {
            return (RecyclerAdapter) apply;
        }
        return new SearchResultAdapter();
    }

    @Override
    public PageList<?, TargetUser> onCreatePageList() {
        Object apply = PatchProxy.apply(null, this, SearchResultFragment.class, "8");
        if (apply != PatchProxyResult.class) {
            return (PageList) apply;
        }
        return new SearchResultPageList();
    }

    @Override
    public PageStateView onCreatePageStateView() {
        Object apply = PatchProxy.apply(null, this, SearchResultFragment.class, "9");
        if (apply != PatchProxyResult.class) {
            return (PageStateView) apply;
        }
        // Extends the base tips helper so that, besides its normal tips, loadingView shows the
        // fatal-error retry view and drops stale ERROR and PAGE_LOADING tips as the state changes.
        return new RecyclerViewTipsHelper<SearchResultFragment>(this) {
            @Override
            public void showLoading() {
                if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                    return;
                }
                super.showLoading();
            }

            @Override
            public void setLoadMoreEnabled(boolean isEnable) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(isEnable, this, getClass(), "1")) {
                    return;
                }
                super.setLoadMoreEnabled(isEnable);
                // When load-more turns on, an ERROR tip is built and the full-page loading tip
                // removed; nothing changes when it turns off or loadingView is missing.
                if (loadingView != null && isEnable) {
                    EmptyStates.buildTipsView(loadingView, EmptyStateType.ERROR);
                    EmptyStates.removeTipsByTypes(loadingView, EmptyStateType.PAGE_LOADING);
                }
            }

            @Override
            public void showNetworkError() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    return;
                }
                super.showNetworkError();
            }

            @Override
            public void showRetry() {
                if (PatchProxy.applyVoid(null, this, getClass(), "6")) {
                    return;
                }
                super.showRetry();
                EmptyStates.removeTipsByTypes(loadingView, EmptyStateType.PAGE_LOADING);
            }

            @Override
            public void showError(boolean fatal, Throwable e) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(fatal, e, this, getClass(), "5")) {
                    return;
                }
                super.showError(fatal, e);
                // Any earlier ERROR tip is removed first, so repeated errors do not stack; a
                // non-fatal error stops there with only what the base class shows.
                EmptyStates.removeTipsByTypes(loadingView, EmptyStateType.ERROR);
                if (!fatal) {
                    return;
                }

                // For a fatal error, the error view for the throwable is shown with onRetryClicked
                // as its retry action.
                EmptyStates.showErrorFor(loadingView, e, v -> onRetryClicked(v));
            }

            // 防止重复点击重试
            private void onRetryClicked(View v) {
                // With lastRefreshTime at t, a click at t + 400 ms is ignored, and one at t + 1000
                // ms refreshes the list and moves lastRefreshTime.
                if (System.currentTimeMillis() - lastRefreshTime >= DEBOUNCE_INTERVAL_MS) {
                    lastRefreshTime = System.currentTimeMillis();
                    getPageList().refresh();
                }
            }

            @Override
            public void hideLoading() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                super.hideLoading();
                // Both tips are cleared once loading ends, whatever the outcome.
                EmptyStates.removeTipsByTypes(loadingView, EmptyStateType.ERROR);
                EmptyStates.removeTipsByTypes(loadingView, EmptyStateType.PAGE_LOADING);
            }
        };
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, SearchResultFragment.class, "2")) {
            return;
        }

        loadingView = ViewBinder.findView(view, ViewIds.loadingView);
    }

    @Override
    public List<Object> getCallerContext() {
        Object apply = PatchProxy.apply(null, this, SearchResultFragment.class, "6");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }

        // Adds the keyword to the base context, and SearchResultPresenter reads it through inject
        // with the same tag name.
        List<Object> list = super.getCallerContext();
        list.add(new TaggedValue("MESSAGE_SEARCH_WORD", searchWord));
        return list;
    }

    @Override
    public String getPageName() {
        Object apply = PatchProxy.apply(null, this, SearchResultFragment.class, "10");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return ResourceUtils.getString(ResIds.searchResultPageName);
    }

    @Override
    public String getLogPageName() {
        return "MERCHANT_MESSAGE_SEARCH_RESULT";
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> injectObjects = super.getObjectsByTag(tag);
        injectObjects.put(SearchResultFragment.class, null);
        return injectObjects;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SearchResultFragment.class, "3")) {
            return;
        }
        super.onCreate(savedInstanceState);

        // The keyword comes from the arguments set by newInstance. When a saved state holds a
        // keyword, it takes precedence.
        if (getArguments() != null) {
            searchWord = getArguments().getString(EXTRA_SEARCH_WORD);
        }

        if (savedInstanceState != null) {
            searchWord =  savedInstanceState.getString(EXTRA_SEARCH_WORD, searchWord);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object apply = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, SearchResultFragment.class, "4");
        if (apply != PatchProxyResult.class) {
            return (View) apply;
        }
        // bindViews runs after the base class builds the view, so loadingView is looked up in the
        // layout it inflated.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindViews(view);

        return view;
    }

    /**
     * Creates each row view from searchUserItem with its own SearchUserItemPresenter; each row's
     * context carries the keyword and this adapter under the tags MESSAGE_SEARCH_WORD and ADAPTER.
     */
    public class SearchResultAdapter extends RecyclerAdapter<TargetUser> {
        @Override
        public RecyclerHolder onCreateHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(SearchResultAdapter.class)) {
                Object o = PatchProxy.applyTwoRefs(parent, viewType, this, SearchResultAdapter.class, "1");
                if (o != PatchProxyResult.class) {
                    return (RecyclerHolder) o;
                }
            }
            View itemView = ViewInflater.inflate(parent, LayoutIds.searchUserItem);
            PresenterV2 pv2 = new PresenterV2();
            pv2.add(new SearchUserItemPresenter());

            return new RecyclerHolder(itemView, pv2);
        }

        @Override
        public ArrayList<Object> getHolderCallerContext(int position, RecyclerHolder holder) {
            if (PatchProxy.isSupport(SearchResultAdapter.class)) {
                Object o = PatchProxy.applyTwoRefs(position, holder, this, SearchResultAdapter.class, "2");
                if (o != PatchProxyResult.class) {
                    return (ArrayList) o;
                }
            }
            ArrayList<Object> l = new ArrayList<>();

            l.add(new TaggedValue("MESSAGE_SEARCH_WORD", searchWord));
            l.add(new TaggedValue("ADAPTER", this));
            return l;
        }
    }

    /**
     * Page source for the result list; each page is one searchSessions request passing 10 as the
     * count.
     */
    public class SearchResultPageList extends KwaiRetrofitPageList<SearchResponse, TargetUser> {
        @Override
        public Observable<SearchResponse> createPageSource() {
            Object apply = PatchProxy.apply(null, this, SearchResultPageList.class, "1");
            if (apply != PatchProxyResult.class) {
                return (Observable) apply;
            }

            // A refresh, or a load with no page yet, sends a null cursor to start from the
            // beginning; any other load sends the cursor of the page from getPage().
            String pCursor = null;
            if (!isRefreshNeeded() && getPage() != null) {
                pCursor = getPage().getCursor();
            }

            MessageApi messageApi = (MessageApi) ProviderRegistry.getProvider(1785634953);
            // bindToLifecycle ties the request to the page's lifecycle before the response is
            // unwrapped and its mData cast to SearchResponse.
            return messageApi.searchSessions(searchWord, 10, pCursor)
                    .compose(bindToLifecycle())
                    .map(new ResponseConsumer<>())
                    .map(resp -> toSearchResponse(resp));
        }

        private SearchResponse toSearchResponse(CommonResponse resp) throws Exception {
            return (SearchResponse) resp.mData;
        }
    }
}

package com.kuaishou.merchant.core.mvp.recycler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.HeaderFooterAdapter;
import app.bind.TaggedObjectProvider;
import app.bind.TaggedValue;
import app.loading.PageStateView;
import app.pagelist.PageList;
import app.pagelist.PageListListener;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A fragment that shows a page list in a RecyclerView: the adapter shows the list's items, a state
 * view shows loading, empty and error states, and a presenter tree gets this fragment, the adapter
 * and the page list as caller context.
 *
 * <p>Subclasses name their hooks differently; the aliases fall through to one another:
 * onCreateAdapter -> createAdapter; onCreateLayoutManager -> createLayoutManager (a vertical
 * linear layout); onCreatePageList -> createPageList; onCreateTipsHelper -> onCreatePageStateView
 * -> createStateView (none); onCreatePresenter -> createPresenters (an empty tree);
 * onCreateCallerContext -> getCallerContext -> buildTargets.
 */
public abstract class RecyclerFragment<MODEL> extends com.kuaishou.merchant.core.mvp.fragment.BaseFragment implements TaggedObjectProvider, pageconfig.PageConfig, app.page4.FragmentHost<androidx.fragment.app.Fragment> {

    public RecyclerView mRecyclerView;
    private RecyclerAdapter<MODEL> adapter;
    private HeaderFooterAdapter rootAdapter;
    private PageList<?, MODEL> pageList;
    @Nullable
    private PageStateView stateView;
    @Nullable
    private PresenterV2 presenter;
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> pageSelectSubject = BehaviorSubject.createDefault(false);

    private final PageListListener pageListListener = new PageListListener() {
        @Override
        public void onChanged(boolean fullUpdate) {
            adapter.setList(pageList.getItems());
        }

        @Override
        public void onError(boolean firstPage, Throwable th) {
            if (stateView != null) {
                stateView.hideLoading();
                stateView.showError(!firstPage, th);
            }
        }

        @Override
        public void onFinishLoading(boolean firstPage, boolean fromCache) {
            adapter.setList(pageList.getItems());
            if (stateView != null) {
                stateView.hideLoading();
                if (pageList.isEmpty()) {
                    stateView.showEmpty();
                } else {
                    stateView.showContent();
                }
                stateView.setLoadMoreEnabled(pageList.hasMore());
            }
        }

        @Override
        public void onStartLoading(boolean firstPage, boolean fromCache) {
            if (stateView != null && firstPage && pageList.isEmpty()) {
                stateView.showLoading();
            }
        }
    };

    // ---- layout ----

    /** The page's content: the root view made in onCreateView, or null before it or after it is destroyed. */
    @Nullable
    public View getContentView() {
        return getView();
    }

    /** The layout to inflate; 0 shows a bare RecyclerView. */
    public int getLayoutResId() {
        return 0;
    }

    /** The id of the RecyclerView in the layout. */
    public int getRecyclerViewId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root;
        if (getLayoutResId() != 0) {
            root = inflater.inflate(getLayoutResId(), container, false);
            View list = getRecyclerViewId() != 0 ? root.findViewById(getRecyclerViewId()) : null;
            mRecyclerView = list instanceof RecyclerView ? (RecyclerView) list : findRecyclerView(root);
        } else {
            root = new RecyclerView(inflater.getContext());
            mRecyclerView = (RecyclerView) root;
        }
        if (mRecyclerView == null && root instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) root;
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = onCreateAdapter();
        rootAdapter = null;
        pageList = onCreatePageList();
        initRecyclerView();
        // The wrapper takes the list adapter as initRecyclerView leaves it (stable ids may be
        // switched on there, which an adapter with observers no longer allows); a page that adds
        // header adapters in its initRecyclerView has it made there, after its stable ids.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(getHeaderFooterAdapter());
        }
        stateView = onCreateTipsHelper();
        if (pageList != null) {
            pageList.addListener(pageListListener);
        }
        presenter = onCreatePresenter();
        if (presenter != null) {
            presenter.create(view);
            presenter.bind(onCreateCallerContext().toArray());
        }
        if (pageList != null) {
            refresh();
        }
    }

    /** Sets the layout manager and the recycled view pool on the list; onViewCreated then sets the adapter. */
    public void initRecyclerView() {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setLayoutManager(onCreateLayoutManager());
        RecyclerView.RecycledViewPool pool = createRecycledViewPool();
        if (pool != null) {
            mRecyclerView.setRecycledViewPool(pool);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (pageList != null) {
            pageList.removeListener(pageListListener);
        }
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    // ---- hooks ----

    public RecyclerAdapter<MODEL> onCreateAdapter() {
        return createAdapter();
    }

    public RecyclerAdapter<MODEL> createAdapter() {
        return new RecyclerAdapter<>();
    }

    public RecyclerView.LayoutManager onCreateLayoutManager() {
        return createLayoutManager();
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** A shared pool for the list's rows; none by default. */
    @Nullable
    public RecyclerView.RecycledViewPool createRecycledViewPool() {
        return null;
    }

    public PageList<?, MODEL> onCreatePageList() {
        return createPageList();
    }

    public PageList<?, MODEL> createPageList() {
        return null;
    }

    @Nullable
    public PageStateView onCreateTipsHelper() {
        return onCreatePageStateView();
    }

    @Nullable
    public PageStateView onCreatePageStateView() {
        return createStateView();
    }

    @Nullable
    public PageStateView createStateView() {
        return null;
    }

    public PresenterV2 onCreatePresenter() {
        return createPresenters();
    }

    public PresenterV2 createPresenters() {
        return new PresenterV2();
    }

    /** What the presenters are bound to: this fragment, the adapter and the page list. */
    public List<Object> onCreateCallerContext() {
        return getCallerContext();
    }

    public List<Object> getCallerContext() {
        return buildTargets();
    }

    public List<Object> buildTargets() {
        List<Object> targets = new ArrayList<>();
        targets.add(this);
        targets.add(new TaggedValue("FRAGMENT", this));
        targets.add(new TaggedValue("ADAPTER", adapter));
        targets.add(new TaggedValue("PAGE_LIST", pageList));
        if (mRecyclerView != null) {
            targets.add(mRecyclerView);
        }
        com.kwai.library.widget.refresh.RefreshLayout refreshLayout = findRefreshLayout();
        if (refreshLayout != null) {
            targets.add(refreshLayout);
        }
        return targets;
    }

    /** The pull-to-refresh frame around the list, when the layout has one. */
    @Nullable
    public com.kwai.library.widget.refresh.RefreshLayout findRefreshLayout() {
        for (android.view.ViewParent parent = mRecyclerView == null ? null : mRecyclerView.getParent();
                parent != null; parent = parent.getParent()) {
            if (parent instanceof com.kwai.library.widget.refresh.RefreshLayout) {
                return (com.kwai.library.widget.refresh.RefreshLayout) parent;
            }
        }
        return null;
    }

    public boolean isPullToRefreshEnabled() {
        return true;
    }

    public boolean allowPullToRefresh() {
        return isPullToRefreshEnabled();
    }

    /** Whether rows can be slid open for actions. */
    public boolean isSlideEnabled() {
        return false;
    }

    public String getPageName() {
        return "";
    }

    public String getSubBiz() {
        return "";
    }

    public Map<String, Object> getStatParams() {
        return new HashMap<>();
    }

    // ---- state ----

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerAdapter<MODEL> getAdapter() {
        return adapter;
    }

    public HeaderFooterAdapter getRootAdapter() {
        return rootAdapter;
    }

    /** The wrapper of the list adapter that carries the header adapters, made at the first ask. */
    public HeaderFooterAdapter getHeaderFooterAdapter() {
        if (rootAdapter == null && adapter != null) {
            rootAdapter = new HeaderFooterAdapter(adapter);
        }
        return rootAdapter;
    }

    public PageList<?, MODEL> getPageList() {
        return pageList;
    }

    /** Reloads the first page. */
    public void refresh() {
        if (pageList != null) {
            pageList.refresh();
        }
    }

    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public androidx.fragment.app.Fragment getFragment() {
        return this;
    }

    /** Whether this page is the one shown (resumed and not hidden). */
    public boolean isPageSelect() {
        return Boolean.TRUE.equals(pageSelectSubject.getValue());
    }

    public Observable<Boolean> observePageSelect() {
        return pageSelectSubject.hide().distinctUntilChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        pageSelectSubject.onNext(!isHidden());
    }

    @Override
    public void onPause() {
        pageSelectSubject.onNext(false);
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        pageSelectSubject.onNext(!hidden && isResumed());
    }

    // ---- tagged objects ----

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        objects.put(RecyclerFragment.class, this);
        return objects;
    }

    @Nullable
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

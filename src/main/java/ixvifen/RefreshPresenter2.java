/*
 * Drives a pull-to-refresh layout for a page list according to a PageConfig. D finds the optional
 * layout and list; Y subscribes loadListener, applies the config's pull and auto-refresh rules and
 * installs a PullRefreshListener; c0 removes both listeners. A user pull checks network
 * connectivity, then notifies the optional refreshListener and asks the config to refresh.
 * loadListener turns the spinner off, or keeps it on, when pull loads finish or fail. Each method
 * first offers the call to PatchProxy, and the boolean helpers return a patched value whenever the
 * result is not the PatchProxyResult.class marker.
 */
package ixvifen;

import androidx.annotation.Nullable;

import app.pagelist.PageList;
import app.pagelist.PageListListener;
import app.pagelist.PageListListeners;

import pageconfig.PageConfig;

import com.kuaishou.merchant.core.App;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import network.NetworkUtils2;

import merchant2.TimeTextResIds;

public class RefreshPresenter2 extends PresenterV2 {
    public final PageConfig config;
    public final boolean refreshOnAttach;
    public boolean needsRefresh;

    @Nullable
    public RefreshLayout refreshLayout;
    @Nullable
    public PageList pageList;
    public RefreshLayout.OnRefreshListener refreshListener;
    public boolean initialized;

    public RefreshPresenter2(PageConfig config) {
        // Takes the spinner-on-attach choice from config.refreshOnAttach().
        this(config, config.refreshOnAttach());
    }

    public RefreshPresenter2(PageConfig config, boolean refreshOnAttach) {
        this.config = config;
        this.refreshOnAttach = refreshOnAttach;
        // With a local cache, the first qualifying bind skips the list refresh; without one, it
        // refreshes.
        this.needsRefresh = !hasLocalCache();
    }

    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, RefreshPresenter2.class, "1")) {
            return;
        }
        // Either lookup can return null, so every later use of these fields is null-checked.
        this.refreshLayout = M(RefreshLayout.class);
        this.pageList = (PageList) O("PAGE_LIST");
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, RefreshPresenter2.class, "3")) {
            return;
        }
        super.Y();
        if (pageList != null) {
            pageList.addListener(loadListener);
        }
        // Pull is disabled up front when the config forbids it; the next block can enable it only
        // when canPullToRefresh is true.
        if (!canPullToRefresh()) {
            if (refreshLayout != null) {
                refreshLayout.setEnabled(false);
            }
        }
        // Runs only when autoRefresh() is true or an earlier run set initialized. For example,
        // with a local cache and autoRefresh on, the first bind sees needsRefresh false and skips
        // the refresh, then sets it to true, so every later bind refreshes the list.
        if (initialized || config.autoRefresh()) {
            //显示刷新
            if (refreshLayout != null && canPullToRefresh() && isReadyToRefresh() && needsRefresh) {
                refreshLayout.setEnabled(true);
                // refreshOnAttach only controls whether the spinner shows; the list refresh below
                // happens either way.
                if (refreshOnAttach) {
                    refreshLayout.setRefreshing(true);
                }
            }
            if (needsRefresh && pageList != null) {
                pageList.refresh();
            }
            needsRefresh = true;
            initialized = true;
        }
        if (refreshLayout != null) {
            refreshLayout.setNestedScrollingEnabled(true);
            // A new listener is installed on each bind and cleared in c0.
            refreshLayout.setOnRefreshListener(new PullRefreshListener());
        }
    }

    @Override
    public void c0() {
        if (PatchProxy.applyVoid(null, this, RefreshPresenter2.class, "2")) {
            return;
        }
        super.c0();
        if (pageList != null) {
            pageList.removeListener(loadListener);
        }
        if (refreshLayout != null) {
            // Clearing the listener stops later pulls from reaching the config after unbinding.
            refreshLayout.setOnRefreshListener(null);
        }
    }

    public class PullRefreshListener implements RefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            if (PatchProxy.applyVoid(null, this, PullRefreshListener.class, "1")) {
                return;
            }
            // Without a network connection, the pull ends at once with an error toast and no
            // refresh.
            if (!NetworkUtils2.isNetworkConnected(App.Companion.getInstance().getApplication().getApplicationContext())) {
                com.kwai.library.widget.popup.toast.Toasts.error(TimeTextResIds.networkUnavailable);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                return;
            }
            // The external refreshListener runs before config.refresh(), and only when it is set.
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            config.refresh();
        }
    }

    public final boolean canPullToRefresh() {
        // PatchProxy.apply returns PatchProxyResult.class when no patch handles the call; any
        // other value is a patched Boolean, which is returned instead of the config's answer.
        Object apply = PatchProxy.apply(null, this, RefreshPresenter2.class, "4");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return config.allowPullToRefresh();
    }

    public final boolean hasLocalCache() {
        Object apply = PatchProxy.apply(null, this, RefreshPresenter2.class, "5");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return config.hasLocalCache();
    }

    public final boolean isShowRefreshAfterCache() {
        Object apply = PatchProxy.apply(null, this, RefreshPresenter2.class, "6");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return config.showRefreshAfterCache();
    }

    public final boolean isReadyToRefresh() {
        Object apply = PatchProxy.apply(null, this, RefreshPresenter2.class, "7");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return config.isReadyToRefresh();
    }

    public final PageListListener loadListener = new PageListListener() {
        @Override
        public void onFinishLoading(boolean pull, boolean hasMore) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(pull, hasMore, this, getClass(), "1")) {
                return;
            }
            // Acts only on pull loads when pulling is allowed. The spinner is set to
            // refreshOnAttach when the second flag, showRefreshAfterCache and isReadyToRefresh are
            // all true, so it stays on only if refreshOnAttach is true; in every other case it
            // stops.
            if (pull && canPullToRefresh()) {
                if (refreshLayout != null) {
                    if (hasMore && isShowRefreshAfterCache() && isReadyToRefresh()) {
                        refreshLayout.setRefreshing(refreshOnAttach);
                    } else {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        }

        @Override
        public void onError(boolean pull, Throwable e) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(pull, e, this, getClass(), "2")) {
                return;
            }
            // A failed pull load stops the spinner whenever pulling is allowed and a layout
            // exists.
            if (pull && canPullToRefresh()) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }

        @Override
        public void onStartLoading(boolean pull, boolean isEmpty) {
        }

        @Override
        public void onChanged(boolean isEmpty) {
            // Change events are forwarded to PageListListeners.notifyChanged with this listener
            // and the flag.
            PageListListeners.notifyChanged(this, isEmpty);
        }
    };
}

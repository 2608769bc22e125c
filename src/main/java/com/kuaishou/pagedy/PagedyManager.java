package com.kuaishou.pagedy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.bowl.core.util.ComponentStateMachine;
import com.kuaishou.pagedy.callback.IPageDyCallback;
import com.kuaishou.pagedy.callback.PageDyCallback;
import com.kuaishou.pagedy.callback.PageDyLoadCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import api.config.RetrofitConfig;
import debugpage.HostRouter;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import helper.GsonHelper;
import live.watch.PageConfig;

/**
 * Entry of the dynamic page engine: holds its config and the per-page stash, and takes page and
 * component loads. The page back-end is not reachable from this app, so every load ends with
 * an error callback (on the main thread) instead of a page, except a page of the debug tools
 * (debug mode), which is fetched from the debug host and rendered.
 */
public class PagedyManager {

    /** Why a page is in the error state. */
    public enum State {
        NETWORK_ERROR,
        EMPTY,
        NOT_AVAILABLE
    }

    /** Told once a scroll-to-top has finished. */
    public interface ScrollToTopCallback {
        void finish();
    }

    public static final int SOURCE_NETWORK = 1;

    private static final PagedyManager INSTANCE = new PagedyManager();

    @Nullable
    private Context mContext;
    @Nullable
    private RetrofitConfig mRetrofitConfig;
    @Nullable
    private PageDyConfig mConfig;
    private final Map<Fragment, Map<String, Object>> mStash = new WeakHashMap<>();

    public static PagedyManager getInstance() {
        return INSTANCE;
    }

    public void init(@NonNull Context context, @Nullable RetrofitConfig retrofitConfig, @Nullable PageDyConfig config) {
        mContext = context.getApplicationContext();
        mRetrofitConfig = retrofitConfig;
        mConfig = config;
    }

    public boolean isInitialized() {
        return mContext != null;
    }

    @Nullable
    public PageDyConfig getConfig() {
        return mConfig;
    }

    @Nullable
    public RetrofitConfig getRetrofitConfig() {
        return mRetrofitConfig;
    }

    /** A component built from cached page data; there is no page cache here, so null. */
    @Nullable
    public Component createComponent(int activityHashCode, int pageHashCode, String pageKey,
            @Nullable PageConfig params, boolean fromCache) {
        return null;
    }

    public Disposable loadPage(@Nullable Fragment fragment, @Nullable PageConfig params,
            @Nullable PageDyCallback callback) {
        if (callback == null) {
            return Disposables.disposed();
        }
        return Observable.just(notAvailable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> callback.onRequestError(null, SOURCE_NETWORK, error));
    }

    public void refreshPage(@Nullable Fragment fragment, @Nullable PageDyCallback callback, boolean errorRetry) {
        loadPage(fragment, null, callback);
    }

    public void renderPage(@Nullable Fragment fragment, @Nullable PageConfig config,
            @Nullable PageDyLoadCallback callback) {
        if (callback == null) {
            return;
        }
        int hash = fragment == null ? 0 : fragment.hashCode();
        HostRouter.HostRule rule = HostRouter.getInstance().getRule();
        if (fragment == null || config == null || !config.debugMode || config.requestPath == null
                || rule == null || rule.getHost() == null) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onLoadFailed(null, hash, notAvailable()));
            return;
        }
        // A page of the debug tools comes from the debug host; it is built and bound as the
        // page's root component, which the callback then shows.
        Scheduler scheduler = rule.getScheduler() == null ? Schedulers.io() : rule.getScheduler();
        PageDy.getInstance().requestPage(rule.getHost(), config.requestPath, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Component root = fragment.getActivity() == null ? null : PageDy.getInstance().buildPage(fragment, data);
                    if (root == null) {
                        callback.onLoadFailed(null, hash, new IllegalStateException("the page has no root component"));
                        return;
                    }
                    FragmentActivity activity = fragment.requireActivity();
                    root.pageHashCode = hash;
                    root.activityHashCode = activity.hashCode();
                    root.setCurFragment(fragment);
                    View view = root.getView(activity, null, null, null);
                    if (view == null) {
                        callback.onLoadFailed(root, hash, new IllegalStateException("the root component has no view"));
                        return;
                    }
                    root.bindData(root, view, hash);
                    root.moveToState(ComponentStateMachine.ComponentState.BIND);
                    callback.onLoadSuccess(root, false, false);
                }, error -> callback.onLoadFailed(null, hash, error));
    }

    public void loadComponent(@Nullable Fragment fragment, @Nullable PageConfig config,
            @Nullable IPageDyCallback callback) {
        if (callback == null) {
            return;
        }
        AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onError(null, 0, notAvailable()));
    }

    /** Scrolls the page's list to the top; with no page view held here it finishes at once. */
    public void scrollToTop(@Nullable Fragment fragment, boolean onlyList, boolean animated,
            @Nullable ScrollToTopCallback callback) {
        if (callback != null) {
            callback.finish();
        }
    }

    /**
     * The stashed value for key, or the whole stash of the page when key is null, as JSON (a
     * stashed string comes back as it is).
     */
    @Nullable
    public String getStashData(@Nullable Fragment fragment, @Nullable String key) {
        if (fragment == null) {
            return null;
        }
        Object value;
        synchronized (mStash) {
            Map<String, Object> stash = mStash.get(fragment);
            if (stash == null) {
                return null;
            }
            value = key == null ? new HashMap<>(stash) : stash.get(key);
        }
        if (value == null || value instanceof String) {
            return (String) value;
        }
        return GsonHelper.toJson(value);
    }

    public void saveStash(@Nullable Fragment fragment, @Nullable Map<?, ?> data) {
        if (fragment == null || data == null) {
            return;
        }
        synchronized (mStash) {
            Map<String, Object> stash = mStash.get(fragment);
            if (stash == null) {
                stash = new HashMap<>();
                mStash.put(fragment, stash);
            }
            for (Map.Entry<?, ?> entry : data.entrySet()) {
                stash.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    public void removePage(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        synchronized (mStash) {
            mStash.remove(fragment);
        }
    }

    /** Drops the page but keeps its stash, so a page kept alive finds it again. */
    public void removePageKeepAlive(@Nullable Fragment fragment) {
    }

    private static Throwable notAvailable() {
        return new IllegalStateException("dynamic page service not available");
    }
}

/*
 * Inflates layouts off-screen ahead of time and hands them out in place of normal inflation. On
 * each activity created or started, it records the page transition, asks PreLoadDataStore to infer
 * the next page, and inflates that page's recorded layouts into viewCache with one shared
 * AsyncLayoutInflater and a hidden FrameLayout parent. inflate() records each layout requested
 * while a page is current, takes a matching view from the cache when one is present, rebinds its
 * MutableContextWrapper to the real activity and regenerates its layout params for the target
 * parent, and otherwise falls back to the given LayoutInflater. registerLifecycle must run first,
 * because it supplies the application that the contexts are built from.
 */
package com.kuaishou.merchant.core.preload;

import android.app.Activity;
import android.app.Application;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import perf.PerfTracer;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.a_2;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx.DisposableBag;
import rx.ErrorConsumer;

import logging.Logger;

import reflect.ReflectUtils;

import theme.ThemeStyles;

public class PreLoadViewHelper {
    public static final String SWITCH_KEY = "useMerchantPreload";
    public static final String TAG = "ViewPreLoadHelper";
    /**
     * Created lazily in preloadLayout and used only as the parent for async inflation, so that
     * inflated views get FrameLayout layout params.
     */
    public ViewGroup hiddenContainer;

    /**
     * Created once by createInflater on the main thread, then reused for every preload.
     */
    public volatile AsyncLayoutInflater inflater;
    public Application application;

    /**
     * Keyed by layout id and limited to 30 entries by count. An id holds at most one view, and
     * obtainCachedView removes it, so each preloaded view is handed out once.
     */
    public LruCache<Integer, View> viewCache = new LruCache<>(30);
    public PerfTracer perfTracer = new PerfTracer(TAG);
    public PreLoadDataStore preLoadDataStore = new PreLoadDataStore();
    /**
     * Simple class name of the latest activity; it is the origin of the next recorded transition
     * and the page that inflate() records layouts against.
     */
    public String currentPageName;
    // 记录存活的 activity
    public int activeCount;
    public DisposableBag disposables = new DisposableBag();

    public PreLoadViewHelper() {
    }

    public final boolean isPreloadDisabled() {
        Object result = PatchProxy.apply(null, this, PreLoadViewHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Negated, so preload is enabled only when the call with SWITCH_KEY and false returns
        // true.
        return !a_2.E().e(SWITCH_KEY, false);
    }

    /**
     * 在某个 activity 中实行预加载
     */
    public final void preloadForActivity(@NonNull Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, PreLoadViewHelper.class, "3")) {
            return;
        }
        String curName = activity.getClass().getSimpleName();
        if (TextUtils.h(curName, currentPageName)) {
            return;
        }
        // The transition is recorded from the old currentPageName before it is overwritten; this
        // order is what links the previous page to the current one.
        preLoadDataStore.recordTransitionAsync(currentPageName, curName);
        currentPageName = curName;
        // The inferred name arrives on an io thread, and preloadByPageName loads that page's
        // layout ids and starts inflating them; the subscription is kept in disposables.
        addDisposable(preLoadDataStore.inferPageName(curName)
                .subscribe(this::preloadByPageName, ErrorConsumer::onError));
    }

    private void preloadByPageName(String pageName) throws Exception {
        Logger.log(TAG, "infer page " + pageName);
        if (TextUtils.l(pageName)) {
            return;
        }
        // Uses the layouts of the predicted next page, not the current one, so that their views
        // are ready before that page inflates them.
        ArrayList<Integer> layoutList = preLoadDataStore.getPageLayouts(pageName);
        if (layoutList != null && !layoutList.isEmpty()) {
            Logger.log(TAG, "infer page layout list size = " + layoutList.size());
            preloadLayouts(layoutList);
        }
    }


    public void registerLifecycle(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, PreLoadViewHelper.class, "1")) {
            return;
        }
        // Registers at most once; later calls are ignored, even when they pass a different
        // Application.
        if (this.application != null) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (PatchProxy.applyVoidTwoRefs(activity, savedInstanceState, this, getClass(), "1")) {
                    return;
                }
                // activeCount is counted before the disabled check so that it stays balanced with
                // onActivityDestroyed, which always decrements it. inflate records layouts only
                // while the count is positive.
                activeCount++;
                if (isPreloadDisabled()) {
                    return;
                }
                preloadForActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (PatchProxy.applyVoidOneRefs(activity, this, getClass(), "2")) {
                    return;
                }
                if (isPreloadDisabled()) {
                    return;
                }
                // Also runs on start, so returning to an existing activity updates currentPageName
                // and starts a new prediction.
                preloadForActivity(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (PatchProxy.applyVoidOneRefs(activity, this, getClass(), "3")) {
                    return;
                }
                activeCount--;
            }
        });
    }

    public final void addDisposable(Disposable d) {
        if (PatchProxy.applyVoidOneRefs(d, this, PreLoadViewHelper.class, "9")) {
            return;
        }
        disposables.add(d);
    }

    synchronized public void preloadLayouts(@NonNull List<Integer> layoutIdList) {
        if (PatchProxy.applyVoidOneRefs(layoutIdList, this, PreLoadViewHelper.class, "4")) {
            return;
        }
        if (isPreloadDisabled()) {
            return;
        }
        // A copy of the caller's list is iterated; each id goes through preloadLayout, which skips
        // ids that already have a cached view.
        List<Integer> list = new ArrayList<>(layoutIdList);
        for (Integer id : list) {
            preloadLayout(id);
        }
    }

    public synchronized void preloadLayout(int layoutId) {
        if (PatchProxy.isSupport(PreLoadViewHelper.class)
                && PatchProxy.applyVoidOneRefs(Integer.valueOf(layoutId), this, PreLoadViewHelper.class, "5")) {
            return;
        }
        if (isPreloadDisabled()) {
            return;
        }
        if (viewCache.get(layoutId) != null) {
            Logger.log(TAG, "layoutId: " + layoutId + "has cached");
            return;
        }
        if (hiddenContainer == null) {
            // The default theme lets theme attributes resolve before any activity is available.
            MutableContextWrapper context = new MutableContextWrapper(new ContextThemeWrapper(application, ThemeStyles.DEFAULT_THEME));
            hiddenContainer = new FrameLayout(context);
        }
        // createInflaterObservable delivers the shared inflater on io; inflateIntoCache then
        // queues the layout, and the callback stores the finished view in viewCache.
        addDisposable(createInflaterObservable()
                .subscribe(finalInflater -> inflateIntoCache(layoutId, finalInflater), ErrorConsumer::onError));
    }

    private void inflateIntoCache(int layoutId, AsyncLayoutInflater finalInflater) throws Exception {
        // AsyncLayoutInflater does the inflation on its own worker and delivers the callback on
        // the main thread. Passing hiddenContainer gives the view layout params without attaching
        // it.
        finalInflater.inflate(layoutId, hiddenContainer, (view, resid, parent) -> {
            cacheInflatedView(view, resid, parent);
        });
    }

    public final Observable<AsyncLayoutInflater> createInflaterObservable() {
        Object result = PatchProxy.apply(null, this, PreLoadViewHelper.class, "8");
        if (result != PatchProxyResult.class) {
            return (Observable<AsyncLayoutInflater>) result;
        }
        // Subscribing on the main thread makes createInflater build the inflater there, since the
        // AsyncLayoutInflater constructor binds a Handler to the current thread's Looper.
        return Observable.<AsyncLayoutInflater>create(
                emitter -> {
                    createInflater(emitter);
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
    }

    private void createInflater(ObservableEmitter<AsyncLayoutInflater> emitter) throws Exception {
        if (inflater == null) {
            // obtainCachedView casts view.getContext() to MutableContextWrapper and rebinds it,
            // which relies on this wrapper.
            inflater = new AsyncLayoutInflater(
                    new MutableContextWrapper(
                            new ContextThemeWrapper(application, ThemeStyles.DEFAULT_THEME))
            );
        }
        emitter.onNext(inflater);
        emitter.onComplete();
    }

    private void cacheInflatedView(@Nullable View view, @LayoutRes int layoutId, @Nullable ViewGroup parent) {
        // resid is the id that was requested, so the cache key matches the id checked in
        // preloadLayout.
        viewCache.put(layoutId, view);
    }

    public synchronized View obtainCachedView(@Nullable Activity activity, @LayoutRes int layoutId, @Nullable ViewGroup parent) {
        if (PatchProxy.isSupport(PreLoadViewHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(activity, Integer.valueOf(layoutId), parent, this, PreLoadViewHelper.class, "7");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        if (isPreloadDisabled()) {
            return null;
        }
        perfTracer.begin();
        // The view is removed rather than read, because a view can have only one parent; a second
        // inflate of the same id falls back to normal inflation.
        View view = viewCache.remove(layoutId);
        if (view == null) {
            return null;
        }
        // Rebinding the wrapper's base context to the activity makes calls through the view's
        // context reach that activity instead of the application.
        if (activity != null) {
            ((MutableContextWrapper) view.getContext()).setBaseContext(activity);
        }
        // The cached params were generated by hiddenContainer. They are rebuilt through the
        // parent's protected generateLayoutParams, reached by reflection; RecyclerView parents
        // keep the params as they are.
        if (parent != null && !(parent instanceof RecyclerView)) {
            view.setLayoutParams(
                    (ViewGroup.LayoutParams) ReflectUtils.invoke(parent, "generateLayoutParams", view.getLayoutParams())
            );
        }
        // 缓存命中
        perfTracer.markHit();
        perfTracer.finish();
        return view;
    }

    public View inflate(@Nullable Activity activity, @NonNull LayoutInflater originInflater, @LayoutRes int layoutId, @Nullable ViewGroup parent, boolean attachToRoot) {
        if (PatchProxy.isSupport(PreLoadViewHelper.class)) {
            Object result = PatchProxy.apply(new Object[]{activity, originInflater, Integer.valueOf(layoutId), parent, Boolean.valueOf(attachToRoot)}, this, PreLoadViewHelper.class, "6");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        if (isPreloadDisabled()) {
            return originInflater.inflate(layoutId, parent, attachToRoot);
        }

        // Records the layout only while an activity is alive and a page name is known; these
        // records are what getPageLayouts returns for that page later.
        if (activeCount > 0 && !TextUtils.l(currentPageName)) {
            preLoadDataStore.recordLayoutAsync(currentPageName, layoutId);
        }

        SystemClock.elapsedRealtime();

        View view = obtainCachedView(activity, layoutId, parent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A cached view is used only when it has no window and no parent. For example, with
            // parent P and attachToRoot true the view is added to P and P is returned; with
            // attachToRoot false the view itself is returned with params built for P. In every
            // other case the layout is inflated normally.
            if (view != null && !view.isAttachedToWindow() && view.getParent() == null) {
                if (parent != null && attachToRoot) {
                    parent.addView(view);
                    view = parent;
                }
            } else {
                view = originInflater.inflate(layoutId, parent, attachToRoot);
            }
        }

        SystemClock.elapsedRealtime();

        return view;
    }
}

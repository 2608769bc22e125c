/*
 * Persists page-to-page transitions and the layout ids each page inflates through PreLoadPrefs,
 * and answers which page is likely next and which layouts that page uses. Every operation reloads
 * dataBean from the prefs and then runs ensureVersion, which swaps in a fresh bean when the stored
 * mVersion differs from VersionHelper.getVersion(), so data saved under another app version is
 * dropped. Writes run on a background thread through ThreadUtils.runAsync, and inference runs on
 * the io scheduler. The shared dataBean field is only touched inside synchronized methods of this
 * store.
 */
package com.kuaishou.merchant.core.preload;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import version.VersionHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import thread.ThreadUtils;

import merchant.prefs.PreLoadPrefs;

public final class PreLoadDataStore {
    /**
     * Working copy rather than a cache: each method overwrites it from the prefs before reading
     * it.
     */
    public volatile PreLoadDataBean dataBean;

    public PreLoadDataStore() {
    }

    /**
     * page 的 layout 集合
     */
    @Nullable
    public synchronized ArrayList<Integer> getPageLayouts(@NonNull String pageName) {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value becomes
        // the result and the normal path is skipped; most methods in both classes open with this
        // check.
        Object result = PatchProxy.applyOneRefs(pageName, this, PreLoadDataStore.class, "3");
        if (result != PatchProxyResult.class) {
            return (ArrayList<Integer>) result;
        }
        dataBean = PreLoadPrefs.getPreLoadData(PreLoadDataBean.class);
        if (dataBean == null) {
            return null;
        }

        // Must follow the null check, because ensureVersion reads dataBean.mVersion.
        ensureVersion();
        LinkedHashSet<Integer> pageLayouts = dataBean.getPageLayoutSet(pageName);
        if (pageLayouts != null) {
           // The set's elements are copied into a new list in insertion order, so the caller can
           // change the list without touching the bean.
           return new ArrayList<>(pageLayouts);
        }
        return null;
    }

    // 每次使用前验证一下
    public final void ensureVersion() {
        // Requires a non-null dataBean, which every caller loads and checks first. A mismatch
        // replaces only the in-memory bean; it reaches the prefs only when a record method saves
        // it.
        if (PatchProxy.applyVoid(null, this, PreLoadDataStore.class, "2")) {
            return;
        }
        if (!VersionHelper.getVersion().equals(dataBean.mVersion)) {
            dataBean = PreLoadDataBean.newInstance();
        }
    }

    /**
     * Recording runs on a background thread and is serialized with the other operations on this
     * store.
     */
    synchronized public void recordTransitionAsync(String fromPageName, String toPageName) {
        if (PatchProxy.applyVoidTwoRefs(fromPageName, toPageName, this, PreLoadDataStore.class, "4")) {
            return;
        }
        // The lock covers only the scheduling; recordTransition takes the lock again on the worker
        // thread, so the write is serialized with other store calls but not with this caller.
        ThreadUtils.runAsync(() -> {
            recordTransition(fromPageName, toPageName);
        });
    }

    public synchronized void recordLayoutAsync(@Nullable String pageName, @LayoutRes int layout) {
        if (PatchProxy.isSupport(PreLoadDataStore.class)
                && PatchProxy.applyVoidTwoRefs(pageName, Integer.valueOf(layout), this, PreLoadDataStore.class, "1")) {
            return;
        }
        ThreadUtils.runAsync(() -> {
            recordLayout(pageName, layout);
        });
    }


    synchronized public Observable<String> inferPageName(String pageName) {
        Object result = PatchProxy.applyOneRefs(pageName, this, PreLoadDataStore.class, "5");
        if (result != PatchProxyResult.class) {
           return (Observable<String>) result;
        }
        // Emits one value and then completes: the inferred name, or "" when nothing is stored or
        // pageName has no entry. Observing on io means the subscriber's consumer also runs off the
        // main thread.
        return Observable.<String>create(emitter -> {
            emitInferPageName(pageName, emitter);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    private synchronized void emitInferPageName(String curPage,
                                   ObservableEmitter<String> emitter) throws Exception {
        dataBean = PreLoadPrefs.getPreLoadData(PreLoadDataBean.class);
        if (dataBean == null) {
            emitter.onNext("");
            return;
        }
        ensureVersion();

        // 根据当前预测下个页面
        PreLoadDataBean.NextDataBeanHolder data = dataBean.mNextPageDataMap.get(curPage);
        if (data == null) {
            emitter.onNext("");
            return;
        }
        String nextActivityName = data.getInferPageName();
        emitter.onNext(nextActivityName);
    }

    private synchronized void recordTransition(String fromPageName, String pageName) {
        // A transition needs an origin; for the first activity the helper's currentPageName is
        // still null, so nothing is recorded.
        if (TextUtils.isEmpty(fromPageName)) {
            return;
        }
        dataBean = PreLoadPrefs.getPreLoadData(PreLoadDataBean.class);
        if (dataBean == null) {
            // Unlike the read paths, a missing bean is created so that the first record can be
            // saved.
            dataBean = PreLoadDataBean.newInstance();
        }

        ensureVersion();
        // 记录跳转页面
        // cur -> next
        // tag name -> countName1 -> count1
        //          -> countName2 -> count2
        PreLoadDataBean.NextDataBeanHolder data = dataBean.mNextPageDataMap.get(fromPageName);
        if (data == null) {
            data = new PreLoadDataBean.NextDataBeanHolder();
            dataBean.mNextPageDataMap.put(fromPageName, data);
        }
        // The holder is created on first use for each origin page; the whole bean is then written
        // back to the prefs.
        data.add(pageName);

        PreLoadPrefs.setPreLoadData(dataBean);
    }

    private synchronized void recordLayout(String pageName, @LayoutRes int layoutId) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        dataBean = PreLoadPrefs.getPreLoadData(PreLoadDataBean.class);
        if (dataBean == null) {
            dataBean = PreLoadDataBean.newInstance();
        }

        ensureVersion();

        // Same load, version check and save cycle as recordTransition, but keyed by the page that
        // inflated layoutId.
        dataBean.recordPageLayout(pageName, layoutId);
        PreLoadPrefs.setPreLoadData(dataBean);
    }
}

/*
 * Preloads script bundles, either from a bundle id and version or from a URI whose query carries
 * them, and makes sure TK is initialized and prepared first. The bundle is loaded from the debug
 * loader when that loader reports it needs to, and is then fetched through BundleManager. The
 * fetched BundleInfo is handed to MediaSourceBinder at once if TK is prepared and the V8 library
 * is loaded. Otherwise it is parked in a shared static pending list, and a single process-wide
 * subscription to the V8 load-success event drains that list later.
 */
package com.kuaishou.merchant.tk;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.tk.api.export.TKV8SoLoadSuccessEvent;
import com.kuaishou.merchant.tk.utils.TKInitUtils;
import com.kuaishou.tachikoma.api.MediaSourceBinder;
import com.kwai.robust.PatchProxy;

import app.errorreport.ShopLogBridge;
import app.log3.ShopCodebaseLog;
import bundle.loader.DebugBundleLoader;
import rxbus.MediaSourceManager;
import bundle.BundleInfo;
import bundle.BundleLoadCallback;
import bundle.TkCallbacks;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import loader.BundleManager;

public class BundlePreloadUtil {
    public static final String TAG = "BundlePreloadUtil";
    /**
     * Set only through markSubscribed, so the V8 event subscription is created at most once per
     * process.
     */
    public static boolean subscribed = false;
    /**
     * Holds fetched bundles waiting for the V8 load event; the copy-on-write list lets the event
     * handler remove entries while it iterates over a snapshot.
     */
    public static CopyOnWriteArrayList<PreloadEntry> pendingEntries = new CopyOnWriteArrayList<>();

    /**
     * Ensure TK is initialized, then preload the bundle.
     */
    public static void prepareAndPreload(String bundleId, int version, boolean preloadFlag, BundleLoadCallback callback) {
        if (PatchProxy.isSupport(BundlePreloadUtil.class) && PatchProxy.applyVoidFourRefs(bundleId, version, preloadFlag, callback, null, BundlePreloadUtil.class, "4")) {
            return;
        }
        // Initialization runs before preload so that onBundleFetched can find TK prepared and
        // preload without queueing.
        ensureTKInitialized();
        preload(bundleId, version, preloadFlag, callback);
    }

    /**
     * Loads the bundle through the debug loader when it is enabled, otherwise fetches it directly.
     */
    public static void preload(String bundleId, int version, boolean preloadFlag, BundleLoadCallback callback) {
        if (PatchProxy.isSupport(BundlePreloadUtil.class) && PatchProxy.applyVoidFourRefs(bundleId, version, preloadFlag, callback, null, BundlePreloadUtil.class, "5")) {
            return;
        }
        // A new debug loader is built on every call, using the application context.
        DebugBundleLoader debugLoader = new DebugBundleLoader(App.Companion.getInstance().getContext());
        if (debugLoader.needsLoad(bundleId)) {
            // Once the debug load completes, the normal fetch still runs through fetchBundleLater,
            // so the callback is reached the same way in both branches.
            debugLoader.loadAsync(null, bundleId, () -> fetchBundleLater(bundleId, version, preloadFlag, callback));
        } else {
            fetchBundle(bundleId, version, preloadFlag, callback);
        }
    }

    /**
     * Returns the raw-typed list; the event handler casts it back to PreloadEntry elements.
     */
    public static CopyOnWriteArrayList getPendingEntries() {
        return pendingEntries;
    }

    /**
     * Initializes and prepares TK if that has not been done yet.
     */
    public static void ensureTKInitialized() {
        if (PatchProxy.applyVoid(null, null, BundlePreloadUtil.class, "3")) {
            return;
        }
        TKInitUtils tkInitUtils = TKInitUtils.INSTANCE;
        // initialize is called before prepare, and each step is skipped when its flag already says
        // it is done, so repeated calls are cheap.
        if (!tkInitUtils.isInitialized()) {
            TKInitUtils.initialize();
        }
        if (!tkInitUtils.isPrepared()) {
            TKInitUtils.prepare();
        }
    }

    public static void preloadFromUri(String bundleUrl, BundleLoadCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(bundleUrl, callback, null, BundlePreloadUtil.class, "2")) {
            return;
        }
        // A null or empty URL returns without invoking the callback at all.
        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        Uri uri = Uri.parse(bundleUrl);
        String bundleId = uri.getQueryParameter("bundleId");
        String versionStr = uri.getQueryParameter("minVersion");
        int minVersion;
        // For query parameters bundleId=shop&minVersion=12 this yields bundleId "shop" and version
        // 12. Without minVersion it uses -1, and a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(versionStr)) {
            minVersion = -1;
        } else {
            minVersion = Integer.parseInt(versionStr);
        }
        // URI-driven loads always pass true as the preload flag.
        prepareAndPreload(bundleId, minVersion, true, callback);
    }

    /**
     * Used as the completion action of the debug loader and simply delegates to fetchBundle.
     */
    public static void fetchBundleLater(String bundleId, int version, boolean preloadFlag, BundleLoadCallback callback) {
        fetchBundle(bundleId, version, preloadFlag, callback);
    }

    public static void fetchBundle(String bundleId, int version, boolean preloadFlag, BundleLoadCallback callback) {
        if (PatchProxy.isSupport(BundlePreloadUtil.class) && PatchProxy.applyVoidFourRefs(bundleId, version, preloadFlag, callback, null, BundlePreloadUtil.class, "6")) {
            return;
        }
        // ShopLogBridge wraps the caller's callback for the load itself, while the emitted
        // BundleInfo goes on to onBundleFetched with the original callback.
        BundleManager.getInstance().loadBundle(bundleId, version, new ShopLogBridge(callback)).subscribe((BundleInfo bundleInfo) -> {
            onBundleFetched(callback, preloadFlag, bundleInfo);
        });
    }

    /**
     * When TK is prepared and V8 is loaded, this preloads at once. Otherwise it queues
     * the entry for the next V8 load event.
     */
    public static void onBundleFetched(BundleLoadCallback callback, boolean preloadFlag, BundleInfo bundleInfo) throws Exception {
        // A null result is reported as a load failure with no BundleInfo, and nothing is queued.
        if (bundleInfo == null) {
            callback.onLoadFailed(null, new Throwable("loadBundleError, bundleInfo is null"));
            return;
        }
        // preload right away once TK is prepared and the V8 library is loaded
        TKInitUtils tkInitUtils = TKInitUtils.INSTANCE;
        if (tkInitUtils.isPrepared() && tkInitUtils.isV8SoLoaded()) {
            MediaSourceBinder.preloadBundle(bundleInfo, preloadFlag, callback);
            return;
        }
        // keep the entry so it is preloaded when the V8 library finishes loading
        PreloadEntry entry = new PreloadEntry(bundleInfo, preloadFlag, callback);
        // The entry is added before the subscription check, so it is already in the list when the
        // first event arrives.
        pendingEntries.add(entry);
        // subscribe only once
        if (markSubscribed()) {
            // The subscribed flag makes this run once per process. Each V8 load event preloads
            // every pending entry and removes it from the list, so entries added later wait for
            // another event.
            MediaSourceManager.INSTANCE.toObservable(TKV8SoLoadSuccessEvent.class).subscribe(new Consumer<TKV8SoLoadSuccessEvent>() {
                @Override
                public void accept(TKV8SoLoadSuccessEvent event) throws Exception {
                    if (PatchProxy.applyVoidOneRefs(event, this, getClass(), "1")) {
                        return;
                    }
                    // V8 loaded, preload all pending entries
                    for (PreloadEntry entry : (CopyOnWriteArrayList<PreloadEntry>) getPendingEntries()) {
                        MediaSourceBinder.preloadBundle(entry.bundleInfo, entry.preloadFlag, entry.callback);
                        getPendingEntries().remove(entry);
                    }
                }
            });
        }
    }

    /**
     * Synchronized so that, of two threads queueing at the same time, only one gets true and
     * subscribes.
     */
    private static synchronized boolean markSubscribed() {
        if (subscribed) {
            return false;
        }
        subscribed = true;
        return true;
    }

    /**
     * Starts a URI preload for each URL in order, with a callback that only logs. Each URL goes
     * through preloadFromUri, so an empty one is skipped.
     */
    public static void precompileAll(List<String> bundleUrls) {
        if (PatchProxy.applyVoidOneRefs(bundleUrls, null, BundlePreloadUtil.class, "1")) {
            return;
        }
        for (String bundleUrl : bundleUrls) {
            preloadFromUri(bundleUrl, new BundleLoadCallback() {
                @Override
                public void onLoadSuccess(BundleInfo bundleInfo) {
                    if (PatchProxy.applyVoidOneRefs(bundleInfo, this, getClass(), "1")) {
                        return;
                    }
                    // Logs the bundle id when a BundleInfo is present, otherwise just the message.
                    ShopCodebaseLog.i(TAG, "precompile success" + (bundleInfo != null ? bundleInfo.bundleId : ""));
                }

                @Override
                public void onPreloadFinished(boolean preloadSuccess) {
                    // Forwards the preload result to TkCallbacks together with this callback
                    // instance.
                    TkCallbacks.onPreloadFinished(this, preloadSuccess);
                }

                @Override
                public void onLoadFailed(@Nullable BundleInfo bundleInfo, Throwable e) {
                    if (PatchProxy.applyVoidTwoRefs(bundleInfo, e, this, getClass(), "2")) {
                        return;
                    }
                    // Logs the failure with its throwable; the bundle id is appended only when
                    // BundleInfo is non-null.
                    ShopCodebaseLog.e(TAG, "precompile error" + (bundleInfo != null ? bundleInfo.bundleId : ""), e);
                }
            });
        }
    }

    /**
     * Reports failure to the callback with a null BundleInfo and a message built from errorType
     * and errorMsg.
     */
    public static void notifyLoadError(BundleLoadCallback callback, int errorType,
                                       String errorMsg, String jsonData) {
        callback.onLoadFailed(null, new Throwable("loadBundleError, errorType: " + errorType + ", errorMsg: " + errorMsg));
    }

    /**
     * Delegates unchanged to notifyLoadError.
     */
    public static void reportLoadError(BundleLoadCallback callback, int errorType,
                                       String errorMsg, String jsonData) {
        notifyLoadError(callback, errorType, errorMsg, jsonData);
    }

    /**
     * Captures everything needed to call MediaSourceBinder.preloadBundle later from the V8 event
     * handler.
     */
    public static class PreloadEntry {
        public BundleInfo bundleInfo;

        public boolean preloadFlag;

        public BundleLoadCallback callback;

        public PreloadEntry(BundleInfo info, boolean preload, BundleLoadCallback cb) {
            this.bundleInfo = info;
            this.preloadFlag = preload;
            this.callback = cb;
        }
    }
}

/*
 * Drives bundle loading for one TKContainer through a BundleService, timing loads with the
 * container's LoadTracker and reporting through a BundleCallback. loadBundle can first wait for
 * the container's BundleLoader, then starts asyncLoadBundle and, for non-preload requests, a
 * synchronous load whose result goes to LoadResultNotifier. Async callbacks are dropped once the
 * container is destroyed. Their Disposables are collected so dispose can cancel pending loads.
 * Async errors are posted to the main thread, while success and preload callbacks run on whatever
 * thread the service uses.
 */
package bundle3;

import app.render.BackgroundChecker;

import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import bundleapi.BundleCallback;
import bundleapi.BundleInfo;
import bundleapi.BundleService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.bundleloader.BundleLoader;
import app.bundleloader.LoadResultNotifier;

import loadresult.LoadResultCallback;

import loadtrace.LoadTracker;

import logging.DebugLog2;

public class ContainerBundleLoader {

    public final BundleService loader;
    public final TKContainer container;
    /**
     * Stays null until getDisposables creates it for the first Disposable that asyncLoadBundle
     * receives.
     */
    public CompositeDisposable disposables;

    public ContainerBundleLoader(BundleService loader, TKContainer TKContainer) {
        this.loader = loader;
        this.container = TKContainer;
    }

    public void loadBundle(int minVersion, boolean isPreload, LoadResultCallback loadResultCallback, BundleCallback bundleCallback) {
        if (PatchProxy.isSupport(ContainerBundleLoader.class) && PatchProxy.applyVoidFourRefs(minVersion, isPreload, loadResultCallback, bundleCallback, this, ContainerBundleLoader.class, "2")) {
            return;
        }
        LoadTracker loadTracker = this.container.getLoadTracker();
        String bundleId = this.container.getBundleId();
        final BundleLoader bundleLoader = this.container.getBundleLoader();
        String containerKey = this.container.getContainerKey();

        // startLoad runs here, and on the non-preload path syncLoadBundle calls it again.
        if (loadTracker != null) {
            loadTracker.startLoad();
        }

        // When the container's BundleLoader still needs this bundle, the service call waits for
        // its onFinish. Without a BundleLoader, or when it reports no need, the async load starts
        // at once.
        if (bundleLoader != null && bundleLoader.needsLoad(bundleId)) {
            BundleLoader.LoadCallback callback =
                    new BundleLoader.LoadCallback() {
                        public void onFinish() {
                            if (PatchProxy.applyVoid((Object[])null, this, getClass(), "1")) {
                                return;
                            }
                            // asyncLoadBundle always starts. For non-preload, the sync load then
                            // runs on the thread that calls onFinish, with useLastBundleVersion
                            // true, no release check and no callback, so its failures reach only
                            // logs and LoadResultNotifier gets null.
                            callLoadBundle(ContainerBundleLoader.this, minVersion, bundleCallback);
                            if (!isPreload) {
                                BundleInfo sync = syncLoadBundle(true, minVersion,false, null);
                                LoadResultNotifier.notifyResult(sync, loadResultCallback);
                            }
                        }
            };

            bundleLoader.loadAsync(containerKey, bundleId, callback);
        } else {
            asyncLoadBundle(minVersion, bundleCallback);
        }
    }

    public static void callLoadBundle(ContainerBundleLoader loader, int minVersion, BundleCallback bundleCallback) {
        loader.asyncLoadBundle(minVersion, bundleCallback);
    }

    /**
     * Asks the service for the bundle and routes each callback to bundleCallback. onSuccess also
     * finishes the tracker and records the bundle.
     */
    public final void asyncLoadBundle(int minVersion, BundleCallback bundleCallback) {
        if (PatchProxy.isSupport(ContainerBundleLoader.class) && PatchProxy.applyVoidTwoRefs(minVersion, bundleCallback, this, ContainerBundleLoader.class, "3")) {
            return;
        }
        final String initMethod = this.container.getLogTag();
        LoadTracker loadTracker = this.container.getLoadTracker();
        final String bundleId = this.container.getBundleId();

        try {
            Disposable disposable = loader.loadBundleAsync(bundleId, minVersion, new BundleCallback() {
                public void onSuccess(BundleInfo bundleInfo) {
                    if (PatchProxy.applyVoidOneRefs(bundleInfo, this, getClass(), "1")) {
                        return;
                    }
                    // A destroyed container makes every callback return early, so late results
                    // never reach bundleCallback.
                    if (container.isDestroyed()) {
                        return;
                    }
                    // A null result is turned into error 3016 through onError, which re-checks
                    // destruction and posts to the main thread.
                    if (bundleInfo == null) {
                        onError(3016, new Throwable("bundleInfo invalid"));
                        return;
                    }

                    DebugLog2.info("Container", initMethod,
                            "asyncLoadBundler Finish: " + bundleId + ", versionCode: " + bundleInfo.versionCode);
                    if (loadTracker != null) {
                        loadTracker.finishLoad();
                        loadTracker.recordBundle(bundleInfo);
                    }
                    if (bundleCallback != null) {
                        bundleCallback.onSuccess(bundleInfo);
                    }
                }

                public void onPreload(BundleInfo bundleInfo) {
                    if (PatchProxy.applyVoidOneRefs(bundleInfo, this, getClass(), "2")) {
                        return;
                    }
                    if (container.isDestroyed()) {
                        return;
                    }
                    if (bundleCallback != null) {
                        bundleCallback.onPreload(bundleInfo);
                    }
                }

                public void onError(int code, Throwable error) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(code, error, this, getClass(), "3")) {
                        return;
                    }
                    if (container.isDestroyed()) {
                        return;
                    }
                    DebugLog2.error("Component", initMethod, "aSyncLoadBundle fail: " + bundleId, error);
                    // Only errors are posted to the main thread; onSuccess and onPreload call
                    // bundleCallback directly on the service's thread.
                    BackgroundChecker.runOnMain((() -> dispatchError(bundleCallback, code, error)));
                }
            });
            // A null Disposable is not tracked, so dispose cannot cancel that load.
            if (disposable != null) {
                getDisposables().add(disposable);
            }
        } catch (Throwable error) {
            DebugLog2.error("Component", initMethod, "aSyncLoadBundle fail: " + bundleId, error);
            if (bundleCallback != null) {
                bundleCallback.onError(3015, error);
            }
        }
    }

    /**
     * Blocks on the service's synchronous load. A thrown error reports 3010 to bundleCallback and
     * gives null.
     */
    public BundleInfo syncLoadBundle(boolean useLastBundleVersion, int minBundleVersion, boolean shouldCheckRelease, BundleCallback bundleCallback) {
        if (PatchProxy.isSupport(ContainerBundleLoader.class)) {
            Object result = PatchProxy.applyFourRefs(useLastBundleVersion, minBundleVersion, shouldCheckRelease, bundleCallback, this, ContainerBundleLoader.class, "1");
            if (result != PatchProxyResult.class) {
                return (BundleInfo) result;
            }
        }

        final String methodName = this.container.getLogTag();
        LoadTracker loadTracker = this.container.getLoadTracker();
        final String bundleId = this.container.getBundleId();

        if (loadTracker != null) {
            loadTracker.startLoad();
        }

        BundleInfo bundleInfo;
        try {
            bundleInfo = loader.loadBundleSync(bundleId, minBundleVersion, useLastBundleVersion, shouldCheckRelease, bundleCallback);
        } catch (Throwable error) {
            DebugLog2.error("Component", methodName, "syncLoadBundle fail: " + bundleId, error);
            if (bundleCallback != null) {
                bundleCallback.onError(3010, error);
            }
            return null;
        }
        // A null result is only logged and not passed to bundleCallback. The tracker is not
        // finished in either failure case.
        if (bundleInfo == null) {
            DebugLog2.error("Component", methodName, "syncLoadBundle fail: " + bundleId, null);
            return null;
        }
        if (loadTracker != null) {
            loadTracker.finishLoad();
            loadTracker.recordBundle(bundleInfo);
        }
        return bundleInfo;
    }

    public static TKContainer getContainer(ContainerBundleLoader loader) {
        return loader.container;
    }

    public static void dispatchError(BundleCallback callback, int errorCode, Throwable error) {
        if (callback != null) {
            callback.onError(errorCode, error);
        }

    }

    /**
     * The field keeps the disposed CompositeDisposable, and RxJava disposes anything added to a
     * disposed composite immediately, so later async loads are cancelled as soon as they start.
     */
    public void dispose() {
        if (PatchProxy.applyVoid((Object[])null, this, bundle3.ContainerBundleLoader.class, "5")) {
            return;
        }
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    public final CompositeDisposable getDisposables() {
        Object result = PatchProxy.apply(null, this, ContainerBundleLoader.class, "4");
        if (result != PatchProxyResult.class) {
            return (CompositeDisposable) result;
        }
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        return this.disposables;
    }
}

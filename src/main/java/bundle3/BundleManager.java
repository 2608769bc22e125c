/*
 * Loads script bundles managed by the Kop singleton and keeps their parsed BundleInfo in
 * BundleInfoCache. Lookups first try memory through getBundleInMem, which compares the cached
 * entry with Kop's installed bundle and, on the synchronous path, rereads installed files through
 * loadBundleFromFile. Misses fall back to Kop load calls whose results pass through
 * readBundleInfo. readScriptContentInternal is the only code that puts entries into the cache: it
 * validates a bundle, finds and reads its .js file, starts font registration on ScalerWorker and
 * reports to an optional BundleLoadListener. Deletions remove Kop's copy and then the cache entry.
 */
package bundle3;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import render.ScalerWorker;

import app.bridge7.ZalnedexApi;

import app.kop.bundle.BundleRequest;
import app.kop.bundle.KopBundle;
import kopbundle.LoadOptions;

import com.kwai.kop.Kop;
import com.kwai.kop.model.KopBundleSource;
import com.kwai.kop.model.KopLoadMode;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.text.font.TypefaceManager;
import com.zalnedex.core.utility.FileUtils;

import bundleapi.BundleInfo;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import loadtrace.LoadTimes;
import loadtrace.LoadTracker;

import logging.DebugLog2;

import bundlelistener.BundleLoadListener;

import debugswitch.DebugSwitch;

public class BundleManager {
    public static final String LOG_TAG = "zalnedex";

    public static final String EMPTY = "";

    /**
     * INSTANCE is created when this holder class is first initialised. The JVM does that at most
     * once and thread-safely, so getInstance needs no locking.
     */
    public static class BundleManagerHolder {
        public static final BundleManager INSTANCE = new BundleManager();

        public static BundleManager get() {
            return INSTANCE;
        }
    }

    public BundleManager() {

    }

    public static BundleManager getInstance() {
        // PatchProxy hands back PatchProxyResult.class as a sentinel meaning no replacement. Any
        // other value is cast and returned instead of running the body, and the same check opens
        // many methods below.
        Object result = PatchProxy.apply(null, null, BundleManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (BundleManager) result;
        }
        return BundleManagerHolder.get();
    }

    /**
     * A PRESET bundle passes with any non-empty path and is not checked on disk. Every other
     * source also needs the path to name an existing directory, so a downloaded bundle whose path
     * points at a plain file is rejected.
     */
    public static boolean isValidBundle(KopBundle currentInstalled) {
        Object result = PatchProxy.applyOneRefs(currentInstalled, null, BundleManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (currentInstalled.getSource() == KopBundleSource.PRESET) {
            return !TextUtils.isEmpty(currentInstalled.getPath());
        }

        if (TextUtils.isEmpty(currentInstalled.getPath())) {
            return false;
        }
        File bundle = new File(currentInstalled.getPath());
        return !(!bundle.exists() || !bundle.isDirectory());

    }

    /**
     * Resolves to the BundleInfo of the first installed bundle only. An empty install list becomes
     * an error through firstInstallConfig.
     */
    public Single<BundleInfo> installBundles(BundleRequest request) {
        Object result = PatchProxy.applyOneRefs(request, this, BundleManager.class, "13");
        if (result != PatchProxyResult.class) {
            return (Single<BundleInfo>) result;
        }
        return getKop()
                .installBundles("native", request)
                .map((bundleList) -> firstInstallConfig(bundleList));
    }

    /**
     * With no file and no listener, readScriptContentInternal searches the bundle directory
     * itself. Null is returned on any failure, and a null produced inside an Rx map makes that
     * stream fail.
     */
    public static BundleInfo readBundleInfo(@NonNull KopBundle bundle) {
        Object result = PatchProxy.applyOneRefs(bundle, null, BundleManager.class, "14");
        if (result != PatchProxyResult.class) {
            return (BundleInfo) result;
        }
        return readScriptContentInternal(bundle, null, null);
    }

    /**
     * Fire-and-forget: the BundleInfo is discarded here, but the read still stores it in
     * BundleInfoCache.
     */
    @SuppressLint("CheckResult")
    public static void readScriptInBackground(KopBundle bundle, File bundleFile) {
        if (PatchProxy.applyVoidTwoRefs(bundle, bundleFile, null, bundle3.BundleManager.class, "4")) {
            return;
        }
        // The read always goes to ScalerWorker, never the calling thread.
        ScalerWorker.execute((() -> readScriptContent(bundle, bundleFile)));
    }

    public static void readScriptContent(KopBundle bundle, File bundleFile) {
            readScriptContentInternal(bundle, bundleFile, null);
    }

    /**
     * Each failure returns null and reports code 3008, with a detail naming the failed step:
     * invalid bundle, no script file found, or empty script text. bundleFile may be passed in to
     * skip the directory search.
     */
    public static BundleInfo readScriptContentInternal(
            @Nullable KopBundle bundle, File bundleFile, BundleLoadListener loadListener) {
        Object result = PatchProxy.applyThreeRefs(bundle, bundleFile, loadListener, null, BundleManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (BundleInfo) result;
        }

        if (bundle == null || TextUtils.isEmpty(bundle.getName()) || !isValidBundle(bundle)) {
            DebugLog2.info("Bundle", LOG_TAG, "readScriptContentInternal: bundleFileError");
            notifyFailure(loadListener, 3008, "bundle load error", "bundleFileError");
            return null;
        }
        File bundleDir = getBundleDir(bundle);
        // Fonts register on ScalerWorker while the script read below proceeds. bundleDir may be
        // null, which loadFonts tolerates by doing nothing.
        ScalerWorker.execute(() -> loadFontsFor(bundleDir, bundle));
        if (bundleFile == null) {
            // if bundle file is null, read it
            bundleFile = findScriptFile(bundle.getName(), bundleDir);
        }
        if (bundleFile != null) {
            // Only the duration of the file read is timed, and it is stored under the bundle name
            // in LoadTracker.TRACKS.
            LoadTimes loadTimes = new LoadTimes();
            loadTimes.startTime = System.currentTimeMillis();
            String jsContent = FileUtils.readText(bundleFile);
            loadTimes.endTime = System.currentTimeMillis();
            LoadTracker.TRACKS.put(bundle.getName(), loadTimes);

            if (!TextUtils.isEmpty(jsContent)) {
                BundleInfo bundleInfo = KopBundleConverter.instance.convert(bundle);
                bundleInfo.scriptContent = jsContent;
                // The entry is cached before onSuccess, so it is already in BundleInfoCache when
                // the listener runs.
                BundleInfoCache.instance.putBundle(bundleInfo);
                if (loadListener != null) {
                    loadListener.onSuccess( bundleInfo);
                }
                return bundleInfo;
            } else {
                DebugLog2.info("Bundle", LOG_TAG, "readScriptContentInternal: jsContentEmptyError");
                notifyFailure(loadListener, 3008, "bundle load error", "jsContentEmptyError");
            }
        } else {
            DebugLog2.info("Bundle", LOG_TAG, "readScriptContentInternal: bundleFileEmptyError");
            notifyFailure(loadListener, 3008, "bundle load error", "bundleFileEmptyError");
        }
        return null;
    }

    @Nullable
    public static File findScriptFile(String bundleName, File bundleDir) {
        Object result = PatchProxy.applyTwoRefs(bundleName, bundleDir, null, BundleManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        if (bundleDir != null && bundleDir.exists()) {
            List<File> jsFiles = new ArrayList<>();

            // listFiles gives null when the path is not a directory or cannot be read; that case
            // falls through to null.
            File[] files = bundleDir.listFiles();
            if (files != null && files.length != 0) {
                for (File f : files) {
                    String name = f.getName();
                    if (TextUtils.equals(name, bundleName + ".js")) {
                        return f;
                    }
                    if (!TextUtils.isEmpty(name) && name.endsWith(".js")) {
                        jsFiles.add(f);
                    }
                }

                // Without an exact match, a lone .js file is taken as the script. Zero or several
                // give null, e.g. bundle "main" in a folder holding a.js and b.js yields null.
                if (jsFiles.size() == 1) {
                    return jsFiles.get(0);
                }
            }
        }
        return null;
    }

    public static void loadFontsFor(File fontsDir, KopBundle bundle) {
        loadFonts(fontsDir, bundle.getPath(), bundle.getName(), bundle.getVersion());
    }

    /**
     * Registers each .ttf or .otf file directly inside fontsDir; subfolders are not searched. Each
     * file name is passed with the bundle path, which gets a trailing slash added, e.g.
     * "bundles/x" becomes "bundles/x/". A null or missing directory does nothing.
     */
    public static void loadFonts(File fontsDir, String bundlePath, String bundleName, int bundleVersionCode) {
        if (PatchProxy.isSupport(bundle3.BundleManager.class) && PatchProxy.applyVoidFourRefs(fontsDir, bundlePath, bundleName, bundleVersionCode, null, bundle3.BundleManager.class, "10")) {
            return;
        }
        if (fontsDir != null && fontsDir.exists()) {
            File[] fontFiles = fontsDir.listFiles();
            if (fontFiles != null && fontFiles.length != 0) {
                if (!TextUtils.isEmpty(bundlePath) && !bundlePath.endsWith("/")) {
                    bundlePath = bundlePath + "/";
                }
                for (File fontFile : fontFiles) {
                    String fileName = fontFile.getName();
                    if (!TextUtils.isEmpty(fileName) && (fileName.endsWith(".ttf") || fileName.endsWith(".otf"))) {

                        TypefaceManager.getInstance().registerFont(fileName, bundlePath, bundleName, bundleVersionCode);
                    }
                }
            }
        }
    }

    @Nullable
    public static File getBundleDir(KopBundle bundle) {
        Object result = PatchProxy.applyOneRefs(bundle, null, BundleManager.class, "11");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        File bundleDir = new File(bundle.getPath());
        if (bundleDir.exists()) {
            return bundleDir;
        } else {
            return null;
        }
    }

    /**
     * Memory is checked with isAsync true, so no file read happens on the calling thread. A cached
     * entry is served when its version meets bundleMinVersion, or at any version while DebugSwitch
     * is enabled. Otherwise Kop loads with LOCAL_FIRST and the same minimum, and the loaded bundle
     * is read through readBundleInfo.
     */
    public Single<BundleInfo> loadBundleById(String bundleId, int bundleMinVersion, BundleLoadListener callback) {
        if (PatchProxy.isSupport(bundle3.BundleManager.class)) {
            Object result = PatchProxy.applyThreeRefs(bundleId, bundleMinVersion, callback, this, BundleManager.class, "17");
            if (result != PatchProxyResult.class) {
                return (Single<BundleInfo>) result;
            }
        }
        BundleInfo bundleInMemory = getBundleInMem(bundleId, true, bundleMinVersion, null);
        if ( bundleInMemory != null && (bundleInMemory.versionCode >= bundleMinVersion || DebugSwitch.getInstance().isEnabled())) {
            // source records that this result came from memory rather than from a Kop load.
            bundleInMemory.source = "TKMEMORY";
            if (callback != null) {
                callback.onSuccess(bundleInMemory);
            }
            return Single.just(bundleInMemory);
        }

        DebugLog2.info("Bundle", LOG_TAG, "loadBundleByIdAndTrace: getBundleInMem is null");
        LoadOptions loadOptions =
                new LoadOptions.Builder()
                        .loadMode(KopLoadMode.LOCAL_FIRST)
                        .minVersion(bundleMinVersion)
                        .build();

        // The callback gets onSuccess, or code 3013 from the Rx error, only when the returned
        // Single is subscribed.
        return getKop().loadBundleWithParams("native", bundleId, loadOptions)
                .map((kopBundle) -> readBundleInfo(kopBundle))
                .doOnSuccess((bundleInfo1) -> notifyLoaded(callback, bundleInfo1))
                .doOnError((error) -> notifyError(callback, error));
    }

    /**
     * A minimum of -1 accepts any cached version. A miss goes to Kop.loadBundle with no minimum.
     */
    public Single<BundleInfo> loadBundleByIdAsync(@Nullable String bundleId, @Nullable BundleLoadListener callback) {
        Object result = PatchProxy.applyTwoRefs(bundleId, callback, this, BundleManager.class, "22");
        if (result != PatchProxyResult.class) {
            return (Single<BundleInfo>) result;
        }
        BundleInfo bundleInMemory = getBundleInMem(bundleId, true, -1, null);
        if ( bundleInMemory != null) {
            bundleInMemory.source = "TKMEMORY";
            if (callback != null) {
                callback.onSuccess(bundleInMemory);
            }
            return Single.just(bundleInMemory);
        }

        return getKop().loadBundle("native", bundleId)
                .map((kopBundle) -> readBundleInfo(kopBundle))
                .doOnSuccess((bundleInfo1) -> notifySuccess(callback, bundleInfo1))
                .doOnError((error) -> notifyError(callback, error));
    }

    @Nullable
    public final KopBundle getBundleLocalOnly(@Nullable String bundleId) {
        Object result = PatchProxy.applyOneRefs(bundleId, this, BundleManager.class, "19");
        if (result != PatchProxyResult.class) {
            return (KopBundle) result;
        }
        KopBundle bundlere = null;
        if (bundleId == null) {
            return null;
        } else {
            try {
                LoadOptions loadOptions = new LoadOptions.Builder().loadMode(KopLoadMode.LOCAL_ONLY).build();
                bundlere = (KopBundle) getKop().loadBundleFull("native", bundleId, loadOptions, null).blockingGet();
            } catch (Throwable error) {
                logError("load bundle local only fail", error);
            }
        }
        return bundlere;
    }

    /**
     * The cache entry is removed once Kop's removal emits, whatever Boolean it reports. On error
     * the cache is left alone.
     */
    public Single<Boolean> deleteBundleAsync(String bundleId) {
        Object result = PatchProxy.applyOneRefs(bundleId, this, BundleManager.class, "24");
        if (result != PatchProxyResult.class) {
            return (Single<Boolean>) result;
        }

        List<String> bundleIdList = new ArrayList<>();
        bundleIdList.add(bundleId);

        return getKop().removeBundles("native", bundleIdList)
                .doOnSuccess((success) -> clearCachedBundle(bundleId, success));
    }

    /**
     * Behaves like deleteBundleAsync; verifyBundle reaches this one through loadBundleFromNative.
     */
    public Single<Boolean> deleteBundle(String bundleId) {
        Object result = PatchProxy.applyOneRefs(bundleId, this, BundleManager.class, "23");
        if (result != PatchProxyResult.class) {
            return (Single<Boolean>) result;
        }

        List<String> bundleIdList = new ArrayList<>();
        bundleIdList.add(bundleId);
        return getKop().removeBundles("native", bundleIdList)
                .doOnSuccess((success) -> removeBundleFromCache(bundleId, success));
    }

    /**
     * Serves a memory hit under the same version rule as loadBundleById, but passes isAsync
     * through, so a synchronous call may read files inline. This method returns only a memory hit
     * or null.
     */
    public BundleInfo syncGetBundleLocalOnly(String bundleId, int bundleMinVersion, boolean isAsync, BundleLoadListener callback) {
        if (PatchProxy.isSupport(bundle3.BundleManager.class)) {
            Object result = PatchProxy.applyFourRefs(bundleId, bundleMinVersion, isAsync, callback, this, BundleManager.class, "20");
            if (result != PatchProxyResult.class) {
                return (BundleInfo) result;
            }
        }
        BundleInfo bundleInMemory = getBundleInMem(bundleId, isAsync, bundleMinVersion, callback);
        DebugLog2.info("Bundle", LOG_TAG, "syncGetBundleLocalOnly getBundleInMem:" + (bundleInMemory != null)
                + " isAsync: " + isAsync);
        if (bundleInMemory != null && (bundleInMemory.versionCode >= bundleMinVersion || DebugSwitch.getInstance().isEnabled())) {
            bundleInMemory.source = "TKMEMORY";
            if (callback != null) {
                callback.onSuccess(bundleInMemory);
            }
            return bundleInMemory;
        }

        // A cached but too-old bundle is reported as 3006, yet execution continues, so the
        // callback can see this failure while a newer copy is then read in the background.
        if (bundleInMemory != null) {
            notifyFailure(callback, 3006, "bundle load error", "bundle version less than min bundle version");
        }

        // When the installed copy meets the minimum, it is loaded and read on ScalerWorker, which
        // fills BundleInfoCache for a later call. Example: min 5, cache holds 4, installed 6 gives
        // a 3006 report, a background read and a null return.
        final KopBundle lastBundle = getKop().getInstalledBundle("native", bundleId);
        if (lastBundle != null && lastBundle.getVersion() >= bundleMinVersion) {
            ScalerWorker.execute(() -> loadBundleLocal(bundleId));
        }
        return null;
    }

    private void loadBundleLocal(String bundleId) {
        KopBundle localBundle = this.getBundleLocalOnly(bundleId);
        readScriptContentInternal(localBundle, null, null);
    }

    /**
     * A null id reports 3005. The cache entry and Kop's installed bundle are compared: with
     * nothing installed, a synchronous call starts a background Kop load. With an installed
     * bundle, an async call returns only a cached entry whose version matches. A sync call reads
     * from file when nothing is cached or the versions differ. The cache-hit branch does not check
     * bundleMinVersion itself; callers do.
     */
    public BundleInfo getBundleInMem(String bundleId, boolean isAsync, int bundleMinVersion, final BundleLoadListener callback) {
        if (PatchProxy.isSupport(bundle3.BundleManager.class)) {
            Object result = PatchProxy.applyFourRefs(bundleId, isAsync, bundleMinVersion, callback, this, BundleManager.class, "25");
            if (result != PatchProxyResult.class) {
                return (BundleInfo) result;
            }
        }
        if (bundleId == null) {
            notifyFailure(callback, 3005, "bundle load error", "bundle id is null");
            return null;
        } else {
            BundleInfo bundleInfoCache = BundleInfoCache.instance.getBundle(bundleId);
            final KopBundle currentInstalled = getKop().getInstalledBundle("native", bundleId);
            if (currentInstalled == null) {
                DebugLog2.info("Bundle", LOG_TAG, "getInstalledBundleFromCache is null and tkBundleCache: " + (bundleInfoCache != null));
                // The subscription is not kept. A loaded bundle below bundleMinVersion is filtered
                // out, and the empty Maybe turns into a NoSuchElementException delivered to
                // onBundleLoadFailed.
                if (!isAsync) {
                    DebugLog2.info("Bundle", LOG_TAG, "get bundle in mem: sync load, kxb load bundle async");
                    getKop().loadBundle("native", bundleId)
                    .filter((bundle) -> isVersionAtLeast(bundleMinVersion, bundle))
                    .toSingle()
                    .map((loadedBundle) -> readBundleInfo(loadedBundle))
                    .subscribe((bundleInfo) -> onBundleLoaded(bundleInfo), (throwable) -> onBundleLoadFailed(throwable));
                    // Failure is reported immediately, before the background load finishes. A
                    // later successful load is cached through readBundleInfo but never reported to
                    // this callback.
                    notifyFailure(callback, 3009, "bundle load error", "read preset bundle fail");
                }
                return null;
            } else if (bundleInfoCache == null && isAsync) {
                return null;
            } else if (bundleInfoCache == null) {
                return loadBundleFromFile(currentInstalled, bundleMinVersion, callback);
            } else {
                // A version mismatch means the cache is stale relative to the installed bundle.
                // The sync path rereads without the callback so the caller is not notified twice.
                if (bundleInfoCache.versionCode != currentInstalled.getVersion()) {
                    if (isAsync) {
                        return null;
                    }
                    BundleInfo bundleInfoSync = loadBundleFromFile(currentInstalled, bundleMinVersion, null);
                    if (bundleInfoSync != null) {
                        // If the reread fails, the older cached entry is still returned.
                        bundleInfoCache = bundleInfoSync;
                    }
                }
                return bundleInfoCache;
            }
        }

    }

    /**
     * A null callback is ignored, so failures can be reported freely on paths where no listener
     * was given.
     */
    public static void notifyFailure(BundleLoadListener callback, int code, String message, String detail) {
        if (PatchProxy.isSupport(BundleManager.class) && PatchProxy.applyVoidFourRefs(callback, code, message, detail, null, BundleManager.class, "7")) {
            return;
        }


        if (callback != null) {
            callback.onFailure(code, message, detail);
        }
    }

    public static void notifySuccess(BundleLoadListener callback, BundleInfo value) throws Exception {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    public static void notifyLoaded(BundleLoadListener callback, BundleInfo bundleInfo) throws Exception {
        if (callback != null) {
            callback.onSuccess(bundleInfo);
        }
    }

    /**
     * Rx errors are flattened to code 3013 with the throwable's message, which may be null.
     */
    public static void notifyError(BundleLoadListener callback, Throwable error) throws Exception {
        if (callback != null) {
            callback.onFailure(3013, "RxError", error.getMessage());
        }
    }

    /**
     * Requires a named, valid bundle at or above bundleMinVersion; otherwise, or when no script
     * file is found, null is returned with no callback. Files of 1 to 20479 bytes are read inline.
     * For example, 15000 bytes are read and returned, while 30000 bytes or an empty file report
     * 3007, start a background read and return null.
     */
    public final BundleInfo loadBundleFromFile(final KopBundle currentInstalled, int bundleMinVersion, @Nullable BundleLoadListener callback) {
        if (PatchProxy.isSupport(BundleManager.class)) {
            Object result = PatchProxy.applyThreeRefs(currentInstalled, bundleMinVersion, callback, this, BundleManager.class, "26");
            if (result != PatchProxyResult.class) {
                return (BundleInfo) result;
            }
        }
        BundleInfo bundleInfo = null;
        if (!TextUtils.isEmpty(currentInstalled.getName())
                && currentInstalled.getVersion() >= bundleMinVersion
                && isValidBundle(currentInstalled)) {
            File bundleFile = findScriptFile(currentInstalled.getName(), getBundleDir(currentInstalled));
            if (bundleFile != null) {
                long bundleFileSize = bundleFile.length();
                if (bundleFileSize > 0L && bundleFileSize < 20480L) {
                    bundleInfo = readScriptContentInternal(currentInstalled, bundleFile, callback);
                } else {
                    notifyFailure(callback, 3007, "bundle load error", "bundle size more than 20k");
                    readScriptInBackground(currentInstalled, bundleFile);
                }
            }
        }

        return bundleInfo;
    }

    /**
     * The deletion flag is ignored. The reload uses no minimum version and no listener, and runs
     * after deleteBundle has already dropped the cache entry, so it goes to Kop.loadBundle.
     */
    private SingleSource<BundleInfo> loadBundleAsync(BundleInfo bundleInfo, Boolean deleted) throws Exception {
        return this.loadBundleByIdAsync(bundleInfo.bundleId, null);
    }

    public static boolean isFalse(Boolean it) throws Exception {
        return !it;
    }

    /**
     * Does nothing without a monitor. Errors are reported under the fixed tag
     * "TkBundleServiceImpl", keyed by method, or "" when method is empty.
     */
    public static void logError(String method, Throwable err) {
        if (PatchProxy.applyVoidTwoRefs(method, err, null, bundle3.BundleManager.class, "28")) {
            return;
        }
        String tag = "";
        if (ZalnedexApi.getInstance().getMonitor() == null) {
            return;
        }

        if (!TextUtils.isEmpty(method)) {
            tag = method;
        }

        ZalnedexApi.getInstance().getMonitor().reportError("TkBundleServiceImpl", tag, err);
    }

    /**
     * Incomplete input (null info or id, or empty name) completes with TRUE at once.
     */
    public Maybe<Boolean> verifyBundle(BundleInfo bundleInfo) {
        Object result = PatchProxy.applyOneRefs(bundleInfo, this, BundleManager.class, "21");
        if (result != PatchProxyResult.class) {
            return (Maybe<Boolean>) result;
        }
        if (bundleInfo != null && bundleInfo.bundleId != null && !TextUtils.isEmpty(bundleInfo.bundleName)) {
            // Kop.isDeletable runs on the io scheduler. Only a false answer passes the filter and
            // leads to deleteBundle, then a reload, then TRUE. A true answer completes the Maybe
            // empty.
            return Single.fromCallable(() -> BundleManager.this.checkBundleDeletable(bundleInfo))
                    .subscribeOn(Schedulers.io()).filter((it) -> isFalse(it))
                    .flatMapSingleElement((it) ->loadBundleFromNative(bundleInfo, it)
                            ).flatMapSingleElement((it) ->loadBundleAsync(bundleInfo, it))
                            .map((it) ->toTrue(it));
        } else {
            return Maybe.just(Boolean.TRUE);
        }
    }

    private Boolean checkBundleDeletable(BundleInfo bundleInfo) throws Exception {
        return getKop().isDeletable(bundleInfo.bundleName);
    }

    /**
     * Clears only the in-memory BundleInfo entries; Kop's installed bundles are untouched.
     */
    public void clearCache() {
        if (PatchProxy.applyVoid((Object[])null, this, bundle3.BundleManager.class, "27")) {
            return;
        }
        BundleInfoCache.instance.clear();
    }

    /**
     * Every Kop call in this class goes through this one shared instance.
     */
    public final Kop getKop() {
        return Kop.INSTANCE;
    }

    /**
     * The Boolean from Kop is not consulted; the entry is always removed.
     */
    public static void clearCachedBundle(String bundleId, Boolean success) throws Exception {

        BundleInfoCache.instance.removeBundle(bundleId);
    }

    /**
     * A null bundle fails the check, so the filter at the call site drops it.
     */
    public static boolean isVersionAtLeast(int minVersion, KopBundle bundle) throws Exception {
        return bundle != null && bundle.getVersion() >= minVersion;
    }

    /**
     * No-op consumers; readBundleInfo has already cached any loaded bundle.
     */
    public static void onBundleLoaded(BundleInfo bundleInfo) throws Exception {
    }

    public static void onBundleLoadFailed(Throwable error) throws Exception {
    }

    public static void removeBundleFromCache(String bundleId, Boolean success) throws Exception {

        BundleInfoCache.instance.removeBundle(bundleId);
    }

    private SingleSource<Boolean> loadBundleFromNative(BundleInfo bundleInfo, Boolean deletable) throws Exception {
        return deleteBundle(bundleInfo.bundleId);
    }

    /**
     * An empty list throws, which the Rx map turns into an error of the install Single. Only the
     * first bundle is read.
     */
    public static BundleInfo firstInstallConfig(List<KopBundle> kopBundles) throws Exception {

        if (kopBundles.isEmpty()) {
            throw new RuntimeException("install config fail");
        }

         return readBundleInfo(kopBundles.get(0));
    }

    /**
     * Maps any reload result to TRUE so verifyBundle emits a Boolean.
     */
    public static Boolean toTrue(BundleInfo bundleInfo) throws Exception {
        return Boolean.TRUE;
    }

}

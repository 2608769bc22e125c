/*
 * Drives background preloading of React Native bundles: each preload task is checked, a runtime
 * instance is created and loaded, and optionally components are started in off-screen root views
 * and then torn down. Code-cache tasks are first expanded per JS executor type (V8 JIT, plus V8
 * lite when that config is enabled), and only for types without a cached entry on disk.
 * startPreload runs on the UI thread and starts one Rx chain per task: bundle lookup, instance
 * creation, bundle load, code-cache end report, a 500 ms delay, then component start on the main
 * thread. The shared preloadingBundleIds set keeps one preload in flight per preload key.
 */
package com.kuaishou.krn.bundle.preload;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.diskcache.MetaDiskCache;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnRuntime;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.instance.BaseJsExecutorType;
import com.kuaishou.krn.instance.JsExecutorConfig;
import com.kuaishou.krn.instance.KrnReactInstanceExtKt;
import com.kuaishou.krn.instance.KrnReactInstanceState;
import com.kuaishou.krn.load.JsRuntimeState;
import com.kuaishou.krn.load.RnRuntimeLoader;
import com.kuaishou.krn.log.model.KrnLogCommonParams;
import com.kuaishou.krn.log.sample.KdsPreloadSampler;
import com.kuaishou.krn.model.LoadingStateTrack;
import com.kuaishou.krn.widget.react.KrnReactRootView;

import arrays.ArrayUtils;

import bundleinfo.BundleInfo;

import bundlemeta.BundleRecord;

import bundlestore.BundleInfoConverter;
import bundlestore.BundleInfoRepository;

import app.uiutil.CollectionUtils2;

import devmode.DevModeHelper;

import errorlog.ErrorLogger;

import executor.ExecutorTypeUtils;

import instanceload.InstanceLoader;

import instanceoptions.InstanceOptions;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import krninstance.KrnReactInstance;

import logparams.PreloadTimeLogParams;

import org.jetbrains.annotations.Nullable;

import preloadmodel.BundleSpec;
import preloadmodel.PreloadTask;

import reporting.Analytics;

import rootview.ReactRootCandidate;

import threading.ThreadUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class KrnReactRootPreloadManager {
    public static final String EVENT_CODECACHE_BEGIN = "krn_codecache_begin";
    public static final String EVENT_CODECACHE_END = "krn_codecache_end";
    public static final String KEY_PRELOAD_BUNDLE = "preloadBundle";

    /**
     * Holds the preload key of every task whose chain is running; startPreload adds a key before
     * subscribing and the chain's doFinally removes it, and that removal may run on a different
     * thread than the add.
     */
    public static final CopyOnWriteArraySet<String> preloadingBundleIds = new CopyOnWriteArraySet<>();

    /**
     * PreloadLifecycleListener passes ENTER_BACKGROUND.name() as the sceneType string that flows
     * through these methods into logs and analytics.
     */
    public enum SceneType {
        /**
         * 进入后台
         */
        ENTER_BACKGROUND,

        /**
         * bundleInfo is Updated
         */
        BUNDLE_INFO_UPDATED,

        /**
         * 其他场景
         */
        OTHER
    }

    /**
     * 拦截generateCodecache任务
     */
    public static List<PreloadTask> interceptGenerateCodeCache(String sceneType, List<PreloadTask> preloadTasks) {
        // Builds a new list: each non-code-cache task is kept as it is, and each code-cache task
        // is replaced by zero, one or two copies, one per executor type that still lacks a cache.
        final List<PreloadTask> newPreloadTaskList = new ArrayList<>();
        // A null or empty input gives an empty list, never null.
        if (preloadTasks != null && preloadTasks.size() > 0) {
            for (PreloadTask preloadTask : preloadTasks) {
                // 只拦截codecache相关任务
                if (preloadTask.preloadType != PreloadType.GENERATE_CODE_CACHE
                        .ordinal()) {
                    newPreloadTaskList.add(preloadTask);
                    continue;
                }
                try {
                    // blockingGet blocks the calling thread until the latest local record for the
                    // task's bundle is found; preloadInBackground runs this work off the UI
                    // thread.
                    BundleInfo bundleInfo =
                            BundleInfoConverter
                                    .convert(BundleInfoRepository
                                            .INSTANCE.getSessionsByBundle(preloadTask.getBizType())
                                    .findLatest(preloadTask.getBundleId())
                                    .blockingGet());
                    // A JIT copy is attempted for every code-cache task; addCodecacheTask decides
                    // whether it is really added.
                    addCodecacheTask(sceneType, preloadTask, bundleInfo, BaseJsExecutorType.Type.V8_JIT, newPreloadTaskList);
                    // 如果disable了v8的轻编译模式，则不生成lite模式的codecache
                    if ((KrnRuntime.getInstance().getJsExecutorManager().getV8LiteConfig().isEnabled())) {
                        addCodecacheTask(sceneType, preloadTask, bundleInfo, BaseJsExecutorType.Type.V8_LITE, newPreloadTaskList);
                    }
                } catch (Throwable t) {
                    // On any failure, including a failed lookup or conversion, the task is logged
                    // and produces no copy, so it is dropped from the result.
                    ErrorLogger.exception("generateCodecacheInterceptor error", t);
                }
            }
        }
        return newPreloadTaskList;
    }

    /**
     * Appends a copy of the task pinned to the given executor type, only when MetaDiskCache.s
     * reports no cache for this bundle file and cache type, and logs a begin event for each copy
     * added.
     */
    public static void addCodecacheTask(String sceneType, PreloadTask preloadTask, BundleInfo bundle, BaseJsExecutorType.Type v8JitType, List<PreloadTask> newPreloadTaskList) {
        // 本地没有可用的codecache时，添加生成codecache的任务
        if (!MetaDiskCache.s(KrnRuntime.getInstance().getContext(), bundle.bundleFile.getAbsolutePath(), ExecutorTypeUtils.toCacheType(v8JitType))) {
            // Copying keeps the caller's task unchanged, so the JIT and lite copies can each carry
            // their own executor config.
            PreloadTask newPreloadTask = preloadTask.copy();
            newPreloadTask.setJsExecutorConfig(new JsExecutorConfig(v8JitType, true));
            newPreloadTaskList.add(newPreloadTask);
            Map params = new HashMap<>();
            params.put("bundleId", newPreloadTask.getBundleId());
            params.put("type", v8JitType.toString());
            params.put("version", bundle.version);
            params.put("componentName", bundle.componentName);
            params.put("sceneType", sceneType);
            // The same bundleId, type, version, componentName and sceneType keys are sent with the
            // end event in reportCodecacheEnd, so begin and end records can be matched.
            Analytics.INSTANCE.logEvent(EVENT_CODECACHE_BEGIN, params);
        }
    }

    /**
     * 获取配置中非codecache的业务预加载任务
     */
    public static List<PreloadTask> getBusinessPreloadTasks() {
        // Returns null when the config has no tasks, but a possibly empty list when every
        // configured task is a code-cache task; callers must handle both.
        List<PreloadTask> preloadTasks = KrnRuntime.getInstance().getConfig().getPreloadTasks();
        if (CollectionUtils2.isEmpty(preloadTasks)) {
            return null;
        }
        ArrayList<PreloadTask> businessTasks = new ArrayList<>();
        for (PreloadTask task : preloadTasks) {
            if (task.preloadType != PreloadType.GENERATE_CODE_CACHE.ordinal()) {
                businessTasks.add(task);
            }
        }
        return businessTasks;
    }

    /**
     * 指定的后台预加载
     */
    public static void preloadInBackground(String sceneType, List<PreloadTask> preloadTasks, LoadingStateTrack loadingStateTrack) {
        // The whole expand-then-preload flow starts on a background thread, because the expansion
        // performs blocking lookups.
        ThreadUtils.runOnBackground(() -> interceptAndRunPreload(sceneType, preloadTasks, loadingStateTrack));
    }

    public static void interceptAndRunPreload(String sceneType, List<PreloadTask> preloadTasks, LoadingStateTrack loadingStateTrack) {
        // Expansion runs on the current thread; only the preload itself is posted to the UI
        // thread, with the expanded list.
        List<PreloadTask> newPreloadTasks = interceptGenerateCodeCache(sceneType, preloadTasks);
        // 显示逻辑必须运行在UI线程，结束统计也需要在UI线程上
        UiThreadUtil.runOnUiThread(() -> runPreloadOnUiThread(sceneType, newPreloadTasks, loadingStateTrack));
    }

    /**
     * Forwards unchanged to startPreload so that it can be posted as a single lambda.
     */
    public static void runPreloadOnUiThread(String sceneType, List<PreloadTask> newPreloadTasks, LoadingStateTrack loadingStateTrack) {
        startPreload(sceneType, newPreloadTasks, loadingStateTrack);
    }

    @SuppressLint("CheckResult")
    @UiThread
    public static void startPreload(String sceneType, List<PreloadTask> preloadTasks, LoadingStateTrack loadingStateTrack) {
        // Four checks, each ending the call with a warning: dev mode, the runtime config switch,
        // the experiment switch, then a null or empty list.
        if (DevModeHelper.getInstance().isDevMode()) {
            ErrorLogger.warn("business preload is disabled, in develop mode");
            return;
        }

        if (!KrnRuntime.getInstance().getConfig().isPreloadEnabled()) {
            ErrorLogger.warn("business preload is disabled, krn config is not enabled");
            return;
        }

        // 预加载开关
        if (!ExpConfigKt.isBusinessPreloadEnabled()) {
            ErrorLogger.warn("business preload is disabled, kswitch is off");
            return;
        }

        if (preloadTasks == null || preloadTasks.size() == 0) {
            ErrorLogger.warn("business preload list is empty");
            return;
        }

        for (final PreloadTask preloadTask : preloadTasks) {
            // A task whose key is already in flight is skipped, so repeated triggers do not load
            // the same key twice.
            if (preloadingBundleIds.contains(preloadTask.getPreloadKey())) {
                ErrorLogger.info(preloadTask + " is preloading, stop!");
                continue;
            }

            // Skips the task when a suitable instance already exists; see hasPreloadEngine for how
            // code-cache tasks are matched by executor type.
            if (hasPreloadEngine(preloadTask)) {
                ErrorLogger.info("preload engine has already existed, " + preloadTask);
                continue;
            }
            final PreloadTask preloadTaskLast = preloadTask;
            ErrorLogger.info("add to preloading: " + preloadTaskLast + " sceneType: " + sceneType);
            // The key is added before the chain starts, so a task later in the same list with the
            // same key is skipped as well.
            preloadingBundleIds.add(preloadTaskLast.getPreloadKey());
            // Captured before the bundle lookup, so the reported duration covers lookup, instance
            // creation, loading and the fixed 500 ms delay.
            final long start = SystemClock.elapsedRealtime();
            // If no local record is new enough, the Maybe completes empty: neither consumer runs,
            // but doFinally still releases the key.
            getPreloadBundleInfo(preloadTaskLast)
                // 1. 创建ReactInstance
                .flatMap(bundleInfo -> loadJsBundleSource(preloadTaskLast, loadingStateTrack, bundleInfo))
                // 2. 执行预加载任务
                .flatMap(reactInstance -> preloadWithTiming(sceneType, preloadTaskLast, start, reactInstance))
                .doFinally(() -> removePreloadingTask(preloadTaskLast))
                .subscribe(reactInstance -> logPreloadComplete(preloadTaskLast, reactInstance),
                        throwable -> logPreloadFailure(preloadTaskLast, sceneType, throwable));
        }
    }

    /**
     * 获取本地的bundleInfo
     */
    public static Maybe<BundleInfo> getPreloadBundleInfo(PreloadTask preloadTask) {
        // Emits nothing when no local record exists or when its version code is lower than the one
        // the task asks for.
        return BundleInfoRepository
                .INSTANCE.getSessionsByBundle(preloadTask.getBizType())
                // 获取本地最新的bundleInfo
                .findLatest(preloadTask.getBundleId())
                // 比较新bundle和读取预加载配置的版本，是否满足最新需求
                .filter(info -> isVersionNotOlder(info, preloadTask))
                // 转换成BundleInfo
                .map(BundleInfoConverter::convert);
    }

    public static boolean isVersionNotOlder(BundleRecord info, PreloadTask preloadTask) {
        // For example, a local record at version code 120 satisfies a task asking for 118 or 120
        // but not 121.
        return info.getVersionCode() >= preloadTask.versionCode;
    }

    /**
     * 检查指定的预加载bundle是否已经存在
     * @param task 预加载的bundle
     */
    public static boolean hasPreloadEngine(PreloadTask task) {
        // For a non-code-cache task, any loaded instance of the same bundle counts; a code-cache
        // task counts only an instance whose executor has the same type, whether or not it is
        // loaded.
        for (KrnReactInstance krnReactInstance : KrnInternalManager.Companion
                .getInstance().getInstances(task.getBizType())) {
            if (krnReactInstance.getBundleId().equals(task.getBundleId()) && krnReactInstance.isLoaded()
                    // 生成codecache任务需要判断执行器类型是否相同
                    && task.preloadType != PreloadType.GENERATE_CODE_CACHE.ordinal()) {
                return true;
            }
            // 判断是否有相同codecacheType的实例
            if (isSameCodecacheInstance(task, krnReactInstance)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测codecache预加载任务是不是已经存在了
     */
    public static boolean isSameCodecacheInstance(PreloadTask task, KrnReactInstance reactInstance) {
        // True only for a code-cache task on the same bundle whose instance has a runtime and
        // executor whose type matches the task's configured type; a missing runtime or executor
        // gives false.
        return reactInstance.getBundleId().equals(task.getBundleId())
                && task.preloadType == PreloadType.GENERATE_CODE_CACHE.ordinal()
                && reactInstance.getJsRuntime() != null
                && reactInstance.getJsRuntime().getJsExecutor() != null
                && ExecutorTypeUtils.isSameType(task.getJsExecutorConfig().mType, reactInstance.getJsRuntime().getJsExecutor().getType());
    }

    /**
     * 创建ReactInstance
     */
    public static Maybe<KrnReactInstance> createPreloadInstance(PreloadTask preloadTask, LoadingStateTrack loadingStateTrack, BundleInfo bundleInfo) {
        // The tracker is tagged with the bundle id before the instance is created with it.
        loadingStateTrack.setBundleId(preloadTask.getBundleId());
        InstanceOptions options = new InstanceOptions(preloadTask.getBundleId(),
                preloadTask.getBizType(),
                preloadTask.versionCode,
                KrnRuntime.getInstance().getJsExecutorManager().getDefaultConfig(),
                false,
                false);
        // The default executor config passed above is replaced by the task's own config, which is
        // how code-cache copies get their JIT or lite executor.
        options.setJsExecutorConfig(preloadTask.getJsExecutorConfig());
        KrnReactInstance krnReactInstance = KrnInternalManager.Companion.getInstance().createInstance(options, loadingStateTrack, false);
        // The preload flag and bundle info are set before loading starts, so they are already in
        // place while the runtime loads.
        krnReactInstance.setPreload(true);
        krnReactInstance.setBundleInfo(bundleInfo);
        // The runtime state from the loader is discarded; the chain continues with the instance
        // itself.
        return RnRuntimeLoader
                .load(krnReactInstance)
                .map(runtimeState -> passRuntimeState(krnReactInstance, runtimeState))
                .toMaybe();
    }

    /**
     * Identity mapping: returns the instance and ignores the runtime state.
     */
    public static KrnReactInstance passRuntimeState(KrnReactInstance reactInstance, JsRuntimeState runtimeState) throws Exception {
        return reactInstance;
    }

    public static MaybeSource<KrnReactInstance> loadJsBundleSource(PreloadTask preloadTask, LoadingStateTrack loadingStateTrack, BundleInfo bundleInfo) throws Exception {
        return createPreloadInstance(preloadTask, loadingStateTrack, bundleInfo);
    }


    /**
     * Forwards to preloadInstance; the start time is boxed to Long there.
     */
    public static MaybeSource<KrnReactInstance> preloadWithTiming(String sceneType, PreloadTask preloadTask, long start, KrnReactInstance krnReactInstance) throws Exception {
        return preloadInstance(sceneType, krnReactInstance, preloadTask, start);
    }

    /**
     * Runs from doFinally, so the key is released on success, empty completion and error alike.
     */
    public static void removePreloadingTask(PreloadTask task) throws Exception {
        preloadingBundleIds.remove(task.getPreloadKey());
        ErrorLogger.info("remove preloading: " + task);
    }

    public static void logPreloadComplete(PreloadTask task, KrnReactInstance instance) throws Exception {
        ErrorLogger.info("preload is completed: " + task);
    }

    public static void logPreloadFailure(PreloadTask task, String sceneType, Throwable throwable) throws Exception {
        ErrorLogger.failure(task + " preload failed sceneType: " + sceneType, throwable);
    }

    public static Maybe<KrnReactInstance> preloadInstance(
            String sceneType,
            KrnReactInstance krnReactInstance,
            PreloadTask preloadTask,
            Long start) {
        // Each stage applies only when the task's preloadType ordinal is at or above a threshold,
        // so the chain depends on the order of the PreloadType constants: a task below a threshold
        // ends the Maybe empty at that filter and skips all later stages, and finishPreload still
        // runs.
        return Single.just(preloadTask)
                // ======= codecache 执行流程 ======
                .observeOn(Schedulers.io())
                .filter(task -> isBundleOrLater(task))
                // bundleLoad
                .compose(preloadTransformer(krnReactInstance))
                // generateCodecache
                .filter(task -> isGenerateCodeCacheTask(task))
                .doOnSuccess(task -> reportGenerateCodeCacheResult(sceneType, krnReactInstance, task))
                // ======= 业务bundle预加载执行流程  ======
                .filter(task -> isRunApplicationOrLater(task))
                // 延时渲染View
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                // loadBundles
                .doOnSuccess(task -> loadPreloadBundles(krnReactInstance, task))
                .map(task -> passInstance(krnReactInstance, task))
                .doFinally(() -> finishPreload(krnReactInstance, preloadTask, start, sceneType));
    }

    /**
     * Identity mapping back to the instance, so the chain emits the instance rather than the task.
     */
    public static KrnReactInstance passInstance(KrnReactInstance krnReactInstance, PreloadTask task) throws Exception {
        return krnReactInstance;
    }

    public static MaybeTransformer<PreloadTask, PreloadTask> preloadTransformer(KrnReactInstance krnReactInstance) {
        // Wraps applyPreloadFlow so the loading step can be plugged into the chain with compose.
        return maybe -> applyPreloadFlow(krnReactInstance, maybe);
    }

    public static MaybeSource applyPreloadFlow(KrnReactInstance krnReactInstance, Maybe maybe) {
        return maybe
            .flatMap((Function<PreloadTask, MaybeSource>) task -> loadInstanceSource(krnReactInstance, task));
    }

    /**
     * Loads the instance's bundle into its current React context; the state moves to
     * BUSINESS_LOADING through the callback, then to DIRTY on success or to ERROR on failure, and
     * the task is emitted so later filters can inspect it.
     */
    public static MaybeSource loadInstanceSource(KrnReactInstance krnReactInstance, PreloadTask task) throws Exception {
        return InstanceLoader.loadBundle(
                krnReactInstance.getReactInstanceManager().getCurrentReactContext(),
                krnReactInstance.getBundleInfo(),
                () -> setStateBusinessLoading(krnReactInstance))
                .doOnSuccess(aBoolean -> setStateDirty(krnReactInstance, aBoolean))
                .doOnError(throwable -> setStateError(krnReactInstance, throwable))
                .map(aBoolean -> passPreloadTask(task, aBoolean))
                .toMaybe();
    }

    /**
     * Identity mapping: drops the loader's boolean result and re-emits the task.
     */
    public static PreloadTask passPreloadTask(PreloadTask task, Boolean aBoolean) throws Exception {
        return task;
    }

    public static void setStateError(KrnReactInstance krnReactInstance, Throwable throwable) throws Exception {
        krnReactInstance.setState(KrnReactInstanceState.ERROR);
    }

    public static void setStateDirty(KrnReactInstance krnReactInstance, Boolean aBoolean) throws Exception {
        krnReactInstance.setState(KrnReactInstanceState.DIRTY);
    }

    public static void setStateBusinessLoading(KrnReactInstance krnReactInstance) {
        krnReactInstance.setState(KrnReactInstanceState.BUSINESS_LOADING);
    }

    /**
     * Called on every outcome of preloadInstance: records the duration when the sampler selects
     * this run, tags the instance with the scene, then possibly removes a code-cache instance.
     */
    public static void finishPreload(KrnReactInstance krnReactInstance, PreloadTask preloadTask, Long start, String sceneType) throws Exception {
        if (KdsPreloadSampler.INSTANCE.isSampled()) {
            reportPreloadDuration(krnReactInstance, preloadTask, start);
        }
        krnReactInstance.setPreloadSceneType(sceneType);
        removeCodecacheInstance(krnReactInstance, preloadTask);
    }

    public static boolean isGenerateCodeCacheTask(PreloadTask task) throws Exception {
        // Uses >=, so this is true for GENERATE_CODE_CACHE and for any type declared after it.
        return task.preloadType >= PreloadType.GENERATE_CODE_CACHE.ordinal();
    }

    public static boolean isBundleOrLater(PreloadTask task) throws Exception {
        return task.preloadType >= PreloadType.BUNDLE.ordinal();
    }

    public static boolean isRunApplicationOrLater(PreloadTask task) throws Exception {
        return task.preloadType >= PreloadType.RUN_APPLICATION.ordinal();
    }

    public static void loadPreloadBundles(KrnReactInstance instance, PreloadTask task) throws Exception {
        // Starts one root view per configured spec; a task with no specs starts nothing.
        for (BundleSpec bundleSpec : task.getBundleSpecs()) {
            preloadSingleBundle(instance, instance.getBundleInfo(), bundleSpec);
        }
        // The preload root views are unmounted right after all specs have started.
        removeInstanceRootViews(instance);
    }

    /**
     * 指定bundle和组件，来预加载bundle
     * @param bundleInfo bundle信息
     * @param bundleSpec 组件名和参数
     */
    public static void preloadSingleBundle(KrnReactInstance krnReactInstance, BundleInfo bundleInfo, BundleSpec bundleSpec) {
        // The start and end log lines share this bundle and component label, so they can be
        // paired.
        String preloadLog = String.format("预加载业务[%s-%s]bundle", bundleInfo.bundleId, bundleSpec.getComponentName());
        ErrorLogger.info(" ##### " + preloadLog + "开始... ");
        long startTime = SystemClock.elapsedRealtime();
        ReactInstanceManager manager = krnReactInstance.getReactInstanceManager();
        Bundle queryParams = parseQueryParams(bundleSpec.getQuery());
        // The query values are copied into a new Bundle, and the preload marker is added to that
        // copy only.
        Bundle bundle = new Bundle(queryParams);
        // 标记为预加载
        bundle.putBoolean(KEY_PRELOAD_BUNDLE, true);
        // The view is created only to run the component and is marked as preload so
        // removeRootViews can find it later.
        KrnReactRootView krnReactRootView = new KrnReactRootView(KrnRuntime.getInstance().getContext());
        krnReactRootView.setUniqueId(manager.Y());
        krnReactRootView.setBundleId(bundleInfo.bundleId);
        krnReactRootView.setPreload(true);
        krnReactRootView.startReactApplication(manager, bundleSpec.getComponentName(), bundle);
        // Measures only the synchronous start call, not any later rendering.
        long time = SystemClock.elapsedRealtime() - startTime;
        ErrorLogger.info(" ##### " + preloadLog + "结束，耗时：" + time + "毫秒");
    }

    /**
     * For example, "a=1&b=2&c" gives a="1" and b="2"; "c" is skipped, and so are "x=1=2" (three
     * parts) and "k=" (split drops the trailing empty part, leaving one).
     */
    public static Bundle parseQueryParams(String query) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(query)) {
            return bundle;
        }
        String[] fems = query.split("&");
        if (fems != null && fems.length > 0) {
            for (String fem : fems) {
                String[] kv = fem.split("=");
                if (kv.length == 2) {
                    bundle.putString(kv[0], kv[1]);
                }
            }
        }
        return bundle;
    }

    // ========================= 预加载结束之后的处理工作 =============================

    public static void removeInstanceRootViews(KrnReactInstance instance) {
        // Removes the preload root views for this instance's bundle from its manager.
        removeRootViews(instance.getReactInstanceManager(), instance.getBundleInfo());
    }

    /**
     * 移除掉预加载的KrnReactRootView
     */
    public static synchronized void removeRootViews(ReactInstanceManager reactInstanceManager, @Nullable BundleInfo bundleInfo) {
        // Without bundle info there is no bundle id to match, so nothing is removed.
        if (bundleInfo == null) {
           return;
        }

        Set<ReactRootCandidate> reactRootCandidates = reactInstanceManager.P();
        Set<KrnReactRootView> rootViewSet = new HashSet<>();
        try {
            // 收集预加载的ReactRootView
            if (reactRootCandidates != null && reactRootCandidates.size() > 0) {
                // Iterating over an array copy keeps the loop independent of the removeAll on the
                // set below.
                ReactRootCandidate[] reactRootViewArr = ArrayUtils.toArray(reactRootCandidates, ReactRootCandidate.class);
                for (ReactRootCandidate reactRootView : reactRootViewArr) {
                    if (reactRootView instanceof KrnReactRootView) {
                        KrnReactRootView krnReactRootView = (KrnReactRootView) reactRootView;
                        // Only views that match this bundle and carry the preload flag are
                        // removed; other roots on the same manager stay.
                        if (TextUtils.equals(krnReactRootView.getBundleId(), bundleInfo.bundleId)
                                && krnReactRootView.isPreload()) {
                            rootViewSet.add(krnReactRootView);
                        }
                    }
                }
            }
            if (rootViewSet.size() <= 0) {
                // 没有找到预加载的reactRootView
                return;
            }
            // 卸载预加载的ReactRootView
            for (KrnReactRootView krnReactRootView : rootViewSet) {
                if (krnReactRootView != null) {
                    krnReactRootView.unmountReactApplication();
                }
            }
            // Each view is unmounted first, then dropped from the set returned by P.
            reactRootCandidates.removeAll(rootViewSet);
            ErrorLogger.info("移除掉预加载的ReactRoot:" + rootViewSet);
        } catch (Throwable t) {
            // Any failure is logged with the views collected so far and is not rethrown.
            ErrorLogger.error("移除掉预加载的ReactRoot异常:" + rootViewSet, t);
        }
    }

    public static void removeCodecacheInstance(KrnReactInstance reactInstance, PreloadTask preloadTask) {
        // A code-cache instance is removed unless the keep experiment is on and shouldRelease
        // returns false for it; other task types are never removed here.
        if (preloadTask.preloadType == PreloadType.GENERATE_CODE_CACHE.ordinal() &&
                (!ExpConfigKt.enableKeepCodecacheInstance() ||
                        KrnReactInstanceExtKt.shouldRelease(reactInstance))) {
            ErrorLogger.info("removeCodecacheReactInstance:" + reactInstance);
            KrnInternalManager.Companion.getInstance().removeInstance(reactInstance);
        }
    }

    // ========================== Report 工作 ===============================
    public static void reportPreloadDuration(KrnReactInstance instance, PreloadTask task, long start) {
        // The duration runs from the start time captured in startPreload to now.
        KrnLogCommonParams commonParams = new PreloadTimeLogParams(instance.getBundleInfo(), SystemClock.elapsedRealtime() - start);
        commonParams.setTaskInfo(task.getTaskInfo());
        BundleRecord bundleInfo = instance.getBundleRecord();
        // Uses the bundle record's version name when a record exists, otherwise the preset
        // version.
        commonParams.setBundleVersion(bundleInfo != null ? bundleInfo.getVersionName() : instance.getPresetInfo().getPresetVersion());
        Analytics.INSTANCE.logParams("krn_bundle_preload_time", commonParams);
    }

    public static void reportGenerateCodeCacheResult(String sceneType, KrnReactInstance instance, PreloadTask task) throws Exception {
        reportCodecacheEnd(sceneType, instance, task);
    }

    public static void reportCodecacheEnd(String sceneType, KrnReactInstance instance, PreloadTask task) {
        // Only an exact code-cache task reports an end event, even though the calling filter also
        // passes later types.
        if (task.preloadType != PreloadType.GENERATE_CODE_CACHE.ordinal()) {
            return;
        }
        ErrorLogger.info("reportGenerateCocdecache:" + task);
        Map params = new HashMap<>();
        params.put("bundleId", task.getBundleId());
        BundleInfo bundleInfo = instance.getBundleInfo();
        if (bundleInfo != null) {
            params.put("version", bundleInfo.version);
            // 添加componentName
            params.put("componentName", bundleInfo.componentName);
        }
        params.put("sceneType", sceneType);
        // The type comes from the executor config of the expanded task, matching the type sent
        // with the begin event.
        params.put("type", task.getJsExecutorConfig().mType.toString());
        Analytics.INSTANCE.logEvent(EVENT_CODECACHE_END, params);
    }

}

/*
 * Serves as a Gson-serialized report of one page load's timings and counters, built on the common
 * log params. Each @SerializedName string is the JSON key, so a Java field can be renamed without
 * changing the output, but editing an annotation changes the reported key. The constructor derives
 * the summary durations by subtracting start timestamps from end timestamps and copies the flags
 * and identifiers it is given. The many per-stage timestamps, counts and maps are public fields
 * the constructor never assigns, so they keep Java defaults (0, false, null) until set directly.
 */
package com.kuaishou.krn.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.log.model.KrnLogCommonParams;

import java.util.Map;

import app.krn.page.MelvaNixContext;

public class KrnLoadMetrics extends KrnLogCommonParams {

    @SerializedName("t1")
    public long timestampT1;
    @SerializedName("native_t1")
    public long nativeT1;
    @SerializedName("t2")
    public long timestampT2;

    @SerializedName("t3")
    public long timestampT3;
    @SerializedName("lcp")
    public long largestContentfulPaint;
    @SerializedName("fmp")
    public long firstMeaningfulPaint;
    @SerializedName("content_appeared")
    public long contentAppeared;

    @SerializedName("report_type")
    public String reportType;

    @SerializedName("engine_prepare_start")
    public long enginePrepareStart;

    @SerializedName("engine_init_start")
    public long engineInitStart;

    @SerializedName("engine_init_end")
    public long engineInitEnd;

    // 插件状态耗时
    @SerializedName("plugin_download_start")
    public long pluginDownloadStart;
    @SerializedName("plugin_download_end")
    public long pluginDownloadEnd;
    @SerializedName("plugin_install_start")
    public long pluginInstallStart;
    @SerializedName("plugin_install_end")
    public long pluginInstallEnd;

    @SerializedName("plugin_load_start")
    public long pluginLoadStart;
    @SerializedName("run_application_start")
    public long runApplicationStart;
    @SerializedName("plugin_load_end")
    public long pluginLoadEnd;
    @SerializedName("run_application_end")
    public long runApplicationEnd;

    // 容器状态耗时
    @SerializedName("container_init_start")
    public long containerInitStart;
    @SerializedName("container_init_end")
    public long containerInitEnd;

    @SerializedName("native_module_start")
    public long nativeModuleStart;
    @SerializedName("native_module_end")
    public long nativeModuleEnd;

    /**
     * Per-key durations in a map; Gson writes it as a nested JSON object, and a null map is left
     * out under Gson's default settings.
     */
    @SerializedName("get_constant_time")
    public Map<String, Long> constantTimeMap;

    /**
     * The JSON keys here are camelCase with a New suffix, unlike the snake_case keys around them,
     * so any reader of the report must match these exact strings.
     */
    @SerializedName("createJsExecutorStartNew")
    public long createJsExecutorStart;
    @SerializedName("createJsExecutorEndNew")
    public long createJsExecutorEnd;
    @SerializedName("create_js_context_start")
    public long createJsContextStart;
    @SerializedName("create_js_context_end")
    public long createJsContextEnd;
    @SerializedName("asset_get_base_js_start")
    public long assetGetBaseJsStart;
    @SerializedName("asset_get_base_js_end")
    public long assetGetBaseJsEnd;
    @SerializedName("load_base_js_bundle_start")
    public long loadBaseJsBundleStart;
    @SerializedName("load_base_js_bundle_end")
    public long loadBaseJsBundleEnd;
    @SerializedName("run_base_js_bundle_start")
    public long runBaseJsBundleStart;
    @SerializedName("run_base_js_bundle_end")
    public long runBaseJsBundleEnd;
    @SerializedName("load_business_js_bundle_start")
    public long loadBusinessJsBundleStart;
    @SerializedName("load_business_js_bundle_end")
    public long loadBusinessJsBundleEnd;
    @SerializedName("run_business_js_bundle_start")
    public long runBusinessJsBundleStart;
    @SerializedName("run_business_js_bundle_end")
    public long runBusinessJsBundleEnd;

    @SerializedName("intervalBetweenViews")
    public long intervalBetweenViews;

    @SerializedName("base_js_bundle_size")
    public long baseJsBundleSize;
    @SerializedName("business_js_bundle_size")
    public long businessJsBundleSize;

    @SerializedName("asset_get_start")
    public long assetGetStart;
    @SerializedName("asset_get_end")
    public long assetGetEnd;
    @SerializedName("asset_check_start")
    public long assetCheckStart;
    @SerializedName("asset_check_end")
    public long assetCheckEnd;
    @SerializedName("asset_resolve_start")
    public long assetResolveStart;
    @SerializedName("asset_resolve_end")
    public long assetResolveEnd;
    @SerializedName("asset_get_info_start")
    public long assetGetInfoStart;
    @SerializedName("asset_get_info_end")
    public long assetGetInfoEnd;

    @SerializedName("asset_init_start")
    public long assetInitStart;
    @SerializedName("asset_init_end")
    public long assetInitEnd;
    @SerializedName("asset_load_from_local_start")
    public long assetLoadFromLocalStart;
    @SerializedName("asset_load_from_local_end")
    public long assetLoadFromLocalEnd;
    @SerializedName("asset_load_from_memory_start")
    public long assetLoadFromMemoryStart;
    @SerializedName("asset_load_from_memory_end")
    public long assetLoadFromMemoryEnd;
    @SerializedName("asset_load_from_not_local_start")
    public long assetLoadFromNotLocalStart;
    @SerializedName("asset_load_from_not_local_end")
    public long assetLoadFromNotLocalEnd;

    /**
     * Start and end maps are kept apart, so a duration per key is end minus start for the same
     * key, and a key present in only one map yields no duration.
     */
    @SerializedName("js_data_start")
    public Map<String, Long> jsDataStart;
    @SerializedName("js_data_end")
    public Map<String, Long> jsDataEnd;

    @SerializedName("native_do_pre_start")
    public long nativeDoPreStart;
    /**
     * Like the js_data pair, these start and end maps are meant to be read key by key against each
     * other.
     */
    @SerializedName("native_pre_data_start")
    public Map<String, Long> nativePreDataStart;
    @SerializedName("native_pre_data_end")
    public Map<String, Long> nativePreDataEnd;

    // v8.so加载信息
    @SerializedName("v8_so_load_start")
    public long v8SoLoadStart;
    @SerializedName("v8_so_load_end")
    public long v8SoLoadEnd;

    @SerializedName("native_data_start")
    public Map<String, Long> nativeDataStart;
    @SerializedName("native_data_end")
    public Map<String, Long> nativeDataEnd;
    @SerializedName("native_data_size")
    public Map<String, Long> nativeDataSize;
    @SerializedName("native_data_resolve_start")
    public Map<String, Long> nativeDataResolveStart;
    @SerializedName("native_data_resolve_end")
    public Map<String, Long> nativeDataResolveEnd;

    @SerializedName("asset_bundle_load_mode")
    public String assetBundleLoadMode;

    @SerializedName("load_react_native_so_file_start")
    public long loadReactNativeSoFileStart;
    @SerializedName("load_react_native_so_file_end")
    public long loadReactNativeSoFileEnd;

    @SerializedName("krn_sdk_entry_time")
    public long krnSdkEntryTime;
    /**
     * Despite its Java name, this is written under the key krn_bridge_init_time.
     */
    @SerializedName("krn_bridge_init_time")
    public long elvoToInitTime;
    @SerializedName("uimanager_createview_count")
    public int uiManagerCreateViewCount;
    @SerializedName("uimanager_updateview_count")
    public int uiManagerUpdateViewCount;
    @SerializedName("uimanager_setchildren_count")
    public int uiManagerSetChildrenCount;
    @SerializedName("uimanager_managechildren_count")
    public int uiManagerManageChildrenCount;
    @SerializedName("uimanager_batchdidcomplete_count")
    public int uiManagerBatchDidCompleteCount;

    /**
     * The load type both gets reported and decides in the constructor whether the bundle-loading
     * breakdown is filled.
     */
    @SerializedName("LoadType")
    public LoadingStateTrack.LoadType loadType;

    /**
     * The fields from here down to the end of the list are the values the constructor derives or
     * copies; the ones above it leave untouched.
     */
    @SerializedName("pluginTime")
    public long pluginTime;
    @SerializedName("shellContainerStart2ReadyTime")
    public long shellContainerStartToReadyTime;
    @SerializedName("SdkToBridgeInitTime")
    public long sdkToBridgeInitTime;
    @SerializedName("BridgeInitToRunJsBundleTime")
    public long bridgeInitToRunJsBundleTime;
    @SerializedName("loadLibarysStartToEndTime")
    public long loadLibarysStartToEndTime;

    @SerializedName("BridgeInitToLoadJsBundleTime")
    public long bridgeInitToLoadJsBundleTime;
    @SerializedName("LoadJSBundleStartToEndTime")
    public long loadJsBundleStartToEndTime;
    @SerializedName("PrepareJSRunTimeStartToEndTime")
    public long prepareJsRunTimeStartToEndTime;
    @SerializedName("LoadScriptStartToEndTime")
    public long loadScriptStartToEndTime;

    @SerializedName("LoadScriptEndToRunJsBundleStartTime")
    public long loadScriptEndToRunJsBundleStartTime;
    @SerializedName("JsBundleStartToEndTime")
    public long jsBundleStartToEndTime;
    @SerializedName("JsBundleEndToAppearedTime")
    public long jsBundleEndToAppearedTime;
    @SerializedName("krnLaunchOptimation")
    public long krnLaunchOptimation;
    /**
     * Held as a long flag rather than a boolean and copied unchanged from the cold_launch
     * argument.
     */
    @SerializedName("isColdLaunch")
    public long isColdLaunch;
    @SerializedName("isLazyViewManagersEnabled")
    public int isLazyViewManagersEnabled;
    /**
     * The zero initializer never survives, because the only constructor always overwrites it.
     */
    @SerializedName("currentCoreInstanceUsedCount")
    public int currentCoreInstanceUsedCount = 0;
    @SerializedName("hasRunJSBundle")
    public boolean hasRunJsBundle;
    @SerializedName("isOnAppLaunchFinishPreload")
    public long isOnAppLaunchFinishPreload;
    @SerializedName("module_register_count")
    public int moduleRegisterCount;
    @SerializedName("module_register_start")
    public long moduleRegisterStart;
    @SerializedName("module_register_end")
    public long moduleRegisterEnd;
    @SerializedName("module_init_by_main_thread_count")
    public int moduleInitByMainThreadCount;
    @SerializedName("module_init_by_main_thread_start")
    public long moduleInitByMainThreadStart;
    @SerializedName("module_init_by_main_thread_end")
    public long moduleInitByMainThreadEnd;
    /**
     * Held as an int, while the stage timestamps are longs.
     */
    @SerializedName("module_wait_main_thread_time")
    public int moduleWaitMainThreadTime;
    @SerializedName("lastBundleId")
    public String lastBundleId;
    @SerializedName("lastComponentName")
    public String lastComponentName;
    @SerializedName("baseBundleCodeCacheStartToEnd")
    public long baseBundleCodeCacheStartToEnd;
    @SerializedName("bundleCodeCacheStartToEnd")
    public long bundleCodeCacheStartToEnd;
    @SerializedName("isBaseBundleCodeCacheHit")
    public boolean isBaseBundleCodeCacheHit;
    @SerializedName("isBundleCodeCacheHit")
    public boolean isBundleCodeCacheHit;

    /**
     * Takes every input positionally, and many neighbouring arguments share the long type, so
     * swapping two of them compiles silently and only shows up as wrong or negative durations.
     */
    public KrnLoadMetrics(MelvaNixContext context, String report_type, LoadingStateTrack.LoadType loadType,
                          long sdkStart, long initTime, long loadJSBundleStart, long loadJSBundleEnd, long prepareJSRuntimeStart, long prepareJSRuntimeEnd, long loadScriptStart,
                          long loadScriptEnd, long runJSBundleStart, long runJSBundleEnd, long contentAppeared, long cold_launch,
                          int lazyViewManagersEnabled, boolean has_run_jsbundle, long isOnAppLaunchFinishPreload, long loadLibarysStart, long loadLibarysEnd, long pluginLoadStart, long pluginLoadEnd, long containerStart,
                          int currentCoreInstanceUsedCount,
                          long baseBundleCodeCacheStart, long baseBundleCodeCacheEnd, long bundleCodeCacheStart, long bundleCodeCacheEnd, boolean isBaseBundleCodeCacheHit, boolean isBundleCodeCacheHit,
                          long intervalBetweenViews,
                          String lastBundleId,
                          String lastComponentName) {
        // The base params get the context and a null second argument.
        super(context, null);
        this.loadType = loadType;
        this.reportType = report_type;

        // Plain differences with no clamping, so an unrecorded zero timestamp gives a negative
        // value, e.g. pluginLoadStart 100 with pluginLoadEnd 0 gives -100, while 100 and 350 give
        // 250.
        pluginTime = pluginLoadEnd - pluginLoadStart;
        // Measures from container start to plugin load end, treating the end of plugin loading as
        // the point where the shell container is ready.
        shellContainerStartToReadyTime = pluginLoadEnd - containerStart;
        sdkToBridgeInitTime = initTime - sdkStart;
        // Computed for every load type, unlike the finer breakdown below, which only normal
        // business bundles get.
        bridgeInitToRunJsBundleTime = runJSBundleStart - initTime;
        loadLibarysStartToEndTime = loadLibarysEnd  - loadLibarysStart;
        // For any other load type the five breakdown fields inside stay 0.
        if (loadType == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE) {
            bridgeInitToLoadJsBundleTime = loadJSBundleStart - initTime;
            loadJsBundleStartToEndTime = loadJSBundleEnd - loadJSBundleStart;
            prepareJsRunTimeStartToEndTime = prepareJSRuntimeEnd - prepareJSRuntimeStart;
            loadScriptStartToEndTime = loadScriptEnd - loadScriptStart;
            // Gap between the end of script loading and the start of running the bundle.
            loadScriptEndToRunJsBundleStartTime = runJSBundleStart - loadScriptEnd;
            // A negative gap is reported as 0, e.g. loadScriptEnd 500 with runJSBundleStart 480
            // gives -20, which becomes 0.
            loadScriptEndToRunJsBundleStartTime = loadScriptEndToRunJsBundleStartTime >= 0 ? loadScriptEndToRunJsBundleStartTime : 0;
        }
        // Computed for every load type and not clamped.
        jsBundleStartToEndTime = runJSBundleEnd - runJSBundleStart;
        // A contentAppeared of 0 means no appearance was recorded, so 0 is reported instead of a
        // large negative; e.g. 900 with runJSBundleEnd 700 gives 200.
        jsBundleEndToAppearedTime = contentAppeared == 0 ? 0 : (contentAppeared - runJSBundleEnd);
        // The experiment flag is read once, when the object is built, and stored as 1 or 0.
        krnLaunchOptimation = ExpConfigKt.isLaunchOptimizationEnabled() ? 1 : 0;
        this.isColdLaunch = cold_launch;
        this.isLazyViewManagersEnabled = lazyViewManagersEnabled;
        this.hasRunJsBundle = has_run_jsbundle;
        this.isOnAppLaunchFinishPreload = isOnAppLaunchFinishPreload;
        this.currentCoreInstanceUsedCount = currentCoreInstanceUsedCount;
        this.intervalBetweenViews = intervalBetweenViews;
        this.lastBundleId = lastBundleId;
        this.lastComponentName = lastComponentName;
        // Code cache durations are plain differences, reported next to the hit flags copied below.
        this.baseBundleCodeCacheStartToEnd = baseBundleCodeCacheEnd - baseBundleCodeCacheStart;
        this.bundleCodeCacheStartToEnd = bundleCodeCacheEnd - bundleCodeCacheStart;
        this.isBaseBundleCodeCacheHit = isBaseBundleCodeCacheHit;
        this.isBundleCodeCacheHit = isBundleCodeCacheHit;
    }
}

/*
 * Holds one load-performance report as public fields, each written to JSON under the key in its
 * SerializedName annotation rather than under the Java name. Common log fields come from the
 * parent class, built from the context that the constructor passes up. Callers hand the
 * constructor raw timestamps, flags and counts. It turns the timestamps into start-to-end and gap
 * durations and stores those together with the flags. Most of the start and end fields declared
 * here are not set by the constructor, so they keep their Java default of zero, false or null
 * unless something assigns them after construction.
 */
package com.kuaishou.krn.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.krn.log.model.KrnLogCommonParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bridge.BundleConfig;
import app.krn.page.MelvaNixContext;

/**
 * Keys mix snake_case and camelCase, and several differ from the field names, so the annotation
 * string, not the field name, is the contract with whatever reads the JSON.
 */
public class KrnLoadPerfParams extends KrnLogCommonParams {

    /**
     * The start and end pairs from here on are raw timestamps that the constructor never assigns;
     * a report that is only constructed carries zero for each of them.
     */
    @SerializedName("plugin_load_start")
    public long pluginLoadStart;
    @SerializedName("preRunJsBundleStart")
    public long preRunJsBundleStart;

    @SerializedName("plugin_load_end")
    public long pluginLoadEnd;

    @SerializedName("create_js_context_start")
    public long createJsContextStart;

    /**
     * The constructor parameter with this name shadows the field and is used only inside
     * sdkToBridgeInitTime, so this field itself stays zero after construction.
     */
    @SerializedName("krn_sdk_entry_time")
    public long krnSdkEntryTime;

    @SerializedName("create_js_context_end")
    public long createJsContextEnd;
    @SerializedName("shellContainerCreateTimestampInMs")
    public long shellContainerCreateTimestampInMs;


    @SerializedName("asset_get_base_js_start")
    public long assetGetBaseJsStart;

    @SerializedName("container_init_start")
    public long containerInitStart;

    @SerializedName("asset_get_base_js_end")
    public long assetGetBaseJsEnd;

    @SerializedName("container_init_end")
    public long containerInitEnd;

    @SerializedName("realAssetGetBaseJsStart")
    public long realAssetGetBaseJsStart;

    @SerializedName("asset_init_start")
    public long assetInitStart;

    @SerializedName("realAssetGetBaseJsEnd")
    public long realAssetGetBaseJsEnd;

    @SerializedName("asset_init_end")
    public long assetInitEnd;


    @SerializedName("load_base_js_bundle_start")
    public long loadBaseJsBundleStart;

    /**
     * A String left null is dropped from the output under Gson's default settings, which do not
     * serialize nulls.
     */
    @SerializedName("asset_bundle_load_mode")
    public String assetBundleLoadMode;

    @SerializedName("load_base_js_bundle_end")
    public long loadBaseJsBundleEnd;


    @SerializedName("asset_load_from_memory_start")
    public long assetLoadFromMemoryStart;

    @SerializedName("run_base_js_bundle_start")
    public long runBaseJsBundleStart;

    @SerializedName("asset_load_from_memory_end")
    public long assetLoadFromMemoryEnd;

    @SerializedName("run_base_js_bundle_end")
    public long runBaseJsBundleEnd;

    @SerializedName("asset_load_from_local_start")
    public long assetLoadFromLocalStart;

    @SerializedName("base_js_bundle_size")
    public long baseJsBundleSize;

    @SerializedName("asset_load_from_local_end")
    public long assetLoadFromLocalEnd;


    @SerializedName("initFallbackViewManagerStart")
    public long initFallbackViewManagerStart;

    @SerializedName("asset_load_from_not_local_start")
    public long assetLoadFromNotLocalStart;

    @SerializedName("initFallbackViewManagerEnd")
    public long initFallbackViewManagerEnd;

    @SerializedName("asset_load_from_not_local_end")
    public long assetLoadFromNotLocalEnd;


    /**
     * The constructor always overwrites this initial zero with the count it receives.
     */
    @SerializedName("currentCoreInstanceUsedCount")
    public int currentCoreInstanceUsedCount = 0;

    /**
     * The counts from here through uimanager_batchdidcomplete_count are plain ints that the
     * constructor does not touch.
     */
    @SerializedName("uimanager_createview_count")
    public int uiManagerCreateViewCount;

    @SerializedName("asset_get_info_start")
    public long assetGetInfoStart;

    @SerializedName("uimanager_updateview_count")
    public int uiManagerUpdateViewCount;

    @SerializedName("asset_get_info_end")
    public long assetGetInfoEnd;

    @SerializedName("uimanager_setchildren_count")
    public int uiManagerSetChildrenCount;

    @SerializedName("asset_get_start")
    public long assetGetStart;

    @SerializedName("uimanager_managechildren_count")
    public int uiManagerManageChildrenCount;

    @SerializedName("asset_get_end")
    public long assetGetEnd;

    @SerializedName("uimanager_batchdidcomplete_count")
    public int uiManagerBatchDidCompleteCount;



    @SerializedName("asset_check_start")
    public long assetCheckStart;

    @SerializedName("load_business_js_bundle_start")
    public long loadBusinessJsBundleStart;

    @SerializedName("asset_check_end")
    public long assetCheckEnd;

    @SerializedName("load_business_js_bundle_end")
    public long loadBusinessJsBundleEnd;


    @SerializedName("asset_resolve_start")
    public long assetResolveStart;

    @SerializedName("run_business_js_bundle_start")
    public long runBusinessJsBundleStart;

    @SerializedName("asset_resolve_end")
    public long assetResolveEnd;

    @SerializedName("run_business_js_bundle_end")
    public long runBusinessJsBundleEnd;

    @SerializedName("bundle_has_sub")
    public boolean bundleHasSub;

    @SerializedName("business_js_bundle_size")
    public long businessJsBundleSize;


    @SerializedName("plugin_download_start")
    public long pluginDownloadStart;

    @SerializedName("run_application_start")
    public long runApplicationStart;

    @SerializedName("plugin_download_end")
    public long pluginDownloadEnd;

    @SerializedName("run_application_end")
    public long runApplicationEnd;

    @SerializedName("plugin_install_start")
    public long pluginInstallStart;

    @SerializedName("t1")
    public long t1Time;

    @SerializedName("plugin_install_end")
    public long pluginInstallEnd;



    @SerializedName("native_t1")
    public long nativeT1Time;

    @SerializedName("v8_so_load_start")
    public long v8SoLoadStart;

    /**
     * The constructor's contentAppearedTime parameter shadows this field, so the value feeds only
     * jsBundleEndToAppearedTime and is not stored here.
     */
    @SerializedName("content_appeared")
    public long contentAppearedTime;

    @SerializedName("v8_so_load_end")
    public long v8SoLoadEnd;

    @SerializedName("t2")
    public long t2Time;

    @SerializedName("load_react_native_so_file_start")
    public long loadReactNativeSoFileStart;

    @SerializedName("t3")
    public long t3Time;


    @SerializedName("load_react_native_so_file_end")
    public long loadReactNativeSoFileEnd;

    @SerializedName("lcp")
    public long largestContentfulPaintTime;

    /**
     * This field is not set by the constructor, because its parameter of the same name is used
     * only to compute differences.
     */
    @SerializedName("krn_bridge_init_time")
    public long elvoToInitTime;

    @SerializedName("fmp")
    public long firstMeaningfulPaintTime;




    @SerializedName("engine_prepare_start")
    public long enginePrepareStart;

    /**
     * The map-valued fields are never created here, so each stays null, and is left out by default
     * Gson output, until code fills it in.
     */
    @SerializedName("js_data_start")
    public Map<String, Long> jsDataStart;

    @SerializedName("engine_init_start")
    public long engineInitStart;

    @SerializedName("js_data_end")
    public Map<String, Long> jsDataEnd;

    @SerializedName("engine_init_end")
    public long engineInitEnd;

    @SerializedName("native_do_pre_start")
    public long nativeDoPreStart;

    @SerializedName("native_module_start")
    public long nativeModuleStart;

    @SerializedName("native_pre_data_start")
    public Map<String, Long> nativePreDataStart;

    @SerializedName("native_module_end")
    public long nativeModuleEnd;

    @SerializedName("native_pre_data_end")
    public Map<String, Long> nativePreDataEnd;


    @SerializedName("isFirstInstanceInWholeLife")
    public int isFirstInstanceInWholeLife;


    @SerializedName("module_register_count")
    public int moduleRegisterCount;

    @SerializedName("native_data_start")
    public Map<String, Long> nativeDataStart;

    @SerializedName("moduleRegisterStart")
    public long moduleRegisterStart;

    @SerializedName("native_data_end")
    public Map<String, Long> nativeDataEnd;

    @SerializedName("moduleRegisterEnd")
    public long moduleRegisterEnd;

    @SerializedName("native_data_resolve_end")
    public Map<String, Long> nativeDataResolveEnd;

    @SerializedName("module_init_by_main_thread_count")
    public int moduleInitByMainThreadCount;

    @SerializedName("native_data_size")
    public Map<String, Long> nativeDataSize;

    @SerializedName("module_init_by_main_thread_start")
    public long moduleInitByMainThreadStart;

    @SerializedName("native_data_resolve_start")
    public Map<String, Long> nativeDataResolveStart;

    @SerializedName("module_init_by_main_thread_end")
    public long moduleInitByMainThreadEnd;

    @SerializedName("report_type")
    public String reportType;


    @SerializedName("module_wait_main_thread_time")
    public int moduleWaitMainThreadTime;

    /**
     * Each BundleConfig value is serialized as a nested JSON object under its string key.
     */
    @SerializedName("bridge")
    public Map<String, BundleConfig> bridges;

    @SerializedName("get_constant_time")
    public Map<String, Long> constantTimes;

    /**
     * Declared as ConcurrentHashMap, so entries can be put from several threads without outside
     * locking, though null keys or values are rejected with an exception.
     */
    @SerializedName("baseJsCompileAndExecuteMap")
    public ConcurrentHashMap<String, Long> baseJsCompileAndExecuteMap;

    @SerializedName("getReactInstanceStart")
    public long reactInstanceStart;

    @SerializedName("bussJsCompileAndExecuteMap")
    public ConcurrentHashMap<String, Long> businessJsCompileAndExecuteMap;


    @SerializedName("createReactContextThreadEnd")
    public long createReactContextThreadEnd;


    /**
     * Boxed Boolean, so it has a third unset state (null) that default Gson output omits entirely.
     */
    @SerializedName("isUseBussCodeCacheConfig")
    public Boolean isUseBusinessCodeCacheConfig;


    @SerializedName("isReactInstanceFromCache")
    public int isReactInstanceFromCache;

    @SerializedName("createJsExecutorStartNew")
    public long createJsExecutorStart;

    @SerializedName("createJsExecutorEndNew")
    public long createJsExecutorEnd;


    @SerializedName("createCatalystStart")
    public long createCatalystStart;

    @SerializedName("createCatalystEnd")
    public long createCatalystEnd;

    @SerializedName("intervalBetweenViews")
    public long intervalBetweenViews;

    /**
     * The constructor's branch on this value decides whether the five script-loading durations are
     * computed.
     */
    @SerializedName("LoadType")
    public LoadingStateTrack.LoadType loadType;

    /**
     * The fields from here down are the ones the constructor derives. Each is a plain difference
     * of two inputs, in whatever unit those inputs use.
     */
    @SerializedName("pluginTime")
    public long pluginTime;

    @SerializedName("shellContainerStart2ReadyTime")
    public long shellContainerStart2ReadyTime;

    @SerializedName("SdkToBridgeInitTime")
    public long sdkToBridgeInitTime;

    @SerializedName("BridgeInitToRunJsBundleTime")
    public long bridgeInitToRunJsBundleTime;

    @SerializedName("loadLibarysStartToEndTime")
    public long loadLibrariesStartToEndTime;

    @SerializedName("BridgeInitToLoadJsBundleTime")
    public long bridgeInitToLoadJsBundleTime;

    @SerializedName("LoadJSBundleStartToEndTime")
    public long loadJsBundleStartToEndTime;

    @SerializedName("PrepareJSRunTimeStartToEndTime")
    public long prepareJsRunStartToEndTime;

    @SerializedName("LoadScriptStartToEndTime")
    public long loadScriptStartToEndTime;

    @SerializedName("LoadScriptEndToRunJsBundleStartTime")
    public long loadScriptEndToRunJsBundleStartTime;

    @SerializedName("JsBundleStartToEndTime")
    public long jsBundleStartToEndTime;

    @SerializedName("JsBundleEndToAppearedTime")
    public long jsBundleEndToAppearedTime;

    /**
     * A long that is stored exactly as the caller passes it, with no conversion.
     */
    @SerializedName("isColdLaunch")
    public long isColdLaunch;

    @SerializedName("isLazyViewManagersEnabled")
    public int isLazyViewManagersEnabled;

    @SerializedName("hasRunJSBundle")
    public boolean hasRunJsBundle;

    @SerializedName("isOnAppLaunchFinishPreload")
    public long isOnAppLaunchFinishPreload;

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

    @SerializedName("isUsedSnapshot")
    public boolean isUsedSnapshot;

    /**
     * Takes raw timestamps rather than durations and does all the subtraction itself. Only
     * loadScriptEndToRunJsBundleStartTime and jsBundleEndToAppearedTime are guarded. Every other
     * difference is left as computed, so a zero or late start produces a large or negative value.
     */
    public KrnLoadPerfParams(MelvaNixContext melvaNixContext, String reportType,
            LoadingStateTrack.LoadType loadType,

            long krnSdkEntryTime, long elvoToInitTime, long loadJsBundleStart, long loadJsBundleEnd,
            long prepareJsRunStart, long prepareJsRunEnd, long loadScriptStart, long loadScriptEnd,
            long runJsBundleStart,
            long runJsBundleEnd, long contentAppearedTime, long isColdLaunch, int isEnableLazyViewManagers,
            boolean hasRunJsBundle,
            long isOnAppLaunchFinishPreload,

            long loadLibarysStart, long loadLibarysEnd,
            long pluginLoadStartTime, long pluginLoadEndTime, long shellContainerStartTime,
            int currentCoreInstanceUsedCount,
            long baseJsCodeCacheStart,long baseJsCodeCacheEnd,long businessJsCodeCacheStart,
            long businessJsCodeCacheEnd, boolean isBaseBundleCodeCacheHit, boolean isBundleCodeCacheHit,
            long intervalTimeBetweenViews, String lastBundleId, String lastComponentName,
            boolean isUsedSnapshot
    ) {
        super(melvaNixContext, null);

        // 在尝试更新之前，将 intervalBetweenViews 设置为 0
        this.intervalBetweenViews = 0;

        this.loadType = loadType;
        this.reportType = reportType;
        // For example, load start 1000 and load end 1200 give 200.
        pluginTime = pluginLoadEndTime - pluginLoadStartTime;
        // Uses the same end point as pluginTime but measures from shell container start. With
        // shell start 900 and load end 1200, the result is 300.
        shellContainerStart2ReadyTime = pluginLoadEndTime - shellContainerStartTime;
        // The gap from SDK entry to elvoToInitTime, for example 500 - 100 = 400.
        sdkToBridgeInitTime = elvoToInitTime - krnSdkEntryTime;
        // Computed for every load type, unlike the load-script gaps below.
        bridgeInitToRunJsBundleTime = runJsBundleStart - elvoToInitTime;
        // The loadLibarys parameters keep their spelling; only the field name differs.
        loadLibrariesStartToEndTime = loadLibarysEnd - loadLibarysStart;

        // For any other load type, the five durations in this block are not assigned and stay
        // zero.
        if (loadType == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE) {
            bridgeInitToLoadJsBundleTime = loadJsBundleStart - elvoToInitTime;
            loadJsBundleStartToEndTime = loadJsBundleEnd - loadJsBundleStart;
            prepareJsRunStartToEndTime = prepareJsRunEnd - prepareJsRunStart;
            loadScriptStartToEndTime = loadScriptEnd - loadScriptStart;
            // Example: runJsBundleStart 4000 and loadScriptEnd 4100 give -100, which the check
            // below clamps to 0. With runJsBundleStart 4200, the result is 100 and is kept.
            loadScriptEndToRunJsBundleStartTime = runJsBundleStart - loadScriptEnd;
            // 判断 runJsBundleStart 是否小于 loadScriptEnd
            if (loadScriptEndToRunJsBundleStartTime < 0) {
                loadScriptEndToRunJsBundleStartTime = 0;
            }
        }
        // Computed for every load type, with no check for ordering.
        jsBundleStartToEndTime = runJsBundleEnd - runJsBundleStart;
        // Zero is treated as no content-appeared time recorded. Without this check, a run end of
        // 5000 would produce -5000; with content appeared at 5300, the result is 300.
        if (contentAppearedTime != 0) {
            this.jsBundleEndToAppearedTime = contentAppearedTime - runJsBundleEnd;
        } else {
            this.jsBundleEndToAppearedTime = 0;
        }
        // 对于不依赖于 loadType 的属性
        this.isColdLaunch = isColdLaunch;
        // The parameter isEnableLazyViewManagers is stored under the field
        // isLazyViewManagersEnabled.
        this.isLazyViewManagersEnabled = isEnableLazyViewManagers;
        this.hasRunJsBundle = hasRunJsBundle;
        this.isOnAppLaunchFinishPreload = isOnAppLaunchFinishPreload;
        this.currentCoreInstanceUsedCount = currentCoreInstanceUsedCount;
        // Replaces the zero set at the start of the constructor with the caller's value.
        this.intervalBetweenViews = intervalTimeBetweenViews;
        this.lastBundleId = lastBundleId;
        this.lastComponentName = lastComponentName;

        // For example, base code cache 2000 to 2050 gives 50. The hit flags below are stored
        // separately and are not derived from these durations.
        baseBundleCodeCacheStartToEnd = baseJsCodeCacheEnd - baseJsCodeCacheStart;
        bundleCodeCacheStartToEnd  = businessJsCodeCacheEnd - businessJsCodeCacheStart;
        this.isBaseBundleCodeCacheHit = isBaseBundleCodeCacheHit;
        this.isBundleCodeCacheHit = isBundleCodeCacheHit;
        // 是否使用到了快照
        this.isUsedSnapshot = isUsedSnapshot;
    }
}

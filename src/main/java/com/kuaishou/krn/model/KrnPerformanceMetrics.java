/*
 * Holds one page launch's performance record for Gson serialization: many public timestamp, size,
 * count and per-bundleId map fields, each bound to a JSON key by @SerializedName. The constructor
 * takes raw timestamps and flags, computes the derived durations in the lower block as end minus
 * start, and copies a few values verbatim. Fields the constructor does not assign, including the
 * raw start/end timestamps and the maps, stay at Java defaults (0, false, null) after
 * construction. Shared log parameters come from the KrnLogCommonParams superclass, built from the
 * context passed in.
 */
package com.kuaishou.krn.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.krn.experiment.ExpConfigKt;

import java.util.Map;

import app.krn.page.MelvaNixContext;
import com.kuaishou.krn.log.model.KrnLogCommonParams;

/**
 * 性能指标数据集合
 */
public class KrnPerformanceMetrics extends KrnLogCommonParams {


  /**
   * 资源校验/下载/包管理逻辑开始时间
   */
  @SerializedName("asset_check_start")
  public long assetCheckStart;

  /**
   * 资源校验/下载/包管理逻辑结束时间
   */
  @SerializedName("asset_check_end")
  public long assetCheckEnd;

  /**
   * 资源Bundle位置寻址（资源校验/下载）逻辑开始时间
   */
  @SerializedName("asset_resolve_start")
  public long assetResolveStart;

  /**
   * 资源 Bundle 位置寻址（资源校验/下载）逻辑结束时间
   */
  @SerializedName("asset_resolve_end")
  public long assetResolveEnd;

  /**
   * 插件下载开始时间
   */
  @SerializedName("plugin_download_start")
  public long pluginDownloadStart;

  /**
   * 插件下载结束时间
   */
  @SerializedName("plugin_download_end")
  public long pluginDownloadEnd;


  /**
   * 插件安装开始时间
   */
  @SerializedName("plugin_install_start")
  public long pluginInstallStart;

  /**
   * 插件安装结束时间
   */
  @SerializedName("plugin_install_end")
  public long pluginInstallEnd;

  /**
   * v8 so 加载起始时间
   */
  @SerializedName("v8_so_load_start")
  public long v8SoLoadStart;

  /**
   * v8 so 加载结束时间
   */
  @SerializedName("v8_so_load_end")
  public long v8SoLoadEnd;

  /**
   * RN so 文件加载起始时间
   */
  @SerializedName("load_react_native_so_file_start")
  public long loadReactNativeSoFileStart;

  /**
   * RN so 文件加载结束时间
   */
  @SerializedName("load_react_native_so_file_end")
  public long loadReactNativeSoFileEnd;

  /**
   * JS 上下文创建起始时间
   */
  @SerializedName("create_js_context_start")
  public long createJsContextStart;

  /**
   * JS 上下文创建结束时间
   */
  @SerializedName("create_js_context_end")
  public long createJsContextEnd;

  /**
   * 基础环境Bundle获取起始时间
   */
  @SerializedName("asset_get_base_js_start")
  public long assetGetBaseJsStart;


  /**
   * 基础环境Bundle获取结束时间
   */
  @SerializedName("asset_get_base_js_end")
  public long assetGetBaseJsEnd;


  /**
   * 基础环境Bundle加载起始时间
   */
  @SerializedName("load_base_js_bundle_start")
  public long loadBaseJsBundleStart;
  /**
   * 基础环境Bundle加载结束时间
   */
  @SerializedName("load_base_js_bundle_end")
  public long loadBaseJsBundleEnd;
  /**
   * RN发起基础Bundle Run起始时间
   */
  @SerializedName("run_base_js_bundle_start")
  public long runBaseJsBundleStart;
  /**
   * 基础Bundle Run结束时间
   */

  @SerializedName("run_base_js_bundle_end")
  public long runBaseJsBundleEnd;
  /**
   * 基础库加载起始时间
   */
  @SerializedName("plugin_load_start")
  public long pluginLoadStart;

  /**
   * 基础 Bundle 大小
   */
  @SerializedName("base_js_bundle_size")
  public long baseJsBundleSize;

  /**
   * 基础库加载结束时间
   */
  @SerializedName("plugin_load_end")
  public long pluginLoadEnd;

  /**
   * KrnBridge开始初始化时间
   */
  @SerializedName("krn_bridge_init_time")
  public long elvoToInitTime;
  /**
   * KrnSdk 入口开始时间
   */
  @SerializedName("krn_sdk_entry_time")
  public long krnSdkEntryTime;
  /**
   * 资源初始化起始时间
   */
  @SerializedName("asset_init_start")
  public long assetInitStart;
  /**
   * 资源初始化结束时间
   */
  @SerializedName("asset_init_end")
  public long assetInitEnd;

  /**
   * Bundle 加载方式
   * memory/local/not_local
   */
  @SerializedName("asset_bundle_load_mode")
  public String assetBundleLoadMode;

  /**
   * 从内存加载 Bundle 起始时间
   */
  @SerializedName("asset_load_from_memory_start")
  public long assetLoadFromMemoryStart;

  /**
   * 从内存加载 Bundle 结束时间
   */
  @SerializedName("asset_load_from_memory_end")
  public long assetLoadFromMemoryEnd;

  /**
   * 从本地加载 Bundle 起始时间
   */
  @SerializedName("asset_load_from_local_start")
  public long assetLoadFromLocalStart;

  /**
   * 从本地加载 Bundle 结束时间
   */
  @SerializedName("asset_load_from_local_end")
  public long assetLoadFromLocalEnd;

  /**
   * 非本地加载 Bundle 起始时间
   */
  @SerializedName("asset_load_from_not_local_start")
  public long assetLoadFromNotLocalStart;

  /**
   * 非本地加载 Bundle 结束时间
   */
  @SerializedName("asset_load_from_not_local_end")
  public long assetLoadFromNotLocalEnd;

  /**
   * 内容容器初始化起始时间
   */
  @SerializedName("container_init_start")
  public long containerInitStart;

  /**
   * 内容容器初始化结束时间
   */
  @SerializedName("container_init_end")
  public long containerInitEnd;

  /**
   * 业务 Bundle加载起始时间
   */
  @SerializedName("load_business_js_bundle_start")
  public long loadBusinessJsBundleStart;

  /**
   * 业务 Bundle加载结束时间
   */
  @SerializedName("load_business_js_bundle_end")
  public long loadBusinessJsBundleEnd;


  /**
   * 业务 Bundle Run起始时间
   */
  @SerializedName("run_business_js_bundle_start")
  public long runBusinessJsBundleStart;
  /**
   * 业务 Bundle Run结束时间
   */
  @SerializedName("run_business_js_bundle_end")
  public long runBusinessJsBundleEnd;

  /**
   * 业务 Bundle 大小
   */
  @SerializedName("business_js_bundle_size")
  public long businessJsBundleSize;


  /**
   * runApplication 起始时间
   */
  @SerializedName("run_application_start")
  public long runApplicationStart;
  /**
   * runApplication 结束时间
   */

  @SerializedName("run_application_end")
  public long runApplicationEnd;


  /**
   * RN启动开始时间
   */
  @SerializedName("t1")
  public long timeT1Time;

  /**
   * asset资源管理开始计算 asset_get_info_start
   */
  @SerializedName("asset_get_info_start")
  public long assetGetInfoStart;
  /**
   * Serialized under the key native_t1; the constructor does not assign it, so it reads 0 unless
   * set directly on the public field.
   */
  @SerializedName("native_t1")
  public long nativeT1Time;
  /**
   * asset资源管理开始计算结束 asset_get_info_end
   */
  @SerializedName("asset_get_info_end")
  public long assetGetInfoEnd;
  /**
   * RN容器首屏渲染完成时间
   */
  @SerializedName("lcp")
  public long largestContentfulPaint;
  /**
   * RN容器可见内容首屏渲染完成
   */
  @SerializedName("fmp")
  public long firstMeaningfulPaint;

  /**
   * Separate from the firstContentTime constructor argument: the constructor uses that argument
   * only to derive jsBundleEndToAppearedTime and leaves this field at 0.
   */
  @SerializedName("content_appeared")
  public long contentAppeared;
  /**
   * asset加载loc资源开始 asset_get_start
   */
  @SerializedName("asset_get_start")
  public long assetGetStart;
  /**
   * Serialized as t2, one of the three t-keys together with t1 above and t3 below; none of them is
   * set by the constructor.
   */
  @SerializedName("t2")
  public long timeT2Time;
  /**
   * asset加载loc资源结束 asset_get_end
   */
  @SerializedName("asset_get_end")
  public long assetGetEnd;
  /**
   * Serialized as t3; stays 0 unless assigned directly.
   */
  @SerializedName("t3")
  public long timeT3Time;

  /**
   * native模块记录起始时间
   */
  @SerializedName("native_module_start")
  public long nativeModuleStart;

  /**
   * native模块记录结束时间
   */
  @SerializedName("native_module_end")
  public long nativeModuleEnd;



  /**
   * 获取常量耗时
   */
  @SerializedName("get_constant_time")
  public Map<String, Long> constantTime;


  /**
   * 资源解析逻辑起始时间
   * key = bundleId, value= t
   */
  @SerializedName("native_data_resolve_start")
  public Map<String, Long> nativeDataResolveStart;

  /**
   * 资源解析逻辑结束时间
   * key = bundleId, value= t
   */
  @SerializedName("native_data_resolve_end")
  public Map<String, Long> nativeDataResolveEnd;

  /**
   * 资源获取起始时间
   * key = bundleId, value= t
   */
  @SerializedName("native_pre_data_start")
  public Map<String, Long> nativePreDataStart;

  /**
   * 资源获取结束时间
   * key = bundleId, value= t
   */
  @SerializedName("native_pre_data_end")
  public Map<String, Long> nativePreDataEnd;

  /**
   * 资源获取起始时间
   * key = bundleId, value= t
   */
  @SerializedName("js_data_start")
  public Map<String, Long> jsDataStart;

  /**
   * 资源获取结束时间
   * key = bundleId, value= t
   */
  @SerializedName("js_data_end")
  public Map<String, Long> jsDataEnd;
  /**
   * 准备启动起始时间
   */
  @SerializedName("native_do_pre_start")
  public long nativeDoPreStart;
  /**
   * 资源获取起始时间
   * key = bundleId, value= t
   */
  @SerializedName("native_data_start")
  public Map<String, Long> nativeDataStart;

  /**
   * 资源获取结束时间
   * key = bundleId, value= t
   */
  @SerializedName("native_data_end")
  public Map<String, Long> nativeDataEnd;

  /**
   * 资源数据大小
   * key = bundleId
   */
  @SerializedName("native_data_size")
  public Map<String, Long> nativeDataSize;




  /**
   * 模块注册逻辑开始时间
   */
  @SerializedName("module_register_start")
  public long moduleRegisterStart;
  /**
   * 模块注册逻辑结束时间
   */
  @SerializedName("module_register_end")
  public long moduleRegisterEnd;

  /**
   * 模块注册数量
   */
  @SerializedName("module_register_count")
  public int moduleRegisterCount;

  /**
   * 模块初始化逻辑开始（主线程）
   */
  @SerializedName("module_init_by_main_thread_start")
  public long moduleInitByMainThreadStart;
  /**
   * 模块初始化逻辑结束（主线程）
   */
  @SerializedName("module_init_by_main_thread_end")
  public long moduleInitByMainThreadEnd;

  /**
   * 模块初始化数量
   */
  @SerializedName("module_init_by_main_thread_count")
  public int moduleInitByMainThreadCount;

  /**
   * 主线程等待模块初始化逻辑时间
   */
  @SerializedName("module_wait_main_thread_time")
  public int moduleWaitMainThreadTime;




  /**
   * RN容器初始化起始时间
   */
  @SerializedName("engine_init_start")
  public long engineInitStart;
  /**
   * RN容器初始化结束时间
   */
  @SerializedName("engine_init_end")
  public long engineInitEnd;

  /**
   * 引擎获取时间
   */
  @SerializedName("engine_prepare_start")
  public long enginePrepareStart;

  /**
   * UIManager CreateView 次数
   */
  @SerializedName("uimanager_createview_count")
  public int uiManagerCreateViewCount;

  /**
   * UIManager ManageChildren 次数
   */
  @SerializedName("uimanager_managechildren_count")
  public int uiManagerManageChildrenCount;

  /**
   * UIManager UpdateView 次数
   */
  @SerializedName("uimanager_updateview_count")
  public int uiManagerUpdateViewCount;

  /**
   * UIManager SetChildren 次数
   */
  @SerializedName("uimanager_setchildren_count")
  public int uiManagerSetChildrenCount;

  /**
   * UIManager BatchDidComplete 次数
   */
  @SerializedName("uimanager_batchdidcomplete_count")
  public int uiManagerBatchDidCompleteCount;



  /**
   * 当前页面使用 Core Instance 数量
   */
  @SerializedName("currentCoreInstanceUsedCount")
  public int currentCoreInstanceUsedCount = 0;

  /**
   * first---next两个view间隔时间
   */
  @SerializedName("intervalBetweenViews")
  public long intervalBetweenViews = 0;

  /**
   * KRN 页面加载类型
   */
  @SerializedName("LoadType")
  public LoadingStateTrack.LoadType loadType;

  /***** 下面是基于上面时间戳的通用数据指标 *****/

  /**
   * 拉取基础库耗时
   */
  @SerializedName("pluginTime")
  public long pluginTime;

  /**
   * 容器准备耗时 = Ready Time- Start Time
   */
  @SerializedName("shellContainerStart2ReadyTime")
  public long shellContainerStartToReadyTime;

  /**
   * SDK入口→krnBridge调用耗时
   */
  @SerializedName("SdkToBridgeInitTime")
  public long sdkToBridgeInitTime;

  /**
   * krnBridge初始化→RN发起业务 Bundle Run
   */
  @SerializedName("BridgeInitToRunJsBundleTime")
  public long bridgeInitToRunJsBundleTime;

  /**
   * RN库 soLoader 加载
   */
  @SerializedName("loadLibarysStartToEndTime")
  public long loadLibrariesTime;

  /**
   * krnBridge初始化→RN业务 Bundle载入
   */
  @SerializedName("BridgeInitToLoadJsBundleTime")
  public long bridgeInitToLoadJsBundleTime;

  /**
   * RN业务 Bundle载入耗时
   */
  @SerializedName("LoadJSBundleStartToEndTime")
  public long loadJsBundleStartToEndTime;

  /**
   * 准备加载脚本的耗时
   */
  @SerializedName("PrepareJSRunTimeStartToEndTime")
  public long prepareJsRunStartToEndTime;

  /**
   * RN业务 Bundle LoadScript
   */
  @SerializedName("LoadScriptStartToEndTime")
  public long loadScriptStartToEndTime;

  /**
   * RN业务代码执行前等待的时长。
   */
  // LOAD_SCRIPT_END -> RUN_JS_BUNDLE_START
  @SerializedName("LoadScriptEndToRunJsBundleStartTime")
  public long loadScriptEndToRunJsBundleStartTime;

  /**
   * RN业务代码执行耗时
   * RUN_JS_BUNDLE_START -> RUN_JS_BUNDLE_END
   */
  @SerializedName("JsBundleStartToEndTime")
  public long jsBundleStartToEndTime;

  /**
   * RN业务代码执行完成→异步线程完成
   * RUN_JS_BUNDLE_END -> CONTENT_APPEARED
   */
  @SerializedName("JsBundleEndToAppearedTime")
  public long jsBundleEndToAppearedTime;

  /**
   * Written as the long 1 or 0, not a boolean, from the experiment flag read once at construction;
   * later changes to the flag do not update an existing instance.
   */
  @SerializedName("krnLaunchOptimation")
  public long krnLaunchOptimization;
  /**
   * 当前容器是否是冷启动
   */
  @SerializedName("isColdLaunch")
  public long coldLaunch;
  /**
   * 上次业务intanance走完runJsbundle
   */
  @SerializedName("hasRunJSBundle")
  public boolean  hasRunJsBundle;
  /**
   * apploaunch时是否已经预加载过JSbundle以及startApplication
   */
  @SerializedName("isOnAppLaunchFinishPreload")
  public long onAppLaunchFinishPreload;

  /**
   * Copied verbatim from the constructor argument, so it may be null; Gson by default leaves null
   * fields out of the JSON.
   */
  @SerializedName("lastBundleId")
  public String lastBundleId;

  /**
   * Copied verbatim from the constructor argument, like lastBundleId, and may be null.
   */
  @SerializedName("lastComponentName")
  public String lastComponentName;
  /**
   * baseBundleCodeCache耗时
   */
  @SerializedName("baseBundleCodeCacheStartToEnd")
  public long baseBundleCodeCacheStartToEnd;

  /**
   * bundleBundleCodeCache耗时
   */
  @SerializedName("bundleCodeCacheStartToEnd")
  public long bundleCodeCacheStartToEnd;

  /**
   * 基础库是否命中
   */
  @SerializedName("isBaseBundleCodeCacheHit")
  public boolean baseBundleCodeCacheHit;

  /**
   * 业务bundle是否命中
   */
  @SerializedName("isBundleCodeCacheHit")
  public boolean bundleCodeCacheHit;
  /**
   * Not assigned by the constructor, so it stays null until a caller sets it.
   */
  @SerializedName("report_type")
  public String reportType;

  /**
   * Builds the record by subtracting pairs of raw timestamps into the derived duration fields and
   * copying flags and identifiers. There are no range checks: if a start is 0 and its end is 5000,
   * the duration is 5000, and an end of 0 with a start of 5000 gives -5000. The only adjustments
   * are the zero clamp on the load-script gap and the zero case for firstContentTime. Arguments
   * that share a name with a field, such as krnSdkEntryTime, elvoToInitTime and loadType, shadow
   * that field, so only assignments that use this. reach the fields. For example, the
   * krnSdkEntryTime field stays 0.
   */
  public KrnPerformanceMetrics(MelvaNixContext melvaNixContext, String bundleId, LoadingStateTrack.LoadType loadType, long krnSdkEntryTime,
                               long elvoToInitTime, long loadJsBundleStartTime, long loadJsBundleEndTime,
                               long prepareJsRunStartTime, long prepareJsRunEndTime, long loadScriptStartTime, long loadScriptEndTime,
                               long runJsBundleStartTime, long runJsBundleEndTime, long firstContentTime,
                               long coldLaunch, boolean hasRunJSBundle, long isOnAppLaunchFinishPreload,
                               long loadLibraryStartTime, long loadLibraryEndTime, long loadCommunityLibraryStartTime,
                               long loadCommunityLibraryEndTime, long krnContainerCreateStartTime, int currentCoreInstanceUsedCount,
                               long baseBundleCodeCacheStartToEndTime, long baseBundleCodeCacheEndTime, long bundleCodeCacheStartTime,
                               long bundleCodeCacheEndTime, boolean isBaseBundleCodeCacheHit, boolean isBundleCodeCacheHit, long intervalBetweenViews, String lastBundleId, String lastComponentName) {
    // Field initializers such as currentCoreInstanceUsedCount = 0 run after this super call
    // returns and before the statements below, so the assignments below take precedence over them.
    super(melvaNixContext, null);
    // The intervalBetweenViews argument is assigned to this field again further down, so it ends
    // up holding the argument, not 0.
    this.intervalBetweenViews = 0L;
    this.loadType = loadType;
    // Plugin time is the community-library load span: with start 1000 and end 1350 it is 350.
    this.pluginTime = loadCommunityLibraryEndTime - loadCommunityLibraryStartTime;
    // The shell container counts as ready once the community library finishes loading: with
    // container create at 800 and community library end at 1350 the result is 550.
    this.shellContainerStartToReadyTime = loadCommunityLibraryEndTime - krnContainerCreateStartTime;
    // Measures from SDK entry to bridge init. The timestamps are only subtracted here, so
    // krnSdkEntryTime and elvoToInitTime remain 0.
    this.sdkToBridgeInitTime = elvoToInitTime - krnSdkEntryTime;
    // Measured from bridge init to the start of the business bundle run, whatever the load type.
    this.bridgeInitToRunJsBundleTime = runJsBundleStartTime - elvoToInitTime;
    // Uses the loadLibrary pair, not the community-library pair used for pluginTime.
    this.loadLibrariesTime = loadLibraryEndTime - loadLibraryStartTime;
    // The five load/prepare/script durations are computed only for NORMAL_BUSINESS_BUNDLE; for any
    // other load type, including null, they remain 0.
    if (loadType == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE) {
      this.bridgeInitToLoadJsBundleTime = loadJsBundleStartTime - elvoToInitTime;
      this.loadJsBundleStartToEndTime = loadJsBundleEndTime - loadJsBundleStartTime;
      this.prepareJsRunStartToEndTime = prepareJsRunEndTime - prepareJsRunStartTime;
      this.loadScriptStartToEndTime = loadScriptEndTime - loadScriptStartTime;
      // A run that starts before the script finishes loading gives a negative gap: load-script end
      // 5000 and run start 4980 give -20, which the check below turns into 0.
      this.loadScriptEndToRunJsBundleStartTime = runJsBundleStartTime - loadScriptEndTime;
      // 负值按 0 记录
      if (this.loadScriptEndToRunJsBundleStartTime < 0L) {
        this.loadScriptEndToRunJsBundleStartTime = 0L;
      }
    }
    // Computed for every load type, unlike the block above.
    this.jsBundleStartToEndTime = runJsBundleEndTime - runJsBundleStartTime;
    // A firstContentTime of 0 means no content time was recorded and gives 0 here; otherwise, with
    // run end 8000 and first content 8200, the result is 200.
    this.jsBundleEndToAppearedTime = firstContentTime == 0L ? 0L : firstContentTime - runJsBundleEndTime;
    this.krnLaunchOptimization = ExpConfigKt.isLaunchOptimizationEnabled() ? 1 : 0;
    // Stored as a long, like onAppLaunchFinishPreload below, and copied without conversion.
    this.coldLaunch = coldLaunch;
    this.hasRunJsBundle = hasRunJSBundle;
    this.onAppLaunchFinishPreload = isOnAppLaunchFinishPreload;
    // Overrides the field initializer of 0 with the count passed in.
    this.currentCoreInstanceUsedCount = currentCoreInstanceUsedCount;
    this.intervalBetweenViews = intervalBetweenViews;
    this.lastBundleId = lastBundleId;
    this.lastComponentName = lastComponentName;
    // The baseBundleCodeCacheStartToEndTime argument is used as the start timestamp and subtracted
    // from the end timestamp: start 300 and end 420 give 120.
    this.baseBundleCodeCacheStartToEnd = baseBundleCodeCacheEndTime - baseBundleCodeCacheStartToEndTime;
    // Same end-minus-start rule as the base-bundle code cache, applied to the business bundle's
    // pair.
    this.bundleCodeCacheStartToEnd = bundleCodeCacheEndTime - bundleCodeCacheStartTime;
    // The two cache-hit flags are copied as given, with no check against the durations above.
    this.baseBundleCodeCacheHit = isBaseBundleCodeCacheHit;
    this.bundleCodeCacheHit = isBundleCodeCacheHit;
  }
}

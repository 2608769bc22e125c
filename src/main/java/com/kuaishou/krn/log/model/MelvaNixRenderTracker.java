/*
 * Measures how long a page of this container takes to load and render, and reports it. The mark*
 * methods record clock readings as the page comes up, and updateNsr records NSR progress.
 * reportPageAggregation turns these readings and the bundle load info into a MelvaNixRenderParams
 * that it logs, reports and keeps. reportFmp reuses those params, or builds fallback ones flagged
 * FLAG_INIT_FAULT, adds LCP and FMP data and logs one FMP event. When the load monitor experiment
 * is on, reportStages and reportFmp also build a nested tree of timed stages and attach it to the
 * root view.
 */
package com.kuaishou.krn.log.model;

import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.facebook.react.views.nsr.NsrPerfData;
import com.kuaishou.krn.KrnBridge2;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.model.KrnBundleLoadInfo;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.model.LoadingStateTrack;
import com.kuaishou.krn.nsr.NsrState;
import com.kuaishou.krn.widget.react.KrnReactRootView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import storage.DebugMonitor;

import fmpdetect.FmpDetector;
import fmpdetect.StageListener;

import app.krn.executor.JsExecutorResolver;

import krnlog.KrnLogger;

import app.krn.page.KrnContextUtils;
import app.krn.page.MelvaNixContext;

import app.page2.PageRegistry;

import pagereport.EventLogger;
import pagereport.FmpSnapshot;
import pagereport.FrameStore;
import pagereport.PageReporter;

import app.perf.metrics.FmpMetric;
import app.perf.metrics.LcpMetric;

import app.reflect.ReflectUtils;

import app.remoteconfig.RemoteFlags;

import threadstage.ActivityHolder;
import threadstage.TimeStage;

import app.plugin2.TimedRecord;

import app.trace.TraceRecord;
import app.trace.TraceRecordCollector;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MelvaNixRenderTracker {
  /**
   * Page start value given to the constructor or to markPageStart; updateNsr subtracts it from the
   * NSR end stamps to get nsrFirstScreenCost and nsrBindCost.
   */
  public long pageStartTime = -1L;
  /**
   * Zero point for the cost getters: getInitCost, getRenderEndCost and getRenderCost subtract it
   * from reactStartTime, renderEndTime and viewReadyTime or renderStartTime. markPageStart sets it
   * from SystemClock.elapsedRealtime, so the times it is compared with need to use that same
   * clock.
   */
  public long baseTime;
  /**
   * -1 means not marked yet; markViewReady only writes while it still holds -1, so the first call
   * wins.
   */
  public long viewReadyTime = -1;
  public long reactStartTime = -1;
  public long renderEndTime = -1;
  public long reactStartWallTime = -1;
  public long reportWallTime = -1;
  /**
   * Set by the constructor to method minus ctor, and reported as the first duration in both kinds
   * of render params.
   */
  public long loadDelay = 0;
  /**
   * Stays 0 until markRenderStart runs, and reset leaves it unchanged.
   */
  public long renderStartTime;
  /**
   * Built and kept by reportPageAggregation, then reused by reportFmp; reset clears it, and while
   * it is null reportFmp builds fallback params and sets FLAG_INIT_FAULT.
   */
  public MelvaNixRenderParams renderParams = null;
  /**
   * Created at most once by startFmpDetector; reportFmp reads its FMP start and end only when
   * isReady reports true.
   */
  public FmpDetector fmpDetector = null;
  /**
   * Per-stage costs filled by reportPageAggregation when the aggregation experiment is on; -1
   * means never computed, and reset puts every one back to -1.
   */
  public long bundleLoadCost = -1, nativeInitCost = -1, jsInitCost = -1, baseBundleCost = -1,
          businessBundleCost = -1, bundleStageCost = -1,
          containerCreateCost = -1, engineCreateCost = -1, jsBundleCost = -1,
          pageLayoutCost = -1, nsrCost = -1;
  /**
   * Moved forward by updateNsr; its ordinal goes into the render params, and reportFmp only
   * refreshes the NSR info on existing params when it is not NOT_NSR.
   */
  public NsrState nsrState = NsrState.NOT_NSR;
  /**
   * Durations from pageStartTime to the NSR end and match-end stamps; both stay -1 until updateNsr
   * sees a nonzero stamp.
   */
  public long nsrFirstScreenCost = -1, nsrBindCost = -1;


  public static final int STATE_DEFAULT = 0;

  // 上报时页面渲染参数缺失
  public static final int FLAG_INIT_FAULT = 0x1;

  // LCP没有取到值
  public static final int FLAG_LCP_PAUSE = 0x2;

  // FMP没有取到值
  public static final int FLAG_FMP_PAUSE = 0x4;

  public static final int MAX_WAIT_MS = 1000;

  /**
   * Passed into every FMP event; a CopyOnWriteArrayList iterates over a snapshot, so listeners can
   * be added from other threads while an event is built.
   */
  public final CopyOnWriteArrayList<StageListener> stageListeners = new CopyOnWriteArrayList<>();
  /**
   * Passed unchanged into the FMP event; nothing in this class changes it from 0.
   */
  public long extraCost = 0L;
  /**
   * Cleared by reportFmp once an OnFmp report gets past the empty-data check; volatile so other
   * threads see the change.
   */
  public volatile boolean awaitingFmp  = true;
  /**
   * Weak so the tracker does not keep the view alive; notifyReportFmp only sets it when the load
   * monitor experiment is on, and getRootView only reads it under that same check.
   */
  public WeakReference<KrnReactRootView> rootViewRef;
  /**
   * Defaults to "null_source" and is replaced by setSchemeSource only when the launch extras
   * exist.
   */
  public String schemeSource = "null_source";
  public boolean reported = false;
  /**
   * Taken as is from the last NsrPerfData given to updateNsr.
   */
  public Map<String, Map> notFullMatchInfo;

  /**
   * Callback that the FmpDetector made in startFmpDetector invokes with an FMP start and end. It
   * finds the page context and root view by viewTag, wraps the root view's LCP frame data and an
   * FmpMetric built from the two times, and passes them with the root view's first attach time to
   * the page's request listener. Any exception is logged and swallowed, so a failed lookup only
   * loses this one notification.
   */
  private Unit notifyReportFmp(int viewTag, Long startTime, Long endTime) {
    try {
      MelvaNixContext melvaNixContext = KrnContextUtils.getKrnContextByViewTag(viewTag);
      ReactRootView reactRootView =
              KrnContextUtils.getMelvaNixInfo(viewTag).getKrnDelegate().getReactRootView();
      // Keeping the root view here is what later lets reportFmp attach the stage tree to it
      // through getRootView.
      if (ExpConfigKt.isMelvaNixLoadMonitorEnabled()) {
        rootViewRef = new WeakReference(reactRootView);
      }
      // startTime goes in as lastUpdateTime and endTime as elapsedTime, the same two fields
      // reportFmp turns into offsets from the event time stamp.
      FmpMetric fmpMetric = new FmpMetric();
      fmpMetric.lastUpdateTime = startTime;
      fmpMetric.elapsedTime = endTime;
      melvaNixContext.getRequestListener().onReportFmp(
              new FrameStore(reactRootView.getLcpDetector().getFrameData()),
              new FmpSnapshot(fmpMetric),
              reactRootView.getFirstOnAttachTime());
      KrnLogger.logInfo("onReportFmp " + startTime + ":" + endTime);
    } catch (Exception e) {
      KrnLogger.logError("onReportFmp failed", e);
    }
    // The callback's return type is Unit, and null is returned whether or not the report
    // succeeded.
    return null;
  }

  /**
   * loadDelay is method minus ctor, for example ctor 100 and method 130 give 30.
   */
  public MelvaNixRenderTracker(long startTime, long currentTime, long ctor, long method) {
    pageStartTime = startTime;
    baseTime = currentTime;
    loadDelay = method - ctor;
  }

  /**
   * When PatchProxy hands back anything other than the PatchProxyResult.class sentinel, that value
   * is returned; otherwise this is SystemClock.elapsedRealtime, which keeps counting through deep
   * sleep.
   */
  public static long currentRealtime() {
    Object proxyResult = PatchProxy.apply(null, null, MelvaNixRenderTracker.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).longValue();
    }
    return SystemClock.elapsedRealtime();
  }

  /**
   * Builds the page's render params, the first of the two reports. The costs and bundle stage
   * durations computed here are stored in fields and in renderParams, which reportFmp later
   * reuses. It returns at once when PatchProxy handles the call.
   */
  public void reportPageAggregation(@NonNull MelvaNixContext pageContext, TimedRecord record) {
    if (PatchProxy.applyVoidTwoRefs(pageContext, record, this, MelvaNixRenderTracker.class, "11")) {
      return;
    }
    // Sent as the flags argument: 1 when the gesture fix remote flag is on, else 0.
    int flags = RemoteFlags.enableGestureFix ? 1 : 0;
    // getInitCost clamps to 0, so 0 means reactStartTime was never marked or is not after
    // baseTime.
    long initCost = getInitCost();
    // With the fallback experiment off, a missing init cost is replaced by the render end cost;
    // for example baseTime 1000, reactStartTime -1 and renderEndTime 1800 report 800 as the init
    // cost.
    if (!ExpConfigKt.isMelvaNixFallbackEnabled() && initCost == 0) {
      initCost = getRenderEndCost();
    }


    KrnBundleLoadInfo loadInfo = pageContext.getLoadingStateTrack().getBundleLoadInfo();
    // Without this experiment the stage cost fields keep their earlier values, -1 after
    // construction or reset, and those are what the params receive.
    if (ExpConfigKt.isKdsPageReportAggregationEnabled()) {
      bundleLoadCost = loadInfo.bundleLoadEnd - loadInfo.bundleLoadStart;
      nativeInitCost = loadInfo.nativeInitEnd - loadInfo.nativeInitStart;
      jsInitCost = loadInfo.jsInitEnd - loadInfo.jsInitStart;
      baseBundleCost = loadInfo.baseBundleEnd - loadInfo.baseBundleStart;
      businessBundleCost = loadInfo.businessBundleEnd - loadInfo.businessBundleStart;
      bundleStageCost = loadInfo.bundleStageEnd - loadInfo.bundleStageStart;
      containerCreateCost = loadInfo.containerEnd - loadInfo.containerStart;
      engineCreateCost = loadInfo.engineEnd - loadInfo.engineStart;
      jsBundleCost = loadInfo.jsBundleEnd - loadInfo.jsBundleStart;

      // The raw values are copied first because engineCreateCost is overwritten by the next step
      // and then checked again for jsBundleCost.
      long originContainerCreateCost = containerCreateCost;
      long originEngineCreateCost = engineCreateCost;

      // 前一阶段已有耗时时，后一阶段耗时记为0
      engineCreateCost = (originContainerCreateCost > 0) ? 0 : originEngineCreateCost;
      // Example: container 40, engine 25 and jsBundle 60 give engine 0 and jsBundle 60; container
      // 0, engine 25 and jsBundle 60 give engine 25 and jsBundle 0.
      jsBundleCost = (engineCreateCost > 0) ? 0 : jsBundleCost;

      pageLayoutCost = loadInfo.layoutEnd - loadInfo.layoutStart;
      nsrCost = loadInfo.nsrEnd - loadInfo.nsrStart;
    }


    // Stored in the field as well as reported, so a later reportFmp reuses these params and keeps
    // flags at 0 instead of setting FLAG_INIT_FAULT.
    renderParams = new MelvaNixRenderParams(
            pageContext,
            null,
            new KrnDurationModel(loadDelay),
            new KrnDurationModel(getRenderCost()),
            new KrnDurationModel(initCost),
            new KrnDurationModel(getRenderEndCost()),
            new KrnDurationModel(record.baseMillis),
            new KrnDurationModel(record.offsetMillis),
            record.params, flags,
            bundleLoadCost, nativeInitCost, jsInitCost,
            baseBundleCost, businessBundleCost, bundleStageCost,
            containerCreateCost, engineCreateCost, jsBundleCost,
            pageLayoutCost, nsrCost,
            nsrState.ordinal(),
            new KrnDurationModel(nsrFirstScreenCost),
            new KrnDurationModel(nsrBindCost),
            schemeSource,
            getBundleType(pageContext));
    // The same params object goes to the event logger and to PageReporter before the wall clock
    // time of the report is kept.
    EventLogger.INSTANCE.logEvent("krn_page_load_time", renderParams);
    PageReporter.reportPageParams(renderParams);
    reportWallTime = System.currentTimeMillis();

    // The whole params object is serialized with the bridge's Gson only for this log line.
    KrnLogger.logInfo("reportKdsPageAggregation | T2T3数据上报: pageRenderParams:"
            + KrnBridge2.get().getGson().toJson(renderParams));
  }

  /**
   * Builds a stage tree from the bundle load info alone and attaches it to the root view. It only
   * does so while the load monitor experiment is on and the context is both detached and engine
   * swapped; when the experiment is off it just removes the page from PageRegistry and drops any
   * error.
   */
  public void reportStages(MelvaNixContext pageContext, KrnReactRootView reactRootView) {
    if (PatchProxy.applyVoidTwoRefs(pageContext, reactRootView, this, MelvaNixRenderTracker.class, "15")) {
      return;
    }

    if (ExpConfigKt.isMelvaNixLoadMonitorEnabled()) {
      // The page is finished in PageRegistry before the null checks, so it is finished even when
      // no tree is built below.
      if (pageContext.detached && pageContext.engineSwapped) {
        PageRegistry.instance.finishPage(pageContext.getHost());
      } else {
        return;
      }


      // Track A belongs to the React instance and track B to the page context; the stages below
      // mix info from both.
      LoadingStateTrack loadingStateTrackA = pageContext.getReactInstance().getLoadingTrack();
      LoadingStateTrack loadingStateTrackB = pageContext.getLoadingStateTrack();

      if (loadingStateTrackA == null || loadingStateTrackB == null) {
        return;
      }

      if (reactRootView == null) {
        return;
      }


      LoadingStateTrack loadingStateTrack = pageContext.getReactInstance().getLoadingTrack();
      KrnBundleLoadInfo bundleLoadInfoA = loadingStateTrack.getBundleLoadInfo();
      KrnBundleLoadInfo bundleLoadInfoB = pageContext.getLoadingStateTrack().getBundleLoadInfo();

      // Passed to the two NORMAL_BUSINESS_BUNDLE tests, where 0 and greater than 0 choose between
      // start types 3 and 4.
      long currentTime = PageReporter.currentTime();
      boolean isCurrentBundle = isFirstBundleLoad(loadingStateTrackA, pageContext);
      boolean isPreIndexBundle = isPreBasicBundle(loadingStateTrackA, pageContext);
      boolean isNormalBundleNoWait = isNormalBusinessNoWait(loadingStateTrackA, pageContext, currentTime);
      boolean isAwaitBusinessBundle = hasDelayedBusiness(loadingStateTrackA, pageContext, currentTime);

      // See resolveStartType: the first true test wins, in the order first load, preloaded base
      // bundle, business bundle without wait, business bundle with wait.
      int startType = resolveStartType(isCurrentBundle, isPreIndexBundle, isNormalBundleNoWait, isAwaitBusinessBundle);

      // The business load stage starts at bundle management start for types 1 and 2, at base
      // bundle end for types 3 and 4, and at 0 for type 0.
      long layoutStageStart = 0;
      if (startType == 1 || startType == 2) {
        layoutStageStart = bundleLoadInfoB.getBundleManageStart();
      } else if (startType == 3 || startType == 4) {
        layoutStageStart = bundleLoadInfoA.getBaseBundleEnd();
      }

      // The tree is an ActivityHolder with top level stages in detailThreadStageList; the JS list
      // becomes the children of the engine stage and the aj list the children of the business load
      // stage.
      ArrayList<ActivityHolder> activityHolderList = new ArrayList<>();

      ArrayList<TimeStage> detailThreadStageList = new ArrayList<>();
      ArrayList<TimeStage> ajThreadStageList = new ArrayList<>();
      ArrayList<TimeStage> jsThreadStageList = new ArrayList<>();

      TimeStage sryStageThreadDetailStage = new TimeStage(
              "SDK启动到RNCore初始化阶段",
              bundleLoadInfoA.getContainerStart(),
              bundleLoadInfoA.getRnCoreInitEnd(),
              new ArrayList<TimeStage>());
      jsThreadStageList.add(sryStageThreadDetailStage);

      TimeStage nativeModuleThreadDetailStage = new TimeStage(
              "NativeModule初始化开始与结束阶段",
              bundleLoadInfoA.getNativeModuleStart(),
              bundleLoadInfoA.getNativeModuleEnd(),
              new ArrayList<TimeStage>());
      jsThreadStageList.add(nativeModuleThreadDetailStage);

      TimeStage jsRelevanceThreadDetailStage = new TimeStage(
              "JS相关初始化开始与结束阶段",
              bundleLoadInfoB.getJsInitStart(),
              bundleLoadInfoB.getJsInitEnd(),
              new ArrayList<TimeStage>());
      jsThreadStageList.add(jsRelevanceThreadDetailStage);

      TimeStage baseBundleThreadDetailStage = new TimeStage(
              "加载基础包开始与结束阶段",
              bundleLoadInfoA.getBaseBundleStart(),
              bundleLoadInfoA.getBaseBundleEnd(),
              new ArrayList<TimeStage>());
      jsThreadStageList.add(baseBundleThreadDetailStage);


      TimeStage pkgMgrThreadDetailStage = new TimeStage(
              "包管理阶段",
              bundleLoadInfoB.getBundleManageStart(),
              bundleLoadInfoB.getBundleManageEnd(),
              new ArrayList<TimeStage>());
      ajThreadStageList.add(pkgMgrThreadDetailStage);

      TimeStage sorDataThreadDetailStage = new TimeStage(
              "加载业务包开始与结束阶段",
              bundleLoadInfoB.getBusinessLoadStart(),
              bundleLoadInfoB.getBusinessLoadEnd(),
              new ArrayList<TimeStage>());
      ajThreadStageList.add(sorDataThreadDetailStage);

      // The container stage ends where the engine stage begins, at track A's container start, so
      // the two stages sit back to back.
      TimeStage containerThreadStage = new TimeStage(
              "容器创建阶段",
              bundleLoadInfoB.getContainerStartTime(),
              bundleLoadInfoA.getContainerStart(),
              new ArrayList<TimeStage>());
      detailThreadStageList.add(containerThreadStage);

      TimeStage engineThreadStage = new TimeStage(
              "引擎创建阶段",
              bundleLoadInfoA.getContainerStart(),
              bundleLoadInfoA.getBaseBundleEnd(),
              jsThreadStageList);
      detailThreadStageList.add(engineThreadStage);

      TimeStage bizLoadThreadStage = new TimeStage(
              "业务加载阶段",
              layoutStageStart,
              bundleLoadInfoB.getBusinessLoadEndTime(),
              ajThreadStageList);
      detailThreadStageList.add(bizLoadThreadStage);

      // Extra data for the holder; the bundle priority is sent under the key bundleVersion as a
      // decimal string.
      Map mapA = new HashMap();
      mapA.put("bundleId", pageContext.getBundleId());
      mapA.put("componentName", pageContext.getComponentName());
      mapA.put("bundleVersion", Integer.toString(pageContext.getBundlePriority()));
      mapA.put("startType", Integer.toString(startType));
      // Only common params are given here, while reportFmp puts its whole FMP event under the same
      // key.
      mapA.put("melvaNixRenderParams", new KrnLogCommonParams(pageContext, null));


      // Names the container stage as the first stage, with thread type 3, the same as in the
      // holder that reportFmp builds.
      mapA.put("firstStage", "容器创建阶段");
      mapA.put("threadType", 3);

      ActivityHolder activityHolder =
              new ActivityHolder("KRN-" + pageContext.getBundleId(), detailThreadStageList, mapA);
      activityHolderList.add(activityHolder);


      // Replaces whatever stage list the root view already holds with this single holder.
      reactRootView.setKrnThreadStages(activityHolderList);

    } else {
      // Any Throwable from the removal is swallowed, so this path never throws.
      try {
        PageRegistry.instance.removePage(pageContext.getHost());
      } catch (Throwable throwable) {
      }
    }
  }

  /**
   * Resets the zero point: pageStartTime takes t, and baseTime is read from
   * SystemClock.elapsedRealtime at the moment of the call, not taken from t.
   */
  public void markPageStart(long t) {
    if (PatchProxy.isSupport(MelvaNixRenderTracker.class)
        && PatchProxy.applyVoidOneRefs(t, this, MelvaNixRenderTracker.class, "7")) {
      return;
    }

    this.pageStartTime = t;
    this.baseTime = SystemClock.elapsedRealtime();
  }

  /**
   * Clears the marks, cached params, stage costs and NSR state for a new measurement.
   * pageStartTime, baseTime, loadDelay, renderStartTime, the two wall times, notFullMatchInfo and
   * schemeSource are left as they are.
   */
  public void reset() {
    this.viewReadyTime = -1;
    this.reactStartTime = -1;
    this.renderEndTime = -1;
    this.renderParams = null;
    this.bundleLoadCost = -1;
    this.nativeInitCost = -1;
    this.jsInitCost = -1;
    this.baseBundleCost = -1;
    this.businessBundleCost = -1;
    this.bundleStageCost = -1;
    this.containerCreateCost = -1;
    this.engineCreateCost = -1;
    this.jsBundleCost = -1;
    this.pageLayoutCost = -1;
    this.nsrCost = -1;
    this.nsrState = NsrState.NOT_NSR;
    this.nsrFirstScreenCost = -1;
    this.nsrBindCost = -1;
  }

  /**
   * A null model or null extras keep the current value; when extras exist but lack the key, the
   * value goes back to "null_source".
   */
  public void setSchemeSource(@Nullable LaunchModel launchModel) {
    if (PatchProxy.applyVoidOneRefs(launchModel, this, MelvaNixRenderTracker.class, "10")) {
      return;
    }
    if (launchModel != null && launchModel.getExtras() != null) {
      this.schemeSource = launchModel.getExtras().getString("schemeSource", "null_source");
    }
  }

  /**
   * Classifies the load by the two loading tracks. A PRE_BUSINESS_BUNDLE type on track A is
   * checked first, then on track B; a NORMAL_BUSINESS_BUNDLE type on either track comes next.
   * Everything else, including a null context, null instance or null track, gives the literal
   * string "null".
   */
  public final String getBundleType(MelvaNixContext pageContext) {
    Object result = PatchProxy.applyOneRefs(pageContext, this, MelvaNixRenderTracker.class, "23");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    if (pageContext != null && pageContext.getReactInstance() != null) {
      LoadingStateTrack loadingStateTrackA =
          pageContext.getReactInstance().getLoadingTrack();
      LoadingStateTrack loadingStateTrackB = pageContext.getLoadingStateTrack();

      if (loadingStateTrackA != null && loadingStateTrackB != null) {
        if (loadingStateTrackA.getLoadType()
            == LoadingStateTrack.LoadType.PRE_BUSINESS_BUNDLE) {

          return "PRE_BUSINESS_BUNDLE";
        } else if (loadingStateTrackB.getLoadType() == LoadingStateTrack.LoadType.PRE_BUSINESS_BUNDLE
            ) {

          return "PRE_BUSINESS_BUNDLE";
        } else if (loadingStateTrackA.getLoadType()
                == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE
                || loadingStateTrackB.getLoadType() == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE) {
          return "NORMAL_BUSINESS_BUNDLE";
        } else {
          return "null";
        }
      }

      return "null";
    }

    return "null";
  }

  /**
   * Returns pageStartTime, which starts at -1 unless the constructor or markPageStart set it.
   */
  public long getStartTime() {
    return pageStartTime;
  }

  /**
   * Unique id of the React instance holder, or -1 when the context, instance or holder is null;
   * reportFmp compares it with each main trace record's count.
   */
  public final int getLoaderId(MelvaNixContext pageContext) {
    Object result = PatchProxy.applyOneRefs(pageContext, this, MelvaNixRenderTracker.class, "16");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (pageContext != null
        && pageContext.getReactInstance() != null
        && pageContext.getReactInstance().getInstanceHolder() != null) {
      return pageContext.getReactInstance().getInstanceHolder().getUniqueId();
    }

    return -1;
  }

  /**
   * True for a NORMAL_BUSINESS_BUNDLE load on track A when currentTime is exactly 0;
   * hasDelayedBusiness covers the same load type with currentTime above 0.
   */
  public final boolean isNormalBusinessNoWait(
      LoadingStateTrack loadingStateTrackA, MelvaNixContext pageContext, long currentTime) {
    if (PatchProxy.isSupport(MelvaNixRenderTracker.class)) {
      Object proxyResult =
              PatchProxy.applyThreeRefs(
                      loadingStateTrackA,
                      pageContext,
                      currentTime,
                      this,
                      MelvaNixRenderTracker.class,
                      "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
    }

    // The PatchProxy check above only runs when isSupport reports support; otherwise this
    // expression is the result.
    return loadingStateTrackA.getLoadType()
            == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE
            && currentTime == 0;
  }

  /**
   * True when the load flag read by getBundleWaitCost equals 1, which leads to start type 1.
   */
  public final boolean isFirstBundleLoad(LoadingStateTrack loadingStateTrackA, MelvaNixContext pageContext) {
    Object proxyResult =
            PatchProxy.applyTwoRefs(
                    loadingStateTrackA,
                    pageContext,
                    this,
                    MelvaNixRenderTracker.class,
                    "19");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }

    return getBundleWaitCost(loadingStateTrackA, pageContext) == 1L;
  }

  /**
   * Mirror of isNormalBusinessNoWait for a currentTime above 0, leading to start type 4; a
   * negative currentTime makes both tests false.
   */
  public final boolean hasDelayedBusiness(
      LoadingStateTrack loadingStateTrackA, MelvaNixContext pageContext, long currentTime) {
    if (PatchProxy.isSupport(MelvaNixRenderTracker.class)) {
      Object proxyResult =
              PatchProxy.applyThreeRefs(
                      loadingStateTrackA,
                      pageContext,
                      currentTime,
                      this,
                      MelvaNixRenderTracker.class,
                      "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
    }

    return loadingStateTrackA.getLoadType()
            == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE
            && currentTime
            > 0;
  }

  /**
   * True only when the load flag is 0 and track A reports PRE_BASIC_BUNDLE; start type 2 needs the
   * first load test to be false as well, which a flag of 0 already ensures.
   */
  public final boolean isPreBasicBundle(LoadingStateTrack loadingStateTrackA, MelvaNixContext pageContext) {
    Object proxyResult =
            PatchProxy.applyTwoRefs(
                    loadingStateTrackA,
                    pageContext,
                    this,
                    MelvaNixRenderTracker.class,
                    "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }

    return getBundleWaitCost(loadingStateTrackA, pageContext) == 0
            && loadingStateTrackA.getLoadType()
            == LoadingStateTrack.LoadType.PRE_BASIC_BUNDLE;
  }

  /**
   * Returns the bundle load info's load flag as a long, or 0 when the given track or the load info
   * is null. The flag is read through the context's React instance rather than through the track
   * argument, which is only checked for null.
   */
  public final long getBundleWaitCost(LoadingStateTrack loadingStateTrackA, MelvaNixContext pageContext) {
    Object result =
            PatchProxy.applyTwoRefs(
                    loadingStateTrackA, pageContext, this, MelvaNixRenderTracker.class, "18");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }

    long waitCost = 0L;
    if (loadingStateTrackA != null) {
      KrnBundleLoadInfo bundleLoadInfo =
              pageContext.getReactInstance().getLoadingTrack().getBundleLoadInfo();
      if (bundleLoadInfo != null) {
        waitCost = bundleLoadInfo.getLoadFlag();
      }
    }

    return waitCost;
  }

  /**
   * Returns null when the experiment is off, when notifyReportFmp has not stored a view yet, or
   * when the view has been collected.
   */
  @Nullable
  public KrnReactRootView getRootView() {
    Object result = PatchProxy.apply(null, this, MelvaNixRenderTracker.class, "17");
    if (result != PatchProxyResult.class) {
      return (KrnReactRootView) result;
    }

    KrnReactRootView rootView = null;
    if (ExpConfigKt.isMelvaNixLoadMonitorEnabled() && rootViewRef != null) {
      rootView = rootViewRef.get();
    }
    return rootView;
  }

  /**
   * Not clamped, unlike the other cost getters: viewReadyTime 1200, renderStartTime 1300 and
   * baseTime 1000 give 300, while two unset values can give a negative result.
   */
  public final long getRenderCost() {
    Object result = PatchProxy.apply(null, this, MelvaNixRenderTracker.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }

    return Math.max(viewReadyTime, renderStartTime) - baseTime;
  }

  /**
   * Clamped at 0: reactStartTime 1500 and baseTime 1000 give 500, and an unset -1 gives 0.
   */
  public long getInitCost() {
    long cost = reactStartTime - baseTime;
    return (cost > 0) ? cost : 0;
  }

  /**
   * Clamped like getInitCost; reportFmp drops its event when both of these return 0.
   */
  public long getRenderEndCost() {
    long cost = renderEndTime - baseTime;
    return (cost > 0) ? cost : 0;
  }

  public long getRenderEndTime() {
    return renderEndTime;
  }

  public long getReportTime() {
    return reportWallTime;
  }

  /**
   * Creates the detector once per tracker, and only while the FMP detector experiment is on; later
   * calls keep the first detector and its viewTag.
   */
  public void startFmpDetector(int viewTag, @NonNull MelvaNixContext melvaNixContext) {
    if (PatchProxy.isSupport(MelvaNixRenderTracker.class) &&
            PatchProxy.applyVoidTwoRefs(viewTag, melvaNixContext, this, MelvaNixRenderTracker.class, "12")) {
      return;
    }
    if (fmpDetector == null && ExpConfigKt.isFmpDetectorEnabled()) {
      // The lambda forwards the detector's start and end to notifyReportFmp for the same viewTag.
      fmpDetector = new FmpDetector(viewTag, melvaNixContext, (startTime,endTime) -> notifyReportFmp(viewTag, startTime, endTime));
    }
  }



  /**
   * Records how far NSR got: NSR at least, FIRST_SCREEN if the NSR end stamp is nonzero, and
   * BIND_SUCCESS if the match end stamp is nonzero. The later checks override the earlier ones, so
   * two nonzero stamps end in BIND_SUCCESS, with both costs taken from pageStartTime. For example
   * pageStartTime 1000, end 1400 and match end 1600 give costs 400 and 600.
   */
  public void updateNsr(NsrPerfData nsrPerfData){
    nsrState = NsrState.NSR;
    if(nsrPerfData.mNsrEndTimeStamp!=0){
      nsrState = NsrState.FIRST_SCREEN;
      nsrFirstScreenCost = nsrPerfData.mNsrEndTimeStamp-pageStartTime;
    }
    if(nsrPerfData.mNsrMatchEndTimeStamp!=0){
      nsrState = NsrState.BIND_SUCCESS;
      nsrBindCost = nsrPerfData.mNsrMatchEndTimeStamp-pageStartTime;
    }
    // Overwritten on every call, also with a null map.
    notFullMatchInfo = nsrPerfData.mNotFullMatchInfo;

  }

  /**
   * Unlike the other marks this one is overwritten on every call, so the last call sets
   * renderStartTime.
   */
  public void markRenderStart() {
    if(PatchProxy.applyVoid(null,this,MelvaNixRenderTracker.class,"2"))return;
    renderStartTime = SystemClock.elapsedRealtime();
  }

  /**
   * Only the first call counts; later calls are ignored until reset puts the field back to -1.
   */
  public void markViewReady(long t) {
    if (viewReadyTime != -1) return;
    viewReadyTime = t;
  }

  /**
   * Shortcut that reports with FmpReportType.OnDestroy, which sends the main event name and, in
   * non-release builds, the debug broadcast.
   */
  public void reportFmpOnDestroy(@NonNull MelvaNixContext pageContext, @NonNull LcpMetric lcpMetric, @NonNull FmpMetric fmpMetric, long fmpTick, long eventTimeStamp) {
    if (PatchProxy.isSupport(MelvaNixRenderTracker.class) &&
            PatchProxy.applyVoid(new Object[]{pageContext, lcpMetric, fmpMetric, fmpTick, eventTimeStamp}, this, MelvaNixRenderTracker.class, "13")) {
      return;
    }
    reportFmp(pageContext, lcpMetric, fmpMetric, fmpTick, eventTimeStamp, FmpReportType.OnDestroy);
  }

  /**
   * Sends one FMP event combining the render params, LCP and FMP metrics and, when allowed, a
   * detailed bundle stage breakdown. Each time in the event is an offset from eventTimeStamp.
   * OnDestroy reports use the main event name and others the backup name with an optional debug
   * toast. With the load monitor experiment on, a detached page that has not swapped engines and
   * reports OnFmp also gets a stage tree on its root view.
   */
  public void reportFmp(@NonNull MelvaNixContext pageContext,
                        @NonNull LcpMetric lcpMetric,
                        @NonNull FmpMetric fmpMetric, long fmpTick, long eventTimeStamp, @NonNull FmpReportType fmpReportType) {
    if (PatchProxy.isSupport(MelvaNixRenderTracker.class) &&
            PatchProxy.applyVoid(new Object[]{pageContext, lcpMetric, fmpMetric, fmpTick, eventTimeStamp, fmpReportType}, this, MelvaNixRenderTracker.class, "14")) {
      return;
    }
    if (getInitCost() == 0 && getRenderEndCost() == 0) {
      // 两个耗时都没有记录时，丢弃事件
      return;
    }
    // Placed after the empty-data check, so a dropped OnFmp report leaves awaitingFmp set.
    if (fmpReportType == FmpReportType.OnFmp) {
      awaitingFmp = false;
    }
    // Reuses the params kept by reportPageAggregation when there are any.
    MelvaNixRenderParams pageRenderParams = renderParams;
    int flags = 0;
    // Fallback when reportPageAggregation has not run: init cost and both record durations are 0,
    // with no record params.
    if (pageRenderParams == null) {
      pageRenderParams = new MelvaNixRenderParams(pageContext, null,
              new KrnDurationModel(loadDelay),
              new KrnDurationModel(getRenderCost()),
              new KrnDurationModel(0),
              new KrnDurationModel(getRenderEndCost()),
              new KrnDurationModel(0),
              new KrnDurationModel(0), null,
              RemoteFlags.enableGestureFix ? 1 : 0,
              bundleLoadCost, nativeInitCost,
              jsInitCost, baseBundleCost, businessBundleCost, bundleStageCost,
              containerCreateCost, engineCreateCost, jsBundleCost,
              pageLayoutCost, nsrCost,
              nsrState.ordinal(),
              new KrnDurationModel(nsrFirstScreenCost),
              new KrnDurationModel(nsrBindCost),
              schemeSource,
              getBundleType(pageContext));
      // Assigned, not combined, because flags is still 0 here; the LCP and FMP bits are ORed in
      // below.
      flags = FLAG_INIT_FAULT;
    } else if (nsrState != NsrState.NOT_NSR){
      pageRenderParams.setNsrInfo(nsrState.ordinal(),
              new KrnDurationModel(nsrFirstScreenCost),
              new KrnDurationModel(nsrBindCost));
    }
    // Flags add up as bits: missing params plus no LCP value plus no FMP value give 1 | 2 | 4 = 7.
    if (!lcpMetric.hasValue()) {
      flags |= FLAG_LCP_PAUSE;
    }
    if (!fmpMetric.hasValue()) {
      flags |= FLAG_FMP_PAUSE;
    }


    MelvaNixRenderFmpParams.FmpParams fmpParams = null;
    // A missing or not-ready detector sends all zeros, and with the load monitor experiment on the
    // page is also removed from PageRegistry.
    if (fmpDetector != null && fmpDetector.isReady()) {
      fmpParams = new MelvaNixRenderFmpParams.FmpParams(
              (fmpDetector.getFmpStart() - eventTimeStamp), 0,
              (fmpDetector.getFmpEnd() - eventTimeStamp), 0);
    } else {
      fmpParams = new MelvaNixRenderFmpParams.FmpParams(0, 0, 0, 0);
      if (ExpConfigKt.isMelvaNixLoadMonitorEnabled()) {
        PageRegistry.instance.removePage(pageContext.getHost());
      }
    }
    // Timestamps become offsets from eventTimeStamp, while unusedTime, firstPaintTime, paintCount
    // and viewportArea pass through as they are.
    MelvaNixRenderFmpParams.LcpParams lcpParams = new MelvaNixRenderFmpParams.LcpParams(
            (lcpMetric.lastUpdateTime - eventTimeStamp), lcpMetric.unusedTime,
            (lcpMetric.startTime - eventTimeStamp), lcpMetric.firstPaintTime,
            (lcpMetric.largestPaintTime - eventTimeStamp), lcpMetric.paintCount,
            lcpMetric.viewportArea);
    // Same offset rule: lastUpdateTime and elapsedTime are shifted, firstLayoutTime and
    // layoutCount are copied.
    MelvaNixRenderFmpParams.FmpParams fmpMetricParams = new MelvaNixRenderFmpParams.FmpParams(
            (fmpMetric.lastUpdateTime - eventTimeStamp),
            fmpMetric.firstLayoutTime,
            (fmpMetric.elapsedTime - eventTimeStamp),
            fmpMetric.layoutCount
    );

    // Stays null unless the branch below finds both loading tracks; the stage tree later needs it
    // and stops when it is null.
    MelvaNixRenderFmpParams.FmpDetailParams fmpDetailParams = null;
    int fmpStartType = 0;

    // The detailed breakdown is built in non-release builds, on pages that allow preload, or when
    // the load monitor experiment is on.
    if (!KrnBridge2.get().isReleaseBuild() || pageContext.isPreloadAllowed() || ExpConfigKt.isMelvaNixLoadMonitorEnabled()) {
      LoadingStateTrack loadingStateTrackA = pageContext.getReactInstance().getLoadingTrack();
      LoadingStateTrack loadingStateTrackB = pageContext.getLoadingStateTrack();

      if (loadingStateTrackA != null && loadingStateTrackB != null) {
        LoadingStateTrack loadingStateTrack = pageContext.getReactInstance().getLoadingTrack();
        KrnBundleLoadInfo bundleLoadInfoA = loadingStateTrack.getBundleLoadInfo();
        KrnBundleLoadInfo bundleLoadInfoB = pageContext.getLoadingStateTrack().getBundleLoadInfo();

        // The load flag read here is the same value getBundleWaitCost returns for the first load
        // and pre basic bundle tests.
        long loadFlags = bundleLoadInfoA.getLoadFlag();

        int bundleFlags = bundleLoadInfoA.getBundleFlag();

        int bundleCount = bundleLoadInfoB.getBundleCount();

        long currentTime = PageReporter.currentTime();

        boolean isCurrentBundle = isFirstBundleLoad(loadingStateTrackA, pageContext);
        boolean isPreIndexBundle = isPreBasicBundle(loadingStateTrackA, pageContext);
        boolean isNormalBundleNoWait = isNormalBusinessNoWait(loadingStateTrackA, pageContext, currentTime);
        boolean isAwaitBusinessBundle = hasDelayedBusiness(loadingStateTrackA, pageContext, currentTime);

        // The first four values repeat the FMP metric with the same eventTimeStamp offsets; the
        // rest are raw stage times from tracks A and B plus the executor name, flags and the four
        // start type tests.
        fmpDetailParams = new MelvaNixRenderFmpParams.FmpDetailParams(
                fmpMetric.lastUpdateTime - eventTimeStamp,
                fmpMetric.firstLayoutTime,
                fmpMetric.elapsedTime - eventTimeStamp,
                fmpMetric.layoutCount,

                bundleLoadInfoA.getContainerStart(),
                bundleLoadInfoA.getRnCoreInitEnd(),

                bundleLoadInfoA.getNativeModuleStart(),
                bundleLoadInfoA.getNativeModuleEnd(),

                bundleLoadInfoB.getJsInitStart(),
                bundleLoadInfoB.getJsInitEnd(),

                bundleLoadInfoA.getBaseBundleStart(),
                bundleLoadInfoA.getBaseBundleEnd(),

                bundleLoadInfoA.getDownloadStart(),
                bundleLoadInfoA.getDownloadEnd(),

                bundleLoadInfoB.getBundleManageStart(),
                bundleLoadInfoB.getBundleManageEnd(),

                bundleLoadInfoB.getContainerStartTime(),
                bundleLoadInfoB.getBusinessLoadStart(),
                bundleLoadInfoB.getBusinessLoadEnd(),

                bundleLoadInfoB.getDataLoadStart(),
                bundleLoadInfoB.getBusinessLoadEndTime(),
                bundleLoadInfoB.getDataLoadEnd(),

                bundleLoadInfoB.getSecondRenderStart(),
                bundleLoadInfoB.getSecondRenderEnd(),

                bundleLoadInfoB.getLayoutStart(),
                bundleLoadInfoB.getLayoutEnd(),

                bundleLoadInfoB.getFirstScreenStart(),
                bundleLoadInfoB.getFirstScreenEnd(),
                bundleLoadInfoB.getPageShowStart(),
                JsExecutorResolver.getCurrentExecutorName(pageContext),
                loadFlags,
                bundleFlags,
                bundleCount,
                currentTime,
                isCurrentBundle,
                isPreIndexBundle,
                isNormalBundleNoWait,
                isAwaitBusinessBundle,
                bundleLoadInfoB.getRenderFlag(),
                bundleLoadInfoA.getNsrCost(true),
                bundleLoadInfoB.getNsrCost(false)
        );

        // Kept for the stage tree below; it stays 0 when a track was null.
        fmpStartType = resolveStartType(isCurrentBundle, isPreIndexBundle, isNormalBundleNoWait, isAwaitBusinessBundle);
      }

      // Debug only: OnDestroy reports in non-release builds send the detail params, or a fixed
      // note when they are null, to a class found by name through reflection; a failure is logged
      // as a warning.
      if (fmpReportType == FmpReportType.OnDestroy && !KrnBridge2.get().isReleaseBuild()) {
        String loggingMessage;
        if (fmpDetailParams != null) {
          loggingMessage = KrnBridge2.get().getGson().toJson(fmpDetailParams);
        } else {
          loggingMessage = "2. hit kswitch! but track map is null";
        }
        Map krnKDSParams = new HashMap<>();
        krnKDSParams.put("method", "krnpageloadtime");
        krnKDSParams.put("payload", loggingMessage);
        try {
          ReflectUtils.invokeStaticByName("com.kuaishou.krn.debug.devtools.KdsWebsocketManager", "broadcastMapData", krnKDSParams);
          KrnLogger.logInfo("call KdsWebsocketServer.broadcast() sucess: " + loggingMessage);
        } catch (Exception e) {
          KrnLogger.logWarning("call KdsWebsocketServer.broadcast() failed", e);
        }
      }
    }

    // fmpTick is shifted by eventTimeStamp like the other times, and the flags computed above go
    // in unchanged.
    MelvaNixRenderFmpParams event = new MelvaNixRenderFmpParams(
            pageRenderParams, lcpParams, fmpParams, fmpMetricParams,
            fmpTick - eventTimeStamp, flags,
            fmpDetailParams, stageListeners, extraCost);
    try {


      KrnLogger.logInfo("krn_page_load_time_fmp 数据上报: " + KrnBridge2.get().getGson().toJson(event));


      // Only OnDestroy uses the main event name; every other type, OnFmp included, reports under
      // the backup name.
      if (fmpReportType == FmpReportType.OnDestroy) {
        EventLogger.INSTANCE.reportEvent("krn_page_load_time_fmp", event);
      } else {
        EventLogger.INSTANCE.reportEvent("krn_page_load_time_fmp_backup", event);
        // The toast text uses fmpDetector's end time, and any exception from building or showing
        // it falls to the catch below.
        if (DebugMonitor.getInstance().isDebugToastEnabled()) {

          // Example: FMP end 2500, eventTimeStamp 1000 and a T3 duration of 900 give fmp = 1500,
          // t3 = 900 and fmp - t3 = 600.
          String kdsToastText = pageRenderParams.getSummary()
              + "\r\nfmp = " + (fmpDetector.getFmpEnd() - eventTimeStamp)
              + "\r\n t3 = " + (pageRenderParams.getT3Stage().getDuration())
              + "\r\nfmp - t3 = " + (fmpDetector.getFmpEnd() - eventTimeStamp - pageRenderParams.getT3Stage().getDuration());

          Toast kdsToast = Toast.makeText(KrnBridge2.get().getContext(), kdsToastText, Toast.LENGTH_LONG);
          kdsToast.setGravity(Gravity.CENTER, 0, 0);
          kdsToast.show();
        }
      }
    } catch (Exception e) {
      KrnLogger.logWarning("krn_page_load_time_fmp log failed", e);
    }

    // With the experiment on, the tree is built only for a detached context that has not swapped
    // engines and an OnFmp report; with it off the page is just removed from PageRegistry.
    if (ExpConfigKt.isMelvaNixLoadMonitorEnabled()) {
      if (pageContext.detached && !pageContext.engineSwapped) {
        if (fmpReportType != FmpReportType.OnFmp) {
          return;
        }
      } else {
        return;
      }
      // The page is finished before the root view and detail params are checked, so it is finished
      // even when no tree is attached.
      PageRegistry.instance.finishPage(pageContext.getHost());


      KrnReactRootView reactRootView = getRootView();
      if (reactRootView == null) {
        return;
      }

      if (fmpDetailParams == null) {
        return;
      }

      // Same layout as in reportStages but built from the detail params, with three more top level
      // stages for data load, second render and layout.
      ArrayList<ActivityHolder> activityHolderList = new ArrayList<>();

      ArrayList<TimeStage> detailThreadStageList = new ArrayList<>();
      ArrayList<TimeStage> ajThreadStageList = new ArrayList<>();
      ArrayList<TimeStage> jsThreadStageList = new ArrayList<>();

      TimeStage sryStageThreadDetailStage = new TimeStage(
              "SDK启动到RNCore初始化阶段",
              fmpDetailParams.getSdkStart(),
              fmpDetailParams.getRnCoreInitEnd(),
              new ArrayList<TimeStage>());
      jsThreadStageList.add(sryStageThreadDetailStage);

      TimeStage nativeModuleThreadDetailStage = new TimeStage(
              "NativeModule初始化开始与结束阶段",
              fmpDetailParams.getNativeInitStart(),
              fmpDetailParams.getNativeInitEnd(),
              new ArrayList<TimeStage>());
      jsThreadStageList.add(nativeModuleThreadDetailStage);

      TimeStage jsRelevanceThreadDetailStage = new TimeStage(
              "JS相关初始化开始与结束阶段",
              fmpDetailParams.getJsInitStart(),
              fmpDetailParams.getJsInitEnd(),
              new ArrayList<TimeStage>());
      jsThreadStageList.add(jsRelevanceThreadDetailStage);

      TimeStage baseBundleThreadDetailStage = new TimeStage(
              "加载基础包开始与结束阶段",
              fmpDetailParams.getBaseBundleStart(),
              fmpDetailParams.getBaseBundleEnd(),
              new ArrayList<TimeStage>());
      jsThreadStageList.add(baseBundleThreadDetailStage);

      // Same rule as in reportStages: types 1 and 2 start at package management, types 3 and 4 at
      // base bundle end, and any other type at 0.
      long layoutStageStart = 0;
      if (fmpStartType == 1 || fmpStartType == 2) {
        layoutStageStart = fmpDetailParams.getPackageMgrStart();
      } else if (fmpStartType == 3 || fmpStartType == 4) {
        layoutStageStart = fmpDetailParams.getBaseBundleEnd();
      }

      TimeStage pkgMgrThreadDetailStage = new TimeStage(
              "包管理阶段",
              fmpDetailParams.getPackageMgrStart(),
              fmpDetailParams.getPackageMgrEnd(),
              new ArrayList<TimeStage>());
      ajThreadStageList.add(pkgMgrThreadDetailStage);

      TimeStage sorDataThreadDetailStage = new TimeStage(
              "加载业务包开始与结束阶段",
              fmpDetailParams.getBizBundleStart(),
              fmpDetailParams.getBizBundleEnd(),
              new ArrayList<TimeStage>());
      ajThreadStageList.add(sorDataThreadDetailStage);


      // Runs from the page container start to SDK start, where the engine stage begins.
      TimeStage containerThreadStage = new TimeStage(
              "容器创建阶段",
              fmpDetailParams.getContainerStart(),
              fmpDetailParams.getSdkStart(),
              new ArrayList<TimeStage>());
      detailThreadStageList.add(containerThreadStage);

      TimeStage engineThreadStage = new TimeStage(
              "引擎创建阶段",
              fmpDetailParams.getSdkStart(),
              fmpDetailParams.getBaseBundleEnd(),
              jsThreadStageList);
      detailThreadStageList.add(engineThreadStage);

      // Ends at data start, where the data load stage begins, so the top level stages follow one
      // another.
      TimeStage bizLoadThreadStage = new TimeStage(
              "业务加载阶段",
              layoutStageStart,
              fmpDetailParams.getDataStart(),
              ajThreadStageList);
      detailThreadStageList.add(bizLoadThreadStage);

      TimeStage dataLoadThreadStage = new TimeStage(
              "数据加载阶段",
              fmpDetailParams.getDataStart(),
              fmpDetailParams.getDataEnd(),
              new ArrayList<TimeStage>());
      detailThreadStageList.add(dataLoadThreadStage);

      // Spans from data end to render start, and layout then runs from render start to render end.
      TimeStage secondRenderThreadStage = new TimeStage(
              "二次渲染阶段",
              fmpDetailParams.getDataEnd(),
              fmpDetailParams.getRenderStart(),
              new ArrayList<TimeStage>());
      detailThreadStageList.add(secondRenderThreadStage);

      TimeStage layoutThreadStage = new TimeStage(
              "布局上屏阶段",
              fmpDetailParams.getRenderStart(),
              fmpDetailParams.getRenderEnd(),
              new ArrayList<TimeStage>());
      detailThreadStageList.add(layoutThreadStage);


      Map mapA = new HashMap();
      mapA.put("bundleId", pageContext.getBundleId());
      mapA.put("componentName", pageContext.getComponentName());
      mapA.put("bundleVersion", Integer.toString(pageContext.getBundlePriority()));
      mapA.put("startType", Integer.toString(fmpStartType));
      // The whole FMP event is attached to the holder, not just common params as in reportStages.
      mapA.put("melvaNixRenderParams", event);


      mapA.put("firstStage", "容器创建阶段");
      mapA.put("threadType", 3);

      ActivityHolder activityHolder =
              new ActivityHolder("KRN-" + pageContext.getBundleId(), detailThreadStageList, mapA);
      activityHolderList.add(activityHolder);

      {
        ArrayList<TimeStage> nativeThreadStageList = new ArrayList<>();
        // Each main trace record whose count equals this page's loader id adds its own holder with
        // thread type 2 and a title built from the record's path.
        for (TraceRecord record : TraceRecordCollector.getInstance().getMainRecords()) {
          // getLoaderId is called again for every record, and a -1 loader id only matches records
          // whose count is -1.
          if (record.count == getLoaderId(pageContext)) {
            nativeThreadStageList = new ArrayList<>();
            TimeStage requestThreadDetailStage = new TimeStage(
                    "Native请求",
                    record.startTime,
                    record.endTime,
                    new ArrayList<TimeStage>());
            nativeThreadStageList.add(requestThreadDetailStage);

            TimeStage analysisThreadDetailStage = new TimeStage(
                    "Native数据解析",
                    record.sizeBytes,
                    record.loadedBytes,
                    new ArrayList<TimeStage>());
            nativeThreadStageList.add(analysisThreadDetailStage);

            Map map = new HashMap();


            map.put("firstStage", "Native请求");
            map.put("threadType", 2);

            ActivityHolder activityHolderNative =
                    new ActivityHolder("请求: " + record.path, nativeThreadStageList, map);
            activityHolderList.add(activityHolderNative);
          }
        }

        // Pending records match on bundle id as key and component name as tag; each match adds a
        // one-stage holder.
        ArrayList<TimeStage> preRequestThreadStageList = new ArrayList<>();
        for (TraceRecord record : TraceRecordCollector.getInstance().getPendingRecords()) {
          preRequestThreadStageList = new ArrayList<>();
          if (record.key.equals(pageContext.getBundleId()) && record.tag.equals(pageContext.getComponentName())) {
            TimeStage preRequestDetailStage = new TimeStage(
                    "预请求",
                    record.startTime,
                    record.endTime,
                    new ArrayList<TimeStage>());
            preRequestThreadStageList.add(preRequestDetailStage);

            Map map = new HashMap();


            map.put("firstStage", "预请求");
            map.put("threadType", 2);

            ActivityHolder activityHolderNative =
                    new ActivityHolder("预请求: " + record.path, preRequestThreadStageList, map);
            activityHolderList.add(activityHolderNative);
          }
        }

      }


      // Replaces the root view's stages with the page holder followed by any request holders.
      reactRootView.setKrnThreadStages(activityHolderList);

    } else {
      // Same as in reportStages: any Throwable from the removal is swallowed.
      try {
        PageRegistry.instance.removePage(pageContext.getHost());
      } catch (Throwable throwable) {
      }
    }
  }

  /**
   * First call wins: it keeps t as reactStartTime, the base for getInitCost, and also records the
   * wall clock time; later calls are ignored until reset.
   */
  public void markReactStart(long t) {
    if (PatchProxy.isSupport(MelvaNixRenderTracker.class) &&
            PatchProxy.applyVoidOneRefs(t, this, MelvaNixRenderTracker.class, "3")) {
      return;
    }
    if (reactStartTime != -1) return;
    reactStartTime = t;
    reactStartWallTime = System.currentTimeMillis();
  }

  /**
   * First call wins; the end is read from SystemClock.elapsedRealtime, the same clock that
   * markPageStart uses for baseTime.
   */
  public void markRenderEnd() {
    if(PatchProxy.applyVoid(null,this,MelvaNixRenderTracker.class,"4"))return;
    if (renderEndTime != -1) return;
    renderEndTime = SystemClock.elapsedRealtime();
  }

  // 1: 首次加载, 2: 预加载基础包, 3: 业务包无等待, 4: 业务包有等待, 0: 其他
  public final int resolveStartType(boolean isCurrentBundle, boolean isPreIndexBundle,
                       boolean isNormalBundleNoWait, boolean isAwaitBusinessBundle) {
    // The first true test decides, so the order matters: with isCurrentBundle false and both
    // isPreIndexBundle and isAwaitBusinessBundle true, the result is 2, not 4.
    return (isCurrentBundle) ? 1 : ((isPreIndexBundle) ?
            2 : ((isNormalBundleNoWait) ?
            3 : ((isAwaitBusinessBundle) ?
            4 :
            0)));
  }
}

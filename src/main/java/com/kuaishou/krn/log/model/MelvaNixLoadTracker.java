/*
 * Records the timestamps of one page load, mostly from SystemClock.elapsedRealtime, and turns them
 * into durations measured from baseTime for two analytics events. reportPageAggregation builds the
 * render params, caches them in renderParams and logs krn_page_load_time. reportPageLoad later
 * reuses that cache, or builds its own and sets FLAG_NEW_PARAMS, to log krn_page_load_time_fmp
 * with LCP, FMP and optional stage details. The FMP, LCP and bundle-loaded setters keep only their
 * first value until reset, and -1 marks a time or duration that was never recorded.
 */
package com.kuaishou.krn.log.model;

import perf.FmpData;
import perf.LcpData;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.facebook.react.ReactRootView;
import com.facebook.react.views.nsr.NsrPerfData;
import com.kuaishou.krn.KrnRuntime;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.model.KrnBundleLoadInfo;
import com.kuaishou.krn.model.LoadingStateTrack;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import flags.RenderFlags;

import report.Analytics;
import report.FmpReport;
import report.FmpUtils;
import report.LcpReport;

import fmp.FmpDetector;

import java.util.HashMap;
import java.util.Objects;

import stats.LoadStats;

import r41.d1_2;

import reflect.ReflectUtils;

import bundle.KrnBundleContext;
import bundle.KrnBundleRegistry;

import logging.ErrorLogger;

import trace.RenderTrace;

public class MelvaNixLoadTracker {

  /**
   * Bits of the reportFlags sent with the FMP event. reportPageLoad writes them as the literals 1,
   * 2 and 4.
   */
  public static final int FLAG_NONE = 0;
  public static final int FLAG_NEW_PARAMS = 1 << 0;
  public static final int FLAG_NO_LCP = 1 << 1;
  public static final int FLAG_NO_FMP = 1 << 2;
  /**
   * Origin for the NSR offsets computed in updateNsrState.
   */
  public long loadStartTime = -1;
  /**
   * Origin for the render, FMP and LCP durations.
   */
  public long baseTime;
  public long renderStartTime;
  public long bundleLoadedTime = -1;
  /**
   * fmpTime and lcpTime keep their first written value; their getters clamp to 0 anything not
   * after baseTime.
   */
  public long fmpTime = -1;
  public long lcpTime = -1;
  public long fmpWallTime = -1;
  /**
   * Wall-clock milliseconds at which reportPageAggregation last reported.
   */
  public long reportTime = -1;

  /**
   * Set once by the constructor from the navigation and prepare-end timestamps.
   */
  public long prepareDuration = 0;
  /**
   * Cached by reportPageAggregation and reused by reportPageLoad; null means the aggregation has
   * not reported since the last reset.
   */
  public MelvaNixRenderParams renderParams = null;
  public FmpDetector fmpDetector = null;
  /**
   * Stay at -1 unless reportPageAggregation fills them while load-stage reporting is enabled.
   */
  public long bundleFetchDuration = -1, bundleParseDuration = -1, bundleExecDuration = -1;
  public long businessFetchDuration = -1, businessParseDuration = -1, businessExecDuration = -1;
  public long nativeInitDuration = -1, rnStartDuration = -1, rnStartFallbackDuration = -1;
  public long viewAttachDuration = -1, viewLayoutDuration = -1;

  /**
   * Advanced by updateNsrState; its ordinal is what gets reported.
   */
  public NsrState nsrState = NsrState.NOT_NSR;
  public long nsrFirstScreenTime = -1, nsrBindTime = -1;

  /**
   * All four times must come from the same clock. Example: navigationStartTime 1000 and
   * prepareEndTime 1250 give a prepareDuration of 250.
   */
  public MelvaNixLoadTracker(long loadStartTime, long baseTime, long navigationStartTime, long prepareEndTime) {
    this.loadStartTime = loadStartTime;
    this.baseTime = baseTime;
    this.prepareDuration = prepareEndTime - navigationStartTime;
  }

  /**
   * Monotonic milliseconds since boot; a non-marker PatchProxy result overrides it.
   */
  public static long elapsedRealtime() {
    Object apply = PatchProxy.apply(null, null, MelvaNixLoadTracker.class, "1");
    if (apply != PatchProxyResult.class) {
      return ((Number) apply).longValue();
    }
    return SystemClock.elapsedRealtime();
  }

  /**
   * Completion callback of the FMP detector. It looks up the bundle context and root view for
   * instanceId and hands the LCP data, the FMP window and the first attach time to the page
   * listener. Any exception, such as a lookup that finds nothing, is logged and swallowed. It
   * always returns null.
   */
  public static d1_2 reportFmp(int instanceId, Long fmpStartTime, Long fmpEndTime) {
    try {
      KrnBundleContext bundleContext = KrnBundleRegistry.getBundleContext(instanceId);
      ReactRootView rootView = KrnBundleRegistry.getKrnView(instanceId).getKrnDelegate().getRootView();
      FmpData fmpData = new FmpData();
      fmpData.startTime = fmpStartTime;
      fmpData.endTime = fmpEndTime;
      bundleContext.getPageListener().onReportFmp(new LcpReport(rootView.getLcpDetector().getLcpData()), new FmpReport(fmpData), rootView.getFirstOnAttachTime());
      ErrorLogger.info("onReportFmp " + fmpStartTime + ":" + fmpEndTime);
    } catch (Exception exception) {
      ErrorLogger.error("onReportFmp failed", exception);
    }
    return null;
  }

  public long getLoadStartTime() {
    return this.loadStartTime;
  }

  /**
   * Takes the later of bundle-loaded and render-start, then subtracts baseTime. Example: baseTime
   * 100, bundleLoadedTime 400 and renderStartTime 350 give 300.
   */
  public final long getRenderDuration() {
    Object apply = PatchProxy.apply(null, this, MelvaNixLoadTracker.class, "5");
    if (apply != PatchProxyResult.class) {
      return ((Number) apply).longValue();
    }
    return Math.max(this.bundleLoadedTime, this.renderStartTime) - this.baseTime;
  }

  /**
   * Clamps zero or negative results to 0, so an unset fmpTime of -1 yields 0 for any non-negative
   * baseTime. Example: fmpTime 900 and baseTime 100 give 800.
   */
  public long getFmpTime() {
    long duration = this.fmpTime - this.baseTime;
    if (duration <= 0) {
      return 0L;
    }
    return duration;
  }

  /**
   * Uses the same clamping as getFmpTime, applied to lcpTime.
   */
  public long getLcpTime() {
    long duration = this.lcpTime - this.baseTime;
    if (duration <= 0) {
      return 0L;
    }
    return duration;
  }

  public long getFmpWallTime() {
    return this.fmpWallTime;
  }

  public long getReportTime() {
    return this.reportTime;
  }

  /**
   * Creates the detector only once, so later calls are ignored even with other arguments. The
   * detector's callback sends FMP through reportFmp for this instanceId.
   */
  public void initFmpDetector(final int instanceId, @NonNull KrnBundleContext krnBundleContext) {
    if (PatchProxy.isSupport(MelvaNixLoadTracker.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(instanceId), krnBundleContext, this, MelvaNixLoadTracker.class, "8")) {
      return;
    }
    if (this.fmpDetector == null) {
      this.fmpDetector = new FmpDetector(instanceId, krnBundleContext, (startTime, endTime) -> reportFmp(instanceId, startTime, endTime));
    }
  }

  /**
   * Each call marks at least NSR. A later check overrides an earlier one, so BIND_SUCCESS wins
   * when both timestamps are non-zero, and a zero timestamp means that stage was not reached.
   * Example: loadStartTime 1000 and mNsrEndTimeStamp 1300 give an nsrFirstScreenTime of 300.
   */
  public void updateNsrState(NsrPerfData nsrPerfData) {
    this.nsrState = NsrState.NSR;
    if (nsrPerfData.mNsrEndTimeStamp != 0) {
      this.nsrState = NsrState.FIRST_SCREEN;
      this.nsrFirstScreenTime = nsrPerfData.mNsrEndTimeStamp - this.loadStartTime;
    }
    if (nsrPerfData.mNsrMatchEndTimeStamp != 0) {
      this.nsrState = NsrState.BIND_SUCCESS;
      this.nsrBindTime = nsrPerfData.mNsrMatchEndTimeStamp - this.loadStartTime;
    }
  }

  /**
   * Has no first-write guard, so every call moves the render start forward.
   */
  public void markRenderStart() {
    if (PatchProxy.applyVoid(null, this, MelvaNixLoadTracker.class, "2")) {
      return;
    }
    this.renderStartTime = SystemClock.elapsedRealtime();
  }

  /**
   * Only the first value is kept; later calls are ignored until reset.
   */
  public void setBundleLoadedTime(long time) {
    if (this.bundleLoadedTime != -1) {
      return;
    }
    this.bundleLoadedTime = time;
  }

  public void reportPageLoad(@NonNull KrnBundleContext krnBundleContext, @NonNull LcpData lcpData, @NonNull FmpData fmpData, long timestamp, long baseTimestamp) {
    MelvaNixRenderFmpParams.FmpDetailParams fmpDetailParams;
    if (PatchProxy.isSupport(MelvaNixLoadTracker.class) && PatchProxy.applyVoid(new Object[]{krnBundleContext, lcpData, fmpData, Long.valueOf(timestamp), Long.valueOf(baseTimestamp)}, this, MelvaNixLoadTracker.class, "9")) {
      return;
    }
    // Skips the report when neither FMP nor LCP was recorded after baseTime.
    if (getFmpTime() == 0 && getLcpTime() == 0) {
      return;
    }
    MelvaNixRenderParams renderParams = this.renderParams;
    int flags = 0;
    // No aggregation report yet, so params are built here and marked with FLAG_NEW_PARAMS.
    // First-screen, create and render durations are 0 and extraInfo is null, because no LoadStats
    // is available.
    if (renderParams == null) {
      flags = 0 | 1;
      renderParams = new MelvaNixRenderParams(krnBundleContext, null, new KrnDurationModel(this.prepareDuration), new KrnDurationModel(getRenderDuration()), new KrnDurationModel(0L), new KrnDurationModel(getLcpTime()), new KrnDurationModel(0L), new KrnDurationModel(0L), null, RenderFlags.enabled ? 1 : 0, this.bundleFetchDuration, this.bundleParseDuration, this.bundleExecDuration, this.businessFetchDuration, this.businessParseDuration, this.businessExecDuration, this.nativeInitDuration, this.rnStartDuration, this.rnStartFallbackDuration, this.viewAttachDuration, this.viewLayoutDuration, this.nsrState.ordinal(), new KrnDurationModel(this.nsrFirstScreenTime), new KrnDurationModel(this.nsrBindTime));
    } else {
      // The cached params may predate updateNsrState, so their NSR fields are refreshed whenever
      // NSR happened.
      NsrState nsrState = this.nsrState;
      if (nsrState != NsrState.NOT_NSR) {
        renderParams.updateNsrInfo(nsrState.ordinal(), new KrnDurationModel(this.nsrFirstScreenTime), new KrnDurationModel(this.nsrBindTime));
      }
    }
    // Example: reused params (0), LCP without a value (2) and FMP without a value (4) give
    // reportFlags 6.
    int reportFlags = !lcpData.hasValue() ? flags | 2 : flags;
    if (!fmpData.hasValue()) {
      reportFlags |= 4;
    }
    // Stays all zeros unless the detector exists and has finished; then its start and end are
    // rebased on baseTimestamp with values of 0.
    MelvaNixRenderFmpParams.FmpParams detectorFmpParams = new MelvaNixRenderFmpParams.FmpParams(0L, 0L, 0L, 0L);
    FmpDetector fmpDetector = this.fmpDetector;
    if (fmpDetector != null && fmpDetector.isFinished()) {
      detectorFmpParams = new MelvaNixRenderFmpParams.FmpParams(this.fmpDetector.getStartTime() - baseTimestamp, 0L, this.fmpDetector.getEndTime() - baseTimestamp, 0L);
    }
    // Times are rebased on baseTimestamp, while values and the count are passed through unchanged.
    MelvaNixRenderFmpParams.LcpParams lcpParams = new MelvaNixRenderFmpParams.LcpParams(lcpData.startTime - baseTimestamp, lcpData.startValue, lcpData.candidateTime - baseTimestamp, lcpData.candidateValue, lcpData.endTime - baseTimestamp, lcpData.finishTime - baseTimestamp, lcpData.count);
    // Stage details are built only in non-release builds, or when the bundle context enables FMP
    // detail.
    if (KrnRuntime.getInstance().isRelease() && !krnBundleContext.isFmpDetailEnabled()) {
      fmpDetailParams = null;
    } else {
      LoadingStateTrack runtimeTrack = krnBundleContext.getRuntime().getLoadingStateTrack();
      LoadingStateTrack bundleTrack = krnBundleContext.getLoadingStateTrack();
      // Needs both the runtime track and the bundle track; otherwise the details are null.
      if (runtimeTrack != null && bundleTrack != null) {
        LoadingStateTrack currentRuntimeTrack = krnBundleContext.getRuntime().getLoadingStateTrack();
        Objects.requireNonNull(currentRuntimeTrack);
        KrnBundleLoadInfo runtimeLoadInfo = currentRuntimeTrack.getLoadInfo();
        KrnBundleLoadInfo bundleLoadInfo = krnBundleContext.getLoadingStateTrack().getLoadInfo();
        long basicBundleState = runtimeLoadInfo.getBasicBundleState();
        int runtimeUseCount = runtimeLoadInfo.getRuntimeUseCount();
        int bundleVersionCode = bundleLoadInfo.getBundleVersionCode();
        long businessLoadCount = FmpUtils.getBusinessLoadCount();
        // Basic bundle state 1 counts as loaded. State 0 counts only for a PRE_BASIC_BUNDLE
        // runtime load. A NORMAL_BUSINESS_BUNDLE load is split into first and repeated by whether
        // FmpUtils reports a business load count of zero.
        boolean basicBundleLoaded = basicBundleState == 1;
        boolean preBasicBundleNotLoaded = basicBundleState == 0 && runtimeTrack.getLoadType() == LoadingStateTrack.LoadType.PRE_BASIC_BUNDLE;
        boolean firstBusinessLoad = runtimeTrack.getLoadType() == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE && businessLoadCount == 0;
        boolean repeatedBusinessLoad = runtimeTrack.getLoadType() == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE && businessLoadCount > 0;
        // Only the FMP window is rebased here; the stage timestamps below are forwarded exactly as
        // the load infos hold them.
        long fmpStartTime = fmpData.startTime - baseTimestamp;
        long fmpStartValue = fmpData.startValue;
        long fmpEndTime = fmpData.endTime - baseTimestamp;
        long fmpEndValue = fmpData.endValue;
        long engineInitStart = runtimeLoadInfo.getEngineInitStart();
        long engineInitEnd = runtimeLoadInfo.getEngineInitEnd();
        long basicBundleLoadStart = runtimeLoadInfo.getBasicBundleLoadStart();
        long basicBundleLoadEnd = runtimeLoadInfo.getBasicBundleLoadEnd();
        long bundleInfoFetchStart = bundleLoadInfo.getBundleInfoFetchStart();
        long bundleInfoFetchEnd = bundleLoadInfo.getBundleInfoFetchEnd();
        long basicBundleExecStart = runtimeLoadInfo.getBasicBundleExecStart();
        long basicBundleExecEnd = runtimeLoadInfo.getBasicBundleExecEnd();
        long contextCreateStart = runtimeLoadInfo.getContextCreateStart();
        long contextCreateEnd = runtimeLoadInfo.getContextCreateEnd();
        long bundleDownloadStart = bundleLoadInfo.getBundleDownloadStart();
        long bundleDownloadEnd = bundleLoadInfo.getBundleDownloadEnd();
        long businessBundleLoadStart = bundleLoadInfo.getBusinessBundleLoadStart();
        long businessBundleLoadEnd = bundleLoadInfo.getBusinessBundleLoadEnd();
        long businessBundleExecStart = bundleLoadInfo.getBusinessBundleExecStart();
        long businessBundleExecEnd = bundleLoadInfo.getBusinessBundleExecEnd();
        long runApplicationStart = bundleLoadInfo.getRunApplicationStart();
        long runApplicationEnd = bundleLoadInfo.getRunApplicationEnd();
        long viewCreateStart = bundleLoadInfo.getViewCreateStart();
        long viewCreateEnd = bundleLoadInfo.getViewCreateEnd();
        long firstLayoutStart = bundleLoadInfo.getFirstLayoutStart();
        long firstLayoutEnd = bundleLoadInfo.getFirstLayoutEnd();
        long firstRenderStart = bundleLoadInfo.getFirstRenderStart();
        long firstRenderEnd = bundleLoadInfo.getFirstRenderEnd();
        long pageShowTime = bundleLoadInfo.getPageShowTime();
        fmpDetailParams = new MelvaNixRenderFmpParams.FmpDetailParams(fmpStartTime, fmpStartValue, fmpEndTime, fmpEndValue, engineInitStart, engineInitEnd, basicBundleLoadStart, basicBundleLoadEnd, bundleInfoFetchStart, bundleInfoFetchEnd, basicBundleExecStart, basicBundleExecEnd, contextCreateStart, contextCreateEnd, bundleDownloadStart, bundleDownloadEnd, businessBundleLoadStart, businessBundleLoadEnd, businessBundleExecStart, businessBundleExecEnd, runApplicationStart, runApplicationEnd, viewCreateStart, viewCreateEnd, firstLayoutStart, firstLayoutEnd, firstRenderStart, firstRenderEnd, pageShowTime, RenderTrace.getTrace(krnBundleContext), basicBundleState, runtimeUseCount, bundleVersionCode, businessLoadCount, basicBundleLoaded, preBasicBundleNotLoaded, firstBusinessLoad, repeatedBusinessLoad);
      } else {
        fmpDetailParams = null;
      }
      // In non-release builds the details are sent as JSON to the devtools websocket, or a
      // placeholder text when they are null. A failed broadcast is only warned about, so the
      // analytics event is still logged.
      if (!KrnRuntime.getInstance().isRelease()) {
        String payload = "2. hit kswitch! but track map is null";
        if (fmpDetailParams != null) {
          payload = KrnRuntime.getInstance().getGson().toJson(fmpDetailParams);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("method", "krnpageloadtime");
        hashMap.put("payload", payload);
        // Forward the payload to the devtools websocket, looked up by reflection
        try {
          ReflectUtils.invokeStatic("com.kuaishou.krn.debug.devtools.KdsWebsocketManager", "broadcastMapData", hashMap);
          ErrorLogger.info("call KdsWebsocketServer.broadcast() sucess: " + payload);
        } catch (Exception exception) {
          ErrorLogger.warn("call KdsWebsocketServer.broadcast() failed", exception);
        }
      }
    }
    // The event timestamp is rebased on the same baseTimestamp as the LCP and FMP times.
    MelvaNixRenderFmpParams melvaNixRenderFmpParams = new MelvaNixRenderFmpParams(renderParams, lcpParams, detectorFmpParams, new MelvaNixRenderFmpParams.FmpParams(fmpData.startTime - baseTimestamp, fmpData.startValue, fmpData.endTime - baseTimestamp, fmpData.endValue), timestamp - baseTimestamp, reportFlags, fmpDetailParams);
    ErrorLogger.info("krn_page_load_time_fmp 数据上报: " + KrnRuntime.getInstance().getGson().toJson(melvaNixRenderFmpParams));
    Analytics analytics = Analytics.INSTANCE;
    analytics.logEvent("krn_page_load_time_fmp", melvaNixRenderFmpParams);
  }

  /**
   * Only the first FMP is kept, and the wall clock is captured alongside it for getFmpWallTime.
   */
  public void setFmpTime(long time) {
    if (PatchProxy.isSupport(MelvaNixLoadTracker.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(time), this, MelvaNixLoadTracker.class, "3")) {
      return;
    }
    if (this.fmpTime != -1) {
      return;
    }
    this.fmpTime = time;
    this.fmpWallTime = System.currentTimeMillis();
  }

  /**
   * The first call wins, reading SystemClock directly rather than through elapsedRealtime.
   */
  public void markLcpTime() {
    if (PatchProxy.applyVoid(null, this, MelvaNixLoadTracker.class, "4")) {
      return;
    }
    if (this.lcpTime != -1) {
      return;
    }
    this.lcpTime = SystemClock.elapsedRealtime();
  }

  public void reportPageAggregation(@NonNull KrnBundleContext bundleContext, LoadStats stats) {
    if (PatchProxy.applyVoidTwoRefs(bundleContext, stats, this, MelvaNixLoadTracker.class, "7")) {
      return;
    }
    // Sent as 1 when RenderFlags is enabled, otherwise 0.
    int flag = RenderFlags.enabled ? 1 : 0;
    long firstScreenTime = getFmpTime();
    // Falls back to LCP when FMP clamped to 0, unless the LCP fallback is disabled; with neither
    // recorded, first-screen stays 0.
    if (!ExpConfigKt.isLcpFallbackDisabled() && firstScreenTime == 0) {
      firstScreenTime = getLcpTime();
    }
    // Each stage duration is its end minus its start from the bundle's load info, which overwrites
    // the -1 defaults.
    if (ExpConfigKt.isLoadStageReportEnabled()) {
      KrnBundleLoadInfo loadInfo = bundleContext.getLoadingStateTrack().getLoadInfo();
      this.bundleFetchDuration = loadInfo.bundleFetchEndTime - loadInfo.bundleFetchStartTime;
      this.bundleParseDuration = loadInfo.bundleParseEndTime - loadInfo.bundleParseStartTime;
      this.bundleExecDuration = loadInfo.bundleExecEndTime - loadInfo.bundleExecStartTime;
      this.businessFetchDuration = loadInfo.businessFetchEndTime - loadInfo.businessFetchStartTime;
      this.businessParseDuration = loadInfo.businessParseEndTime - loadInfo.businessParseStartTime;
      this.businessExecDuration = loadInfo.businessExecEndTime - loadInfo.businessExecStartTime;
      this.nativeInitDuration = loadInfo.nativeInitEndTime - loadInfo.nativeInitStartTime;
      long rnStartDuration = loadInfo.rnStartEndTime - loadInfo.rnStartStartTime;
      long rnStartFallbackDuration = loadInfo.rnStartFallbackEndTime - loadInfo.rnStartFallbackStartTime;
      // A recorded native init suppresses the regular RN start. Example: nativeInit 40, rnStart
      // 120 and fallback 90 store rnStart 0 and fallback 90.
      if (this.nativeInitDuration > 0) {
        rnStartDuration = 0L;
      }
      this.rnStartDuration = rnStartDuration;
      // The fallback duration only counts when no regular start duration was recorded
      this.rnStartFallbackDuration = rnStartDuration <= 0 ? rnStartFallbackDuration : 0L;
      this.viewAttachDuration = loadInfo.viewAttachEndTime - loadInfo.viewAttachStartTime;
      this.viewLayoutDuration = loadInfo.viewLayoutEndTime - loadInfo.viewLayoutStartTime;
    }
    MelvaNixRenderParams melvaNixRenderParams = new MelvaNixRenderParams(bundleContext, null, new KrnDurationModel(this.prepareDuration), new KrnDurationModel(getRenderDuration()), new KrnDurationModel(firstScreenTime), new KrnDurationModel(getLcpTime()), new KrnDurationModel(stats.createDuration), new KrnDurationModel(stats.renderDuration), stats.extraInfo, flag, this.bundleFetchDuration, this.bundleParseDuration, this.bundleExecDuration, this.businessFetchDuration, this.businessParseDuration, this.businessExecDuration, this.nativeInitDuration, this.rnStartDuration, this.rnStartFallbackDuration, this.viewAttachDuration, this.viewLayoutDuration, this.nsrState.ordinal(), new KrnDurationModel(this.nsrFirstScreenTime), new KrnDurationModel(this.nsrBindTime));
    // Cached so a later reportPageLoad reuses these params instead of building partial ones.
    this.renderParams = melvaNixRenderParams;
    Analytics.INSTANCE.logPageEvent("krn_page_load_time", melvaNixRenderParams);
    FmpUtils.onPageRenderReported(this.renderParams);
    this.reportTime = System.currentTimeMillis();
    ErrorLogger.info("reportKdsPageAggregation | T2T3数据上报: pageRenderParams:" + KrnRuntime.getInstance().getGson().toJson(this.renderParams));
    // The group event repeats the same params, and is sent only when a group config exists and the
    // bundle has a non-zero group id.
    if (!ExpConfigKt.getGroupPageLoadConfig().isEmpty() && bundleContext.getBundleMeta().getGroupId() != 0) {
      Analytics.INSTANCE.logEvent("krn_group_page_load_time", melvaNixRenderParams);
    }
  }

  /**
   * Returns the per-load measurements to their unset state. loadStartTime, baseTime,
   * renderStartTime, prepareDuration, fmpWallTime, reportTime and fmpDetector are left as they
   * are.
   */
  public void reset() {
    this.bundleLoadedTime = -1;
    this.fmpTime = -1;
    this.lcpTime = -1;
    this.renderParams = null;
    this.bundleFetchDuration = -1;
    this.bundleParseDuration = -1;
    this.bundleExecDuration = -1;
    this.businessFetchDuration = -1;
    this.businessParseDuration = -1;
    this.businessExecDuration = -1;
    this.nativeInitDuration = -1;
    this.rnStartDuration = -1;
    this.rnStartFallbackDuration = -1;
    this.viewAttachDuration = -1;
    this.viewLayoutDuration = -1;
    this.nsrState = NsrState.NOT_NSR;
    this.nsrFirstScreenTime = -1;
    this.nsrBindTime = -1;
  }
}

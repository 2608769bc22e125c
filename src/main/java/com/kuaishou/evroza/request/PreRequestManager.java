/*
 * Holds pre-request state per page code in one shared instance and hands a prefetched response to
 * a single caller. Entries in preReqInfoMap, keyed by page code, carry a status, a response and a
 * paramChecker; requestPreData walks them in a fixed order: no entry fails, mismatching params
 * fail, an in-flight entry parks the callback in callbackMap, and a complete, still-valid entry
 * succeeds and is then removed. isPreRequesting and shouldProcessCache read the same map, plus
 * fetchFailedMap, to decide whether a page must handle its cache. Failures are reported to the
 * callback as the numeric codes 1000, 1002 and 1003.
 */
package com.kuaishou.evroza.request;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.bowl.log.SuperBowlLog;
import app.troubleshoot.log.TroubleshootLogger;

import prerequest.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import evroza.report.PreProcessReport;

/**
 * 预请求管理
 */
public class PreRequestManager {
    /**
     * The single shared instance; getInstance returns it, and shouldProcessCache also goes through
     * it rather than through this.
     */
    public static final PreRequestManager INSTANCE = new PreRequestManager();
    public final static String DYNAMIC_PAGE_PATH = "dynamic/page";

    //页面code与预下发信息映射
    public final Map<String, PreReqInfo> preReqInfoMap = new HashMap<>();
    /**
     * One waiting callback per page code, put by requestPreData while the entry is ING; a later
     * waiter for the same code replaces the earlier one.
     */
    public final Map<String, ResultCallback> callbackMap = new HashMap<>();
    /**
     * A true value marks a failed pre-request; shouldProcessCache treats a missing key as not
     * failed.
     */
    public Map<String, Boolean> fetchFailedMap = new HashMap<>(); // 预下发请求失败标记
    public final Map<String, Disposable> disposableMap = new HashMap<>();

    public static PreRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * 根据页面code，返回预请求数据
     *
     */
    public void requestPreData(String pageCode, Map<String, Object> params,
                                  boolean isSwipeRefresh, ResultCallback resultCallback) {
        // When PatchProxy supports this class and applyVoidFourRefs reports the call as handled,
        // the method body is skipped entirely.
        if (PatchProxy.isSupport(PreRequestManager.class)
                && PatchProxy.applyVoidFourRefs(pageCode, params, isSwipeRefresh, resultCallback, this,
                PreRequestManager.class, "4")) {
            return;
        }

        // With no callback there is no one to report to, so the call returns silently, as it also
        // does when TextUtils.k(pageCode) holds.
        if (TextUtils.k(pageCode) || resultCallback == null) {
            return;
        }

        //判断是否有预下发，没有则直接回调失败
        PreReqInfo preReqInfo = preReqInfoMap.get(pageCode);
        if (preReqInfo == null) {
            SuperBowlLog.info("no pre data return none" + pageCode);
            resultCallback.onFailure(1000);
            return;
        }

        //判断参数是否合适
        if (!isParamsValid(pageCode, params)) {
            SuperBowlLog.info("params invalid " + pageCode);
            resultCallback.onFailure(1002);
            return;
        }

        //根据pageCode判断响应缓存是否命中，如果有则返回，没有则挂起加入回调，等待返回
        if (preReqInfo.status == PreReqInfo.ReqStatus.ING) {
            SuperBowlLog.info("pre request ing wait ： " + pageCode);
            // Wait time is how long the pre-request had already been running when this caller
            // asked: startTime 1000 and now 1350 give 350 ms, later passed to reportPrefetchHit.
            preReqInfo.waitTime = System.currentTimeMillis() - preReqInfo.startTime;
            callbackMap.put(pageCode, resultCallback);
            return;
        }

        // Any status other than ING or COMPLETE, such as NONE, fails with 1000 as no pre data is
        // available.
        if (preReqInfo.status != PreReqInfo.ReqStatus.COMPLETE) {
            SuperBowlLog.info("pre request not complete return none" + pageCode);
            resultCallback.onFailure(1000);
            return;
        }

        //校验
        if (preReqInfo.paramChecker == null || !preReqInfo.paramChecker.isValid()) {
            SuperBowlLog.info("pre data isValid return none" + pageCode);
            resultCallback.onFailure(1003);
            preReqInfoMap.remove(pageCode);
            return;
        }
        SuperBowlLog.info("pre request complete response" + pageCode);
        // The hit is reported before delivery, and the entry is removed after onSuccess, so each
        // prefetched response serves at most one caller.
        PreProcessReport.reportPrefetchHit(pageCode, isSwipeRefresh, preReqInfo.waitTime);
        resultCallback.onSuccess(preReqInfo.response, preReqInfo);
        preReqInfoMap.remove(pageCode);
    }

    /**
     * 参数是否合适
     *
     */
    public final boolean isParamsValid(String pageCode, Map<String, Object> params) {
        // Any result other than the PatchProxyResult.class sentinel replaces this method's own
        // check.
        Object r = PatchProxy.applyTwoRefs(pageCode, params, this, PreRequestManager.class, "1");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        PreReqInfo preReqInfo = preReqInfoMap.get(pageCode);
        // False when no entry exists for pageCode; otherwise the registered paramChecker decides.
        // Without a paramChecker the params pass here, and requestPreData fails the data with 1003.
        boolean isValid = preReqInfo != null
                && (preReqInfo.paramChecker == null || preReqInfo.paramChecker.check(params));
        return isValid;
    }

    /**
     * 是否处于预请求过程
     *
     */
    public boolean isPreRequesting(String pageCode, Map<String, Object> params) {
        Object r = PatchProxy.applyTwoRefs(pageCode, params, this, PreRequestManager.class, "2");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        if (TextUtils.k(pageCode)) {
            return false;
        }

        // isParamsValid already returns false when no entry exists, so passing it means an entry
        // was registered for pageCode.
        if (!isParamsValid(pageCode, params)) {
            return false;
        }

        PreReqInfo preReqInfo = preReqInfoMap.get(pageCode);
        return preReqInfo != null && preReqInfo.status == PreReqInfo.ReqStatus.ING;
    }

    /**
     * 是否需要处理缓存，预请求中或预请求失败
     */
    public boolean shouldProcessCache(String pageId, String pageCode, Map<String, Object> params) {
        Object r = PatchProxy.applyThreeRefs(pageId, pageCode, params, this, PreRequestManager.class, "3");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        if (TextUtils.k(pageCode)) {
            return false;
        }
        // In-flight means an entry is ING and its checker accepts params; a rejected param set
        // counts as not in flight.
        boolean isPreRequesting = PreRequestManager.getInstance().isPreRequesting(pageCode, params);
        boolean isFailed = false;
        // isFailed becomes true only when fetchFailedMap holds true for pageCode; an absent key
        // leaves it false.
        if (fetchFailedMap.containsKey(pageCode)) {
            isFailed = fetchFailedMap.get(pageCode);
        }

        if (isPreRequesting) {
            TroubleshootLogger.INSTANCE.addEnvLog(
                    pageId,
                    "COMPONENT_GLOBAL_LOG",
                    "预请求中，需要处理缓存",
                    null
            );
        }

        if (isFailed) {
            TroubleshootLogger.INSTANCE.addEnvLog(
                    pageId,
                    "COMPONENT_GLOBAL_LOG",
                    "预请求失败，需要处理缓存",
                    null
            );
        }

        // Each condition was logged separately under pageId above; either one alone is enough to
        // require cache handling.
        return isPreRequesting || isFailed;
    }
}

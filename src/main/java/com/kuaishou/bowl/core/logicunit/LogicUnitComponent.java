/*
 * Hosts one logic unit script and turns page events into method calls on it. In global mode the
 * script runs in a TK wrap view loaded straight from the bundle URL; otherwise it runs in a page
 * container from PageContainerFactory. The constructor reads its settings from the params map and
 * starts loading. Success arrives through onViewAttached, which replays events queued in
 * pendingTasks, and failure arrives through onFailed. On failure a downgrade logic unit chosen by
 * downgradeComponentKey may become the delegate, and from then on it receives every event. Each
 * load and invoke step is reported as a stage tagged with nestedToken and the page name.
 */
package com.kuaishou.bowl.core.logicunit;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.core.util.StageReporter;
import com.kuaishou.bowl.event.BowlEvent;
import com.kuaishou.bowl.event.utils.StageName;
import com.kuaishou.render.engine.tk.MerchantTkContainer;
import com.kuaishou.render.engine.tk.QuadaLio;
import com.kuaishou.render.engine.tk.view.TKWrapView;
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.soc.arch.rubas.base.NestedToken;
import com.kwaishou.merchant.troubleshooting.core.util.LogParams;
import com.velbeno.utility.SystemUtil;

import tkbundle.BundleInfo;
import app.callback.ContinuationCallback;
import tkapi.TKReporter;

import collection.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.info.AppInfoHolder;
import fragment.FragmentHost;

import kotlin.Pair;

import tkreport.TKReportConfig;

import app.render2.LogHelper;
import app.render2.LogSink;
import app.render2.PageContainer;
import app.render2.PageContainerFactory;
import app.render2.PageListener;
import app.render2.PageNotifier;
import app.render2.SwitchConfigs;

import app.plugin2.TimedRecord;

import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;

import app.logicunit.AbstractLogicUnit;

import app.bowl.report.BowlReport;
import app.bowl.log.SuperBowlLog;
import app.util5.MapUtils;
import app.troubleshoot.log.TroubleshootLogger;
import app.json.TroubleShootingLogger;
import app.component.ComponentInfoNode;
import app.bridge7.ZalnedexApi;
import live.watch.PageConfig;

import data.logic.CreatorRegistry;
import data.logic.LogicParamsLoader;
import data.logic.LogicUnitCallback;

import elvelia.DynamicContainerView;

import tkutil.BundleIdHelper;
import json.GsonHelper;
import page.PageIdHelper;

import invoker.RegisterMethodInvoker;

public class LogicUnitComponent extends AbstractLogicUnit implements PageListener, TKViewContainerWrapView.LoadListener {
    public static final String MERCHANT_DY_BIZ = "merchant_dy";
    public static final String TAG = "TKLogicUnitComponent";
    /**
     * Timeout handed to tkContainer.load in global mode: 15000 ms, or 15 seconds.
     */
    public long timeoutMs = 15000;
    public String bundleUrl = "";
    public String downgradeComponentKey = "";
    public DynamicContainerView view;//兼容容灾和自定义TKWrapView

    /**
     * Attached in the constructor to the fragment's token when the fragment is a FragmentHost, and
     * passed with every stage report.
     */
    public final NestedToken nestedToken = new NestedToken();
    /**
     * Calls queued by onEvent while the script cannot take them. onViewAttached or a successful
     * downgrade drains the queue, and onFailed clears it.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Once this is true and delegate is non-null, dispatchEvent and onEvent forward everything to
     * delegate and skip the view.
     */
    public boolean delegateReady = false;
    public AbstractLogicUnit delegate;
    public boolean needSync = false;
    public boolean isGlobal = false;
    /**
     * Container used in non-global mode; global mode uses tkContainer instead. release() destroys
     * whichever one is set.
     */
    public PageContainer quadaLio;
    public MerchantTkContainer tkContainer = null;
    public String key = "";
    /**
     * Filled lazily by getBundleId from bundleUrl.
     */
    public String bundleId = "";
    public ComponentInfoNode tkLogicUnit = null;
    /**
     * Resolved by buildStageParams on first use and reused after that.
     */
    public String pageName = "";
    /**
     * Set only in onViewAttached.
     */
    public boolean loaded = false;

    public LoadCallback callback;
    public LogSink reportListener;

    public boolean enableFunctionRegister = false;

    /**
     * Method names that still fall back to callMethodWithData when a registered-method call fails
     * in dispatchEvent. Other names get no retry in that case.
     */
    public final List<String> registerMethods = CollectionUtils.asList("registerMethods",
            "pageInit",
            "appBecomeFront",
            "appBecomeBackground",
            "pageDidShow",
            "pageDidHide",
            "pageRelease",
            "pgy_list_loadmore_data",
            "pgy_list_refresh_data",
            "pgy_list_component_quantity_change",
            "pgy_list_scroll_to_top",
            "pgy_list_scroll_end",
            "pgy_list_scroll_start",
            "");

    /**
     * Copied from the FIELDS param at construction and sent to the script as the
     * pgyUpdateFieldsData event once the view attaches.
     */
    public final Map<String, Object> fieldsData = new HashMap<>();

    /**
     * Set to null after attach or failure. bindDowngradeComponent reads it, so onFailed calls that
     * method before clearing it.
     */
    public Map pageParams; //DowngradeLogicUnit的创建参数

    public LogicUnitComponent(Map<String, Object> params, @Nullable LoadCallback callback) {
        super(params);
        if (fragment != null && fragment instanceof FragmentHost) {
            nestedToken.attach(((FragmentHost) fragment).getNestedToken());
        }
        this.callback = callback;
        bundleUrl = MapUtils.getOrDefault(params, Constants.BUNDLE_URL, "");
        downgradeComponentKey = MapUtils.getOrDefault(params, Constants.DOWNGRADE_COMPONENT_KEY, "");
        needSync = MapUtils.getOrDefault(params, Constants.NEED_SYNC, false);
        isGlobal = MapUtils.getOrDefault(params, Constants.IS_GLOBAL, false);
        enableFunctionRegister = MapUtils.getOrDefault(params, Constants.ENABLE_FUNCTION_REGISTER, false);
        key = MapUtils.getOrDefault(params, Constants.KEY, "");
        fieldsData.putAll(MapUtils.getOrDefault(params, Constants.FIELDS, new HashMap<>()));
        pageParams = params;
        // Reported before initComponent runs, so a loadError from an immediate failure comes after
        // this loadStart.
        StageReporter.reportEvroZaToken(StageName.merchant_dyLogicUnit_loadStart, pageCode, nestedToken, buildStageParams());
        initComponent();
    }

    /**
     * Creates the sink on the first call and reuses it after that. While the logicUnitTsDisable
     * switch is on and no sink exists yet, it returns null, so initComponent may pass null to
     * setLogSink.
     */
    public final LogSink getReportListener() {
        if (reportListener == null && !SwitchConfigs.logicUnitTsDisable()) {
            reportListener = new LogSink() {
                // This sink drops events and plain text; it records only errors, values, pairs and
                // LogParams entries.
                @Override
                public void logEvent(ContinuationCallback continuationCallback) {

                }

                @Override
                public void logError(String msg) {
                    LogHelper.logMessage(this, msg);
                }

                @Override
                public void logValue(String key, Object value) {
                    LogHelper.logKeyValue(this, key, value);
                }

                @Override
                public void logParamsEntry(LogParams logParams) {
                    // Null entries are ignored. Otherwise the entry is stamped with this page,
                    // component and bundle before it is stored, and a node id the caller already
                    // set is kept.
                    if (logParams != null) {
                        logParams.setPageId(PageIdHelper.getPageId(fragment));
                        if (logParams.getNodeId() == null) {
                            logParams.setNodeId(getComponentKey());
                        }
                        logParams.setBundleId(getBundleId());
                        logParams.setComponentName(LogicUnitComponent.this.key);
                        // The bundle id is used as both the bundle id and the biz.
                        logParams.setBiz(getBundleId());
                        TroubleShootingLogger.addTroubleShootingLog(logParams);
                    }
                }

                // Key derived from the shared ComponentInfoNode, so every entry from this unit is
                // grouped under one node.
                public final String getComponentKey() {
                    return TroubleshootLogger.INSTANCE.getComponentKey(getTkLogicUnit());
                }

                @Override
                public void logPair(String key, String value) {
                    TroubleshootLogger.INSTANCE.recordComponentInfo(getTkLogicUnit(), key, value);
                }

                @Override
                public void logText(String text) {

                }
            };
        }
        return reportListener;
    }

    /**
     * Built once from key and pageCode on the first call. Later changes to key or pageCode do not
     * reach the cached node.
     */
    public final ComponentInfoNode getTkLogicUnit() {
        if (tkLogicUnit == null) {
            tkLogicUnit = new ComponentInfoNode(key, "TKLogicUnit", key, pageCode, null);
        }
        return tkLogicUnit;
    }


    /**
     * Picks the load path. An empty bundleUrl fails at once through onFailed, and global mode
     * loads the bundle directly. Otherwise a page container is created with this object as its
     * page listener and load callback, so the container drives onViewAttached and the render hooks
     * below.
     */
    public final void initComponent() {
        if (TextUtils.isEmpty(bundleUrl)) {
            onFailed(new Throwable("TKLogicUnitComponent logicUnitComponent init failed, bundleUrl is null or empty"));
            return;
        }
        if (isGlobal) {
            loadBundle(bundleUrl, needSync);
        } else {
            PageContainer c = PageContainerFactory.create(getActivity(), bundleUrl, null);
            c.setPageListener(this);
            c.setLogSink(getReportListener());
            // The factory result is cast to QuadaLio to reach setNeedSync and setLoadCallback; a
            // container of any other type throws ClassCastException here.
            QuadaLio component = (QuadaLio) c;
            component.setNeedSync(needSync);
            component.setLoadCallback(this);
            if (needSync) {
                StageReporter.reportEvroZaToken(StageName.dyLogicUnitSyncLoadStart, pageCode, nestedToken, new HashMap<>());
            }
            // view stays null when the container view is not a DynamicContainerView. In that case
            // onEvent and dispatchEvent drop events until onViewAttached supplies a view.
            ViewGroup viewGroup = c.getContainerView();
            if (viewGroup instanceof DynamicContainerView) {
                view = (DynamicContainerView) viewGroup;
            }
            quadaLio = c;
        }
    }

    /**
     * Reads bundleId and viewKey from the URL query, with componentName as the fallback for
     * viewKey. If either is missing, it fails through onFailed.
     */
    public final void loadBundle(@NonNull String bundleUrl, boolean needSync) {
        Uri uri = Uri.parse(bundleUrl);
        String bundleId = uri.getQueryParameter("bundleId");
        String viewKey = uri.getQueryParameter("viewKey");
        if (TextUtils.isEmpty(viewKey)) {
            viewKey = uri.getQueryParameter("componentName");
        }
        if (TextUtils.isEmpty(bundleId) || TextUtils.isEmpty(viewKey)) {
            onFailed(new RuntimeException("bundleId or viewKey is empty"));
            return;
        }
        // minVersion takes precedence over minBundleVersion. Example:
        // ?bundleId=b&componentName=c&minBundleVersion=12 gives viewKey c and version 12, while
        // minVersion=x leaves -1 after printing the stack trace.
        String version = uri.getQueryParameter("minVersion");
        if (TextUtils.isEmpty(version)) {
            version = uri.getQueryParameter("minBundleVersion");
        }
        int minBundleVersion = -1;
        try {
            if (!TextUtils.isEmpty(version)) {
                minBundleVersion = Integer.parseInt(version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TKWrapView wrapView = new TKWrapView(ZalnedexApi.application, bundleId, viewKey);
        // Container reports reach the BowlEvent report only when a report is registered and the
        // app is not in debug mode.
        tkContainer =
                new MerchantTkContainer.MerchantTkContainerBuilder(null, null, bundleId, MERCHANT_DY_BIZ, new TKReportConfig(new TKReporter() {
                    @Override
                    public void report(String s, String s1) {
                        BowlReport report = BowlEvent.get().getReport();
                        if (report != null && !SystemUtil.isDebugMode()) {
                            report.report(s, s1);
                        }
                    }

                })).withMinBundleVersion(minBundleVersion).withAutoShow(true).getContainer();
        // view is set before loading starts, so onEvent can already queue calls against it.
        // Without needSync, calls wait in pendingTasks until the wrap view reports isCreated.
        view = wrapView;
        tkContainer.load(null, timeoutMs, wrapView, null, new TKViewContainerWrapView.LoadListener() {
            @Override
            public void onBundleLoaded(TKViewContainerWrapView wrapView, BundleInfo bundleInfo) {
                LogicUnitComponent.this.onBundleLoaded(wrapView, bundleInfo);
            }

            @Override
            public void onBundleLoadFailed(TKViewContainerWrapView elveLiaContainerWrapView, int errorCode, Throwable t, BundleInfo bundleInfo) {
                // the failure is reported against the locally created wrap view
                LogicUnitComponent.this.onBundleLoadFailed(wrapView, errorCode, t, bundleInfo);

                // After the sync error stage is reported, onFailed runs the full failure path,
                // including the downgrade attempt.
                LogicUnitComponent.this.onFailed(t);
            }
        }, viewKey);

    }

    /**
     * Derived from bundleUrl and cached once non-empty. While the derivation still yields an empty
     * string, each call tries again.
     */
    public final String getBundleId() {
        if (TextUtils.isEmpty(bundleId)) {
            bundleId = BundleIdHelper.getBundleId(bundleUrl);
        }
        return bundleId;
    }

    /**
     * Success is handled in onViewAttached; the bundle loading by itself triggers nothing.
     */
    @Override
    public void onBundleLoaded(TKViewContainerWrapView containerWrapView, BundleInfo bundleInfo) {

    }

    @Override
    public void onBundleLoadFailed(TKViewContainerWrapView elveLiaContainerWrapView, int errorCode, Throwable t, BundleInfo bundleInfo) {
        // Only sync loads report this error stage, with the error code as its parameter.
        if (needSync) {
            Map<String, Object> params = new HashMap<>();
            params.put("errorCode", errorCode);
            StageReporter.reportEvroZaToken(StageName.dyLogicUnitSyncLoadError, pageCode, nestedToken, params);
        }
    }

    /**
     * Success path: reports the load stages and adopts the attached group as view when it is a
     * DynamicContainerView. It then asks the script to register its methods, pushes fieldsData,
     * notifies callback and finally replays queued calls in arrival order.
     */
    @Override
    public void onViewAttached(ViewGroup group) {
        loaded = true;
        SuperBowlLog.info("TKLogicUnitComponent load success bundleUrl: " + bundleUrl);
        if (needSync) {
            StageReporter.reportEvroZaToken(StageName.dyLogicUnitSyncLoadSuccess, pageCode, nestedToken, new HashMap<>());
        }
        StageReporter.reportEvroZaToken(StageName.merchant_dyLogicUnit_loadSuccess, pageCode, nestedToken, buildStageParams());
        if (group instanceof DynamicContainerView) {
            view = (DynamicContainerView) group;
        }
        if (enableFunctionRegister) {
            dispatchEvent("registerMethods", MapUtils.toMap(new String[]{}, new Object[]{}));
        }
        // Sent before the queue is replayed. If onEvent queues it instead, it joins the end of
        // pendingTasks and runs in the loop below.
        onEvent("pgyUpdateFieldsData", fieldsData);
        if (callback != null) {
            callback.onSuccess();
        }
        for (Runnable task : pendingTasks) {
            task.run();
        }
        // Cleared after the loop rather than inside it, because removing items during a for-each
        // would throw ConcurrentModificationException.
        pageParams = null;
        pendingTasks.clear();
    }

    /**
     * Render, visibility, failure and timing hooks from the page container go to PageNotifier with
     * this unit as the source.
     */
    @Override
    public void onRenderStart() {
        PageNotifier.notifyRenderStart(this);
    }

    @Override
    public void onRenderEnd() {
        PageNotifier.notifyRenderEnd(this);
    }

    @Override
    public void onVisibilityChanged(ViewGroup topView, boolean visible) {
        PageNotifier.notifyVisibility(this, topView, visible);
    }

    @Override
    public void onFailed(String msg) {
        PageNotifier.notifyFailed(this, msg);
    }

    @Override
    public void onJSPageSuccess() {
        PageNotifier.notifyPageLoaded(this);
    }

    @Override
    public void onPageRenderTime(TimedRecord timedRecord) {
        PageNotifier.notifyRenderTime(this, timedRecord);
    }

    @Override
    public void onReportFmp(LaunchTimeSource launchTimeSource, LaunchTimes launchTimes, long fmpTime) {
        PageNotifier.notifyFmp(this, launchTimeSource, launchTimes, fmpTime);
    }

    /**
     * A null pair, a null first value or false counts as failure; only Pair(true, ...) counts as
     * success.
     */
    public final boolean isInvokeFailed(Pair<Boolean, Object> res) {
        return res == null || res.component1() == null || !res.component1();
    }

    /**
     * Sends one method call to the script. A ready delegate takes the call first. With no view, or
     * with a TK wrap view in standby, the call is dropped without a report.
     */
    @Override
    public void dispatchEvent(String methodName, Map<String, Object> args) {
        if (delegateReady && delegate != null) {
            delegate.dispatchEvent(methodName, args);
            return;
        }
        if (view == null) {
            return;
        }
        if (view instanceof TKWrapView && ((TKWrapView) view).isStandby()) {
            return;
        }
        Map<String, Object> stageParams = new HashMap<>();
        stageParams.put("pageName", pageCode);
        stageParams.put("methodName", methodName);
        stageParams.put("name", key);

        RegisterMethodInvoker methodInvoker = BowlCore.getInstance().getRegisterInvoker();

        StageReporter.reportEvroZaToken(StageName.merchant_dyLogicUnit_onWillInvokeMethod, pageCode, nestedToken, stageParams);
        Pair<Boolean, Object> res = null;

        // Without function registration, every call goes through callMethodWithData.
        if (!enableFunctionRegister) {
            invokeMethodWithData(methodName, args);
        } else {
            // The registered method is invoked on the container's first child with args as JSON. A
            // missing invoker or an empty container leaves res null.
            if (methodInvoker != null && view.getContainer() != null && view.getContainer() instanceof ViewGroup && ((ViewGroup) view.getContainer()).getChildCount() > 0) {
                try {
                    res = methodInvoker.invokeRegisterMethod(((ViewGroup) view.getContainer()).getChildAt(0), methodName, GsonHelper.toJson(args));
                    stageParams.put("isRegisterMethod", "1");
                    // This stage shows only whether any result came back; whether the call
                    // succeeded is judged below by isInvokeFailed.
                    if (res == null) {
                        StageReporter.reportEvroZaToken(StageName.merchant_dyLogicUnit_onDidInvokeMethodFail, pageCode, nestedToken, stageParams);
                    } else {
                        StageReporter.reportEvroZaToken(StageName.merchant_dyLogicUnit_onDidInvokeMethodSuccess, pageCode, nestedToken, stageParams);
                    }
                } catch (Exception e) {
                    StageReporter.reportEvroZaToken(StageName.merchant_dyLogicUnit_onDidInvokeMethodFail, pageCode, nestedToken, stageParams);
                }
            }

            // Example: pageDidShow failing through the invoker is retried with callMethodWithData
            // because it is in registerMethods, while an unlisted name such as customEvent is not
            // retried.
            if (isInvokeFailed(res)) {
                if (registerMethods.contains(methodName)) {
                    invokeMethodWithData(methodName, args);
                }
            }
        }
    }

    /**
     * Wraps the call as JSON {"functionName": name, "data": args} and passes it to the view's
     * callMethodWithData; a non-null result counts as success. Exceptions, including one caused by
     * a null view, are logged and not rethrown.
     */
    public final void invokeMethodWithData(String methodName, Map<String, Object> args) {
        try {
            Map<String, Object> stageParams = buildStageParams();
            stageParams.put("methodName", methodName);
            Map<String, Object> invokeFunctionParams = new HashMap<>();
            invokeFunctionParams.put("functionName", methodName);
            invokeFunctionParams.put("data", args);
            stageParams.put("isRegisterMethod", "0");
            String params = GsonHelper.toJson(invokeFunctionParams);
            Object res = view.callMethod("callMethodWithData", params, null);
            if (res != null) {
                StageReporter.reportEvroZaToken(StageName.merchant_dyLogicUnit_onDidInvokeMethodSuccess, pageCode, nestedToken, stageParams);
            } else {
                StageReporter.reportEvroZaToken(StageName.merchant_dyLogicUnit_onDidInvokeMethodFail, pageCode, nestedToken, stageParams);
            }
        } catch (JsonParseException ex) {
            SuperBowlLog.errorWithData("TKLogicUnitComponent invoke failed by json parse error", MapUtils.toMap(new String[]{}, new Object[]{}));
        } catch (Exception e) {
            SuperBowlLog.errorWithData("TKLogicUnitComponent invoke failed error", MapUtils.toMap(new String[]{}, new Object[]{}));
        }
    }


    /**
     * Entry point for page events. It forwards to a ready delegate; otherwise it dispatches at
     * once when the script can take calls, or queues the call for later.
     */
    @Override
    public void onEvent(String eventName, @Nullable Map<String, Object> params) {
        if (delegateReady && delegate != null) {
            delegate.onEvent(eventName, params);
            return;
        }
        // A null params becomes an empty map so it can carry the isSticky flag.
        if (params == null) {
            params = new HashMap<>();
        }
        if (view == null) {
            return;
        }

        // The call goes out at once only in sync mode or when the TK wrap view reports isCreated.
        // A non-TK view in async mode always queues until attach or downgrade.
        if (needSync || ((view instanceof TKWrapView) && ((TKWrapView) view).isCreated())) {
            dispatchEvent(eventName, params);
        } else {
            Map<String, Object> finalParams = params;
            // isSticky is written into the caller's own map before queuing, so the replayed call
            // carries it.
            params.put("isSticky", true);
            pendingTasks.add(() -> dispatchDeferred(eventName, finalParams));
        }
    }

    /**
     * Returns a new map holding name and pageName. pageName is resolved once: "default" in global
     * mode, otherwise the page config's requestUrl, then pageCode, then an empty string.
     */
    public final Map<String, Object> buildStageParams() {
        Map<String, Object> stageParams = new HashMap<>();
        stageParams.put("name", key);
        if (TextUtils.isEmpty(pageName)) {
            PageConfig pageConfig = PageConfig.findByKey(PageIdHelper.getPageId(fragment));
            if (isGlobal) {
                pageName = "default";
            } else {
                String pageName = pageConfig == null ? "" : pageConfig.requestUrl;
                this.pageName = pageName;
                if (TextUtils.isEmpty(pageName)) {
                    this.pageName = this.pageCode != null ? this.pageCode : "";
                }
            }
        }
        stageParams.put("pageName", pageName);
        return stageParams;
    }


    private void dispatchDeferred(String name, Map data) {
        dispatchEvent(name, data);
    }

    /**
     * Destroys whichever container exists and drops view and fragment. After this, onEvent and
     * dispatchEvent return early for lack of a view unless a delegate is ready.
     */
    @Override
    public void release() {
        if (quadaLio != null) {
            quadaLio.destroy();
        }
        if (tkContainer != null) {
            tkContainer.onDestroy();
            tkContainer = null;
        }

        view = null;
        fragment = null;
    }

    /**
     * Lifecycle callbacks become named events sent through onEvent, so they follow its delegate
     * and queueing rules.
     */
    @Override
    public void onStart2(Map<String, Object> params) {
        onEvent("pageDidShow", params);
    }

    @Override
    public void onResume2(Map<String, Object> params) {
        onEvent("pageRelease", params);
        release();
    }

    @Override
    public void onStop2(Map<String, Object> params) {
        // When ready is set and params is non-empty, the page config, perf logger and router URI
        // entries are removed from the caller's map before it is sent.
        if (ready && !CollectionUtils.isEmpty(params)) {
            params.remove(Constants.PAGE_CONFIG);
            params.remove(Constants.MERCHANT_PAGE_PERF_LOGGER);
            params.remove(Constants.ROUTER_URI);
        }
        onEvent("pageInit", params);
    }

    @Override
    public void onDestroy2(Map<String, Object> params) {
        onEvent("applicationBecomeActive", params);
    }

    @Override
    public void onPause2(Map<String, Object> params) {
        onEvent("applicationEnterBackground", params);
    }

    @Override
    public void onCreate2(Map<String, Object> params) {
        onEvent("pageDidHide", params);
    }

    /**
     * Failure path: notifies callback, logs and reports the error, and tries a downgrade when
     * downgradeComponentKey is set. It then drops the view, the downgrade params and the queue.
     */
    @Override
    public void onFailed(Throwable throwable) {
        if (SystemUtil.isDebugBuild() && AppInfoHolder.getAppInfo().isTestChannel()) {
            ToastUtils.show("", 10);
        }
        if (callback != null) {
            callback.onFailed(throwable);
        }
        SuperBowlLog.errorWithData("LogicUnit create error: ", MapUtils.toMap(new String[]{}, new Object[]{}));
        StageReporter.reportEvroZaToken(StageName.merchant_dyLogicUnit_loadError, pageCode, nestedToken, buildStageParams());
        if (!TextUtils.isEmpty(downgradeComponentKey)) {
            // This must run before pageParams is set to null below, because the creator request
            // reads it. A downgrade that answers synchronously replays the queue before it is
            // cleared; one that answers later finds the queue empty.
            bindDowngradeComponent();
        }
        view = null;
        pageParams = null;
        pendingTasks.clear();
    }

    /**
     * Looks up a creator for pageCode by downgradeComponentKey and requests a replacement logic
     * unit with pageParams. If the switch is off, no creators exist or no key matches, it returns
     * silently.
     */
    public final void bindDowngradeComponent() {
        if (SwitchConfigs.logicV3Disable()) {
            return;
        }

        Map<String, LogicParamsLoader> creators = CreatorRegistry.getCreators(pageCode);
        if (CollectionUtils.isEmpty(creators)) {
            return;
        }
        LogicParamsLoader creator = creators.get(downgradeComponentKey);
        if (creator == null) {
            return;
        }
        creator.request(pageParams, new LogicUnitCallback() {

            @Override
            public void onSuccess(AbstractLogicUnit logicUnitComponent) {
                // From here on dispatchEvent and onEvent forward to the delegate, so the replayed
                // tasks reach it through dispatchDeferred.
                delegate = logicUnitComponent;
                delegateReady = true;
                for (Runnable task : pendingTasks) {
                    task.run();
                }
            }

            // A failed downgrade leaves delegateReady false; with the view already dropped, later
            // events are discarded.
            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Receives the load outcome: onSuccess from onViewAttached, and onFailed from the failure
     * path, including early failures raised inside the constructor.
     */
    public interface LoadCallback {
        void onSuccess();

        void onFailed(Throwable throwable);
    }
}

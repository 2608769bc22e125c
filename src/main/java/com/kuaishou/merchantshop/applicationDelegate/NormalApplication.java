/*
 * Application delegate chosen once privacy consent is approved, running startup in two phases.
 * attachContext sets up services, version tracking, APM, crash monitoring and the patch framework.
 * onCreate runs the startup scheduler, the WebView ABI check and the first barrier task.
 * MonitorManager hooks and AppPerformanceUtil timestamps bracket each phase, so the work between a
 * PRE and a POST mark is what gets timed. After consent, doAfterApprove starts the account task
 * and reports the stored privacy-popup event. A process lifecycle observer, registered at the end
 * of onCreate, schedules a delayed ZendeTec dismissal on every resume.
 */
package com.kuaishou.merchantshop.applicationDelegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.init.RobustInitModule;
import com.kuaishou.merchant.core.init.apm.ApmInitModule;
import com.kuaishou.merchant.core.init.RobustHotfixModule;
import com.kuaishou.merchant.core.init.AppInitConfig;
import com.kuaishou.merchant.core.model.PrivacyPointData;
import com.kuaishou.merchantshop.initTask.AccountProcessTask;
import com.kwai.performance.monitor.base.MonitorManager;
import com.kwai.performance.stability.crash.monitor.CrashMonitor;
import com.kwai.performance.stability.hack.ReflectionHacker;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.plugin.zendetec.ZendeTec;
import com.velbeno.utility.AbiUtil;

import bridge.PictureController;

import app.account.NetworkBridge;

import app.init.AppVersionTracker;
import app.init.MerchantShopInit;

import app.perf3.AppPerformanceUtil;

import app.service2.ServiceRegistry;

import app.startup4.StartupTaskScheduler;

import merchant.webview.WebViewAbiChecker;

import prefs.PreferenceFactory;

import json.GsonProvider;

import barrier.FirstBarrierTask;

import java.util.HashMap;
import java.util.Map;

import appdelegate.ApplicationDelegate;

public class NormalApplication implements ApplicationDelegate {

    public Application application;

    public NormalApplication(Application application) {
        this.application = application;
    }

    /**
     * Configuration changes forwarded by MerchantApplication end here with no action. The memory
     * and termination callbacks below are empty as well.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void attachContext(Context base) {
        if (PatchProxy.applyVoidOneRefs(base, this, NormalApplication.class, "1")) {
            return;
        }
        boolean isArm64 = AbiUtil.isArm64();
        StringBuilder isArm64Builder = new StringBuilder();
        isArm64Builder.append("isArm64  ");
        isArm64Builder.append(isArm64);

        MerchantShopInit.initServices(application);

        AppVersionTracker.INSTANCE.checkVersionChange(application);

        ApmInitModule.initCommonConfig(application);

        // 解除反射的限制
        ReflectionHacker.unseal(base);
        CrashMonitor.fastInit(application);

        // isPatchAvailable on the next line is read from the same getInstance singleton only after
        // this init has received the application and the version literals.
        AppInitConfig.getInstance().init(application, "7.8.10.541", 541);

        // When a patch is available, only the logger and reporter are registered. Otherwise the
        // patch manager and the module are initialised with the base context.
        if (AppInitConfig.getInstance().isPatchAvailable()) {
            RobustHotfixModule.registerLogger();
            RobustHotfixModule.registerReporter();
        } else {
            RobustInitModule.initPatchManager(base);
            RobustHotfixModule.init(base);
        }

        // The PRE and POST attach-context hooks and timestamps enclose the startup monitor, crash
        // monitor and PictureController setup, so this span measures those three steps.
        MonitorManager.onApplicationPreAttachContext();
        AppPerformanceUtil.INSTANCE.recordTimestamp("APPLICATION_PRE_ATTACH_CONTEXT");
        ApmInitModule.initStartupMonitor();
        ApmInitModule.initCrashMonitor();
        PictureController.init(application);

        MonitorManager.onApplicationPostAttachContext();

        AppPerformanceUtil.INSTANCE.recordTimestamp("APPLICATION_POST_ATTACH_CONTEXT");
    }

    @Override
    public void doAfterApprove(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, NormalApplication.class, "4")) {
            return;
        }
        // The account task runs before the privacy event report, and neither runs when a patch
        // handles the call.
        AccountProcessTask.Companion.run();
        reportPrivacyEvent();
    }

    public final Map<String,Object> buildPrivacyParams(PrivacyPointData privacyInfo) {
        Object patchResult = PatchProxy.applyOneRefs(privacyInfo, this, NormalApplication.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (Map<String,Object>) patchResult;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // A null privacyInfo yields an empty map. Otherwise, for example, version "v2" and popup
        // type "full" give {agreement_version_number=v2, popup_name=full}.
        if (privacyInfo != null) {
            paramsMap.put("agreement_version_number", privacyInfo.getVersion());
            paramsMap.put("popup_name", privacyInfo.getPopupType());
        }
        return paramsMap;
    }

    public final void reportPrivacyEvent() {
        if (PatchProxy.applyVoid(null, this, NormalApplication.class, "5")) {
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE. A missing "privacyEventInfo" entry gives null JSON,
        // which Gson turns into a null object, so nothing is reported.
        SharedPreferences preferences = PreferenceFactory.getSharedPreferences("merchant_privacy_state", 0);
        String json = preferences.getString("privacyEventInfo", null);

        PrivacyPointData privacyInfo = GsonProvider.gson.fromJson(json, PrivacyPointData.class);
        if (privacyInfo != null) {
            // When privacyShowState is true, a traceEnd for AGREEMENT_POPUP is sent before the
            // traceStart below. Both go through the NetworkBridge service registered under that
            // id.
            if (preferences.getBoolean("privacyShowState", false)) {
                ((NetworkBridge) ServiceRegistry.getService(502346458))
                        .traceEnd("splash_page", "AGREEMENT_POPUP", buildPrivacyParams(privacyInfo));
            }

            ((NetworkBridge) ServiceRegistry.getService(502346458))
                    .traceStart("splash_page", "AGREEMENT_POPUP", buildPrivacyParams(privacyInfo));

            // Writing null removes the key, so each stored event is reported once. The
            // privacyShowState flag is left as it was.
            preferences.edit().putString("privacyEventInfo", null).apply();
        }
    }

    public final void registerLifecycleObserver() {
        if (PatchProxy.applyVoid(null, this, NormalApplication.class, "3")) {
            return;
        }
        // Each resume of the process posts a new refreshToken call 2000 ms later on the main
        // handler. Earlier posts are never cancelled, so quick resumes can queue several calls.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // the patch target is this anonymous observer class
                if (PatchProxy.applyVoidOneRefs(owner, this, getClass(), "1")) {
                    return;
                }
                App.Companion.getInstance().getMainHandler().postDelayed(NormalApplication.this::refreshToken, 2000L);
            }
        });
    }

    /**
     * Whatever the name says, the only action is dismissing the ZendeTec instance.
     */
    private void refreshToken() {
        ZendeTec.getInstance().dismiss();
    }

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, NormalApplication.class, "2")) {
            return;
        }
        MonitorManager.onApplicationPreCreate();
        AppPerformanceUtil.INSTANCE.recordTimestamp("APPLICATION_PRE_CREATE");
        // The scheduler init and the WebView ABI check run before FirstBarrierTask, and all three
        // fall inside the PRE and POST create marks.
        StartupTaskScheduler.init();
        WebViewAbiChecker.clearOnAbiChange();

        FirstBarrierTask.instance.run();
        MonitorManager.onApplicationPostCreate();
        AppPerformanceUtil.INSTANCE.recordTimestamp("APPLICATION_POST_CREATE");
        // Registration comes after the POST_CREATE timestamp, so it is outside the timed create
        // span.
        registerLifecycleObserver();
    }
}

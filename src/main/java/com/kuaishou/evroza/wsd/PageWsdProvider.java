/*
 * Connects one page's DynamicPageCenter to a detection run through PdyWsdManager and
 * SolneTecDetector. bind reads the switch, stores the center and page id, prepares the detector
 * and subscribes to ttiFinishSubject; unless KSwitchUtil disables it, bind also registers a
 * callback that counts render failures. Either trigger calls startDetect, which starts at most one
 * detection per instance and logs its result code. release marks the instance destroyed, disposes
 * both subscriptions and cancels detection for the page id, after which startDetect returns at
 * once.
 */
package com.kuaishou.evroza.wsd;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.bowl.log.SuperBowlLog;

import com.kuaishou.evroza.manager.DynamicPageCenter;
import com.kuaishou.evroza.util.KSwitchUtil;
import com.kwai.robust.PatchProxy;

import wsdmodel.DetectSignal;

import io.reactivex.disposables.Disposable;

import live.watch.PageConfig;

import pageinfo.ChatParams;

import app.pdy.PdyLogger;

import app.util.DisposableUtils;

import com.kwai.sdk.wsd.SolneTecDetector;
import solnetec.WsdCallback;

public class PageWsdProvider {
    public static final String TAG = "PageWsdProvider";
    public String pageId = "";
    public DynamicPageCenter pageCenter;
    public Disposable ttiSubscription;
    public Disposable detectSubscription;
    /**
     * Set once startDetect subscribes and never cleared, so later triggers are ignored.
     */
    public boolean detectStarted = false;
    public boolean wsdEnabled = false;
    /**
     * Counts every onFailed call, including those where no PageConfig is found.
     */
    public int renderFailedCount = 0;
    public boolean destroyed = false;

    /**
     * finish is unboxed, so a null emission throws; false does nothing.
     */
    private void onTtiFinish(Boolean finish) throws Exception {
        if (finish) {
            SuperBowlLog.info("ttiFinish startDetect");
            startDetect(false);
        }
    }

    public static void logResult(DetectSignal result) throws Exception {
        PdyLogger.info("result" + result.getResultCode());
    }

    /**
     * When the switch is off, nothing is stored and wsdEnabled stays false, which later makes
     * startDetect return before it reads pageCenter.
     */
    public void bind(@NonNull DynamicPageCenter pageCenter) {
        if (PatchProxy.applyVoidOneRefs(pageCenter, this, PageWsdProvider.class, "1")) {
            return;
        }
        wsdEnabled = PdyWsdManager.INSTANCE.isSwitchOn();
        if (!wsdEnabled) {
            return;
        }
        this.pageCenter = pageCenter;
        this.pageId = ChatParams.getPageHashCode(pageCenter.getFragment());
        SolneTecDetector.prepare(pageId);
        this.ttiSubscription = pageCenter.ttiFinishSubject
                .subscribe(this::onTtiFinish);
        if (KSwitchUtil.isPageFailWsdDetectDisabled()) {
            return;
        }
        SolneTecDetector.registerCallback(pageId, new WsdCallback() {
            @Override
            public void onFailed() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                renderFailedCount += 1;
                PageConfig config = PageConfig.getBizType(pageId);
                if (config == null) {
                    return;
                }
                String pageName = config.requestUrl;
                if (pageName == null) {
                    pageName = config.bizType;
                }
                // Detection starts only when the count exceeds the retry count: with a retry count
                // of 2, the third failure calls startDetect, and later failures reach it but stop
                // on detectStarted.
                int failCount = renderFailedCount;
                int minCount = PdyWsdManager.INSTANCE.getPageRetryCount("", pageName);
                if (failCount > minCount) {
                    SuperBowlLog.info("pageName: " + pageName + " renderFailedCount: " + renderFailedCount);
                    startDetect(false);
                }
            }
        });
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, PageWsdProvider.class, "3")) {
            return;
        }
        destroyed = true;
        pageCenter = null;
        DisposableUtils.dispose(ttiSubscription);
        DisposableUtils.dispose(detectSubscription);
        PdyWsdManager.INSTANCE.cancelDetect(pageId);
        SolneTecDetector.cancel(pageId);
    }

    /**
     * netWorkError only changes the log text. The destroyed and wsdEnabled checks come before any
     * use of pageCenter, which release sets to null and bind may never set.
     */
    public void startDetect(boolean netWorkError) {
        if (PatchProxy.isSupport(PageWsdProvider.class) && PatchProxy.applyVoidOneRefs(netWorkError, this, PageWsdProvider.class, "2")) {
            return;
        }
        if (destroyed) {
            return;
        }
        SuperBowlLog.info("PageWsdProvider" + (netWorkError ? "netWork error" : "") + " startDetect");
        if (detectStarted || !wsdEnabled) {
            SuperBowlLog.info("PageWsdProvider detect cancel");
            return;
        }
        String pageHashCode = pageCenter.getPageHashCode();
        if (TextUtils.isEmpty(pageHashCode)) {
            SuperBowlLog.info("PageWsdProvider detect cancel pageHashCode is empty");
            return;
        }
        PageConfig config = PageConfig.getBizType(pageHashCode);
        if (config == null) {
            SuperBowlLog.info("PageWsdProvider detect cancel pageContext is null");
            return;
        }
        if (pageCenter.getFragment() == null) {
            SuperBowlLog.info("PageWsdProvider detect cancel fragment is null");
            return;
        }
        // Flagged before subscribing, so a second trigger, whether from TTI or from a render
        // failure, returns at the detectStarted check.
        detectStarted = true;
        String pageName = config.requestUrl;
        if (pageName == null) {
            pageName = config.bizType;
        }
        detectSubscription = PdyWsdManager.INSTANCE.detectSolneTec(pageHashCode, pageName, pageCenter.getFragment())
                .subscribe(PageWsdProvider::logResult);
    }
}

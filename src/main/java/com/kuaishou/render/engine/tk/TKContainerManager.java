/*
 * Keeps one MerchantTkContainer for each bundle on each page, keyed first by bowl unique id and
 * then by bundle id, inside a lazily created singleton. getOrCreateContainer returns a container
 * already cached for the page if there is one. If not, and a switch allows it, it tries a
 * preloaded container that the callback may veto, and failing that it builds a new one. The chosen
 * container is stored and given a native bridge plus any handlers the caller supplies.
 * clearPageContainers drops a page's map and logs its entries, and resetReportFlags clears the
 * show-report flags of that page's containers when a switch is on.
 */
package com.kuaishou.render.engine.tk;

import android.app.Activity;

import bowlcallback.BowlCallback;
import app.bowl.log.SuperBowlLog;
import app.bowl.report.BowlReport;

import com.kuaishou.bowl.event.BowlEvent;
import com.kuaishou.bowl.event.utils.StageName;
import com.kuaishou.render.engine.ElveLiaPreloadManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.render2.SwitchConfigs;

import renderutil.BundleStats;
import renderutil.StageLogger;

import app.util5.MisarenEventManager;

import tkapi.JsBridgeHandler;
import tkapi.TKReporter;

import app.zalnedex.MerchantTkBridge;
import app.zalnedex.NativeBridgeFactory;

import tkreport.TKReportConfig;

public class TKContainerManager {
    /**
     * The outer key is bowlUniqueId and the inner key is bundleId. getOrCreateContainer is the
     * only method that adds entries, and clearPageContainers removes them one page at a time.
     */
    public Map<String, Map<String, MerchantTkContainer>> containers = new HashMap<>();
    public static final String DEFAULT_BIZ_TYPE = "merchant_dy";

    private TKContainerManager() {
    }

    /**
     * INSTANCE is built when the holder class is first initialised, which the JVM does once, on
     * the first getInstance call.
     */
    public static final class TKContainerManagerHolder {
        public static final TKContainerManager INSTANCE = new TKContainerManager();

        public static TKContainerManager getInstance() {
            return INSTANCE;
        }
    }

    public static TKContainerManager getInstance() {
        Object result = PatchProxy.apply(null, null, TKContainerManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (TKContainerManager) result;
        }
        return TKContainerManagerHolder.getInstance();
    }

    public void clearPageContainers(String bowlUniqueId) {
        if (PatchProxy.applyVoidOneRefs(bowlUniqueId, this, TKContainerManager.class, "3")) {
            return;
        }
        // Only removes the page's map and logs each entry; this method does not call onDestroy on
        // the containers.
        Map<String, MerchantTkContainer> tkContainerMap = containers.remove(bowlUniqueId);
        if (tkContainerMap == null) {
            return;
        }
        for (Map.Entry<String, MerchantTkContainer> entry : tkContainerMap.entrySet()) {
            SuperBowlLog.info("-----clearPageContainer----" + entry.getKey() + entry.getValue());
        }
    }


    public MerchantTkContainer getOrCreateContainer(Activity activity, final String bowlUniqueId,
                                                    String bizType, final String bundleId,
                                                    int displayMode,
                                                    final boolean autoShow,
                                                    List<JsBridgeHandler> jsBridgeHandlerList,
                                                    BowlCallback callback
    ) {
        if (PatchProxy.isSupport(TKContainerManager.class)) {
            Object result = PatchProxy.apply(new Object[]{
                    activity, bowlUniqueId, bizType, bundleId,
                    displayMode, autoShow, jsBridgeHandlerList, callback
            }, this, TKContainerManager.class, "2");
            if (result != PatchProxyResult.class) {
                return (MerchantTkContainer) result;
            }
        }
        // The request is recorded before the cache check, so cache hits are counted as well.
        BundleStats.recordRequest(bizType, bundleId);

        // The first request for a page creates its empty bundle map.
        if (!containers.containsKey(bowlUniqueId)) {
            containers.put(bowlUniqueId, new HashMap<>());
        }
        Map<String, MerchantTkContainer> tkContainerMap = containers.get(bowlUniqueId);
        // A cache hit returns before any bridge handlers are added, so the jsBridgeHandlerList and
        // callback of a repeat call are ignored.
        if (tkContainerMap.containsKey(bundleId)) {
            String eventId = MisarenEventManager.getInstance().buildEventId(bowlUniqueId, bundleId);
            StageLogger.logStage(StageName.pgy_engine_share_hit, bizType, eventId, new HashMap<String, Object>() {{
                put("bundleId", bundleId);
                put("cType", "TK");
            }});
            SuperBowlLog.info("jd tkContainer 复用当前页面实例:" + bundleId);
            return tkContainerMap.get(bundleId);
        }


        MerchantTkContainer container = null;
        // The preload path is off unless the cached switch is true, and it defaults to false.
        boolean enableElveLiaPreload = SwitchConfigs.getBooleanCached("enableElveLiaPreload", false);
        if (enableElveLiaPreload) {
            container = ElveLiaPreloadManager.getInstance().getPreloadContainer(bundleId, displayMode);
            if (container != null) {
                // With a null callback the preloaded container is accepted. If shouldReuse returns
                // false, the container is removed from the preload manager and the code falls
                // through to build a new one.
                if (callback != null && !callback.shouldReuse(bundleId, container, container.extraParams)) {
                    SuperBowlLog.info("jd tkContainer 预创建 被拦截，销毁关联View " + bundleId);
                    ElveLiaPreloadManager.getInstance().removePreloadContainer(container);
                    container = null;
                } else {
                    SuperBowlLog.info("jd tkContainer 复用预创建:" + bundleId);
                    // A reused preloaded container is rebound to the current activity, and it does
                    // not receive the MerchantTkBridge that is added below only to newly built
                    // containers.
                    container.bindActivity(activity);
                }
            }
        }
        if (container == null) {
            // A new container has a null root view and DEFAULT_BIZ_TYPE rather than the bizType
            // argument, and autoShow is always true on it. The autoShow argument only decides
            // whether the reporter forwards events.
            container = new MerchantTkContainer.MerchantTkContainerBuilder(activity, null, bundleId, DEFAULT_BIZ_TYPE, new TKReportConfig(new TKReporter() {
                @Override
                public void report(String key, String value) {
                    if (PatchProxy.applyVoidTwoRefs(key, value, this, getClass(), "1")) {
                        return;
                    }
                    BowlReport bowlReport = BowlEvent.get().getReport();
                    // Reports are forwarded only when BowlEvent currently holds a report and the
                    // caller passed autoShow as true.
                    if (bowlReport != null && autoShow) {
                        bowlReport.report(key, value);
                    }
                }
            })).withDisplayMode(displayMode).withAutoShow(true).getContainer();
            container.addJsBridgeHandler(new MerchantTkBridge(container));
        }
        // Stored before the handlers are added, so a later call for the same page and bundle
        // returns this instance.
        tkContainerMap.put(bundleId, container);
        // Both preloaded and new containers get a native bridge built from this page id and the
        // caller's bizType.
        container.addJsBridgeHandler(NativeBridgeFactory.createBridge(container, null, bowlUniqueId, bizType));
        if (jsBridgeHandlerList != null) {
            for (JsBridgeHandler jsBridgeHandler : jsBridgeHandlerList) {
                container.addJsBridgeHandler(jsBridgeHandler);
            }
        }
        return container;
    }

    public void resetReportFlags(String bowlUniqueId) {
        if (PatchProxy.applyVoidOneRefs(bowlUniqueId, this, TKContainerManager.class, "4")) {
            return;
        }
        // When the switch is off (default false), report flags are left as they are.
        if (!SwitchConfigs.getBooleanCached("merchantPGYSplitCommonData", false)) {
            return;
        }
        Map<String, MerchantTkContainer> tkContainerMap = containers.get(bowlUniqueId);
        if (tkContainerMap == null) {
            return;
        }
        for (Map.Entry<String, MerchantTkContainer> entry : tkContainerMap.entrySet()) {
            MerchantTkContainer container = entry.getValue();
            if (container != null) {
                // Clearing the flag lets the container report its show event again.
                container.reportShowed = false;
            }
        }
    }
}

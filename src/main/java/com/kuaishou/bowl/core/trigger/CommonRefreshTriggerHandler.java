/*
 * Runs material triggering on demand when a refresh message arrives on a global SPB channel. The
 * JSON payload must name a page and a trigger type. The work is posted to ThreadDispatcher keyed
 * by page name and then run through BackgroundChecker. Matching differs from the behavior handler:
 * resource types come from TriggerType.getResourceTypes(), and a timing matches on its triggerType
 * alone, with its parameters ignored. Matches are loaded through BowlCore using the page hash code
 * and params that PageLifecycleObserver holds when the callback runs.
 */
package com.kuaishou.bowl.core.trigger;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.render.BackgroundChecker;

import com.google.gson.JsonSyntaxException;
import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.core.trigger.factory.TriggerType;
import com.kuaishou.bowl.core.trigger.observer.PageLifecycleObserver;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.data.model.TriggerTiming;
import com.kuaishou.bowl.event.BowlEvent;
import com.kuaishou.render.engine.communication.SPB;

import app.bowl.log.SuperBowlLog;
import app.bowl.util.TriggerReporter;
import app.troubleshooting.TsManager;
import app.util5.MisarenEventManager;

import collection.CollectionUtils2;

import dispatch.ThreadDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.GsonHelper;

import app.trigger.BaseTrigger;
import app.trigger.TriggerCallback;
import app.trigger.TriggerHandlerListener;
import app.trigger.TriggerUtils;

/**
 * @功能描述: 业务方主动刷新触发
 */
public class CommonRefreshTriggerHandler extends BaseTrigger {
    /**
     * 主动刷新数据事件
     */
    public static final String REFRESH_DATA_EVENT = "MERCHANT_LINK_REFRESH_DATA_EVENT";

    /**
     * The constructor only registers the subscriber; nothing else is prepared here.
     */
    public CommonRefreshTriggerHandler() {
        //订阅刷新数据事件
        SPB.Event.addGlobalSubscriber(REFRESH_DATA_EVENT, new TriggerHandlerListener(this));
    }

    /**
     * 接收主动刷新数据消息
     */
    private void onRefreshMessage(String args) {
        if (TextUtils.isEmpty(args)) {
            SuperBowlLog.warn("receive msg empty");
            return;
        }

        try {
            final CommonRefreshDataTriggerEvent event = GsonHelper.fromJson(args, CommonRefreshDataTriggerEvent.class);
            // Missing fields are turned into a Throwable so that the outer catch logs them as
            // errors and drops the message.
            if (event == null || TextUtils.isEmpty(event.pageName) || TextUtils.isEmpty(event.triggerType)) {
                throw new Throwable("commonRefreshData params is null");
            }
            SuperBowlLog.info("receive msg pageName: " + event.pageName + "triggerType: " + event.triggerType);
            // Posting is keyed by page name, and the task only schedules triggerRefresh on
            // BackgroundChecker.
            ThreadDispatcher.getInstance().post(() -> scheduleRefreshTrigger(event), event.pageName);

        } catch (JsonSyntaxException e) {
            // This catch comes before the Throwable catch so that JSON failures get their own
            // message.
            SuperBowlLog.errorWithThrowable("json parse error", e);
        } catch (Throwable e) {
            SuperBowlLog.errorWithThrowable("CommonRefreshDataTrigger error", e);
        }
    }

    private void triggerRefresh(CommonRefreshDataTriggerEvent event) {
        // The hash code and params are read from the observer when onSuccess runs, not when the
        // message arrived. The flag passed to loadMaterials is false here, while the behavior
        // handler passes true.
        executeRefreshTrigger(event.pageName, TriggerType.getResourceTypes(), event.triggerType, new TriggerCallback() {
            @Override
            public void onSuccess(List<TriggerResult> results) {
                BowlCore.getInstance().loadMaterials(event.pageName, PageLifecycleObserver.getInstance().getPageHashCode(), results,
                        PageLifecycleObserver.getInstance().getCurrentPageParams(), new HashMap<>(), false, "Link", null, null);
                BowlEvent.get().coverEvent.setP1(System.currentTimeMillis());
            }

            // When nothing matches, nothing is loaded.
            @Override
            public void onFailed() {
            }
        });
    }

    private void scheduleRefreshTrigger(CommonRefreshDataTriggerEvent event) {
        BackgroundChecker.execute(() -> {triggerRefresh(event);});
    }

    @Override
    public void triggerPage(String pageName, String pageHashCode, Map<String, Object> activityParams, List<Integer> resourceTypes, TriggerCallback callback, String from) {
        //EMPTY
    }

    @Override
    public String getTriggerType() {
        return "commonRefreshData";
    }

    /**
     * If the page has no data or no resource map, the method returns without calling the callback
     * at all.
     */
    public final void executeRefreshTrigger(String pageName, List<Integer> resourceTypes, @NonNull String triggerType, TriggerCallback callback) {
        PageData pageData = BowlCore.getInstance().getPageData(pageName);
        if (pageData == null || pageData.resourceDatas == null) {
            return;
        }
        Map<String, ResourceItem> dataMap = pageData.resourceDatas;
        final List<TriggerResult> results = new ArrayList<>();
        for (Map.Entry<String, ResourceItem> mapEntry : dataMap.entrySet()) {
            if (mapEntry != null
                    && !TextUtils.isEmpty(mapEntry.getKey())
                    && mapEntry.getValue() != null
                    && mapEntry.getValue().materialDatas != null
                    && mapEntry.getValue().baseInfo != null
                    && TriggerUtils.containsResourceType(resourceTypes, mapEntry.getValue().baseInfo.resourceType)
            ) {
                for (MaterialDataItem materialItem : mapEntry.getValue().materialDatas) {
                    // The event id and start time are built before matching, and only the report
                    // on a match uses them.
                    if (materialItem != null && materialItem.triggerTimings != null) {
                        /*############ 前置埋点 ################*/
                        //生成mceId
                        String mceId = MisarenEventManager.getInstance().buildEventId("" + materialItem.materialId,
                                materialItem.resourceId);
                        long startTime = System.currentTimeMillis();
                        /*############# end ####################*/
                        Pair<Boolean, TriggerTiming> ret = matchRefreshTiming(materialItem, triggerType);
                        if (ret != null && ret.first) {
                            TriggerResult result = new TriggerResult();
                            result.resourceCode = mapEntry.getValue().baseInfo == null ? "" : mapEntry.getValue().baseInfo.resourceCode;
                            result.resourceType = mapEntry.getValue().baseInfo == null ? 0 : mapEntry.getValue().baseInfo.resourceType;
                            result.materialItem = materialItem;
                            result.pendantCode = materialItem.pendantCode;
                            result.hasPendant = true;
                            // The result carries the requested triggerType, while the report on
                            // the next lines uses this handler's own name, "commonRefreshData".
                            result.triggerTypeName = triggerType;
                            result.timing = ret.second;
                            result.currentPage = pageName;
                            // The page hash code is read from the observer for each match rather
                            // than passed in.
                            result.eventType = PageLifecycleObserver.getInstance().getPageHashCode();
                            result.sessionId = TriggerUtils.getCurrentPageType();
                            result.materialIdText = "" + materialItem.materialId;
                            if (materialItem.renderInfo != null && !TextUtils.isEmpty(materialItem.renderInfo.renderType)) {
                                result.renderType = materialItem.renderInfo.renderType;
                            }
                            results.add(result);
                            TriggerReporter.reportTriggerEvents("Link", pageName, getTriggerType(), materialItem, mceId, startTime);

                        }
                    }
                }
            }
        }
        // The troubleshooting node is logged once either way. onSuccess is called only with a
        // non-empty list, and onFailed otherwise.
        TsManager.getInstance().logNodeWithExtra(pageName, "", "", buildResultMap(results));
        if (results.size() > 0) {
            callback.onSuccess(results);
        } else {
            callback.onFailed();
        }
    }

    /**
     * Returns (true, timing) for the first non-null timing whose triggerType equals the request,
     * and otherwise returns null; triggerParam is never read. Example: timings [null, "a", "x"]
     * with request "x" skip the null and "a" and return the third.
     */
    public final Pair<Boolean, TriggerTiming> matchRefreshTiming(MaterialDataItem materialDataItem, @NonNull String triggerType) {
        if (materialDataItem == null || CollectionUtils2.isEmpty(materialDataItem.triggerTimings)) {
            return null;
        }
        for (TriggerTiming triggerTiming : materialDataItem.triggerTimings) {
            if (triggerTiming == null) {
                continue;
            }
            if (triggerType.equals(triggerTiming.triggerType)) {
                return new Pair<>(true, triggerTiming);
            }

        }
        return null;
    }

    /** 供刷新事件订阅回调调用 */
    public static void dispatchRefreshMessage(CommonRefreshTriggerHandler handler, String args) {
        // This gives code outside the class a way to feed a raw message into the private handler.
        handler.onRefreshMessage(args);
    }
}

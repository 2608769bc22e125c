/*
 * Turns behavior events received on a global SPB channel into material display requests. The
 * constructor fills the resource type list and registers a listener. onBehaviorEvent parses the
 * JSON payload, picks a page hash code and posts work to ThreadDispatcher keyed by page name, and
 * BackgroundChecker then runs it. executeBehaviorTrigger scans the page's resource data for
 * materials with a behavioral timing that lists the event's subType, builds and reports one
 * TriggerResult per match, and the success callback passes the results to BowlCore.loadMaterials.
 * triggerPage is empty, so this handler only produces results from events.
 */
package com.kuaishou.bowl.core.trigger;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.render.BackgroundChecker;

import com.google.gson.JsonSyntaxException;
import com.kuaishou.bowl.core.BowlCore;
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
import app.trigger.TriggerCallbackListener;
import app.trigger.TriggerUtils;

/**
 * @功能描述: 行为事件触发显示
 */
public class BehaviorTriggerHandler extends BaseTrigger {
    /** 行为事件接收通知 */
    public static final String BEHAVIOR_TRIGGER_EVENT = "MERCHANT_LINK_TRIGGER_BEHAVIOR_EVENT";
    /** 行为事件标识字段 */
    public static final String SUB_TYPE = "subType";
    /** tag */
    public static final String LOG_TAG_PREFIX = "BehaviorTrigger-";

    /** 触发的资源类型 */
    public final List<Integer> resourceTypes = new ArrayList<>();

    /**
     * resourceTypes is filled before the subscriber is registered, so an event that arrives as
     * soon as the subscription exists already sees all three types.
     */
    public BehaviorTriggerHandler() {
        //初始化资源类型列表
        initResourceTypes();
        //订阅行为事件
        SPB.Event.addGlobalSubscriber(BEHAVIOR_TRIGGER_EVENT, new TriggerCallbackListener(this));
    }

    /**
     * 收到行为事件通知
     */
    private void onBehaviorEvent(String args) {
        // A null or empty payload is logged and dropped before any JSON parsing.
        if (TextUtils.isEmpty(args)) {
            SuperBowlLog.error("on receiver behavior event, args is null");
            return;
        }

        try {
            SuperBowlLog.info("on receiver behavior event");
            final BehaviorTriggerEvent eventBean = GsonHelper.fromJson(args, BehaviorTriggerEvent.class);
            // Both fields are required: pageName selects the page data and keys the dispatch, and
            // subType is the value matched against each timing's subType list.
            if (eventBean == null || TextUtils.isEmpty(eventBean.pageName) || TextUtils.isEmpty(eventBean.subType)) {
                SuperBowlLog.error(LOG_TAG_PREFIX + "pageName or subType is null");
                return;
            }

            SuperBowlLog.info("on receiver behavior event, start trigger");
            final String pageHashCode;
            // When coverAttachToFragment is set, a non-empty pageHashCode in the event wins and
            // the observer's current hash code is only a fallback; when it is not set, the event's
            // hash code is ignored. Example: flag true and event "abc" gives "abc"; flag false
            // gives the observer value.
            if (BowlCore.getInstance().coverAttachToFragment) {
                if (!TextUtils.isEmpty(eventBean.pageHashCode)) {
                    pageHashCode = eventBean.pageHashCode;
                    SuperBowlLog.info("behavior eventBean pageHashCode: " + pageHashCode);
                } else {
                    pageHashCode = PageLifecycleObserver.getInstance().getPageHashCode();
                }
            } else {
                pageHashCode = PageLifecycleObserver.getInstance().getPageHashCode();
            }
            SuperBowlLog.info("behavior pageHashCode: " + pageHashCode);

            // The hash code is resolved and captured here, so the posted task binds its results to
            // the page chosen at receipt, even if the observer's value changes before the task
            // runs.
            ThreadDispatcher.getInstance().post(() -> scheduleBehaviorTrigger(eventBean, pageHashCode), eventBean.pageName);

        } catch (JsonSyntaxException e) {
            // A malformed payload is only logged at debug level, and the event is dropped without
            // any callback.
            SuperBowlLog.debug("json parse error: " + e.getMessage());
        } catch (Exception e) {
            SuperBowlLog.debug("error: " + e.getMessage());
        }
    }

    private void triggerBehavior(BehaviorTriggerEvent eventBean, final String pageHashCode) {
        // Matching uses this handler's fixed resourceTypes list. On success, loadMaterials
        // receives page params built from the hash code and the observer's params for this page
        // name, with the true flag and the "Link" source. The cover event's P1 timestamp is set
        // after loading.
        executeBehaviorTrigger(eventBean.pageName, pageHashCode, resourceTypes, eventBean.subType, new TriggerCallback() {
            @Override
            public void onSuccess(List<TriggerResult> results) {
                if (results.size() > 0) {
                    SuperBowlLog.info("behavior event trigger success");
                } else {
                    SuperBowlLog.info("behavior event trigger failed, not data");
                }
                BowlCore.getInstance().loadMaterials(eventBean.pageName, pageHashCode, results,
                        TriggerUtils.getPageParams(pageHashCode, PageLifecycleObserver.getInstance().getPageParams(eventBean.pageName), eventBean.pageName), new HashMap<>(), true, "Link", null, null);
                BowlEvent.get().coverEvent.setP1(System.currentTimeMillis());
            }

            // When nothing matches, nothing is loaded.
            @Override
            public void onFailed() {
            }
        });
    }

    private void scheduleBehaviorTrigger(BehaviorTriggerEvent eventBean, final String pageHashCode) {
        // This is the task that ThreadDispatcher runs; it only moves the real work into
        // BackgroundChecker.execute.
        BackgroundChecker.execute(() -> {triggerBehavior(eventBean, pageHashCode);});
    }

    /**
     * If the page has no data or no resource map, the method returns without calling the callback,
     * so the caller gets neither onSuccess nor onFailed.
     */
    public final void executeBehaviorTrigger(String pageName, String pageHashCode, List<Integer> resourceTypes, String subType, TriggerCallback callback) {

        SuperBowlLog.info(LOG_TAG_PREFIX + "execute, page: " + pageName + " subType: " + subType);
        PageData pageData = BowlCore.getInstance().getPageData(pageName);
        if (pageData == null || pageData.resourceDatas == null) {
            return;
        }

        SuperBowlLog.info(LOG_TAG_PREFIX + "execute start");

        Map<String, ResourceItem> dataMap = pageData.resourceDatas;
        final List<TriggerResult> results = new ArrayList<>();
        for (Map.Entry<String, ResourceItem> mapEntry : dataMap.entrySet()) {
            // An entry qualifies only with a non-empty key, a non-null item that has materials and
            // baseInfo, and a resource type in the given list, which by default is 10, 60 or 80.
            if (mapEntry != null
                    && !TextUtils.isEmpty(mapEntry.getKey())
                    && mapEntry.getValue() != null
                    && mapEntry.getValue().materialDatas != null
                    && mapEntry.getValue().baseInfo != null
                    && TriggerUtils.containsResourceType(resourceTypes, mapEntry.getValue().baseInfo.resourceType)
            ) {
                for (MaterialDataItem materialItem : mapEntry.getValue().materialDatas) {
                    // The event id and start time are built before matching, even for materials
                    // that do not match; only the report call on a match uses them.
                    if (materialItem != null && materialItem.triggerTimings != null) {
                        /*############ 前置埋点 ################*/
                        //生成mceId
                        String mceId = MisarenEventManager.getInstance().buildEventId("" + materialItem.materialId,
                                materialItem.resourceId);
                        long startTime = System.currentTimeMillis();
                        /*############# end ####################*/
                        Pair<Boolean, TriggerTiming> ret = matchBehaviorTiming(materialItem, subType);
                        // matchBehaviorTiming returns either null or (true, timing), so this check
                        // is really a null check, and the timing it carries is the first one that
                        // matched.
                        if (ret != null && ret.first) {
                            TriggerResult result = new TriggerResult();
                            result.resourceCode = mapEntry.getValue().baseInfo == null ? "" : mapEntry.getValue().baseInfo.resourceCode;
                            result.resourceType = mapEntry.getValue().baseInfo == null ? 0 : mapEntry.getValue().baseInfo.resourceType;
                            result.materialItem = materialItem;
                            result.pendantCode = materialItem.pendantCode;
                            result.hasPendant = true;
                            result.triggerTypeName = getTriggerType();
                            result.timing = ret.second;
                            result.currentPage = pageName;
                            // eventType holds the resolved page hash code and sessionId holds the
                            // current page type.
                            result.eventType = pageHashCode;
                            result.sessionId = TriggerUtils.getCurrentPageType();
                            result.materialIdText = "" + materialItem.materialId;
                            // renderType is set only when the material has a non-empty render
                            // type; otherwise the TriggerResult default is kept.
                            if (materialItem.renderInfo != null && !TextUtils.isEmpty(materialItem.renderInfo.renderType)) {
                                result.renderType = materialItem.renderInfo.renderType;
                            }
                            results.add(result);
                            SuperBowlLog.info(LOG_TAG_PREFIX + "execute success: " + materialItem.materialId);
                            // Each match is reported as soon as it is found, so the number of
                            // reports equals the number of results.
                            TriggerReporter.reportTriggerEvents("Link", pageName, getTriggerType(), materialItem, mceId, startTime);
                        }
                    }
                }
            }
        }

        SuperBowlLog.info(LOG_TAG_PREFIX + "execute finish " + results.size());

        // The troubleshooting node is logged in both branches. onSuccess is called only with a
        // non-empty list, and onFailed otherwise.
        if (results.size() > 0) {
            TsManager.getInstance().logNodeWithExtra(pageName, "", "", buildResultMap(results));
            callback.onSuccess(results);
        } else {
            TsManager.getInstance().logNodeWithExtra(pageName, "", "", buildResultMap(results));
            callback.onFailed();
        }
    }

    /**
     * Each call appends 10, 60 and 80 again rather than replacing the list; the constructor calls
     * it once.
     */
    public final void initResourceTypes() {
        resourceTypes.add(10);
        resourceTypes.add(60);
        resourceTypes.add(80);
    }

    /**
     * Timings are checked in order, and the first one whose triggerType is "behavioralEvent" and
     * whose subType parameter lists the event subType wins; without a match the result is null.
     * Example: param " login , share" and subType "share" trims to "login , share", splits into
     * "login " and " share", and the second trims to "share", so the result is (true, timing).
     */
    public final Pair<Boolean, TriggerTiming> matchBehaviorTiming(MaterialDataItem materialDataItem, @NonNull String subType) {
        if (materialDataItem == null || CollectionUtils2.isEmpty(materialDataItem.triggerTimings)) {
            return null;
        }

        for (TriggerTiming triggerTiming : materialDataItem.triggerTimings) {
            if (triggerTiming == null) {
                continue;
            }
            // An exception from one timing is logged as a warning, and the loop moves on to the
            // next timing.
            try {
                if (getTriggerType().equals(triggerTiming.triggerType) && triggerTiming.triggerParam != null) {
                    String paramSubType = triggerTiming.triggerParam.get(SUB_TYPE);
                    if (TextUtils.isEmpty(paramSubType)) {
                        continue;
                    }

                    String[] paramList = paramSubType.trim().split(",");
                    for (String param : paramList) {
                        if (subType.equals(param.trim())) {
                            SuperBowlLog.info(LOG_TAG_PREFIX + "verify success: " + materialDataItem.materialId);
                            return new Pair<>(true, triggerTiming);
                        }
                    }

                }
            } catch (Exception e) {
                SuperBowlLog.warn(e.getMessage());
            }
        }
        return null;
    }

    /** 供行为事件订阅回调调用 */
    public static void dispatchBehaviorEvent(BehaviorTriggerHandler handler, String args) {
        // This gives code outside the class a way to feed raw JSON into the private parsing path.
        handler.onBehaviorEvent(args);
    }

    @Override
    public String getTriggerType() {
        // The same string is compared with each timing's triggerType and written into results and
        // reports, so timings must use it exactly.
        return "behavioralEvent";
    }

    /**
     * Page-driven triggering produces nothing for this handler.
     */
    @Override
    public void triggerPage(String pageName, String pageHashCode, Map<String, Object> activityParams, List<Integer> resourceTypes, TriggerCallback callback, String from) {
        //EMPTY
    }
}

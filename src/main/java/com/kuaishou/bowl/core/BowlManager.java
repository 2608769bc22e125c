/*
 * Runs a single shared engine that loads configuration data, registers named triggers and, when a
 * page is entered or left or a marketing stage is posted, runs the matching trigger and passes its
 * results to a task executor that matches materials. init2 must run first: it stores the
 * application and options, registers triggers, sets up the event layer and network config, then
 * requests data whose arrival goes to the data handler. The page and marketing entry points move
 * work onto ThreadScheduler, and trigger callbacks then feed loadMaterials or a TriggerEvent. Load
 * results go both to the shared callback field and to the per-call callbacks. release2 tears down
 * data, triggers and events and clears the initialised flag so that init2 can run again.
 */
package com.kuaishou.bowl.core;

import android.app.Application;

import callback.MaterialCallback;
import callback.ResultCallback;

import center.TriggerCenter;

import com.kuaishou.bowl.core.live.BusinessDataSource;
import com.kuaishou.bowl.core.trigger.SignalingTrigger;
import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kuaishou.bowl.data.center.data.DataCenter;
import com.kuaishou.bowl.data.center.data.IConditionItem;
import com.kuaishou.bowl.data.center.data.model.BowlData;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.MaterialMap;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRule;
import com.kuaishou.bowl.event.BowlEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.NetworkConfig;

import dynamic.component.DataHandler;

import config.ConfigInitializer;

import dispatch.EventDispatcher;

import hub.EventHub;
import hub.ResourceLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import match.LoadCallback;
import match.MatchTask;
import match.TaskExecutor;
import match.TriggerEvent;

import bowl.pagelifecycle.PageLifecycleObserver;

import result.LoadResult;

import scheduler.ThreadScheduler;

import trigger.PageLeaveTrigger;
import trigger.TriggerCallback;

import util.Logger;

/**
 * Most methods first offer the call to PatchProxy; when a patch takes it, the method returns the
 * patched result and skips its own body.
 */
public class BowlManager {

    /**
     * Common log prefix; release2 writes the same prefix inline in its message.
     */
    public static final String LOG_PREFIX = "SuperBowl-";

    /**
     * The JVM initialises this nested class, and so creates the manager, on first access, and
     * class-initialisation rules create it once even when the first calls come from several
     * threads.
     */
    public static final class InstanceHolder {
        public static final BowlManager INSTANCE = new BowlManager();

        public static BowlManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * PatchProxy.apply returns the PatchProxyResult class itself as a marker when no patch handles
     * the call, so only a different value is used as the patched instance.
     */
    public static BowlManager getInstance() {
        // 存在热修复补丁时由补丁返回结果
        Object result = PatchProxy.apply(null, null, BowlManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (BowlManager) result;
        }
        return InstanceHolder.getInstance();
    }

    /**
     * requestData fills it, getPageData and getMarketingRules read from it, and release2 releases
     * it.
     */
    public DataCenter dataCenter = new DataCenter();
    public Application application;
    public ResourceLoader resourceLoader;
    public EventDispatcher dispatcher;
    public DataHandler dataHandler;
    /**
     * Volatile, so a value set by init2 or cleared by release2 on one thread is seen by other
     * threads; only init2 checks it, and the trigger entry points do not.
     */
    public volatile boolean initialized;
    /**
     * Null until init2 stores it, and still null if init2 is given null; getOptions then puts a
     * default object here.
     */
    public BowlOptions options;
    /**
     * Assigned only when registerTriggers registers the signaling trigger.
     */
    public PageLifecycleObserver signalingHelper;
    public long timestamp;
    /**
     * Shared listener for load results from loadMaterials and triggerMarketing; it is read when
     * each result arrives, so assigning it later also affects tasks already submitted.
     */
    public LoadCallback callback;

    /**
     * Runs once, through InstanceHolder; the DataHandler created here receives every data set that
     * requestData delivers.
     */
    public BowlManager() {
        this.resourceLoader = ResourceLoader.getInstance();
        this.dataHandler = new DataHandler();
    }

    /**
     * 初始化
     */
    public void init2(Application application, NetworkConfig networkConfig, BowlOptions options) {
        // A true result means a patch handled the call, and none of the setup below runs.
        if (PatchProxy.applyVoidThreeRefs(application, networkConfig, options, this, BowlManager.class, "2")) {
            return;
        }
        // A second init2 while already initialised is ignored, so its application and options are
        // dropped; after release2 the flag is false again and setup runs in full.
        if (!initialized) {
            this.application = application;
            this.options = options;
            // Options must be stored before this line, because registerTriggers reads the field to
            // decide on the signaling trigger and initBowlEvent reads it through getOptions.
            registerTriggers();
            initBowlEvent();
            ConfigInitializer.getInstance().init(networkConfig);
            // The first request neither forces a rebuild nor preloads; the flag is set only after
            // setup and the request have started, so an exception thrown earlier leaves the
            // manager uninitialised.
            requestData(false, false);
            initialized = true;
            Logger.log("init");

        }
    }

    /**
     * Passes extras, data source, page config and lifecycle to BowlEvent, and the listener to
     * EventHub; with null options, getOptions supplies a default with an empty extras map and null
     * for the rest.
     */
    public final void initBowlEvent() {
        if (PatchProxy.applyVoid(null, this, BowlManager.class, "5")) {
            return;
        }
        BowlOptions op = this.getOptions();
        BowlEvent.get().init(op.getExtras(), op.getDataSource(), op.getPageConfig(), op.getLifecycle());
        EventHub.getInstance().setCallback(op.getListener());
    }


    /**
     * 请求数据
     */
    public void requestData(boolean isForceRebuild, boolean preLoad) {
        // Checks PatchProxy.isSupport for the class before asking for a patch.
        if (PatchProxy.isSupport(BowlManager.class) && PatchProxy.applyVoidTwoRefs(isForceRebuild, preLoad, this, BowlManager.class, "6")) {
            return;
        }
        // The lambda runs when DataCenter delivers data and forwards it to onBowlData; application
        // is whatever init2 stored, or null before init2.
        this.dataCenter.request(isForceRebuild, application, data -> {
            this.onBowlData(data);
        }, preLoad);
    }

    /**
     * 释放数据与触发器
     */
    public void release2() {
        if (PatchProxy.applyVoid(null, this, BowlManager.class, "37")) {
            return;
        }
        Logger.log("SuperBowl-unRegister");
        dataCenter.release();
        TriggerCenter.getInstance().release();
        BowlEvent.get().release();
        // Clearing the flag lets a later init2 register triggers and request data again.
        initialized = false;

    }


    /**
     * 注册触发器
     */
    public final void registerTriggers() {
        if (PatchProxy.applyVoid(null, this, BowlManager.class, "4")) {
            return;
        }
        // Each trigger is registered under the key that the trigger methods pass to TriggerCenter;
        // this class uses livePageEnter, marketing_trigger and pageLeave.
        TriggerCenter.getInstance().register("livePageEnter", new com.kuaishou.bowl.core.trigger.LivePageEnterTrigger());
        // Signaling is registered when no options were given or the options enable it; Builder
        // defaults enabled to true.
        if (options == null || options.isEnabled()) {
            signalingHelper = PageLifecycleObserver.getInstance();
            TriggerCenter.getInstance().register("signaling", new SignalingTrigger());
        }
        TriggerCenter.getInstance().register("marketing_trigger", new com.kuaishou.bowl.core.trigger.MarketingTrigger());
        TriggerCenter.getInstance().register("slidingPage", new com.kuaishou.bowl.core.trigger.SlidingPrideFen());
        TriggerCenter.getInstance().register("behavioralEvent", new com.kuaishou.bowl.core.trigger.BehavioralEventTrigger());
        TriggerCenter.getInstance().register("pageLeave", new PageLeaveTrigger());
        TriggerCenter.getInstance().register("commonRefreshData", new com.kuaishou.bowl.core.trigger.RefreshDataTrigger());
    }

    /**
     * 数据下发
     */
    private void onBowlData(BowlData data) {
        this.dataHandler.handle(data);
    }

    /**
     * 直播间进入
     */
    public void scheduleLivePageEnter(final String pageName, final String scheme, final List<Integer> datas, final ResultCallback callback2, final boolean advancedMoment, final String businessSource) {
        // The work is handed to ThreadScheduler; scheme is passed on as the trigger id.
        if (PatchProxy.isSupport(BowlManager.class) && PatchProxy.applyVoid(new Object[]{pageName, scheme, datas, callback2, advancedMoment, businessSource}, this, BowlManager.class, "9")) {
            return;
        }
        ThreadScheduler.execute(() -> {
            triggerLivePageEnter(pageName, datas, scheme, advancedMoment, businessSource, callback2);
        });

    }

    /**
     * 页面离开
     */
    public void schedulePageLeave(final String pageName, final String scheme, final List<Integer> datas, final ResultCallback callback2, final String businessSource) {
        if (PatchProxy.isSupport(BowlManager.class) && PatchProxy.applyVoid(new Object[]{pageName, scheme, datas, callback2, businessSource}, this, BowlManager.class, "10")) {
            return;
        }
        // As with page enter, scheme becomes the trigger id, and advancedMoment is fixed to false
        // further down.
        ThreadScheduler.execute(() -> {
            triggerPageLeave(pageName, datas, scheme, businessSource, callback2);
        });

    }

    /**
     * 执行触发器
     */
    public void postTrigger(final String pageName, final String triggerId, final int stage) {
        if (PatchProxy.isSupport(BowlManager.class) && PatchProxy.applyVoidThreeRefs(pageName, triggerId, stage, this, BowlManager.class, "11")) {
            return;
        }
        // stage selects the marketing rules through triggerByStage; triggerId is carried into the
        // TriggerEvent.
        ThreadScheduler.execute(() -> {
            triggerMarketing(pageName, stage, triggerId);
        });

    }

    /**
     * 直接匹配资源
     */
    public void loadMaterials(final String pageName, final List<TriggerResult> triggerResults, final String triggerId, final Map<Long, String> map, final boolean advancedMoment, final String businessSource, final ResultCallback callback2, final MaterialCallback materialCallback) {
        if (PatchProxy.isSupport(BowlManager.class)
                && PatchProxy.applyVoid(new Object[]{pageName, triggerResults, triggerId, map, advancedMoment, businessSource, callback2, materialCallback}, this, BowlManager.class, "12")) {
            return;
        }
        // Matching needs page data with resource data and at least one trigger result; otherwise
        // no task is submitted, callback2 alone gets an empty map and materialCallback gets
        // nothing.
        PageData pageData = getPageData(pageName);
        Map extraParams = new ConcurrentHashMap<>();
        // The extras always carry BusinessDataSource.PAGE_INIT_MATERIAL as businessSource; the
        // businessSource argument goes only to the executor.
        extraParams.put("businessSource", BusinessDataSource.PAGE_INIT_MATERIAL);
        if (pageData != null && pageData.resourceDatas != null && triggerResults != null && triggerResults.size() != 0) {
            TaskExecutor.getInstance().submit(new MatchTask(pageData, triggerResults, triggerId, map, advancedMoment), new LoadCallback() {
                @Override
                public void onLoaded(LoadResult loadResult) {
                    if (PatchProxy.applyVoidOneRefs(loadResult, this, getClass(), "1")) {
                        return;
                    }
                    // The field is read here, so whichever listener is current when the load
                    // finishes receives the result.
                    LoadCallback loadCallback = BowlManager.this.callback;
                    if (loadCallback != null) {
                        loadCallback.onLoaded(loadResult);
                    }
                    // Flattening is skipped when neither per-call callback needs it.
                    if (callback2 != null || materialCallback != null) {
                        Map<Long, MaterialMap> hashMap = new HashMap<>();
                        // conditionMap nests an integer key, then a string key, then a list of
                        // items; only MaterialDataItem entries are kept, keyed by materialId, so
                        // two items with id 5 leave one entry, the one reached last in map
                        // iteration.
                        Map<Integer, Map<String, List<IConditionItem>>> conditionGroups = loadResult.conditionMap;
                        if (conditionGroups != null) {
                            Iterator<Map<String, List<IConditionItem>>> groupIterator = conditionGroups.values().iterator();
                            while (groupIterator.hasNext()) {
                                Map<String, List<IConditionItem>> group = groupIterator.next();
                                if (group != null) {
                                    Iterator<List<IConditionItem>> listIterator = group.values().iterator();
                                    while (listIterator.hasNext()) {
                                        Iterator<IConditionItem> itemIterator = listIterator.next().iterator();
                                        while (itemIterator.hasNext()) {
                                            IConditionItem item = itemIterator.next();
                                            if (item instanceof MaterialDataItem) {
                                                MaterialDataItem materialDataItem = (MaterialDataItem) item;
                                                hashMap.put(materialDataItem.materialId, materialDataItem.getMaterialMap());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A successful load that finds no materials calls neither per-call
                        // callback, unlike the no-task branch, which sends an empty map.
                        if (callback2 != null && hashMap.size() > 0) {
                            callback2.onResult(hashMap, extraParams);
                        }
                        if (materialCallback != null && hashMap.size() > 0) {
                            materialCallback.onSuccess(hashMap);
                        }
                    }
                }

                @Override
                public void onLoadFailed(String message) {
                    if (PatchProxy.applyVoidOneRefs(message, this, getClass(), "2")) {
                        return;
                    }
                    // On failure callback2 gets null results, not an empty map, so callers must
                    // handle both.
                    LoadCallback loadCallback = BowlManager.this.callback;
                    if (loadCallback != null) {
                        loadCallback.onLoadFailed(message);
                    }
                    if (callback2 != null) {
                        callback2.onResult(null, extraParams);
                    }
                    if (materialCallback != null) {
                        materialCallback.onFailed("");
                    }
                }
            }, businessSource);

        } else if (callback2 != null) {
            callback2.onResult(new HashMap(), extraParams);
        }

    }

    /**
     * 营销触发
     */
    private void triggerMarketing(final String pageName, final int stage, final String triggerId) {
        // A non-empty result list becomes a TriggerEvent with an empty extra map and
        // advancedMoment false, tagged "Link" both for the trigger and for the executor; results
        // reach only the shared callback.
        TriggerCenter.getInstance().triggerByStage("marketing_trigger", pageName, null, stage, new TriggerCallback() {

            @Override
            public void onSuccess(List<TriggerResult> list) {
                if (PatchProxy.applyVoidOneRefs(list, this, getClass(), "1")) {
                    return;
                }
                if (list != null && list.size() != 0) {
                    TriggerEvent triggerEvent = new TriggerEvent(pageName, list, triggerId, new HashMap(), false);
                    TaskExecutor.getInstance().submit(triggerEvent, new LoadCallback() {
                        @Override
                        public void onLoaded(LoadResult loadResult) {
                            if (PatchProxy.applyVoidOneRefs(loadResult, this, getClass(), "1")) {
                                return;
                            }
                            LoadCallback loadCallback = BowlManager.this.callback;
                            if (loadCallback != null) {
                                loadCallback.onLoaded(loadResult);
                            }

                        }

                        @Override
                        public void onLoadFailed(String message) {
                        }


                    }, "Link");
                }
            }


            @Override
            public void onFailed() {
            }
        }, "Link");
    }

    /**
     * 触发直播间进入
     */
    private void triggerLivePageEnter(final String pageName, final List datas, final String triggerId, final boolean advancedMoment, final String businessSource, final ResultCallback removalCallback) {
        // Matches by the data list rather than by stage; on success it records the current time as
        // the coverEvent P1 value and then loads with no MaterialCallback, so results reach only
        // removalCallback and the shared callback.
        TriggerCenter.getInstance().triggerByData("livePageEnter", pageName, null, datas, new TriggerCallback() {
            @Override
            public void onSuccess(List<TriggerResult> list) {
                if (PatchProxy.applyVoidOneRefs(list, this, getClass(), "1")) {
                    return;
                }

                BowlEvent.get().coverEvent.setP1(System.currentTimeMillis());
                loadMaterials(pageName, list, triggerId, new HashMap<>(), advancedMoment, businessSource, removalCallback, null);

            }


            @Override
            public void onFailed() {
            }
        }, businessSource);
    }

    /**
     * 触发页面离开
     */
    private void triggerPageLeave(final String pageName, final List datas, final String triggerId, final String businessSource, final ResultCallback removalCallback) {
        TriggerCenter.getInstance().triggerByData("pageLeave", pageName, null, datas, new TriggerCallback() {
            @Override
            public void onSuccess(List<TriggerResult> list) {
                if (PatchProxy.applyVoidOneRefs(list, this, getClass(), "1")) {
                    return;
                }

                BowlEvent.get().coverEvent.setP1(System.currentTimeMillis());
                // Same path as page enter, except advancedMoment is always false here.
                loadMaterials(pageName, list, triggerId, new HashMap<>(), false, businessSource, removalCallback, null);
            }

            @Override
            public void onFailed() {
            }
        }, businessSource);
    }

    /**
     * Builds default options on first need and stores them, so after init2 with null options this
     * field stops being null.
     */
    public BowlOptions getOptions() {
        Object result = PatchProxy.apply(null, this, BowlManager.class, "31");
        if (result != PatchProxyResult.class) {
            return (BowlOptions) result;
        }
        if (this.options == null) {
            this.options = new BowlOptions.Builder().setExtras(new HashMap<>()).build();
        }
        return this.options;
    }

    public EventDispatcher getDispatcher() {
        return this.dispatcher;
    }

    /**
     * Delegates to dataCenter; loadMaterials treats a null result as no match.
     */
    public PageData getPageData(String pageName) {
        Object result = PatchProxy.applyOneRefs(pageName, this, BowlManager.class, "32");
        if (result != PatchProxyResult.class) {
            return (PageData) result;
        }
        return dataCenter.getPageData(pageName);
    }

    public List<MarketingRule> getMarketingRules() {
        Object result = PatchProxy.apply(null, this, BowlManager.class, "33");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        return dataCenter.getMarketingRule();
    }

}

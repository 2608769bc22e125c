/*
 * Holds the process-wide Bowl state and routes page events to trigger listeners, then turns the
 * listener results into materials or marketing results for the host. init2 stores the application
 * and config, registers listeners on PageEventDispatcher by event name, sets up BowlEvent and
 * HybridRegistry, and starts the bowl data request. That request's success feeds dataProcessor and
 * the marketing rule hand-off. Page enter, leave and custom triggers are handed to TaskExecutor,
 * dispatched to the listener for their event name, and their TriggerResult list goes through
 * PageRouter. The MatchResult then reaches resultCallback and, as a material map, the caller's
 * callbacks. Most public methods first ask PatchProxy for a result and return it instead of
 * running their own body.
 */
package com.kuaishou.bowl.core;

import android.app.Application;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.live.BusinessDataSource;
import com.kuaishou.bowl.core.trigger.BehaviorTriggerHandler;
import com.kuaishou.bowl.core.trigger.CommonRefreshTriggerHandler;
import com.kuaishou.bowl.core.trigger.MarketingTriggerHandler;
import com.kuaishou.bowl.core.trigger.PageEnterTrigger2;
import com.kuaishou.bowl.core.trigger.SignalingTrigger;
import com.kuaishou.bowl.core.trigger.SlidingPrideFen;
import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kuaishou.bowl.core.trigger.observer.PageLifecycleObserver;
import com.kuaishou.bowl.data.center.data.DataCenter;
import com.kuaishou.bowl.data.center.data.IAgreementCallback;
import com.kuaishou.bowl.data.center.data.IConditionItem;
import com.kuaishou.bowl.data.center.data.model.BowlData;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.MaterialMap;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRule;
import com.kuaishou.bowl.event.BowlEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;

import liveservice.LiveServiceClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.bowl.component2.MarketingRuleListener;
import app.bowl.component2.MaterialCallback;
import app.bowl.component2.MaterialLoadCallback;

import dynamic.component.PageResourceMapBuilder;

import app.bowl.log.SuperBowlLog;
import app.trigger.TriggerUtils;

import app.live.component.LiveComponentRepository;

import app.link.LinkPageRequest;
import app.link.MatchTask;
import app.link.PageListener;
import app.link.PageRouter;

import app.result.MatchResult;

import app.render2.HybridRegistry;
import render.ThreadManager;

import app.trigger.FilterResourceTrigger;
import app.trigger.PageLeaveTrigger;
import app.trigger.TriggerCallback;

import app.page.PageEventDispatcher;

import livedata.LiveDataHub;

import executor.TaskExecutor;

import report.Reporter;

import tracking.Tracker;

/**
 * 超级碗核心管理类
 */
public class BowlCore {
  /**
   * Owns the fetched bowl data: requestBowlData fills it, getPageData and getMarketingRules read
   * from it, and unRegister releases it.
   */
  public DataCenter dataCenter = new DataCenter();
  public ThreadManager threadManager = ThreadManager.getInstance();
  public PageResourceMapBuilder dataProcessor = new PageResourceMapBuilder();
  public Reporter reporter;
  /**
   * Read from the coverAttachToFragment switch at the end of init2, defaulting to false; stays
   * false if init2 never runs.
   */
  public boolean coverAttachToFragment = false;
  /**
   * Host listener given every MatchResult from both the marketing and the material paths, plus the
   * error codes from loadMaterials; it is null-checked at each use, so leaving it unset just drops
   * those results.
   */
  public PageListener resultCallback;
  /**
   * Volatile so a write in init2 is seen by other threads; it is set after the first data request
   * starts, and it keeps a second init2 call from repeating registration.
   */
  public volatile boolean initialized;
  public Application application;
  /**
   * requestComplete and registerComplete together gate tryDispatchMarketing; requestComplete turns
   * true in the data success callback.
   */
  public boolean requestComplete;
  public boolean registerComplete;
  /**
   * Receives the marketing rule, or null when no bowl data is held, once both completion flags are
   * true.
   */
  public MarketingRuleListener marketingCallback;
  public PageLifecycleObserver observer;
  public long startTime;
  /**
   * May be null until init2; getConfig replaces null with a default Bowl, while getConfigExtra
   * returns null instead.
   */
  public Bowl config;
  public static final String logPrefix = "SuperBowl-";
  /**
   * Filled by reflection in the constructor when the switch allows it; stays null if the class
   * cannot be loaded or created.
   */
  public LiveComponentRepository liveApi;
  /** Calls the functions script views registered on themselves; set by the host, null until then. */
  @Nullable
  public invoker.RegisterMethodInvoker registerInvoker;

  public BowlCore() {

    // The switch defaults to true, so reflection is tried unless the switch is explicitly off.
    if (shouldReflectInitLive()) {
      String className = "com.kuaishou.bowl.live.SpbLiveApi";
      try {
        // 先尝试用反射初始化liveApi
        Class<?> clazz = Class.forName(className);
        // Create an instance using the default constructor
        liveApi = (LiveComponentRepository) clazz.newInstance();
        SuperBowlLog.info("SuperBowl init spbLiveApi success");
      } catch (Exception e) {
        // Handle exceptions, such as ClassNotFoundException, InstantiationException, IllegalAccessException
        SuperBowlLog.error("Reflection init error: " + e.getMessage());
      }
    }
  }

  public static BowlCore getInstance() {
    // When PatchProxy.apply returns anything other than PatchProxyResult.class, that value is
    // returned as the instance; the same early-return check opens most methods below.
    Object result = PatchProxy.apply(null, null, BowlCore.class, "1");
    if (result != PatchProxyResult.class) {
      return (BowlCore) result;
    }

    // The holder class is initialised on its first use, and the JVM initialises it once even with
    // concurrent callers, so the constructor's reflection runs a single time.
    return SingletonHolder.getInstance();
  }

  /**
   * 初始化
   */
  public void init2(Application app, com.velbeno.retrofit.RetrofitClient retrofit,
                   Bowl bowl) {
    if (PatchProxy.applyVoidThreeRefs(app, retrofit, bowl, this, BowlCore.class, "2")) {
      return;
    }

    // Only the first call does anything; later calls with other arguments are ignored, so a new
    // Bowl or Application cannot be swapped in here.
    if (!initialized) {
      // application and config must be set before the steps below: registerTriggers reads config
      // to decide on live listeners, initBowlEvent reads it through getConfig, and requestBowlData
      // passes application to the data center.
      application = app;
      config = bowl;

      registerTriggers();

      initBowlEvent();

      LiveServiceClient.getInstance().init(retrofit);

      requestBowlData(false, false);

      initialized = true;

      // 使用log方法
      SuperBowlLog.info("init");

      // Called only to reach getInstance; the returned manager is discarded.
      com.kuaishou.bowl.core.logicunit.globalapp.GlobalAppManager.getInstance();

      // 从开关读取是否启用coverAttachToFragment
      coverAttachToFragment = SwitchConfigManagerImpl.getInstance().getBooleanValue("coverAttachToFragment", false);
      SuperBowlLog.info("useCoverAttachToFragment: " + coverAttachToFragment);
    }
  }

  /**
   * 用配置初始化BowlEvent
   */
  public final void initBowlEvent() {
    if (PatchProxy.applyVoid(null, this, BowlCore.class, "5")) {
      return;
    }

    // getConfig is used rather than the field, so a missing config yields a default Bowl with
    // empty extras instead of a NullPointerException here.
    Bowl cfg = getConfig();
    BowlEvent.get().init(cfg.getExtras(), cfg.getPageContext(), cfg.getLoader(), cfg.getProcessor(), cfg.getLifecycle());
    HybridRegistry.getInstance().init(
        cfg.getScheduler()
    );
  }

  /**
   * 注册事件触发器
   */
  public final void registerTriggers() {
    if (PatchProxy.applyVoid(null, this, BowlCore.class, "4")) {
      return;
    }

    // 注册触发器
    // Set the listener for the specific event
    PageEventDispatcher.getInstance().addListener("livePageEnter", new PageEnterTrigger2());

    // Live listeners are skipped only when a config exists and reports not enabled; with config
    // null, both the observer and the signaling listener are still registered.
    boolean disableLive = config != null && !config.isEnabled();
    if (!disableLive) {
      observer = PageLifecycleObserver.getInstance();
      PageEventDispatcher.getInstance().addListener("signaling", new SignalingTrigger());
    }

    // 营销规则的接入
    PageEventDispatcher.getInstance().addListener("marketing_trigger", new MarketingTriggerHandler());

    // 滑动页面的接入
    PageEventDispatcher.getInstance().addListener("slidingPage", new SlidingPrideFen());

    // 增加通用的行为事件处理
    PageEventDispatcher.getInstance().addListener("behavioralEvent", new BehaviorTriggerHandler());

    // Each listener is keyed by the event name later passed to the dispatcher; for example,
    // "pageLeave" is the name postPageLeave dispatches.
    PageEventDispatcher.getInstance().addListener("pageLeave", new PageLeaveTrigger());

    // 通用信号数据刷新类型
    PageEventDispatcher.getInstance().addListener("commonRefreshData", new CommonRefreshTriggerHandler());

    PageEventDispatcher.getInstance().addListener("filterResource", new FilterResourceTrigger());

  }

  /**
   * 请求配置接口
   */
  public void requestBowlData(boolean isReset, boolean isSilent) {
    if (PatchProxy.isSupport(BowlCore.class) && PatchProxy.applyVoidTwoRefs(isReset, isSilent, this, BowlCore.class, "6")) {
      return;
    }
    LiveDataHub.getInstance().preload();
    // isReset and isSilent pass straight to the data center; only a success callback is supplied,
    // so on failure requestComplete keeps its value and this call dispatches no marketing rule.
    dataCenter.request(isReset, application,
        new IAgreementCallback() {
          @Override
          public void onBowlDataSuccess(BowlData data) {
            if(PatchProxy.applyVoidOneRefs(data, this, getClass(), "1")) {
              return;
            }
            SuperBowlLog.info("onBowlDataSuccess");
            // Parsing happens before requestComplete is set, so tryDispatchMarketing never sees
            // the flag true before the new data is processed.
            dataProcessor.parseBowlData(data);
            requestComplete = true;
            tryDispatchMarketing();
          }
        }, isSilent);
  }

  public void postMarketingTrigger(String sessionId, String pageId, String requestId, int completeType) {
    if (PatchProxy.isSupport(BowlCore.class) && PatchProxy.applyVoidFourRefs(sessionId, pageId, requestId, completeType, this, BowlCore.class, "15")) {
      return;
    }
    // The lambda captures the four arguments and reorders them to match triggerMarketing, which
    // takes completeType before requestId.
    TaskExecutor.execute(() ->
        triggerMarketing(sessionId, pageId, completeType, requestId));
  }

  /**
   * 分发营销触发事件并处理匹配结果
   */
  private void triggerMarketing(String sessionId, String pageId, int completeType, String requestId) {
    // Uses dispatchEvent with completeType, unlike the material paths, which use
    // dispatchEventToListeners with a target page list; onFailed and onTrack are empty, so nothing
    // reaches resultCallback on error.
    PageEventDispatcher.getInstance().dispatchEvent("marketing_trigger", sessionId,
        pageId, null, completeType, new TriggerCallback() {
          @Override
          public void onSuccess(List<TriggerResult> results) {
            if (PatchProxy.applyVoidOneRefs(results, this, getClass(), "1")) {
              return;
            }
            // Null or empty results end the chain: no LinkPageRequest is built and resultCallback
            // hears nothing.
            if (results != null && results.size() != 0) {
              LinkPageRequest request = new LinkPageRequest(sessionId, results, requestId, new HashMap<>(), false, pageId);
              PageRouter.getInstance().handleAction(request, new PageListener() {
                @Override
                public void onResult(MatchResult result) {
                  if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                    return;
                  }
                  if (resultCallback != null) {
                    resultCallback.onResult(result);
                  }
                }

                @Override
                public void onTrack(String errorCode, String errorMsg) {

                }
              }, "Link");
            }
          }

          @Override
          public void onFailed() {

          }
        }, "Link");
  }

  public final void tryDispatchMarketing() {
    if (PatchProxy.applyVoid(null, this, BowlCore.class, "8")) {
      return;
    }
    SuperBowlLog.info("dispatchMarketingData start");
    // Both flags must be true; for example, data arriving while registerComplete is false only
    // logs, and the rule reaches marketingCallback when this is called again after both flags are
    // set.
    if (requestComplete && registerComplete) {
      if (marketingCallback != null) {
        if (dataCenter.getBowlData() != null) {
          SuperBowlLog.info("dispatchMarketingData success");
          // The rule is read from the current bowl data each time; when there is no bowl data,
          // null is sent rather than the call being skipped.
          marketingCallback.onRuleChanged(dataCenter.getBowlData().marketingRule);
        } else {
          SuperBowlLog.info("dispatchMarketingData exception, data is null");
          marketingCallback.onRuleChanged(null);
        }
      } else {
        SuperBowlLog.info("dispatchMarketingData failed, marketingCallback or dataCenter.getBowlData is null");
      }
    } else {
      if (!requestComplete) {
        SuperBowlLog.info("dispatchMarketingData failed, request not complete");
      }
      if (!registerComplete) {
        SuperBowlLog.info("dispatchMarketingData failed, register not complete");
      }
    }
  }

  public Bowl getConfig() {
    Object result = PatchProxy.apply(null, this, BowlCore.class, "35");
    if (result != PatchProxyResult.class) {
      return (Bowl) result;
    }
    // Lazily builds a default Bowl with an empty extras map and keeps it, so later calls return
    // the same object and config is no longer null.
    if (config == null) {
      config = new Bowl.Builder().setExtras(new HashMap<String, Object>()).build();
    }
    return config;
  }

  public LiveComponentRepository getLiveApi() {
    return liveApi;
  }

  @Nullable
  public invoker.RegisterMethodInvoker getRegisterInvoker() {
    return registerInvoker;
  }

  public void setRegisterInvoker(@Nullable invoker.RegisterMethodInvoker registerInvoker) {
    this.registerInvoker = registerInvoker;
  }

  /**
   * A page was left: the watch session of that page is released, so the next page gets its own.
   */
  public void onPageLeave() {
    SuperBowlLog.info("onPageLeave");
    TriggerUtils.notifyCurrentPage();
  }

  @Nullable
  public Tracker getConfigExtra() {
    Object result = PatchProxy.apply(null, this, BowlCore.class, "44");
    if (result != PatchProxyResult.class) {
      return (Tracker) result;
    }
    // Unlike getConfig, this builds no default; before init2 it returns null.
    if (config == null) {
      return null;
    }
    return config.getTracker();
  }

  /**
   * 获取营销规则
   */
  public List<MarketingRule> getMarketingRules() {
    Object result = PatchProxy.apply(null, this, BowlCore.class, "37");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    return dataCenter.getMarketingRule();
  }

  /**
   * 通过pageId 获取资源
   *
   * @param pageId 业务自定义的pageId
   */
  public PageData getPageData(String pageId) {
    Object result = PatchProxy.applyOneRefs(pageId, this, BowlCore.class, "36");
    if (result != PatchProxyResult.class) {
      return (PageData) result;
    }
    return dataCenter.getPageData(pageId);
  }

  public static final class SingletonHolder {
    public static final BowlCore instance = new BowlCore();

    public static BowlCore getInstance() {
      return instance;
    }
  }

  /**
   * 直播页面进入触发
   *
   * @param sessionId     sessionId
   * @param pageId        pageId
   */
  public void onLivePageEnter(String sessionId, String pageId,
                              String logMessages,
                              List<Integer> targetPageId,
                              MaterialCallback callback,
                              boolean force,
                              String businessParam) {
    if (PatchProxy.isSupport(BowlCore.class)) {
      if (PatchProxy.applyVoid(new Object[]{sessionId, pageId, logMessages, targetPageId, callback, force, businessParam}, this, BowlCore.class, "11")) {
        return;
      }
    }

    // "livePageEnter" goes in as the first argument, which executeTriggerAsync calls businessParam
    // and executeTrigger uses as the event name; this method's own businessParam lands in the
    // logTag slot, and triggerExtras is null.
    executeTriggerAsync(
        "livePageEnter",
        sessionId,
        pageId,
        logMessages,
        targetPageId,
        callback,
        force,
        businessParam, null);
  }

  /**
   * 页面退出触发
   *
   * @param sessionId     sessionId
   * @param pageId        pageId
   */
  public void postPageLeave(String sessionId, String pageId,
                            String logMessages,
                            List<Integer> targetPageId,
                            MaterialCallback callback,
                            String businessParam) {
    if (PatchProxy.isSupport(BowlCore.class)) {
      if (PatchProxy.applyVoid(new Object[]{sessionId, pageId, logMessages, targetPageId, callback, businessParam}, this, BowlCore.class, "14")) {
        return;
      }
    }

    // Unlike onPageLeave, which only notifies TriggerUtils, this path dispatches "pageLeave" and
    // loads materials for the results.
    TaskExecutor.execute(() ->
        triggerPageLeave(sessionId, pageId, targetPageId, logMessages, businessParam, callback));
  }

  /**
   * 分发页面退出事件并加载物料
   */
  private void triggerPageLeave(String sessionId, String pageId,
                                List<Integer> targetPageId,
                                String logMessages,
                                String businessParam, MaterialCallback callback) {
    PageEventDispatcher.getInstance().dispatchEventToListeners("pageLeave", sessionId,
        pageId, null, targetPageId, new TriggerCallback() {
          @Override
          public void onSuccess(List<TriggerResult> results) {
            if (PatchProxy.applyVoidOneRefs(results, this, getClass(), "1")) {
              return;
            }
            // The cover event's P1 timestamp is stamped when trigger results arrive, just before
            // material matching starts.
            BowlEvent.get().coverEvent.setP1(System.currentTimeMillis());
            // Leave materials are always loaded with force false and an empty diyProps map;
            // businessParam serves as the log tag for both the dispatch and the match.
            loadMaterials(sessionId, pageId, results, logMessages, new HashMap<>(), false, businessParam, callback, null);
          }

          @Override
          public void onFailed() {

          }
        }, businessParam);
  }

  public void executeTriggerAsync(String businessParam,
                                  String sessionId,
                                  String pageId,
                                  String logMessages,
                                  List<Integer> targetPageId,
                                  MaterialCallback callback,
                                  boolean force,
                                  String logTag,
                                  Map<String, Object> triggerExtras) {
    if (PatchProxy.isSupport(BowlCore.class)) {
      if (PatchProxy.applyVoid(new Object[]{businessParam, sessionId, pageId, logMessages, targetPageId, callback, force, logTag, triggerExtras}, this, BowlCore.class, "13")) {
        return;
      }
    }

    // The lambda reorders the arguments: sessionId comes first, businessParam becomes the event
    // name, and triggerExtras, possibly null, becomes the dispatch extras.
    TaskExecutor.execute(() ->
        executeTrigger(sessionId, businessParam, pageId, triggerExtras, targetPageId,
            logMessages, force, logTag, callback));
  }

  /**
   * 分发触发事件并加载物料
   */
  private void executeTrigger(String sessionId,
                              String businessParam, String pageId,
                              Map extras,
                              List targetPageId,
                              String logMessages,
                              boolean force, String logTag, MaterialCallback callback) {
    SuperBowlLog.info(logPrefix + "executeTrigger: " + sessionId);
    PageEventDispatcher.getInstance().dispatchEventToListeners(businessParam, sessionId,
        pageId, extras, targetPageId, new TriggerCallback() {
          @Override
          public void onSuccess(List<TriggerResult> results) {
            if (PatchProxy.applyVoidOneRefs(results, this, getClass(), "1")) {
              return;
            }
            BowlEvent.get().coverEvent.setP1(System.currentTimeMillis());
            // force and logTag come from the caller; diyProps is always a fresh empty map and
            // loadCallback is null, so on this path only MaterialCallback receives materials.
            loadMaterials(sessionId, pageId, results, logMessages, new HashMap<>(), force, logTag, callback, null);
          }

          @Override
          public void onFailed() {

          }
        }, logTag);
  }

  public void loadMaterials(String sessionId, String pageId, List<TriggerResult> results, String logMessages, Map<Long, String> diyProps, boolean force, String logTag, MaterialCallback callback, MaterialLoadCallback loadCallback) {
    if (PatchProxy.isSupport(BowlCore.class)) {
      if (PatchProxy.applyVoid(new Object[]{sessionId, pageId, results, logMessages, diyProps, force, logTag, callback, loadCallback}, this, BowlCore.class, "16")) {
        return;
      }
    }

    // Page data is looked up with sessionId; pageId only reaches the MatchTask.
    PageData pageData = getPageData(sessionId);

    // One extra map, tagged PAGE_INIT_MATERIAL as businessSource, is shared by every
    // MaterialCallback call this invocation makes, including the failure and empty cases.
    Map extra = new ConcurrentHashMap();
    extra.put("businessSource", BusinessDataSource.PAGE_INIT_MATERIAL);
    // Matching needs page data with resource data and at least one trigger result; otherwise
    // MaterialCallback gets an empty map at once and loadCallback is not called. For example,
    // results of size 0 yield onMaterialsLoaded({}, extra).
    if (pageData != null && pageData.resourceDatas != null && results != null && results.size() != 0) {
      MatchTask task = new MatchTask(pageData, results, logMessages, diyProps, force, pageId);
      PageRouter.getInstance().handleAction(task, new PageListener() {
        public void onResult(MatchResult result) {
          if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
            return;
          }
          if (resultCallback != null) {
            resultCallback.onResult(result);
          }

          // The condition maps are walked only when a material callback will consume them;
          // resultCallback alone does not cause the walk.
          if (callback != null || loadCallback != null) {
            Map<Long, MaterialMap> materials = new HashMap();
            // result.conditions is a map of maps of lists; only MaterialDataItem entries are
            // collected, keyed by materialId, so of two items with the same id the later one in
            // iteration order is kept.
            if (result.conditions != null) {
              Iterator iterator = result.conditions.values().iterator();

              while (iterator.hasNext()) {
                Map<String, List<IConditionItem>> items = (Map) iterator.next();
                if (items != null) {
                  Iterator itemIterator = items.values().iterator();

                  while (itemIterator.hasNext()) {
                    List<IConditionItem> conditionItems = (List) itemIterator.next();
                    Iterator conditionIterator = conditionItems.iterator();

                    while (conditionIterator.hasNext()) {
                      IConditionItem conditionItem = (IConditionItem) conditionIterator.next();
                      if (conditionItem instanceof MaterialDataItem) {
                        MaterialDataItem materialDataItem = (MaterialDataItem) conditionItem;
                        materials.put(materialDataItem.materialId, materialDataItem.getMaterialMap());
                      }
                    }
                  }
                }
              }
            }

            // An empty collection notifies neither callback, unlike the no-match branch, which
            // sends an empty map; a match with no MaterialDataItem therefore stays silent.
            if (callback != null && materials.size() > 0) {
              callback.onMaterialsLoaded(materials, extra);
            }

            if (loadCallback != null && materials.size() > 0) {
              loadCallback.onMaterialsReady(materials);
            }

          }
        }

        public void onTrack(String errorCode, String errorMsg) {
          if (PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "2")) {
            return;
          }

          if (resultCallback != null) {
            resultCallback.onTrack(errorCode, errorMsg);
          }

          // On a tracked error, MaterialCallback gets a null map and loadCallback gets onFailed
          // with an empty message.
          if (callback != null) {
            callback.onMaterialsLoaded(null, extra);
          }

          if (loadCallback != null) {
            loadCallback.onFailed("");
          }
        }
      }, logTag);
    } else if (callback != null) {
      callback.onMaterialsLoaded(new HashMap<>(), extra);
    }
  }

  /**
   * 注销并释放数据与触发器
   */
  public void unRegister() {
    if (PatchProxy.applyVoid(null, this, BowlCore.class, "41")) {
      return;
    }
    SuperBowlLog.info("SuperBowl-unRegister");
    // Data is released first, then the dispatcher is told the page left, then BowlEvent is
    // released; initialized stays true, so a later init2 call does nothing.
    dataCenter.release();
    PageEventDispatcher.getInstance().notifyPageLeave();
    BowlEvent.get().release();
  }

  public final boolean shouldReflectInitLive() {
    Object result = PatchProxy.apply(null, this, BowlCore.class, "43");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return SwitchConfigManagerImpl.getInstance().getBooleanValue("useMerchantSpbLiveReflectionInit", true);
  }

}

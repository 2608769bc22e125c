/*
 * Decides which materials on a page fire when the page is entered, and sorts them into results
 * delivered at once, after a delay in seconds, or at an absolute epoch-millisecond time.
 * triggerPage walks the page's resource items and filters them by resource type, monitor ids and
 * timing flags. It builds one TriggerResult per kept timing and reports each start through
 * TriggerReporter. Immediate results reach the callback in one onSuccess call; delayed and timed
 * results wait in maps until RxJava timers release them one bucket at a time and report each
 * result's end. The token, sessionId, pending maps and disposables are shared by triggerPage, the
 * timer callbacks and clearState, which onDestroy calls to stop pending timers. Every method but
 * getTriggerType first lets PatchProxy supply a replacement result and returns it when one is
 * given.
 */
package com.kuaishou.bowl.core.trigger;

import android.text.TextUtils;

import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.data.center.data.model.ConditionInfo;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.data.model.TriggerTiming;
import com.kuaishou.bowl.event.BowlEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;
import app.bowl.log.SuperBowlLog;
import app.bowl.report.BowlReportHelper;
import app.util5.MisarenEventManager;
import app.trigger.BaseTrigger;
import app.trigger.TriggerCallback;
import app.trigger.TriggerUtils;
import app.troubleshooting.TsManager;
import app.bowl.util.NumberParser;
import app.bowl.util.TriggerReporter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The unchecked warning comes from casting PatchProxy's Object result to the resource map in
 * getResourceDatas.
 */
@SuppressWarnings("unchecked")
public class PageEnterTrigger2 extends BaseTrigger {
  /**
   * Holds only the most recently scheduled delay timer; earlier delay timers are reachable only
   * through timerDisposables.
   */
  public Disposable delayDisposable;
  public Disposable timeDisposable;
  /**
   * Collects every timer from both schedule methods. clearState empties it with clear(), which
   * disposes the members but keeps the composite usable for later calls.
   */
  private final CompositeDisposable timerDisposables = new CompositeDisposable();

  /**
   * Pending delayed results keyed by delay in seconds; a timer removes its key when it fires.
   */
  public Map<Integer, List<TriggerResult>> delayedResults = new HashMap<>();
  /**
   * Pending timed results keyed by the time string exactly as written in the trigger param.
   */
  public Map<String, List<TriggerResult>> timedResults = new HashMap<>();

  /**
   * Event id of the timing being processed. dispatchTiming and scheduleTimeTrigger read this field
   * rather than a parameter, so it must be set before they run.
   */
  public String token = "";
  /**
   * Set by triggerPage and captured by the schedule methods at scheduling time.
   */
  public String sessionId;
  /**
   * Trigger code and time of the last call that got past the throttle.
   */
  public String lastSource;
  public long lastExecuteTime = 0L;
  /**
   * Throttle window in milliseconds.
   */
  public static final long THROTTLE_TIME = 200L;

  @Override
  public void onDestroy() {
    // When a patch handles this call, the body is skipped.
    if (PatchProxy.applyVoid(null, this, PageEnterTrigger2.class, "13")) {
      return;
    }
    super.onDestroy();
    clearState();
    // Resetting the time means the first triggerPage after destroy is never throttled.
    lastExecuteTime = 0L;
  }

  @Override
  public String getTriggerType() {
    return "pageEnter";
  }

  @Override
  public void triggerPage(String pageUuid, String triggerCode, Map<String, Object> userInfo,
                          List<Integer> resourceTypes, TriggerCallback callback, String sessionId) {
    if (PatchProxy.isSupport(PageEnterTrigger2.class)
        && PatchProxy.applyVoid(new Object[]{pageUuid, triggerCode, userInfo, resourceTypes, callback, sessionId}, this, PageEnterTrigger2.class, "3")) {
      return;
    }
    Map<String, ResourceItem> resourceDatas = getResourceDatas(pageUuid, userInfo);
    // A page with no resource data reports failure at once, before the throttle check, so it never
    // updates the throttle state.
    if (resourceDatas == null) {
      callback.onFailed();
      return;
    }

    // With the switch on, a repeat of code "X" 150 ms after the last accepted "X" returns here
    // without calling the callback at all; at 250 ms it proceeds. An empty code is never
    // throttled.
    if (SwitchConfigManagerImpl.getInstance().getBooleanValue("useCoverThrottleTime", false) &&
      !TextUtils.isEmpty(triggerCode) && triggerCode.equals(lastSource) &&
      System.currentTimeMillis() - lastExecuteTime < THROTTLE_TIME) {
      SuperBowlLog.error("PageEnterTrigger execute failed in THROTTLE_TIME");
      return;
    }
    // Updated only after passing the check, so rejected calls do not extend the window.
    lastExecuteTime = System.currentTimeMillis();
    lastSource = triggerCode;

    Map<String, Object> logMap = new HashMap<>();
    logMap.put("resourceDatas", resourceDatas);
    TsManager.getInstance().logNodeWithExtra(pageUuid, "获取页面资源位数据", "获取资源位数据成功", logMap);

    // Three buckets: results returned now, results keyed by delay seconds, and results keyed by
    // time string.
    List<TriggerResult> autoTrigger = new ArrayList<>();
    Map<Integer, List<TriggerResult>> delayResults = new HashMap<>();
    Map<String, List<TriggerResult>> timeResults = new HashMap<>();
    List<ResourceItem> list = new ArrayList<>(resourceDatas.values());
    // Stored in the field so the schedule methods can capture it for their timers.
    this.sessionId = sessionId;

    for (int i = 0; i < list.size(); i++) {
      ResourceItem resourceItem = list.get(i);
      if (resourceItem == null || resourceItem.materialDatas == null) {
        continue;
      }

      // Items without baseInfo, or whose type is not requested, are skipped entirely.
      if (resourceItem.baseInfo != null && containsResourceType(resourceTypes, resourceItem.baseInfo.resourceType)) {
        // True when a monitored material carries the task keyword; the whole resource is then left
        // out.
        boolean needServerProcess = matchesMaterialList(resourceItem);
        if (needServerProcess) {
          continue;
        }

        List<MaterialDataItem> materialDataList = resourceItem.materialDatas;
        for (int j = 0; j < materialDataList.size(); j++) {
          MaterialDataItem materialDataItem = materialDataList.get(j);
          if (materialDataItem == null || materialDataItem.triggerTimings == null) {
            continue;
          }
          // 每个物料只上报一次
          boolean flag = true;

          for (int k = 0; k < materialDataItem.triggerTimings.size(); k++) {
            TriggerTiming trigger = materialDataItem.triggerTimings.get(k);
            if (trigger == null) {
              continue;
            }

            // Rebuilt for every non-null timing, including ones skipped just below.
            token = MisarenEventManager.getInstance().buildEventId(materialDataItem.materialId + "", materialDataItem.resourceId);

            long currentTime = System.currentTimeMillis();
            if (shouldSkipTiming(trigger)) {
              continue;
            }
            // The material item is shared by all its timings, so the last kept timing sets these
            // fields.
            materialDataItem.token = token;
            materialDataItem.currentPage = pageUuid;

            TriggerResult triggerInfo = new TriggerResult();
            triggerInfo.resourceCode = resourceItem.baseInfo == null ? "" : resourceItem.baseInfo.resourceCode;
            triggerInfo.resourceType = resourceItem.baseInfo == null ? 0 : resourceItem.baseInfo.resourceType;
            triggerInfo.materialItem = materialDataItem;
            triggerInfo.pendantCode = materialDataItem.pendantCode;
            triggerInfo.hasPendant = needsServerProcess(trigger, true);
            triggerInfo.triggerTypeName = trigger.triggerType;
            triggerInfo.timing = trigger;
            triggerInfo.token = token;
            triggerInfo.currentPage = pageUuid;
            triggerInfo.eventType = triggerCode;
            // This sessionId field is filled from the current page type, not from the sessionId
            // argument.
            triggerInfo.sessionId = TriggerUtils.getCurrentPageType();
            triggerInfo.materialIdText = materialDataItem.materialId + "";
            triggerInfo.skipTrace = true;
            triggerInfo.source = 1;
            if (materialDataItem.renderInfo != null && !TextUtils.isEmpty(materialDataItem.renderInfo.renderType)) {
              triggerInfo.renderType = materialDataItem.renderInfo.renderType;
            }

            // Reported on the first kept timing of a material; a material whose timings are all
            // skipped is never reported.
            if (flag) {
              BowlReportHelper.reportTrigger(materialDataItem.getId(), 1, -1, sessionId);
              flag = false;
            }

            try {
              // 延迟触发
              if (trigger.triggerParam != null && !TextUtils.isEmpty(trigger.triggerParam.get("delay")) && trigger.independentRequest) {
                int time = NumberParser.parseIntOr(trigger.triggerParam.get("delay"), 0);
                if (time != 0) {
                  // Multiplying by 1000L makes the product a long, so a large delay does not
                  // overflow int.
                  long triggerTime = currentTime + time * 1000L;
                  List<TriggerResult> delayList = delayResults.get(time);
                  if (delayList == null) {
                    delayList = new ArrayList<>();
                    delayResults.put(time, delayList);
                  }
                  triggerInfo.skipTrace = false;
                  triggerInfo.hasPendant = needsServerProcess(trigger, false);
                  triggerInfo.source = 3;
                  delayList.add(triggerInfo);
                  scheduleTimeTrigger(sessionId, pageUuid, trigger, materialDataItem, triggerTime);
                  // Skips the time branch, so a timing with both params and independentRequest
                  // uses only its delay.
                  continue;
                }
                autoTrigger.add(triggerInfo);
                dispatchTiming(sessionId, pageUuid, trigger, materialDataItem, currentTime);
                continue;
              }

              // 时间触发
              if (trigger.triggerParam != null && !TextUtils.isEmpty(trigger.triggerParam.get("time"))) {
                String times = trigger.triggerParam.get("time");
                String[] timeList = times.split(",");
                // A value of only commas, such as ",,", splits to an empty array and is treated as
                // immediate.
                if (timeList.length == 0) {
                  autoTrigger.add(triggerInfo);
                  dispatchTiming(sessionId, pageUuid, trigger, materialDataItem, currentTime);
                  continue;
                }
                // The same TriggerResult is added under every listed time, so all those keys share
                // one object.
                for (int l = 0, len = timeList.length; l < len; l++) {
                  String timeStr = timeList[l];
                  if (TextUtils.isEmpty(timeStr)) {
                    continue;
                  }

                  List<TriggerResult> timeTriggerList = timeResults.get(timeStr);
                  if (timeTriggerList == null) {
                    timeTriggerList = new ArrayList<>();
                    timeResults.put(timeStr, timeTriggerList);
                  }
                  triggerInfo.skipTrace = false;
                  triggerInfo.hasPendant = needsServerProcess(trigger, false);
                  triggerInfo.source = 3;
                  timeTriggerList.add(triggerInfo);
                  try {
                    // A key that fails to parse is only logged here and stays in timeResults;
                    // scheduleTimedResults skips it later as well.
                    scheduleTimeTrigger(sessionId, pageUuid, trigger, materialDataItem, Long.parseLong(timeStr));
                  } catch (Exception e) {
                    SuperBowlLog.info("parse error");
                  }
                }
                continue;
              }

              autoTrigger.add(triggerInfo);
              dispatchTiming(sessionId, pageUuid, trigger, materialDataItem, currentTime);
            } catch (Exception e) {
              autoTrigger.add(triggerInfo);
              dispatchTiming(sessionId, pageUuid, trigger, materialDataItem, currentTime);
            }
          }
        }
      }
    }

    // Each call replaces the delayedResults and timedResults fields with copies of this call's maps. Timers
    // from an earlier call keep running and remove keys from whichever map is current.
    scheduleDelayedResults(delayResults, callback);
    scheduleTimedResults(timeResults, callback);

    // Immediate results get a single callback. If there are none, onFailed is called even when
    // delayed or timed results are pending, and those can still reach onSuccess later.
    if (autoTrigger.size() > 0) {
      TsManager.getInstance().logNodeWithExtra(pageUuid, "触发", "触发成功", buildResultMap(autoTrigger));
      callback.onSuccess(autoTrigger);
    } else {
      TsManager.getInstance().logNodeWithExtra(pageUuid, "触发", "触发失败", buildResultMap(null));
      callback.onFailed();
    }
  }

  /**
   * Returns the page data's own map, or null when the page or its map is missing.
   */
  public Map<String, ResourceItem> getResourceDatas(String pageUuid, Map<String, Object> userInfo) {
    Object result = PatchProxy.applyTwoRefs(pageUuid, userInfo, this, PageEnterTrigger2.class, "1");
    if (result != PatchProxyResult.class) {
      return (Map<String, ResourceItem>) result;
    }

    PageData pageData = BowlCore.getInstance().dataCenter.getPageData(pageUuid);
    if (pageData != null && pageData.resourceDatas != null) {
      return pageData.resourceDatas;
    }
    TsManager.getInstance().logNodeEvent(pageUuid, "获取页面资源位数据", "获取资源位数据失败", null);
    return null;
  }

  /**
   * 处理延迟触发
   */
  public final void scheduleDelayedResults(final Map<Integer, List<TriggerResult>> delayedResults, final TriggerCallback callback) {
    if (PatchProxy.applyVoidTwoRefs(delayedResults, callback, this, PageEnterTrigger2.class, "10")) {
      return;
    }
    // A null map returns before the field or any timer is touched.
    if (delayedResults == null) {
      return;
    }
    // Timers remove keys from this copy on RxJava's computation scheduler, the default for
    // Observable.timer, and a ConcurrentHashMap copes with those removals from other threads.
    this.delayedResults = new ConcurrentHashMap<>(delayedResults);
    final String resultSessionId = sessionId;

    try {
      for (Map.Entry<Integer, List<TriggerResult>> entry: delayedResults.entrySet()) {
        final int delay = entry.getKey();
        final List<TriggerResult> results = entry.getValue();
        // The timer emits once after delay seconds. The subscription is kept in
        // delayDisposable and timerDisposables.
        delayDisposable = Observable.timer(delay, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                  @Override
                  public void accept(Long aLong) throws Exception {
                    if (PatchProxy.applyVoidOneRefs(aLong, this, getClass(), "1")) {
                      return;
                    }
                    // Every delay entry reassigns delayDisposable, so each timer checks whichever
                    // disposable was stored last. clearState disposes every timer, so none of
                    // them fires afterwards.
                    if (delayDisposable != null && !delayDisposable.isDisposed()) {
                      BowlEvent.get().coverEvent.setP0(System.currentTimeMillis());
                      // Called once per delay bucket, on the timer's thread rather than the
                      // caller's.
                      callback.onSuccess(results);
                      for (TriggerResult result : results) {
                        if (result == null) {
                          continue;
                        }
                        // The session is the one current when this timer was scheduled.
                        sendResultEvent(resultSessionId, result);
                      }
                    }
                    // The key is removed whether or not the results were delivered.
                    if (PageEnterTrigger2.this.delayedResults != null) {
                      PageEnterTrigger2.this.delayedResults.remove(entry.getKey());
                    }
                  }
                });
        timerDisposables.add(delayDisposable);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // 处理定时触发
  public final void scheduleTimedResults(final Map<String, List<TriggerResult>> timedResults, final TriggerCallback callback) {
    if (PatchProxy.applyVoidTwoRefs(timedResults, callback, this, PageEnterTrigger2.class, "11")) {
      return;
    }
    if (timedResults == null) {
      return;
    }

    this.timedResults = new ConcurrentHashMap<>(timedResults);
    final String resultSessionId = sessionId;

    try {
      for (Map.Entry<String, List<TriggerResult>> entry: timedResults.entrySet()) {
        // Keys are absolute epoch milliseconds. A time already reached gives delayTime <= 0 and is
        // never scheduled, so its results are never delivered and its key stays in the map.
        // A key that does not parse is skipped the same way.
        long delayTime;
        try {
          // With the current time T and a key of T+30000, the timer waits 30000 ms.
          delayTime = Long.parseLong(entry.getKey()) - System.currentTimeMillis();
        } catch (NumberFormatException e) {
          continue;
        }
        final List<TriggerResult> results = entry.getValue();
        if (delayTime > 0L) {
          timeDisposable = Observable.timer(delayTime, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
              if (PatchProxy.applyVoidOneRefs(aLong, this, getClass(), "1")) {
                return;
              }
              // As in scheduleDelayedResults, the check reads whichever timeDisposable was stored
              // last.
              if (timeDisposable != null && !timeDisposable.isDisposed()) {
                BowlEvent.get().coverEvent.setP0(System.currentTimeMillis());
                callback.onSuccess(results);
                for (TriggerResult result : results) {
                  if (result == null) {
                    continue;
                  }
                  sendResultEvent(resultSessionId, result);
                }
              }
              if (PageEnterTrigger2.this.timedResults != null) {
                PageEnterTrigger2.this.timedResults.remove(entry.getKey());
              }
            }
          });
          timerDisposables.add(timeDisposable);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Skips a null timing, and a timing where neither needServerProcess nor useAgreementMaterial is
   * true. It also skips a timing whose type is not pageEnter, determineTime or pageLeave. For
   * example, a pageEnter timing with needServerProcess true is kept, and a click timing is
   * skipped.
   */
  public boolean shouldSkipTiming(TriggerTiming timing) {
    Object result = PatchProxy.applyOneRefs(timing, this, PageEnterTrigger2.class, "12");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return timing == null || (!Boolean.valueOf(timing.needServerProcess) && !Boolean.valueOf(timing.useAgreementMaterial)) ||
            (!getTriggerType().equals(timing.triggerType) && !"determineTime".equals(timing.triggerType) && !"pageLeave".equals(timing.triggerType));
  }

  /**
   * Returns true only when a material whose id is in the monitor's id list has the task keyword
   * condition. A missing monitor or an empty id list gives false.
   */
  public final boolean matchesMaterialList(ResourceItem resourceItem) {
    Object result = PatchProxy.applyOneRefs(resourceItem, this, PageEnterTrigger2.class, "7");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (resourceItem == null || resourceItem.materialDatas == null || BowlCore.getInstance().getConfig()
            .getMonitor() == null) {
      return false;
    }

    List<Long> materialIdList = BowlCore.getInstance().getConfig().getMonitor().getIds();
    if (materialIdList == null || materialIdList.size() == 0) {
      return false;
    }

    for (MaterialDataItem item : resourceItem.materialDatas) {
      if (item == null) {
        continue;
      }
      for (Long materialId : materialIdList) {
        // The first matching material decides the result; later materials are not examined.
        if (materialId == item.materialId) {
          // 检查这个物料是否带有 kwaishopTaskWidget 关键词条件
          return hasKwaishopTaskKeyword(item);
        }
      }
    }

    return false;
  }

  /**
   * 检查物料是否带有 kwaishopTaskWidget 关键词条件
   */
  public final boolean hasKwaishopTaskKeyword(MaterialDataItem item) {
    Object result = PatchProxy.applyOneRefs(item, this, PageEnterTrigger2.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (item == null || item.ruleMatcherInfo == null ||
        item.ruleMatcherInfo.conditionList == null ||
        item.ruleMatcherInfo.conditionList.size() == 0) {
      return false;
    }

    // Only conditions tagged "keyword" are checked, and any one value equal to
    // "kwaishopTaskWidget" gives true.
    for (ConditionInfo conditionInfo : item.ruleMatcherInfo.conditionList) {
      if (conditionInfo == null) {
        continue;
      }
      // 检查keyword类型的条件
      if ("keyword".equals(conditionInfo.tagName)) {
        if (conditionInfo.values != null && conditionInfo.values.length > 0) {
          for (Object value : conditionInfo.values) {
            if ("kwaishopTaskWidget".equals(value)) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Returns the timing's needServerProcess flag through Boolean.valueOf; triggerPage passes only
   * non-null timings.
   */
  public boolean needsServerProcess(TriggerTiming timing, boolean isConcurrent) {
    if (PatchProxy.isSupport(PageEnterTrigger2.class)) {
      Object result = PatchProxy.applyTwoRefs(timing, isConcurrent, this, PageEnterTrigger2.class, "9");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    return Boolean.valueOf(timing.needServerProcess);
  }

  /**
   * This empties the pending maps and disposes every scheduled timer.
   */
  public final void clearState() {
    if (PatchProxy.applyVoid(null, this, PageEnterTrigger2.class, "14")) {
      return;
    }

    // The maps are cleared in place, so timers that already fired find nothing left to remove.
    if (delayedResults != null && delayedResults.size() > 0) {
      delayedResults.clear();
    }
    if (timedResults != null && timedResults.size() > 0) {
      timedResults.clear();
    }

    // Disposing the last stored timers makes the isDisposed checks in running callbacks fail. The
    // clear() that follows disposes all the other timers.
    if (delayDisposable != null) {
      delayDisposable.dispose();
    }

    if (timeDisposable != null) {
      timeDisposable.dispose();
    }
    timerDisposables.clear();
  }

  /**
   * Reports an immediately delivered timing, using the token field set in triggerPage.
   */
  public final void dispatchTiming(String sessionId, String pageUuid, TriggerTiming timing,
                              MaterialDataItem materialDataItem, long currentTime) {
    if (PatchProxy.isSupport(PageEnterTrigger2.class)
        && PatchProxy.applyVoid(new Object[]{sessionId, pageUuid, timing, materialDataItem, currentTime}, this, PageEnterTrigger2.class, "6")) {
      return;
    }
    TriggerReporter.reportTriggerTiming(sessionId, pageUuid, timing, materialDataItem, token, currentTime);
  }

  /**
   * Reports the end of a delivered result; null results and non-MaterialDataItem materials report
   * nothing.
   */
  public final void sendResultEvent(String sessionId, TriggerResult result) {
    if (PatchProxy.applyVoidTwoRefs(sessionId, result, this, PageEnterTrigger2.class, "5")) {
      return;
    }
    if (result != null) {
      if (result.materialItem instanceof MaterialDataItem) {
        MaterialDataItem materialDataItem = (MaterialDataItem) result.materialItem;
        // This reports the token built for the result's own timing.
        TriggerReporter.reportTriggerEnd(sessionId, result.currentPage, result.timing, materialDataItem, result.token);
      }
    }
  }

  /**
   * Reports the start of a delayed or timed result with its absolute trigger time in milliseconds
   * and the current token field.
   */
  public final void scheduleTimeTrigger(String sessionId, String pageUuid, TriggerTiming timing,
                                   MaterialDataItem materialDataItem, long triggerTime) {
    if (PatchProxy.isSupport(PageEnterTrigger2.class)
        && PatchProxy.applyVoid(new Object[]{sessionId, pageUuid, timing, materialDataItem, triggerTime}, this, PageEnterTrigger2.class, "4")) {
      return;
    }
    TriggerReporter.reportTriggerStart(sessionId, pageUuid, timing, materialDataItem, triggerTime, token);
  }

  /**
   * A null list gives false. contains boxes targetType, so Integer values are compared by equals.
   */
  public boolean containsResourceType(List<Integer> resourceTypes, int targetType) {
    if (PatchProxy.isSupport(PageEnterTrigger2.class)) {
      Object result = PatchProxy.applyTwoRefs(resourceTypes, targetType, this, PageEnterTrigger2.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    if (resourceTypes == null) {
      return false;
    }

    return resourceTypes.contains(targetType);
  }

}

/*
 * Implements the page-leave trigger. For a given page, it collects each material that has a
 * trigger timing of type "pageLeave", limited to the requested resource types. triggerPage reads
 * the page's resource map from BowlCore, builds one TriggerResult per matching material, reports
 * each match, logs a summary through TsManager, and then passes the results to the callback or
 * calls onFailed. getTriggerTiming does the per-material timing match, and getTriggerType supplies
 * the key it matches on.
 */
package app.trigger;

import android.text.TextUtils;
import android.util.Pair;

import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.data.model.TriggerTiming;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bowl.util.TriggerReporter;
import app.troubleshooting.TsManager;
import app.util5.MisarenEventManager;
import com.kuaishou.bowl.core.BowlCore;
import collection.CollectionUtils2;

/**
 * 页面离开触发
 */
public class PageLeaveTrigger extends BaseTrigger {
  @Override
  public void triggerPage(final String pageUri, final String pageName,
                          final Map<String, Object> extra, final List<Integer> resourceTypeList,
                          final TriggerCallback callback, final String pageParams) {
    if (PatchProxy.isSupport(PageLeaveTrigger.class)) {
      // When PatchProxy handles the call, the whole trigger pass below is skipped.
      if (PatchProxy.applyVoid(new Object[]{pageUri, pageName, extra, resourceTypeList, callback, pageParams}, this, PageLeaveTrigger.class, "1")) {
        return;
      }
    }
    final PageData pageData = BowlCore.getInstance().getPageData(pageUri);
    // Without page data or a resource map the method returns before logging and before calling the
    // callback, so the caller receives neither onSuccess nor onFailed.
    if (pageData == null || pageData.resourceDatas == null) {
      return;
    }
    List<TriggerResult> results = new ArrayList<>();
    Set<Map.Entry<String, ResourceItem>> set = pageData.resourceDatas.entrySet();
    for (Map.Entry<String, ResourceItem> entry : set) {
      // An entry is used only when its key is non-empty, its material list and baseInfo exist, and
      // its resource type is in resourceTypeList. A null resourceTypeList matches nothing, which
      // ends in onFailed.
      if (entry != null && !TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null
          && entry.getValue().materialDatas != null && entry.getValue().baseInfo != null &&
          TriggerUtils.containsResourceType(resourceTypeList, entry.getValue().baseInfo.resourceType)) {
        List<MaterialDataItem> materials = entry.getValue().materialDatas;
        for (MaterialDataItem item : materials) {
          if (item != null && item.triggerTimings != null) {
            // The event id is built from the material id as text and the resource id. It and the
            // start time below are passed to the report for this material.
            final String eventId = MisarenEventManager.getInstance().buildEventId(item.materialId + "", item.resourceId);
            long start = System.currentTimeMillis();
            Pair<Boolean, TriggerTiming> pair = getTriggerTiming(item);
            // getTriggerTiming returns null when no timing has type pageLeave, so pair.first is
            // true whenever pair is non-null.
            if (pair != null && pair.first) {
              TriggerResult result = new TriggerResult();
              result.resourceCode = entry.getValue().baseInfo == null ? "" : entry.getValue().baseInfo.resourceCode;
              result.resourceType = entry.getValue().baseInfo == null ? 0 : entry.getValue().baseInfo.resourceType;
              result.materialItem = item;
              result.pendantCode = item.pendantCode;
              result.hasPendant = true;
              result.triggerTypeName = this.getTriggerType();
              result.timing = pair.second;
              // eventType receives the pageName argument, and sessionId receives the current
              // WatchSession token, or an empty string when there is no session.
              result.currentPage = pageUri;
              result.eventType = pageName;
              result.sessionId = TriggerUtils.getCurrentPageType();
              result.materialIdText = item.materialId + "";
              // renderType is copied only when it is non-empty; otherwise the TriggerResult keeps
              // its own default.
              if (item.renderInfo != null && !TextUtils.isEmpty(item.renderInfo.renderType)) {
                result.renderType = item.renderInfo.renderType;
              }
              results.add(result);
              TriggerReporter.reportTriggerEvents("Link", pageUri, this.getTriggerType(), item, eventId, start);
            }
          }
        }
      }
    }

    // The summary is logged even when nothing matched, and in that case the map holds only
    // triggerType.
    final Map<String, Object> tsParams = buildResultMap(results);
    TsManager.getInstance().logNodeWithExtra(pageUri, "触发", "触发成功", tsParams);

    // Both branches call the callback, so it must be non-null whenever page data exists.
    if (results.size() > 0) {
      callback.onSuccess(results);
    } else {
      callback.onFailed();
    }
  }

  /**
   * 获取时机信息
   */
  public final Pair<Boolean, TriggerTiming> getTriggerTiming(MaterialDataItem item) {
    // A non-sentinel PatchProxy result replaces the timing search below.
    Object result = PatchProxy.applyOneRefs(item, this, PageLeaveTrigger.class, "2");
    if (result != PatchProxyResult.class) {
      return (Pair<Boolean, TriggerTiming>)result;
    }
    // Returns the first non-null timing whose triggerType equals "pageLeave", so a material with
    // several such timings is reported once, using the earliest in list order. A null item, an
    // empty or null timing list, or no match gives null.
    if (item != null && !CollectionUtils2.isEmpty(item.triggerTimings)) {
      for (TriggerTiming timing : item.triggerTimings) {
        if (timing != null && getTriggerType().equals(timing.triggerType)) {
          return new Pair<>(true, timing);
        }
      }
    }
    return null;
  }

  @Override
  public String getTriggerType() {
    // This string is both the timing type matched in getTriggerTiming and the triggerType recorded
    // in results, reports and summary maps.
    return "pageLeave";
  }
}

/*
 * Turns a page's stored materials into trigger results for the "slidingPage" event. triggerPage
 * looks up the page data by URI and walks each resource whose type is among the requested ones.
 * For every material that findTiming gives a matching timing, it builds one TriggerResult. The
 * callback then gets either onSuccess with the whole list or onFailed, exactly once per call.
 */
package com.kuaishou.bowl.core.trigger;

import android.text.TextUtils;

import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.data.model.TriggerTiming;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.trigger.BaseTrigger;
import app.trigger.TriggerCallback;
import app.trigger.TriggerUtils;

/**
 * Trigger of the "slidingPage" event (the user scrolled a page): every material of the requested
 * resource types that carries a "slidingPage" timing becomes a result.
 */
public class SlidingPrideFen extends BaseTrigger {

  @Override
  public void triggerPage(final String pageUri, final String pageName,
                          final Map<String, Object> extra, final List<Integer> resourceTypeList,
                          final TriggerCallback callback, final String pageParams) {
    final PageData pageData = BowlCore.getInstance().getPageData(pageUri);
    // An unknown page or a missing resource map fails at once.
    if (pageData == null || pageData.resourceDatas == null) {
      callback.onFailed();
      return;
    }
    List<TriggerResult> results = new ArrayList<>();
    for (Map.Entry<String, ResourceItem> entry : pageData.resourceDatas.entrySet()) {
      ResourceItem resource = entry.getValue();
      // Skips entries with an empty key, null materials, null base info or a resource type outside
      // resourceTypeList, so the later reads of baseInfo are non-null.
      if (TextUtils.isEmpty(entry.getKey()) || resource == null || resource.materialDatas == null
          || resource.baseInfo == null
          || !TriggerUtils.containsResourceType(resourceTypeList, resource.baseInfo.resourceType)) {
        continue;
      }
      for (MaterialDataItem item : resource.materialDatas) {
        // Only the first matching timing is kept, so a material with two "slidingPage" timings
        // still yields one result.
        TriggerTiming timing = findTiming(item);
        if (timing == null) {
          continue;
        }
        TriggerResult result = new TriggerResult();
        result.resourceCode = resource.baseInfo.resourceCode;
        result.resourceType = resource.baseInfo.resourceType;
        result.materialItem = item;
        result.pendantCode = item.pendantCode;
        result.hasPendant = true;
        result.triggerTypeName = getTriggerType();
        result.timing = timing;
        result.currentPage = pageUri;
        result.eventType = pageName;
        result.sessionId = TriggerUtils.getCurrentPageType();
        result.materialIdText = item.materialId + "";
        // renderType keeps TriggerResult's default unless the material names a non-empty one.
        if (item.renderInfo != null && !TextUtils.isEmpty(item.renderInfo.renderType)) {
          result.renderType = item.renderInfo.renderType;
        }
        results.add(result);
      }
    }
    // An empty result list is reported as a failure rather than as a success with nothing in it.
    if (results.size() > 0) {
      callback.onSuccess(results);
    } else {
      callback.onFailed();
    }
  }

  /**
   * Returns the first non-null timing whose triggerType equals "slidingPage" (case-sensitive), or
   * null when the item or its timing list is null.
   */
  private TriggerTiming findTiming(MaterialDataItem item) {
    if (item == null || item.triggerTimings == null) {
      return null;
    }
    for (TriggerTiming timing : item.triggerTimings) {
      if (timing != null && getTriggerType().equals(timing.triggerType)) {
        return timing;
      }
    }
    return null;
  }

  @Override
  public String getTriggerType() {
    return "slidingPage";
  }
}

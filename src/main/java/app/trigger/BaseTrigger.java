/*
 * Abstract base for triggers that scan page resources and report matches through a
 * TriggerCallback. The lifecycle hooks from PageStateListener are empty no-ops here, and
 * getTriggerType is left to subclasses. buildResultMap turns a trigger's results into a summary
 * map keyed by that type.
 */
package app.trigger;

import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 触发 基类
 */
public abstract class BaseTrigger implements PageStateListener {
  /**
   * 触发 方法，需要子类实现
   *
   * @param pageUri           页面id
   * @param eventType         事件类型
   * @param extra             业务方 事件源 携带的 字段
   * @param resourceTypeList  resource type 列表
   * @param callback          触发结果回调
   * @param pageParams        需要检验的页面参数
   */
  public abstract void triggerPage(final String pageUri, final String eventType,
                                   final Map<String, Object> extra, final List<Integer> resourceTypeList,
                                   final TriggerCallback callback, final String pageParams);

  @Override
  public void onEnter() {

  }

  @Override
  public void onLeave() {

  }

  @Override
  public void onDestroy() {

  }

  public Map<String, Object> buildResultMap(final List<TriggerResult> results) {
    // A non-sentinel PatchProxy result replaces the map built below.
    Object result = PatchProxy.applyOneRefs(results, this, BaseTrigger.class, "1");
    if (result != PatchProxyResult.class) {
      return (Map<String, Object>)result;
    }
    // The map always holds triggerType, while materialIdList is added only for a non-empty list,
    // so null and empty input both give a one-entry map. Example: results with materialIdText "12"
    // and "34" give materialIdList ["12", "34"].
    Map<String, Object> map = new HashMap<>();
    map.put("triggerType", this.getTriggerType());
    if (results != null && results.size() > 0) {
      final List<String> materialIdList = new ArrayList<>();
      for (final TriggerResult item : results) {
        materialIdList.add(item.materialIdText);
      }
      map.put("materialIdList", materialIdList);
    }
    return map;
  }
}

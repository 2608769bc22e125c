/*
 * Static helpers shared by triggers. They query or release the current WatchSession held as the
 * monitor in BowlCore's config, choose page parameters from a fragment or from the caller, and
 * test whether a resource type is in a list. Each method first asks PatchProxy for a replacement
 * result and returns that when one is given.
 */
package app.trigger;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.bowl.lifecycle.PageParamsFragment;
import app.bowl.log.SuperBowlLog;
import app.config2.SwitchConfigManagerImpl;

import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.core.trigger.observer.PageLifecycleObserver;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import live.watch.WatchSession;

/**
 * 封装触发的一些公共方法
 */
public class TriggerUtils {

  /**
   * 当前 WatchSession 是否处于激活状态
   */
  public static boolean isCurrentPageActive() {
    Object result = PatchProxy.apply(null, null, TriggerUtils.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean)result;
    }
    // The monitor is read twice. It must be non-null and report isActive for the result to be
    // true, and a missing session gives false.
    return BowlCore.getInstance().getConfig().getMonitor() != null
        && BowlCore.getInstance().getConfig().getMonitor().isActive();
  }

  /**
   * 释放当前 WatchSession
   */
  public static void notifyCurrentPage() {
    if (PatchProxy.applyVoid(null, null, TriggerUtils.class, "2")) {
      return;
    }
    // Without a session nothing is released and the call does nothing.
    if (BowlCore.getInstance().getConfig().getMonitor() != null) {
      BowlCore.getInstance().getConfig().getMonitor().release();
    }
  }

  /**
   * 获取页面判断区分的token，没有 WatchSession 时返回空串
   */
  public static String getCurrentPageType() {
    Object result = PatchProxy.apply(null, null, TriggerUtils.class, "5");
    if (result != PatchProxyResult.class) {
      return (String)result;
    }
    final WatchSession watchSession = BowlCore.getInstance().getConfig().getMonitor();
    if (watchSession == null) {
      // An empty string stands for no session, so PageLeaveTrigger records "" as the sessionId in
      // that case.
      return "";
    }
    return watchSession.getToken();
  }

  /**
   * 获取pageParams
   * 会根据 fragment 取 pageParams; 如果没有，则用 页面传递过来的参数；
   *
   * @param pageUniqueId 页面标识，为空时取当前页面
   * @param pageParams   原始的页面参数
   * @param pageName     表示哪个子页面
   */
  public static String getPageParams(final String pageUniqueId, final String pageParams,
                                     final String pageName) {
    Object result = PatchProxy.applyThreeRefs(pageUniqueId, pageParams, pageName, null, TriggerUtils.class, "6");
    if (result != PatchProxyResult.class) {
      return (String)result;
    }
    // The switch defaults to true, so the fragment lookup runs unless the config explicitly turns
    // it off. When it is off, the caller's pageParams are returned unchanged.
    boolean isNew = SwitchConfigManagerImpl.getInstance().getBooleanValue("useGetPageParamsFromFragment", true);
    if (!isNew) {
      return pageParams;
    }
    // A null or empty pageUniqueId falls back to the current page hash code from
    // PageLifecycleObserver. That key, together with pageName, selects the fragment.
    final String hashCode = TextUtils.isEmpty(pageUniqueId) ? PageLifecycleObserver.getInstance().getPageHashCode() : pageUniqueId;
    final Fragment fragment = PageLifecycleObserver.getInstance().getFragment(hashCode, pageName);
    String pageParams1 = pageParams;
    // Only a PageParamsFragment overrides the passed value, and its result replaces it even when
    // that result is null or empty. Any other fragment, or no fragment, keeps pageParams.
    if (fragment instanceof PageParamsFragment) {
      pageParams1 = ((PageParamsFragment)fragment).getPageParams();
      SuperBowlLog.info("pageParams: " + pageParams1);
    }
    return pageParams1;
  }

  /**
   * 判断触发动作时入参和materialDataItem的资源类型是否一致
   */
  public static boolean containsResourceType(final List<Integer> resourceTypes, final int resourceType) {
    // isSupport is checked first, so the int is boxed for PatchProxy only when a replacement may
    // exist.
    if (PatchProxy.isSupport(TriggerUtils.class)) {
      Object result = PatchProxy.applyTwoRefs(resourceTypes, Integer.valueOf(resourceType), null, TriggerUtils.class, "4");
      if (result != PatchProxyResult.class) {
        return (Boolean)result;
      }
    }
    // A null list contains nothing. Otherwise resourceType is boxed to Integer, so contains
    // compares by value. Example: [1, 3] with 3 gives true, and with 2 gives false.
    if (resourceTypes == null) {
      return false;
    }
    return resourceTypes.contains(resourceType);
  }
}

/*
 * Resolves the list of core page names. It prefers a JSON array read from the switch config key
 * coverKitCorePageList and falls back to a fixed nine-entry default. The default is used when the
 * config or its value is absent, when the text is empty, when parsing throws, or when parsing
 * yields null.
 */
package app.trigger;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;

import java.util.ArrayList;
import java.util.List;

import app.bowl.log.SuperBowlLog;
import app.config2.SwitchConfigManagerImpl;
import json.JsonUtils;

/**
 * 核心页面列表，优先取开关配置，取不到时使用默认列表
 */
public class CorePages {

  public static List<String> getCorePageList() {
    // A non-sentinel PatchProxy result is returned before any config is read.
    Object proxyResult = PatchProxy.apply(null, null, CorePages.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (List<String>)proxyResult;
    }
    SuperBowlLog.info("CorePageUtils getCorePageList");
    final SwitchConfig config = SwitchConfigManagerImpl.getInstance().getSwitchConfig("coverKitCorePageList");
    List<String> result = null;
    if (config != null) {
      final Object configValue = config.getValue();
      if (configValue != null) {
        try {
          // Any value type is turned into text first, so a config value already stored as a string
          // is parsed unchanged.
          final String str = String.valueOf(configValue);
          // Text such as ["LIVE_WATCH"] parses to a one-element list. An empty string leaves
          // result null, which selects the default below.
          if (!TextUtils.isEmpty(str)) {
            result = JsonUtils.fromJson(str, List.class);
          }
        } catch (Exception e) {
          // A parse failure falls back to the default list here rather than propagating the
          // exception.
          result = getDefaultCorePageList();
        }
      }
    }
    if (result == null) {
      return getDefaultCorePageList();
    } else {
      return result;
    }
  }

  public static List<String> getDefaultCorePageList() {
    Object result = PatchProxy.apply(null, null, CorePages.class, "2");
    if (result != PatchProxyResult.class) {
      return (List<String>)result;
    }
    // A new list is built on every call, so a caller can change it without affecting later
    // results.
    final List<String> defaultList = new ArrayList<>();
    defaultList.add("LIVE_WATCH");
    defaultList.add("MERCHANT_BUYER_MALL");
    defaultList.add("BUYER_HOME_PAGE");
    defaultList.add("SELLER_HOME_PAGE");
    defaultList.add("NEWCOMER_BUYER_HOME_PAGE");
    defaultList.add("HOLDOUT_BUYER_HOME_PAGE");
    defaultList.add("MERCHANT_NEW_BUYER_MALL");
    defaultList.add("MERCHANT_HALF_SEARCH");
    defaultList.add("MERCHANT_SEARCH_RESULT_PAGE");
    SuperBowlLog.info("CorePageUtils getCorePageList from default");
    return defaultList;
  }
}

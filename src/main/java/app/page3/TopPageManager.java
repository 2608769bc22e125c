/*
 * Tracks the top page names and the source top page: an override set by setOverrideSource wins on
 * the next updateSourceTopPage call and is then cleared, otherwise entering a listed top page sets
 * the source. Each method but the getter first returns early when PatchProxy handles the call.
 */
package app.page3;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.log9.PageParamsFormatter;

public class TopPageManager {
  public static final String TAG = "TopPageManager";
  public final List<String> topPages = new ArrayList<>();
  public String sourceTopPage;
  public String overrideSource;

  public ImmutableList<String> overrideSources = ImmutableList.of(
          "URI",
          "PUSH",
          "LONG_PRESS_APP_ICON");

  public String getSourceTopPage() {
    return sourceTopPage;
  }

  public void addTopPages(List<String> pages) {
    if (PatchProxy.applyVoidOneRefs(pages, this, TopPageManager.class, "1")) {
      return;
    }
    // Null or empty input is ignored; pages are appended without deduplication, so repeated calls
    // can list a page twice.
    if (pages != null && pages.size() > 0) {
      topPages.addAll(pages);
    }
  }

  public boolean isTopPage(String page) {
    Object result = PatchProxy.applyOneRefs(page, this, TopPageManager.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (TextUtils.k(page)) {
      return false;
    }
    return topPages.contains(page);
  }

  public void setOverrideSource(String sourceType) {
    if (PatchProxy.applyVoidOneRefs(sourceType, this, TopPageManager.class, "4")) {
      return;
    }
    // Types outside the three listed, such as "SHARE", leave the current override unchanged.
    if (overrideSources.contains(sourceType)) {
      overrideSource = sourceType;
      Log.g(TAG, "Override source : " + sourceType);
    }
  }

  public void updateSourceTopPage(@Nullable PageContext pageContext) {
    if (PatchProxy.applyVoidOneRefs(pageContext, this, TopPageManager.class, "3")) {
      return;
    }
    // For example, after setOverrideSource("PUSH") one update sets "PUSH" and clears the override;
    // the next update with a listed page stores its name followed by the formatted params.
    if (overrideSource != null) {
      sourceTopPage = overrideSource;
      Log.g(TAG, "SourceTopPage set to: " + sourceTopPage);
      overrideSource = null;
      Log.g(TAG, "Clear override source.");
    } else if (pageContext != null && topPages.contains(pageContext.pageName)) {
      sourceTopPage = pageContext.pageName + PageParamsFormatter.format(pageContext.pageParams);
      Log.g(TAG, "SourceTopPage set to: " + sourceTopPage);
    }
  }
}

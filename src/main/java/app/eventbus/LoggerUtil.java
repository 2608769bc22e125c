/*
 * Logging helpers that build a ClientEvent.UrlPackage for a page name and name the web view type.
 * The static methods on LoggerUtil forward to the shared Companion instance, which holds the
 * logic. Before running its own body, each patchable method asks PatchProxy for a result and
 * returns that result whenever it differs from the PatchProxyResult.class sentinel.
 */
package app.eventbus;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 一些辅助方法
 */
public final class LoggerUtil {
  public static final String TAG = "LoggerUtil";
  public static final Companion companion = new Companion(null);

  public static final class Companion {
    public Companion() {}

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    @JvmStatic
    @Nullable
    public final ClientEvent.UrlPackage buildUrlPackage(@Nullable String page) {
      Object apply = PatchProxy.applyOneRefs(page, this, Companion.class, "1");
      if (apply != PatchProxyResult.class) {
        return (ClientEvent.UrlPackage) apply;
      }
      // A null or empty page gives null, not a package with an empty page; for "home" the package
      // gets pageType 2 and page "home".
      if (page == null || page.length() == 0) {
        return null;
      }
      ClientEvent.UrlPackage urlP = new ClientEvent.UrlPackage();
      urlP.identity = Azeroth2.J.z().i();
      urlP.pageType = 2;
      urlP.page = page;
      return urlP;
    }

    @JvmStatic
    @NotNull
    public final String resolveViewType(boolean isKsView) {
      if (isKsView) {
        return "KSWebView";
      } else {
        return "WebView";
      }
    }
  }

  @Nullable
  public static final ClientEvent.UrlPackage buildUrlPackage(@Nullable String page) {
    return companion.buildUrlPackage(page);
  }

  /**
   * 根据 isKsWebView 参数返回字符串
   */
  @JvmStatic
  @NotNull
  public static final String getViewTypeName(boolean isKsWebView) {
    // The isSupport check runs first, so applyOneRefs is consulted only when PatchProxy reports
    // support for this class.
    if (PatchProxy.isSupport(LoggerUtil.class)) {
      Object apply = PatchProxy.applyOneRefs(isKsWebView, null, LoggerUtil.class, "2");
      if (apply != PatchProxyResult.class) {
        return (String) apply;
      }
    }
    return companion.resolveViewType(isKsWebView);
  }
}

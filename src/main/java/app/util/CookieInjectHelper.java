/*
 * Builds login-dependent parameter maps and keeps YodaCookie state in step with the login state
 * reported by the LoginPlugin service. When the user is logged in, injectCookies hashes the user
 * id, avatar URL, token and access key. If that hash differs from sCookieSetKey, it calls
 * YodaCookie.l.E() and then h for each host in COOKIE_DOMAINS. When the user is logged out it
 * defers to clearCookies, which resets sCookieSetKey to -1 so the next logged-in call runs again.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;

import app.account.LoginPlugin;
import app.hash.HashUtil;
import app.log3.ShopCodebaseLog;
import app.service2.ServiceRegistry;

import com.google.common.collect.ImmutableList;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.kernel.cookie.YodaCookie;

import java.util.HashMap;
import java.util.Map;

public class CookieInjectHelper {

  public static Map<String, String> getRequestParams() {
    Object value = PatchProxy.apply(null, null, CookieInjectHelper.class, "3");
    if (value != PatchProxyResult.class) return (Map<String, String>) value;

    // A fresh map is built on each call. The token is added only for a logged-in user, so
    // logged-out callers get just client_key.
    Map<String, String> map = new HashMap<>();
    map.put("client_key", "YOUR_CLIENT_KEY");
    if (((LoginPlugin) ServiceRegistry.getService(1005742908))
        .isLoggedIn()) {
      map.put("token", com.kwai.middleware.velvara.Velvara.get().getCommonParams().n());
    }
    return map;
  }

  public static Map<String, String> getUserParams() {
    Object value = PatchProxy.apply(null, null, CookieInjectHelper.class, "4");
    if (value != PatchProxyResult.class) return (Map<String, String>) value;

    // Returns an empty map when logged out; otherwise one "ud" entry holding the user id.
    Map<String, String> map = new HashMap<String, String>();
    if (((LoginPlugin)
            ServiceRegistry.getService(1005742908))
        .isLoggedIn()) {
      map.put(
          "ud",
          ((LoginPlugin)
                  ServiceRegistry.getService(1005742908))
              .getUserId());
    }
    return map;
  }

  /**
   * Hosts passed one at a time, in this order, to YodaCookie.l.h in injectCookies.
   */
  public static final ImmutableList<String> COOKIE_DOMAINS =
      ImmutableList.of(
          "www.portal.example",
          "www.video.example",
          "www.pay.example",
          "www.global.example",
          "m.mobile.example",
          "www.shop.example",
          "im.shop.example",
          "images.example",
          "tech.example",
          "cdn-one.example",
          "finance.example",
          "anime.example",
          "app-cn.example",
          "get-app.example",
          "store.example",
          "api.platform.example");
  private static final String TAG = "CookieInjectHelper";
  // Hash of the login info last injected; lets cookies refresh when the user switches account or logs in again.
  public static int sCookieSetKey = -1;

  @SuppressLint("RestrictedApi")
  public static void injectCookies(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, null, CookieInjectHelper.class, "1")) {
      return;
    }
    if (((LoginPlugin) ServiceRegistry.getService(1005742908))
        .isLoggedIn()) {
      int cookieKey =
          HashUtil.hash(
              ((LoginPlugin)
                      ServiceRegistry.getService(1005742908))
                  .getUserId(),
              ((LoginPlugin)
                      ServiceRegistry.getService(1005742908))
                  .getAvatarUrl(),
              ((LoginPlugin)
                      ServiceRegistry.getService(1005742908))
                  .getToken(),
              ((LoginPlugin)
                      ServiceRegistry.getService(1005742908))
                  .getAccessKey());
      // The login data matches the last attempt, so the calls below are skipped.
      if (sCookieSetKey == cookieKey) {
        ShopCodebaseLog.warn(TAG, "cookie has set");
        return;
      }
      // Stored before the calls below. If those calls throw, the error is only logged, and later
      // calls with the same login data still return early.
      sCookieSetKey = cookieKey;
      try {
        YodaCookie.l.E();
        for (String host : COOKIE_DOMAINS) {
          YodaCookie.l.h(host, false);
        }
      } catch (Throwable e) {
        ShopCodebaseLog.graphErrorLog(TAG, e.toString());
      }
    } else {
      clearCookies();
    }
  }

  public static void clearCookies() {
    if (PatchProxy.applyVoid(null, null, CookieInjectHelper.class, "2")) {
      return;
    }
    try {
      YodaCookie.l.E();
    } catch (Throwable e) {
      ShopCodebaseLog.graphErrorLog(TAG, e.toString());
    }
    // Reset even when E() threw, since the catch above swallows the error.
    sCookieSetKey = -1;
  }
}

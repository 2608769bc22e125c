/*
 * Sends analytics events about customer-service message reminders through StatLogger2. Each method
 * first offers the call to PatchProxy and returns early when that yields a result. The list-page
 * events share the parameter map that buildParams assembles from system, service and login data.
 */
package message.conversation;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.utility.SystemInfoUtils;

import app.account.LoginPlugin;
import app.log3.ShopCodebaseLog;
import app.service2.ServiceRegistry;
import app.util.StatLogger2;

import java.util.HashMap;
import java.util.Map;

public final class CsMessageRemindReporter {

  public static final String TAG = "CsMessageRemindLogger";

  public static void showSystemNoticeToast() {
    // A true result from PatchProxy ends the method here without logging.
    if (PatchProxy.applyVoid(null, null, CsMessageRemindReporter.class, "1")) {
      return;
    }
    StatLogger2.logEventWithEmptyMap("APP_GENERAL", "SYSTEM_NOTICE_TOAST");
  }

  public static void hideSystemNoticeToast() {
    if (PatchProxy.applyVoid(null, null, CsMessageRemindReporter.class, "2")) {
      return;
    }
    StatLogger2.logEvent("APP_GENERAL", "SYSTEM_NOTICE_TOAST");
  }

  public static void reportListEvent(String event) {
    if (PatchProxy.applyVoidOneRefs(event, null, CsMessageRemindReporter.class, "3")) {
      return;
    }
    Map<String, Object> params = buildParams();
    StatLogger2.logEventWithMap("CONVERSATION_LIST", event, params);
  }

  public static void reportOpenNoticePopup() {
    if (PatchProxy.applyVoid(null, null, CsMessageRemindReporter.class, "4")) {
      return;
    }
    Map<String, Object> params = buildParams();
    StatLogger2.logEventWithParams("CONVERSATION_LIST", "OPEN_NOTICE_POPUP", params);
  }

  public static Map<String, Object> buildParams() {
    // PatchProxyResult.class is the value meaning no patched result, so anything else is returned
    // as the map.
    Object apply = PatchProxy.apply(null, null, CsMessageRemindReporter.class, "5");
    if (apply != PatchProxyResult.class) {
      return (Map) apply;
    }
    Map<String, Object> params = new HashMap<>();
    try {
      params.put("system_version", SystemInfoUtils.getSystemVersion());
      LoginPlugin loginPlugin = (LoginPlugin) ServiceRegistry.getService(1005742908);
      params.put("customer_service_id", IMTokenManager.INSTANCE.getOwnerId());
      // An expired login is reported as account type 2, otherwise 1.
      int accountType = loginPlugin.isExpired() ? 2 : 1;
      params.put("account_type", accountType);
      params.put("master_account_id", loginPlugin.getUserProfile(loginPlugin.getUserId()).mProfileInfo.mSellerId);
    } catch (Exception e) {
      ShopCodebaseLog.error(TAG, "getParams", e);
    }
    return params;
  }

}

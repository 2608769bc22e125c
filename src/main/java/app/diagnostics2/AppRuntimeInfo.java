/*
 * Gathers a diagnostic snapshot of the running app with five plain values: process name, current
 * thread name, foreground flag, current wall-clock time and Java heap limit in megabytes. It can
 * also hold an optional object parsed from the text that the device info provider's getMacAddress
 * returns. toJSONObject builds the snapshot with org.json and toGsonObject builds it with Gson,
 * and both call the same getters. Every method first calls PatchProxy.apply; if the result is
 * anything but the PatchProxyResult.class sentinel, it returns that result cast to its own type
 * instead.
 */
package app.diagnostics2;

import com.google.gson.JsonObject;
import com.kuaishou.merchant.core.App;
import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.LogConfig;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;

import app.gson.GsonProvider;

import app.files.GsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.RuntimeInfoProvider;

public class AppRuntimeInfo implements RuntimeInfoProvider {

  @Override
  public JSONObject toJSONObject() {
    Object result = PatchProxy.apply(null, this, AppRuntimeInfo.class, "1");
    if (result != PatchProxyResult.class) {
      return (JSONObject) result;
    }
    // If a getter or put throws, the exception goes to ExceptionHandler and the whole snapshot is
    // null, so callers get all keys or nothing. Only the app_robust_info failure is contained
    // locally.
    try {
      JSONObject json = new JSONObject();
      json.put("mProcessName", getProcessName());
      json.put("mThreadName", getThreadName());
      json.put("mIsAppOnForeground", isAppOnForeground());
      json.put("mUsageTimeMills", getUsageTimeMillis());
      json.put("javaHeapLimitMB", getJavaHeapLimitMb());
      // If the text is not valid JSON, the parse error is caught here and the value stays null.
      // A null result only leaves the key out, because org.json put removes a key when
      // given null.
      JSONObject robustInfo = null;
      try {
        robustInfo = getRobustInfoJson();
      } catch (JSONException e) {
        robustInfo = null;
      }
      json.put("app_robust_info", robustInfo);
      return json;
    } catch (Exception e) {
      ExceptionHandler.handleCaughtException(e);
      return null;
    }
  }

  @Override
  public JsonObject toGsonObject() {
    Object result = PatchProxy.apply(null, this, AppRuntimeInfo.class, "2");
    if (result != PatchProxyResult.class) {
      return (JsonObject) result;
    }
    // Gson's add stores JsonNull for a null value, so here app_robust_info is present as null when
    // the provider text is missing or unparsable. In the org.json version that key is left out.
    try {
      JsonObject json = new JsonObject();
      json.addProperty("mProcessName", getProcessName());
      json.addProperty("mThreadName", getThreadName());
      json.addProperty("mIsAppOnForeground", isAppOnForeground());
      json.addProperty("mUsageTimeMills", getUsageTimeMillis());
      json.addProperty("javaHeapLimitMB", getJavaHeapLimitMb());
      json.add("app_robust_info", getRobustInfo());
      return json;
    } catch (Exception e) {
      ExceptionHandler.handleCaughtException(e);
      return null;
    }
  }

  public long getJavaHeapLimitMb() {
    Object result = PatchProxy.apply(null, this, AppRuntimeInfo.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    // Divides by 1024 twice and rounds to the nearest whole number: 536870912 gives 512.0 and so
    // 512, while 1572864 gives 1.5, which Math.round turns into 2.
    return Math.round(GsonHolder.javaHeapLimit / 1024.0 / 1024.0);
  }

  public String getProcessName() {
    Object result = PatchProxy.apply(null, this, AppRuntimeInfo.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return SystemUtil.getProcessName(App.Companion.get().getAppContext());
  }

  public String getThreadName() {
    Object result = PatchProxy.apply(null, this, AppRuntimeInfo.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return Thread.currentThread().getName();
  }

  public long getUsageTimeMillis() {
    Object result = PatchProxy.apply(null, this, AppRuntimeInfo.class, "6");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    // Reports the current wall-clock time in milliseconds; zero or a negative clock value is
    // reported as -1.
    long usageTime = System.currentTimeMillis();
    return usageTime > 0 ? usageTime : -1;
  }

  public boolean isAppOnForeground() {
    Object result = PatchProxy.apply(null, this, AppRuntimeInfo.class, "5");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return ActivityContext.getInstance().isAppOnForeground();
  }

  public JsonObject getRobustInfo() {
    Object result = PatchProxy.apply(null, this, AppRuntimeInfo.class, "8");
    if (result != PatchProxyResult.class) {
      return (JsonObject) result;
    }
    // Starting from the empty string means a missing provider and an empty provider result both
    // return null. Any Gson parse error is also turned into null.
    String macInfo = "";
    if (LogConfig.deviceInfoProvider != null) {
      macInfo = LogConfig.deviceInfoProvider.getMacAddress();
    }
    if (TextUtils.isEmpty(macInfo)) {
      return null;
    }
    try {
      return GsonProvider.gson.fromJson(macInfo, JsonObject.class);
    } catch (Exception e) {
      return null;
    }
  }

  public JSONObject getRobustInfoJson() throws JSONException {
    Object result = PatchProxy.apply(null, this, AppRuntimeInfo.class, "9");
    if (result != PatchProxyResult.class) {
      return (JSONObject) result;
    }
    // Same source text as getRobustInfo, but an invalid string makes the JSONObject constructor
    // throw JSONException, which is left to the caller.
    String macInfo = "";
    if (LogConfig.deviceInfoProvider != null) {
      macInfo = LogConfig.deviceInfoProvider.getMacAddress();
    }
    if (TextUtils.isEmpty(macInfo)) {
      return null;
    }
    return new JSONObject(macInfo);
  }
}

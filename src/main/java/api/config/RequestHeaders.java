/*
 * Supplies the headers and parameters attached to Retrofit requests, serving both as the
 * environment's DefaultParams and as RetrofitConfig's header factory. Values come from the
 * AppEnvironment registered in NetworkConfig and from the ConfigPlugin and LoginPlugin in
 * ServiceRegistry. Login-bound entries are added only while the environment's isMainProcess
 * returns true, which the environment registered by NetworkInitializer answers from
 * LoginPlugin.isLoggedIn.
 */
package api.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.account.ConfigPlugin;
import app.account.LoginPlugin;
import app.json.JsonUtils;
import app.network.AppEnvironment;
import app.network.NetworkConfig;
import app.service2.ServiceRegistry;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.DefaultParams;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaders extends DefaultParams {
  @NonNull @Override public Map<String, String> getHeaders() {
    Object apply = PatchProxy.apply(null, this, RequestHeaders.class, "2");
    if (apply != PatchProxyResult.class) {
      return (Map) apply;
    }
    // Starts from the base class headers and changes that map in place before returning it.
    Map<String, String> headers = super.getHeaders();
    String str = "https://app.example";
    headers.put("Referer", str);
    // A trace-context header is added only when ConfigPlugin reports isUpgradeRequired and gives a
    // non-empty version name; version name "v2" gives {"laneId":"v2"}.
    if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired()) {
      str = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getVersionName();
      if (!TextUtils.isEmpty(str)) {
        Map newHashMap = new HashMap();
        newHashMap.put("laneId", str);
        headers.put("trace-context", JsonUtils.toJson(newHashMap));
      }
    }
    return headers;
  }

  @Override
  public void addAuthHeaders(@NonNull Map<String, String> map) {
    // A PatchProxy answer of true skips everything and leaves the map untouched.
    if (!PatchProxy.applyVoidOneRefs(map, this, RequestHeaders.class, "3")) {
      map.put("os", "android");
      map.put("client_key", NetworkConfig.getInstance().getService().getBuildId());
      AppEnvironment service = NetworkConfig.getInstance().getService();
      String userId = service.getUserId();
      String carrier = service.getCarrier();
      String buildNumber = service.getBuildNumber();
      if (service.isMainProcess()) {
        if (!TextUtils.isEmpty(userId)) {
          map.put("token", userId);
        }
        if (!TextUtils.isEmpty(buildNumber)) {
          // The key is the LoginPlugin cookie name plus "_st"; a cookie name of "abc" gives
          // "abc_st".
          map.put(((LoginPlugin) ServiceRegistry.getService(1005742908)).getCookie() + "_st", buildNumber);
        }
        // client_salt is written even when empty, unlike token and the _st entry.
        map.put("client_salt", carrier);
      }
    }
  }

  @Override
  public void addUserHeaders(@NonNull Map<String, String> map) {
    if (!PatchProxy.applyVoidOneRefs(map, this, RequestHeaders.class, "1")) {
      // Base parameters and client parameters go in first, so the puts below override any entries
      // with the same name.
      super.addUserHeaders(map);
      addClientParams(map);
      AppEnvironment service = NetworkConfig.getInstance().getService();
      String buildNumber = service.getBuildNumber();
      if (service.isMainProcess()) {
        if (!TextUtils.isEmpty(buildNumber)) {
          map.put(((LoginPlugin) ServiceRegistry.getService(1005742908)).getCookie() + "_st", buildNumber);
        }
        map.put("userId", ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId());
        map.put("bUserId", ((LoginPlugin) ServiceRegistry.getService(1005742908)).getSessionKey());
      }
      // Written last, so client_key ends as the environment's build id.
      map.put("client_key", NetworkConfig.getInstance().getService().getBuildId());
    }
  }
}

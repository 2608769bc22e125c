/*
 * Supplies the common headers, body parameters and URL parameters for pay requests, reading user,
 * device and config values from the PayManager singleton on every call. Each method first offers
 * the call to PatchProxy and returns early if PatchProxy handles it. getHeaders returns a new map,
 * while the two process methods add entries to the map the caller passes in.
 */
package pay.network;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.retrofit.BaseParams;

import util.CollectionUtils2;
import util.MainThreadExecutor;
import util.NetworkUtils2;

import java.util.HashMap;
import java.util.Map;

import pay.config.InitCommonParams;

public class PayCommonHeaders extends BaseParams {
  @Override
  @NonNull
  public Map<String, String> getHeaders() {
    // Any return value other than the PatchProxyResult.class sentinel means the call was handled
    // elsewhere, and that value is returned as the headers.
    Object apply = PatchProxy.apply(null, this, PayCommonHeaders.class, "1");
    if (apply != PatchProxyResult.class) {
      return (Map) apply;
    }
    Map<String, String> commonHeaders = new HashMap<>();
    commonHeaders.put("User-Agent", PayManager.getInstance().getUserAgent());
    commonHeaders.put("Kspay-Client-SDK", "3.3.2");
    commonHeaders.put("Accept-Language", MainThreadExecutor.getAcceptLanguage());
    // Milliseconds since boot as text, so a clock reading of 123456 becomes the header value
    // "123456".
    commonHeaders.put("X-REQUESTID", String.valueOf(SystemClock.elapsedRealtime()));
    commonHeaders.put("Connection", "keep-alive");
    String userToken = PayManager.getInstance().getUserToken();
    // Cookie is added only for a non-null, non-empty token, so without a token no Cookie header is
    // sent.
    if (!TextUtils.isEmpty(userToken)) {
      commonHeaders.put("Cookie", buildCookie(userToken, PayManager.getInstance().getUserId()));
    }
    String traceContext = PayManager.getInstance().getPayRetrofitGlobalConfig().getTraceContext();
    // trace-context is sent only when the retrofit global config returns a non-empty value.
    if (!TextUtils.isEmpty(traceContext)) {
      commonHeaders.put("trace-context", traceContext);
    }
    return commonHeaders;
  }

  @Override
  public void processBodyParams(@NonNull Map<String, String> commonParams) {
    // A true result means PatchProxy handled the call, and nothing is added to the map.
    if (PatchProxy.applyVoidOneRefs(commonParams, this, PayCommonHeaders.class, "4")) {
      return;
    }
    InitCommonParams commonParamsConfig = PayManager.getInstance().getInitCommonParams();
    commonParams.put("os", "android");
    String payInfo = commonParamsConfig.getServiceToken();
    // The service token is fetched either way but is stored only when the token flag is set, under
    // a key equal to the service id.
    if (commonParamsConfig.isTokenEnabled()) {
      commonParams.put(PayManager.getInstance().getServiceId(), payInfo);
    }
  }

  @Override
  public void processUrlParams(@NonNull Map<String, String> commonParams) {
    if (PatchProxy.applyVoidOneRefs(commonParams, this, PayCommonHeaders.class, "3")) {
      return;
    }
    InitCommonParams commonParamsConfig = PayManager.getInstance().getInitCommonParams();
    commonParams.put("sys", commonParamsConfig.getSysRelease());
    commonParams.put("c", commonParamsConfig.getChannel());
    commonParams.put("did", commonParamsConfig.getDeviceId());
    commonParams.put("mod", commonParamsConfig.getManufacturerAndModel());
    commonParams.put("country_code", commonParamsConfig.getCountryCode());
    commonParams.put("appver", commonParamsConfig.getAppVersion());
    commonParams.put("lat", PayManager.getInstance().getLatitude());
    commonParams.put("lon", PayManager.getInstance().getLongitude());
    commonParams.put("kpn", commonParamsConfig.getProductName());
    commonParams.put("kpf", commonParamsConfig.getPlatform());
    commonParams.put("userId", commonParamsConfig.getUserId());
    commonParams.put("language", commonParamsConfig.getLanguage());
    commonParams.put("net", NetworkUtils2.getNetworkType(commonParamsConfig.getContext()));
    Map<String, String> extraUrlParams = PayManager.getInstance().getExtraUrlParams();
    // Extra params go in last, so any that share a key with an entry above, such as "c", replace
    // it.
    if (!CollectionUtils2.isEmpty(extraUrlParams)) {
      commonParams.putAll(extraUrlParams);
    }
  }

  /**
   * Joins the service id, token and user id, so service id "sid", token "abc" and user id "42"
   * give "sid=abc;userId=42".
   */
  public final String buildCookie(String userToken, String userId) {
    Object apply = PatchProxy.applyTwoRefs(userToken, userId, this, PayCommonHeaders.class, "5");
    if (apply != PatchProxyResult.class) {
      return (String) apply;
    }
    return PayManager.getInstance().getServiceId() + "=" + userToken + ";userId=" + userId;
  }
}

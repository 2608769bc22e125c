/*
 * Configures the pay network client with four pieces: a Gson that has a PayResponse adapter, a
 * fixed base URL, PayCommonHeaders as the common parameters, and an OkHttp client with a debug
 * interceptor appended. Each overridden getter first lets PatchProxy return a result. The OkHttp
 * client is cached in the static sharedClient, so later instances reuse it. Gson and the params
 * object are built anew on each call.
 */
package pay.network;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gateway.pay.debug.GatewayPayDebugInterceptor;
import com.velbeno.gateway.pay.retrofit.PayResponseAdapter;
import com.velbeno.retrofit.BaseRetrofitConfig;
import com.velbeno.retrofit.CommonParamsProcessor;

import io.reactivex.Scheduler;

import json.GsonBuilderFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pay.response.PayResponse;

public class PayRetrofitClient extends BaseRetrofitConfig {
  // Shared by all instances, built on first use.
  public static OkHttpClient sharedClient;

  public PayRetrofitClient(Scheduler scheduler) {
    super(scheduler);
  }

  @Override
  public Gson getGson() {
    Object apply = PatchProxy.apply(null, this, PayRetrofitClient.class, "1");
    if (apply != PatchProxyResult.class) {
      return (Gson) apply;
    }
    // A new Gson is built on every call, with PayResponseAdapter handling the PayResponse type.
    return new GsonBuilderFactory().registerTypeAdapter(PayResponse.class, new PayResponseAdapter()).create();
  }

  @Override
  public String getBaseUrl() {
    return "https://www.paygateway.example/";
  }

  @Override
  public CommonParamsProcessor.Params getParams() {
    Object apply = PatchProxy.apply(null, this, PayRetrofitClient.class, "2");
    if (apply != PatchProxyResult.class) {
      return (CommonParamsProcessor.Params) apply;
    }
    return new PayCommonHeaders();
  }

  @Override
  public OkHttpClient getClient() {
    Object apply = PatchProxy.apply(null, this, PayRetrofitClient.class, "3");
    if (apply != PatchProxyResult.class) {
      return (OkHttpClient) apply;
    }
    // Once sharedClient is set, createClientBuilder(10) is not run again, and other instances get
    // the same client back.
    if (sharedClient == null) {
      sharedClient = createClientBuilder(10).build();
    }
    return sharedClient;
  }

  @Override
  public OkHttpClient.Builder createClientBuilder(int timeOutTime) {
    // The patch is tried only when PatchProxy reports support; otherwise the parent builder is
    // used directly with GatewayPayDebugInterceptor added.
    if (PatchProxy.isSupport(PayRetrofitClient.class)) {
      Object apply = PatchProxy.applyOneRefs(timeOutTime, this, PayRetrofitClient.class, "4");
      if (apply != PatchProxyResult.class) {
        return (OkHttpClient.Builder) apply;
      }
    }
    return super.createClientBuilder(timeOutTime).addInterceptor(new GatewayPayDebugInterceptor());
  }

  @Override
  public Interceptor getInterceptor() {
    return null;
  }
}

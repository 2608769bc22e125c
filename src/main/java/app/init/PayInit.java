/*
 * Initializes the pay SDK through PayManager with a PayInitConfig whose network settings come from
 * the nested PayConfig. PayConfig answers the SDK's callbacks mostly by passing itself to
 * PayNetworkUtilsKt helpers, and uses MerchantAppConfig for the user agent, DomainChecker for URL
 * checks and SchemeIntentHelper to open gateway URIs.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gateway.pay.api.PayInitConfig;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.gateway.pay.api.PayRetrofitGlobalConfig;

import app.util.DomainChecker;
import app.config9.MerchantAppConfig;
import pay.network.PayRetrofitClient;
import app.pay.PayNetworkUtilsKt;
import pay.verify2.FaceVerifyManager;

import java.util.List;
import java.util.Map;

public class PayInit {
  public static class PayConfig implements PayRetrofitGlobalConfig{

    @Override
    public com.velbeno.retrofit.c_2.b_2 createRetrofitConfigSignature() {
      return PayNetworkUtilsKt.retrofitConfig(this);
    }

    @Override
    public List<String> getExtraCookieList() {
      return null;
    }

    /**
     * Returns the map from PayNetworkUtilsKt.headers; likewise getPayRetrofitConfig returns the
     * result of eventListener and getTraceContext that of signKey, and those helpers decide the
     * contents.
     */
    @Override
    public Map getExtraUrlParams() {
      return PayNetworkUtilsKt.headers(this);
    }

    @Override
    public String getUserAgent() {
      Object result = PatchProxy.apply(null,this,PayConfig.class,"3");
      if (result != PatchProxyResult.class) {
        return (String)result;
      }
      return MerchantAppConfig.getUserAgent();
    }

    @Override
    public PayRetrofitClient getPayRetrofitConfig() {
      return PayNetworkUtilsKt.eventListener(this);
    }

    @Override
    public String getTraceContext() {
      return PayNetworkUtilsKt.signKey(this);
    }

    @Override
    public boolean isKwaiUrl(String url) {
      // Answers with DomainChecker's allowed-domain check on the full URL string unless the hook
      // returns a Boolean first.
      Object result = PatchProxy.applyOneRefs(url,this,PayConfig.class,"1");
      if (result != PatchProxyResult.class) {
        return (boolean)result;
      }
      return DomainChecker.getInstance().isAllowedDomain(url);
    }

    @Override
    public void processGatewayPayUri(Context context, Uri uri) {
      if (PatchProxy.applyVoidTwoRefs(context,uri,this,PayConfig.class,"2")) {
        return;
      }
      // Needs a non-null uri, since toString() is called on it before
      // SchemeIntentHelper.openWebOrScheme decides how to open it.
      SchemeIntentHelper.openWebOrScheme(context,uri.toString());
    }

    @Override
    public void showToast(Context context, String msg, int length) {
      PayNetworkUtilsKt.showToast(this,context,msg,length);
    }
  }
  /**
   * A hook that handles the call returns before any config is built, so PayManager is not
   * initialized by this call.
   */
  public static void initPay2(Application application) {
    if (PatchProxy.applyVoidOneRefs(application,(Object)null,PayInit.class,"1")) {
      return;
    }
    // The pay host comes from MerchantAppConfig, and common params are read from velvara at the
    // moment this runs.
    PayInitConfig payInitConfig = PayInitConfig.newBuilder(null)
        .setDebugHostUrl(MerchantAppConfig.getPayHost())
        .setRetrofitConfig(new PayConfig())
        .setCommonParams(com.kwai.middleware.velvara.Velvara.get().getCommonParams())
        .setVerifyConfig(new FaceVerifyManager())
        .setEnableLogger(true)
        .setApplication(application)
        .build();
    // setDebug runs after initPay, so the flag from MerchantAppConfig.isDebugBuild() is applied to
    // an already initialized PayManager.
    PayManager.getInstance().initPay(payInitConfig);
    boolean isDebugBuild = MerchantAppConfig.isDebugBuild();
    PayManager.getInstance().setDebug(isDebugBuild);
  }
}

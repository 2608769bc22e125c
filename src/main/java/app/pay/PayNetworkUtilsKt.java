/*
 * Supplies pay network settings through helpers that take a PayRetrofitGlobalConfig receiver. The
 * params config comes from PayDefaults, while interceptors, headers and the event listener are
 * null. createClientSign delegates to buildClientSign, which turns a request signature into a
 * query pair.
 */
package app.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.velbeno.gateway.pay.api.PayDefaults;
import com.velbeno.gateway.pay.api.PayRetrofitGlobalConfig;
import com.velbeno.retrofit.CommonParamsProcessor;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import pay.network.PayRetrofitClient;
import pay.sign.RequestSigner;

public final class PayNetworkUtilsKt {
  public static final CommonParamsProcessor.ParamsConfig retrofitConfig(PayRetrofitGlobalConfig $this$retrofitConfig) {
    return PayDefaults.paramsConfig;
  }

  public static final List interceptors(PayRetrofitGlobalConfig $this$interceptors) {
    return null;
  }

  public static final Map headers(PayRetrofitGlobalConfig $this$headers) {
    return null;
  }

  public static final PayRetrofitClient eventListener(PayRetrofitGlobalConfig $this$eventListener) {
    return null;
  }

  public static final String signKey(PayRetrofitGlobalConfig $this$signKey) {
    return "";
  }

  public static final void showToast(PayRetrofitGlobalConfig $this$showToast, Context context, String text, int duration) {
    Toast.makeText(context, text, duration).show();
  }

  public static final Pair createClientSign(Request request, Map queryParams, Map bodyParams, String signKey) {
    return buildClientSign(request, queryParams, bodyParams, signKey);
  }

  public static final Pair buildClientSign(Request request, Map queryParams, Map bodyParams, String signKey) {
    // The signature is built only from the request and the two parameter maps; signKey is not
    // passed on.
    String sign = RequestSigner.sign(request, queryParams, bodyParams);
    // TextUtils.isEmpty covers both a null and an empty signature, returning null in place of a
    // pair.
    if (TextUtils.isEmpty(sign)) {
      return null;
    } else {
      // The pair's key is the parameter name __clientSign. Its value is the signature re-decoded
      // as UTF-8 from default-charset bytes, which leaves it unchanged on Android, where the
      // default charset is UTF-8.
      return new Pair("__clientSign", new String(sign.getBytes(), Charset.forName("UTF-8")));
    }
  }

}

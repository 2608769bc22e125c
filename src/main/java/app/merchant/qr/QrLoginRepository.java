/*
 * Confirms a QR-code login for a scanned session id and token and reports the outcome as an
 * Observable<Boolean>. The LoginPlugin's isExpired() flag picks the endpoint. One path calls
 * ShopApiService.qrLogin and maps the accepted flag; the other posts a JSON body to
 * QrApiService.scanQrcode and yields true for any non-null response. PatchProxy may replace the
 * whole result.
 */
package app.merchant.qr;

import com.kuaishou.merchant.core.model.KSMQRCodeAcceptInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.consumer.ResponseConsumer;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import api.config.NetworkUtils2;

import app.account.LoginPlugin;
import app.service2.ServiceRegistry;

import apiresponse.ApiResponse2;

import api.QrApiService;
import api.ShopApiService;

public class QrLoginRepository {
  public Observable<Boolean> requestQrLogin(String sid, String token) {
    Object apply = PatchProxy.applyTwoRefs(sid, token, this, QrLoginRepository.class, "1");
    if (apply != PatchProxyResult.class) {
      return (Observable) apply;
    }
    // On this path the response passes through ResponseConsumer and then isAccepted, so only
    // mResult == 1 yields true.
    if (((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired()) {
      return NetworkUtils2.createService(ShopApiService.class).qrLogin(sid, token)
          .map(new ResponseConsumer<>()).map(result -> isAccepted(result));
    } else {
      // The JSON keys are sid and qrLoginToken. A JSONException is only printed, and the body
      // built so far is still sent.
      JSONObject param = new JSONObject();
      try {
        param.put("sid", sid);
        param.put("qrLoginToken", token);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return NetworkUtils2.createJsonService(QrApiService.class).scanQrcode(param.toString())
          .map(result -> isNotNull(result));
    }
  }

  public static Boolean isAccepted(final KSMQRCodeAcceptInfo result) throws Exception {
    return result.mResult == 1;
  }

  public static Boolean isNotNull(final ApiResponse2 result) throws Exception {
    return result != null;
  }
}

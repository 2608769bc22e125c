/*
 * Bridges a web page's face-verification request into the antispam face-recognition flow and
 * reports the outcome to the page's JavaScript. handler first checks that the held activity is
 * still alive, then parses the JSON params, builds a FaceVerifyConfig whose listener turns failure
 * or validation into a callback payload, and starts recognition. Outcomes reach the page later,
 * through JsCallbackInvoker and param.mCallback rather than the bridge's own callback argument,
 * which is used only for early rejections.
 */
package app.webview.functions;

import android.app.Activity;

import app.facerecognition.FaceVerifyConfig;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.faceverify.AntispamUtil;
import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsFaceRecognitionParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsFaceRecognitionResult;
import com.kuaishou.merchant.core.webview.bridge.listener.AntispamOnRecognitionListener;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.velbeno.utility.TextUtils;
import app.log3.ShopCodebaseLog;
import app.json.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FaceRecognitionFunction extends b_2 {
  /**
   * The two map keys below are looked up in the validated result map to fill the token and type
   * returned to the page.
   */
  public String verificationTypeKey = "ztIdentityVerificationType";
  public String checkTokenKey = "ztIdentityVerificationCheckToken";
  /**
   * Held weakly so this function does not keep the activity alive; a cleared or finishing activity
   * makes handler refuse the call.
   */
  public WeakReference<Activity> activityRef;

  public FaceRecognitionFunction(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  @Override
  public void handler(
      YodaBaseWebView webView,
      String fullUrl,
      String function,
      String params,
      String callback) {
    // Rejects with code 125002 before any parsing when the activity was collected or is finishing.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      h(webView, fullUrl, function, 125002,
          "current page is finished", callback);
      return;
    }
    final JsFaceRecognitionParams param = JsonUtils.fromJson(params, JsFaceRecognitionParams.class);
    // Both mErrorUrl and mCallback are required; a failed parse, or TextUtils.k returning true for
    // either field, yields code 125007.
    if (param == null || TextUtils.k(param.mErrorUrl) || TextUtils.k(param.mCallback)) {
      h(webView, fullUrl, function, 125007,
          "param invalid", callback);
      return;
    }
    // The config takes App's current activity, not activityRef, and bizName is filled from
    // mErrorUrl.
    FaceVerifyConfig config = new FaceVerifyConfig.Builder()
        .activity(App.Companion.getInstance().getCurrentActivity())
        .bizName(param.mErrorUrl)
        .listener(new AntispamOnRecognitionListener() {
          @Override
          public void onFailed(int code, String message) {
            super.onFailed(code, message);
            ShopCodebaseLog.errorFormatted("StartFaceRecognitionFunction", "onFailed call " + code);
            // Only the code is logged; the page gets -1 with an empty message whatever code and
            // message arrived.
            JsCallbackInvoker.callJsCallback(webView, param.mCallback, new JsErrorResult(-1, ""));
          }

          @Override
          public void onValidated(HashMap<String, String> result) {
            super.onValidated(result);
            // A null result map sends nothing to the page.
            if (result != null) {
              String checkToken = result.get(checkTokenKey);
              String verificationType = result.get(verificationTypeKey);
              JsCallbackInvoker.callJsCallback(webView, param.mCallback,
                  new JsFaceRecognitionResult(checkToken, verificationType));
            }
          }
        }).build();
    AntispamUtil.INSTANCE.startFaceRecognition(config);
  }
}

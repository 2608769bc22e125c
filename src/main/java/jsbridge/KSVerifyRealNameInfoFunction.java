/*
 * Checks that the page's JSON carries inputData.ksFaceInfo, then hands the raw params, the page's
 * bizParameters and call.checkResult() to the listener's onKwaiCloudFaceVerify. Validation comes
 * before listenerOrFail, so bad params fail with CODE_PARAM_INVALID whether or not a listener is
 * set, and a null listener ends handle with no further step here.
 */
package jsbridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.function.FaceBridgeFunction;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams;

import app.json.JsonUtils;

/** Kwai.KSVerifyRealNameInfo: the in-house face check of the page's session (ksFaceInfo), run by the business listener; its result ends the session. */
public class KSVerifyRealNameInfoFunction extends FaceBridgeFunction {

    public KSVerifyRealNameInfoFunction(Activity activity, YodaBaseWebView webView, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        // The parsed object serves only as a check, because the listener later receives
        // call.params as the unchanged text.
        JsVerifyRealNameInfoParams params = JsonUtils.fromJson(call.params, JsVerifyRealNameInfoParams.class);
        if (params == null || params.mInputData == null || params.mInputData.mKSFaceInfo == null) {
            call.fail(CODE_PARAM_INVALID, "param invalid: inputData.ksFaceInfo");
            return;
        }
        OnFaceRecognitionListener listener = listenerOrFail(call);
        if (listener != null) {
            // A missing bizParameters is passed as an empty string, so the listener never gets
            // null for it.
            String bizParameters = call.optional("bizParameters");
            listener.onKwaiCloudFaceVerify(activity, call.webView, call.params, bizParameters == null ? "" : bizParameters,
                    call.checkResult());
        }
    }
}

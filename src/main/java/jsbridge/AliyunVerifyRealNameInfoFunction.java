/*
 * Bridge handler that checks the page's JSON arguments for inputData.certifyId, then hands the raw
 * arguments and the call's result checker to the face-recognition listener's Aliyun cloud face
 * check.
 */
package jsbridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.function.FaceBridgeFunction;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.middleware.facerecognition.model.AliyunJsVerifyRealNameInfoParams;

import app.json.JsonUtils;

/** component.aliyunVerifyRealNameInfo: the Aliyun face check of the page's certify id, run by the business listener; its result ends the session. */
public class AliyunVerifyRealNameInfoFunction extends FaceBridgeFunction {

    public AliyunVerifyRealNameInfoFunction(Activity activity, YodaBaseWebView webView, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        AliyunJsVerifyRealNameInfoParams params = JsonUtils.fromJson(call.params, AliyunJsVerifyRealNameInfoParams.class);
        // A missing params, inputData or certifyId fails the call with CODE_PARAM_INVALID before
        // any listener is asked.
        if (params == null || params.mInputData == null || params.mInputData.mCertifyId == null) {
            call.fail(CODE_PARAM_INVALID, "param invalid: inputData.certifyId");
            return;
        }
        OnFaceRecognitionListener listener = listenerOrFail(call);
        // The verification starts only when listenerOrFail returns a listener.
        if (listener != null) {
            // The unparsed call.params are passed on, not the parsed object, so the listener reads
            // the full arguments itself.
            listener.onAliyunCloudFaceVerify(activity, call.params, call.checkResult());
        }
    }
}

/*
 * Rejects blank params, then gives the listener's uploadCertVideo the activity, the page's web
 * view, the raw params text and call::answer. A null from listenerOrFail ends handle without a
 * further step.
 */
package jsbridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.function.FaceBridgeFunction;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;

/** Kwai.uploadCertVideo: the business uploads the certification video the page's params name. */
public class UploadCertVideoFunction extends FaceBridgeFunction {

    public UploadCertVideoFunction(Activity activity, YodaBaseWebView webView, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        // Null, empty and whitespace-only text such as "  " fail here. The text is never parsed,
        // so any other string, even malformed JSON, reaches the listener.
        if (call.params == null || call.params.trim().isEmpty()) {
            call.fail(CODE_PARAM_INVALID, "param invalid");
            return;
        }
        OnFaceRecognitionListener listener = listenerOrFail(call);
        if (listener != null) {
            listener.uploadCertVideo(activity, call.webView, call.params, call::answer);
        }
    }
}

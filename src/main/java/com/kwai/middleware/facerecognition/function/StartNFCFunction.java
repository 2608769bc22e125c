/*
 * Starts the business listener's NFC check with the page's raw params string and answers the page
 * through Call.answer when the check reports back.
 */
package com.kwai.middleware.facerecognition.function;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;

/** Kwai.startNFC: the NFC check of an ID card with the page's params, run by the business listener. */
public class StartNFCFunction extends FaceBridgeFunction {

    public StartNFCFunction(Activity activity, YodaBaseWebView webView, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        // Blank params are checked before the listener, so they answer 125007 even when no
        // listener exists.
        if (call.params == null || call.params.trim().isEmpty()) {
            call.fail(CODE_PARAM_INVALID, "param invalid");
            return;
        }
        OnFaceRecognitionListener listener = listenerOrFail(call);
        if (listener != null) {
            // Answer turns code 1 into a success carrying the result string and any other code
            // into a failure with that code, e.g. code -1 answers -1.
            listener.startNFCVerify(activity, call.webView, call.params, call::answer);
        }
    }
}

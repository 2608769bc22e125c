/*
 * Hands the business listener a callback for the NFC check's result and answers the page only when
 * that callback fires, so handle returns with the call still open.
 */
package com.kwai.middleware.facerecognition.function;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;

/** Kwai.getNFCResultInfo: waits for the result of the running NFC check and answers it to the page. */
public class GetNFCResultInfoFunction extends FaceBridgeFunction {

    public GetNFCResultInfoFunction(Activity activity, YodaBaseWebView webView, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        OnFaceRecognitionListener listener = listenerOrFail(call);
        if (listener != null) {
            // The callback captures the call, so if the listener never calls back, the page is
            // never answered.
            listener.onNFCStarted(result -> {
                // A null result answers -1; anything else goes to success.
                if (result == null) {
                    call.fail(-1, "no nfc result");
                } else {
                    call.success(result);
                }
            });
        }
    }
}

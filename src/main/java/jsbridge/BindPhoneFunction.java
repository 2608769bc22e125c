/*
 * Bridge handler that asks the face-recognition listener to bind a phone number and answers the
 * page with the outcome.
 */
package jsbridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.function.FaceBridgeFunction;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;
import java.util.Collections;

/** Kwai.bindPhone: the business binds a phone number; the page gets the bound number. */
public class BindPhoneFunction extends FaceBridgeFunction {

    public BindPhoneFunction(Activity activity, YodaBaseWebView webView, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        OnFaceRecognitionListener listener = listenerOrFail(call);
        // Nothing is started when listenerOrFail returns no listener.
        if (listener != null) {
            // The listener reports back through this callback: success answers with a one-entry
            // map {phone: number}, anything else fails with code -1.
            listener.bindPhone(activity, (success, phone) -> {
                if (success) {
                    call.success(Collections.singletonMap("phone", phone));
                } else {
                    call.fail(-1, "bind phone failed");
                }
            });
        }
    }
}

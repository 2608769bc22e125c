/*
 * Reads no params. Once listenerOrFail returns a listener, its mobileQuickAuthInfo gets the
 * activity and call::answer as the result callback. A null listener ends handle with nothing more
 * done here.
 */
package jsbridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.function.FaceBridgeFunction;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;

/** Kwai.mobileQuickAuthInfo: the business's one-tap authentication info of this phone number. */
public class MobileQuickAuthInfoFunction extends FaceBridgeFunction {

    public MobileQuickAuthInfoFunction(Activity activity, YodaBaseWebView webView, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        OnFaceRecognitionListener listener = listenerOrFail(call);
        if (listener != null) {
            // The activity is nullable and goes to the listener unchecked, so the listener has to
            // handle a null activity.
            listener.mobileQuickAuthInfo(activity, call::answer);
        }
    }
}

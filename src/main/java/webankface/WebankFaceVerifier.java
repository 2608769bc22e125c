package webankface;

import android.app.Activity;

import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;

/**
 * Runs one Webank face verification for the given activity. The Webank face SDK is not part of this
 * app, so every verification ends with a failure that says the check is not available.
 */
public class WebankFaceVerifier {

    public static final int CODE_NOT_AVAILABLE = -1;

    private final Activity mActivity;

    public WebankFaceVerifier(Activity activity) {
        mActivity = activity;
    }

    public void verify(com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams.InputData inputData, OnCloudFaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            listener.onCheckFailure(CODE_NOT_AVAILABLE, "activity finishing");
            return;
        }
        listener.onCheckFailure(CODE_NOT_AVAILABLE, "Webank face verify not available");
    }
}

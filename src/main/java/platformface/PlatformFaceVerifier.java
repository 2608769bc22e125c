package platformface;

import android.app.Activity;

import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;

/**
 * Runs one platform face verification for the given activity. The platform face SDK is not part of this
 * app, so every verification ends with a failure that says the check is not available.
 */
public class PlatformFaceVerifier {

    public static final int CODE_NOT_AVAILABLE = -1;

    private final Activity mActivity;

    public PlatformFaceVerifier(Activity activity) {
        mActivity = activity;
    }

    public void verify(com.kwai.android.platform.face.api.model.VerifyParams params, OnCloudFaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            listener.onCheckFailure(CODE_NOT_AVAILABLE, "activity finishing");
            return;
        }
        listener.onCheckFailure(CODE_NOT_AVAILABLE, "platform face verify not available");
    }
}

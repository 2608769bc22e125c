package aliyunface;

import android.app.Activity;

import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;

/**
 * Runs one Aliyun face verification for the given activity. The Aliyun face SDK is not part of this
 * app, so every verification ends with a failure that says the check is not available.
 */
public class AliyunFaceVerifier {

    public static final int CODE_NOT_AVAILABLE = -1;

    private final Activity mActivity;

    public AliyunFaceVerifier(Activity activity) {
        mActivity = activity;
    }

    public void startVerify(String certifyId, boolean useVideo, OnCloudFaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            listener.onCheckFailure(CODE_NOT_AVAILABLE, "activity finishing");
            return;
        }
        listener.onCheckFailure(CODE_NOT_AVAILABLE, "Aliyun face verify not available");
    }
}

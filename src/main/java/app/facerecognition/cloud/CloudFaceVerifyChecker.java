// Stand-in for the cloud face-verify SDK's checker: no cloud face check can run here, so every check is reported failed (service not available).
package app.facerecognition.cloud;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams;

public class CloudFaceVerifyChecker {
    /** Code reported when the cloud face check can't be started. */
    public static final int ERROR_NOT_AVAILABLE = 10000;

    private final Activity activity;

    public CloudFaceVerifyChecker(Activity activity) {
        this.activity = activity;
    }

    /** Starts the check of the order in inputData; the listener is told on the main thread. */
    public void verify(JsVerifyRealNameInfoParams.InputData inputData,
            @Nullable OnCloudFaceVerifyResultListener listener, boolean showLoading) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onCheckFailure(ERROR_NOT_AVAILABLE, "face verify service not available"));
    }
}

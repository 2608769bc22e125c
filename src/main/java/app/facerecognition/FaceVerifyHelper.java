/*
 * Checks its arguments, then starts a cloud face check by passing inputData and listener to a new
 * CloudFaceVerifyChecker for the activity.
 */
package app.facerecognition;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.facerecognition.cloud.CloudFaceVerifyChecker;

import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams;
import com.kwai.robust.PatchProxy;

public class FaceVerifyHelper {
	
	/**
	 * 开始人脸认证检测
	 */
    public static void startVerify(@NonNull final Activity context,
								   @NonNull JsVerifyRealNameInfoParams.InputData inputData,
								   OnCloudFaceVerifyResultListener listener) {
		if (PatchProxy.applyVoidThreeRefs(context, inputData, listener, (Object)null, FaceVerifyHelper.class, "1")) {
		} else {
			// A null context or inputData reports failure code 427 with a message, context checked
			// first; with a null listener the failure is dropped.
			if (context == null) {
				if (listener != null) {
					listener.onCheckFailure(427, "context be null!");
				}

			} else if (inputData == null) {
				if (listener != null) {
					listener.onCheckFailure(427, "Webank InputData Params be null!");
				}

			} else {
				new CloudFaceVerifyChecker(context)
						.verify(inputData, listener, true);
			}
		}
	}
}

package com.kwai.middleware.facerecognition.listener;

import com.kwai.middleware.facerecognition.model.FaceVerifyResult;

/**
 * The cloud face-verify result listener under its listener-package name; it is the same callback
 * as {@link com.kwai.middleware.facerecognition.OnCloudFaceVerifyResultListener}. A listener that
 * only needs success and failure gets the detailed results passed on to those two.
 */
public interface OnCloudFaceVerifyResultListener
        extends com.kwai.middleware.facerecognition.OnCloudFaceVerifyResultListener {

    @Override
    default void onCheckSuccessWithResult(FaceVerifyResult faceVerifyResult, long endTime) {
        onCheckSuccess();
    }

    @Override
    default void onCheckFailureWithResult(int errorCode, FaceVerifyResult result, long endTime) {
        onCheckFailure(errorCode, "");
    }
}

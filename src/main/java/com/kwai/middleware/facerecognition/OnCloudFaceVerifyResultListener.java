package com.kwai.middleware.facerecognition;

import com.kwai.middleware.facerecognition.model.FaceVerifyResult;

/**
 * 人脸识别结果回调，含成功/失败时的结果回调
 */
public interface OnCloudFaceVerifyResultListener {

  /**
   * 认证成功
   */
  void onCheckSuccess();

  /**
   * 认证成功
   *
   * @param endTime 调用结束时间
   * @param faceVerifyResult 认证返回结果
   */
  void onCheckSuccessWithResult(FaceVerifyResult faceVerifyResult, long endTime);

  /**
   * 认证失败
   *
   * @param resultCode 错误码
   */
  void onCheckFailure(int resultCode, String otherInfo);

  /**
   * 认证失败
   *
   * @param errorCode 错误码
   * @param result 认证返回结果
   * @param endTime 调用结束时间
   */
  void onCheckFailureWithResult(int errorCode, FaceVerifyResult result, long endTime);
}

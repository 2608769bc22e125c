/*
 * Defines the callback contract through which the face-recognition code hands work and results to
 * the host app: failure and success reports, rejected permissions, and requests to run cloud face
 * verification, phone binding, quick login or auth lookups, third-party login checks, video
 * upload, picture-path extraction and NFC verification. Every method has a default body, so an
 * implementer overrides only what it supports, and the rest do nothing or return null. Most
 * requests pass an Activity, often a web view, and either a JS callback name or a listener, so
 * results can be sent back later. The OnCloudFaceVerifyResultListener used here is the one
 * imported from the listener subpackage, a different type from the same-named interface in this
 * package.
 */
package com.kwai.middleware.facerecognition;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.kuaishou.webkit.WebView;
import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnMobileQuickAuthInfoListener;
import com.kwai.middleware.facerecognition.listener.OnMobileQuickLoginInfoListener;
import com.kwai.middleware.facerecognition.listener.OnNFCResultListener;
import com.kwai.middleware.facerecognition.listener.OnNFCVerifyListener;
import com.kwai.middleware.facerecognition.listener.OnPhoneBindListener;
import com.kwai.middleware.facerecognition.listener.OnUploadCertVideoListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyThirdPartyLoginListener;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.HashMap;
import java.util.List;

/**
 * 人脸识别接口，支持业务在Web端回调
 */
public interface OnFaceRecognitionListener {

  /**
   * 人脸识别失败回调
   *
   * @param errorcode 错误码
   */
  default void onFailed(int errorcode) {
  }

  /**
   * 人脸识别成功回调
   *
   * @param validateMap 回调的数据
   */
  default void onValidated(HashMap<String, String> validateMap) {
  }

  /**
   * 人脸识别成功回调
   *
   * @param callbackName js回调方法
   * @param buildJson 构建好的json数据，发送给js
   */
  default void onValidated(String callbackName, String buildJson) {
  }

  /**
   * 权限请求被拒绝时回调
   */
  default void onPermissionRequest(List<String> rejectedPermissions) {
  }

  /**
   * WeBank人脸认证
   * @param activity
   * @param webView：对应的yoda webView
   * @param params：客户端需要的参数
   * @param callback：回调js的标志
   */
  default void onCloudFaceVerify(Activity activity, WebView webView, String params,
      String callback) {
  }

  /**
   * 阿里云人脸认证
   * @param activity
   * @param webView：对应的yoda webView
   * @param params：客户端需要的参数
   * @param callback：回调js的标志
   */
  default void onAliyunCloudFaceVerify(Activity activity, WebView webView, String params,
      String callback) {
  }

  /**
   * 阿里云metainfo获取
   */
  default String onAliyunGetMetaInfo(Activity activity) {
    // Without an override there is no meta info and the caller receives null.
    return null;
  }

  /**
   * 获取人脸识别页面管理的intent
   */
  default Intent getFaceRecognitionPageActionManagerIntent() {
    // Returning null by default means no page-management Intent is supplied unless an implementer
    // provides one.
    return null;
  }

  /**
   * 绑定手机号
   */
  default void bindPhone(@NonNull Activity activity, @NonNull OnPhoneBindListener onPhoneBindCallback) {
  }

  /**
   * 查询本机号快捷登录信息
   */
  default void mobileQuickLoginInfo(
      @NonNull Activity activity, @NonNull OnMobileQuickLoginInfoListener onMobileQuickLoginInfoCallback) {
  }

  /**
   * 查询本机号快捷认证信息
   */
  default void mobileQuickAuthInfo(
      @NonNull Activity activity, @NonNull OnMobileQuickAuthInfoListener onMobileQuickAuthInfoCallback) {
  }

  /**
   * 第三方登陆验证事件回调
   */
  default void verifyThirdPartyLogin(
      @NonNull Activity activity, YodaBaseWebView webView, @NonNull String params,
      @NonNull OnVerifyThirdPartyLoginListener onVerifyThirdPartyLoginCallback) {
  }

  /**
   * 客户端上传认证视频
   */
  default void uploadCertVideo(
      @NonNull Activity activity, YodaBaseWebView webView, @NonNull String params,
      @NonNull OnUploadCertVideoListener onUploadCertVideoCallback) {
  }

  /**
   * 从拍照页面返回的intent中获取图片路径
   */
  default String getPicturePath(Intent intent) {
    // Without an override no path is extracted from the Intent and null is returned.
    return null;
  }

  /**
   * 开始NFC检测时注册结果回调
   *
   * @param resultListener NFC结果回调
   */
  default void onNFCStarted(@NonNull OnNFCResultListener resultListener) {
  }

  /**
   * 开始NFC认证
   * @param startParams js传入的参数
   */
  default void startNFCVerify(
      @NonNull Activity activity, @NonNull YodaBaseWebView webView,
      @NonNull String startParams, @NonNull OnNFCVerifyListener verifyListener) {
  }

  /**
   * 失败回调，带错误信息
   */
  default void onFailed(int errorCode, String errorMessage) {
    // The message is dropped and only the code is forwarded, so an implementer that overrides just
    // onFailed(int) still hears about these failures; for example, onFailed(-1, "msg") ends up as
    // onFailed(-1). If neither overload is overridden, the one-argument default does nothing.
    onFailed(errorCode);
  }

  /**
   * WeBank人脸认证，结果交给监听
   */
  default void onCloudFaceVerify(Activity activity, String inputData,
      OnCloudFaceVerifyResultListener resultListener) {
  }

  /**
   * 阿里云人脸认证，结果交给监听
   */
  default void onAliyunCloudFaceVerify(Activity activity, String inputData,
      OnCloudFaceVerifyResultListener resultListener) {
  }

  /**
   * 快手人脸认证，结果交给监听
   */
  default void onKwaiCloudFaceVerify(Activity activity, WebView webView, String uca2Token,
      String bizParameters, OnCloudFaceVerifyResultListener resultListener) {
  }
}

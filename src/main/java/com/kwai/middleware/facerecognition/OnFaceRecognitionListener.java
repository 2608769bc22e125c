package com.kwai.middleware.facerecognition;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.kuaishou.webkit.WebView;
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
  void onFailed(int errorcode);

  /**
   * 人脸识别成功回调
   *
   * @param validateMap 回调的数据
   */
  void onValidated(HashMap<String, String> validateMap);

  /**
   * 人脸识别成功回调
   *
   * @param callbackName js回调方法
   * @param buildJson 构建好的json数据，发送给js
   */
  void onValidated(String callbackName, String buildJson);

  /**
   * 权限请求被拒绝时回调
   */
  void onPermissionRequest(List<String> rejectedPermissions);

  /**
   * WeBank人脸认证
   * @param activity
   * @param webView：对应的yoda webView
   * @param params：客户端需要的参数
   * @param callback：回调js的标志
   */
  void onCloudFaceVerify(Activity activity, WebView webView, String params,
      String callback);

  /**
   * 阿里云人脸认证
   * @param activity
   * @param webView：对应的yoda webView
   * @param params：客户端需要的参数
   * @param callback：回调js的标志
   */
  void onAliyunCloudFaceVerify(Activity activity, WebView webView, String params,
      String callback);

  /**
   * 阿里云metainfo获取
   */
  String onAliyunGetMetaInfo(Activity activity);

  /**
   * 获取人脸识别页面管理的intent
   */
  Intent getFaceRecognitionPageActionManagerIntent();

  /**
   * 绑定手机号
   */
  void bindPhone(@NonNull Activity activity, @NonNull OnPhoneBindListener onPhoneBindCallback);

  /**
   * 查询本机号快捷登录信息
   */
  void mobileQuickLoginInfo(
      @NonNull Activity activity, @NonNull OnMobileQuickLoginInfoListener onMobileQuickLoginInfoCallback);

  /**
   * 查询本机号快捷认证信息
   */
  void mobileQuickAuthInfo(
      @NonNull Activity activity, @NonNull OnMobileQuickAuthInfoListener onMobileQuickAuthInfoCallback);

  /**
   * 第三方登陆验证事件回调
   */
  void verifyThirdPartyLogin(
      @NonNull Activity activity, YodaBaseWebView webView, @NonNull String params,
      @NonNull OnVerifyThirdPartyLoginListener onVerifyThirdPartyLoginCallback);

  /**
   * 客户端上传认证视频
   */
  void uploadCertVideo(
      @NonNull Activity activity, YodaBaseWebView webView, @NonNull String params,
      @NonNull OnUploadCertVideoListener onUploadCertVideoCallback);

  /**
   * 从拍照页面返回的intent中获取图片路径
   */
  String getPicturePath(Intent intent);

  /**
   * 开始NFC检测时注册结果回调
   *
   * @param resultListener NFC结果回调
   */
  void onNFCStarted(@NonNull OnNFCResultListener resultListener);

  /**
   * 开始NFC认证
   * @param startParams js传入的参数
   */
  void startNFCVerify(
      @NonNull Activity activity, @NonNull YodaBaseWebView webView,
      @NonNull String startParams, @NonNull OnNFCVerifyListener verifyListener);

}

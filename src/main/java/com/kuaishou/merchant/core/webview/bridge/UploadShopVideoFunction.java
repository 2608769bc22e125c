/*
 * Lets a page pick a shop video and upload it. handler checks the page and the camera permission,
 * then opens a picker intent from the PageLauncher service through ActivityResultHelper.
 * handleVideoResult takes the returned path, compresses it first when asked, and hands it to
 * uploadFromPath, which queues an UploadTask on MerchantVideoUploaderManager. Most exits answer
 * the page's mCallback; a null params object in uploadFromPath is only logged. The activity comes
 * from the base class's activityRef.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.kuaishou.merchant.core.uploader.MerchantVideoUploaderManager;
import com.kuaishou.merchant.core.webview.ShopVideoCompressor;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsShopVideoUploadParams;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.FunctionResultParams;

import activityresult.ActivityResultHelper;
import json.JsonUtils;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import permission.PermissionRequester;
import app.account.PageLauncher;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import strings.WebViewStrings;
import app.webview.functions.BaseVideoUploadFunction;

public class UploadShopVideoFunction extends BaseVideoUploadFunction {
  public UploadShopVideoFunction(YodaBaseWebView mWebView, Activity activity) {
    super(mWebView, activity);
  }

  @Override
  public void handler(YodaBaseWebView webView, String namespace, String apiName, String params, String callbackId) {
    Activity activity;
    // Reads the reference once, so the same activity is used for the permission check and the
    // picker.
    if ((activity = activityRef.get()) == null || activity.isFinishing()) {
      h(webView, namespace, apiName, 125002, "current page is finished", callbackId);
      return;
    }

    JsShopVideoUploadParams shopVideoUploadParams = JsonUtils.fromJson(params, JsShopVideoUploadParams.class);
    ShopCodebaseLog.debug("MerchantVideoUploaderManager", params);

    // 检查权限
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      // The two lambdas are passed to PermissionRequester in this order, and handler then returns
      // without opening the picker. A granted permission therefore takes effect only on a later
      // call.
      PermissionRequester.requestPermission(activity,
         () -> requestPermissionsAndFail(webView, shopVideoUploadParams),
         () -> onPermissionDenied(webView, shopVideoUploadParams),
         Manifest.permission.CAMERA);
      return;
    }

    try {
      // buildIntent receives the activity, 2 and mIsAllVideoCanSelect; the result is routed to
      // handleVideoResult.
      ActivityResultHelper.startActivityForResult(activity,
         ((PageLauncher) ServiceRegistry.getService(6648764))
            .buildIntent(activity, 2, shopVideoUploadParams.mIsAllVideoCanSelect),
         (requestCode, resultCode, data) -> handleVideoResult(shopVideoUploadParams, webView, requestCode, resultCode, data),
         null);
    } catch (Throwable e) {
      // Any throwable from building or starting the picker is logged and sent to the callback as
      // -1 with its message.
      e.printStackTrace();
      ShopErrorLog.logError("UploadShopVideoFunction", "", e);
      JsCallbackInvoker.callJsCallback(webView, shopVideoUploadParams.mCallback, new JsErrorResult(-1, e.getMessage()));
    }
  }

  private void handleVideoResult(JsShopVideoUploadParams params, YodaBaseWebView webView, int requestCode, int resultCode, Intent data) {
    // 367 is the request code of the picker started in handler
    if (requestCode != 367 || resultCode != Activity.RESULT_OK || data == null) {
      ShopErrorLog.logMessage("MerchantVideoUploaderManager", "用户已取消");
      JsCallbackInvoker.callJsCallback(webView, params.mCallback, new JsErrorResult(0, ResourceUtils.getString(WebViewStrings.cancelledMessage)));
      return;
    }

    // If the "resultPath" extra is missing, the path is null and uploadFromPath later reports the
    // filePath error.
    String videoPath = data.getStringExtra("resultPath");

    if (params.mShouldCompress) {
      ShopVideoCompressor.compressAsync(videoPath, new ShopVideoCompressor.Callback() {
        @Override
        public void onSuccess(@NonNull String filePath) {
          // Uploads the compressed file's path, not the picked original.
          startUpload(UploadShopVideoFunction.this, params.mTaskId, params, filePath, webView);
        }

        @Override
        public void onError(@NonNull Throwable e) {
          ShopErrorLog.logError("ShopVideoCompressor", "压缩失败", e);

          // For example, the message "codec" gives "视频压缩失败，具体原因为codec", while a null or empty
          // message gives the plain text. An InterruptedException overrides both with the timeout
          // text.
          String msg = null;
          String message = e.getMessage();
          if (message != null && !message.isEmpty()) {
            msg = "视频压缩失败，具体原因为" + message;
          } else {
            msg = "视频压缩失败";
          }

          if (e instanceof InterruptedException) {
            msg = "视频压缩超时";
          }

          JsCallbackInvoker.callJsCallback(webView, params.mCallback, new JsErrorResult(-1, msg));
        }
      });
    } else {
      uploadFromPath(params.mTaskId, params, videoPath, webView);
    }
  }


  /**
   * Static bridge that lets the anonymous compressor callback reach this instance's
   * uploadFromPath.
   */
  public static void startUpload(UploadShopVideoFunction videoUploadFunction, String taskId, JsShopVideoUploadParams params, String path, YodaBaseWebView webView) {
    videoUploadFunction.uploadFromPath(taskId, params, path, webView);
  }

  private void requestPermissionsAndFail(YodaBaseWebView webView, JsShopVideoUploadParams params) {
    // Requests permissions, then answers the page at once with result 0 and an empty message,
    // without waiting for the user's choice.
    requestCameraPermissions();

    FunctionResultParams resultParams = new FunctionResultParams();
    resultParams.mResult = 0;
    resultParams.mMessage = "";
    JsCallbackInvoker.callJsCallback(webView, params.mCallback, resultParams);
  }

  public static void onPermissionDenied(YodaBaseWebView webView, JsShopVideoUploadParams params) {
    JsCallbackInvoker.callJsCallback(webView, params.mCallback, new JsErrorResult(0, ResourceUtils.getString(WebViewStrings.cancelledMessage)));
  }

  public final void requestCameraPermissions() {
    Activity activity = activityRef.get();
    if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Uses request code 0 and asks for camera, storage and audio together, although only the
      // camera was checked. Below API M nothing is requested.
      activity.requestPermissions(new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
         },
         0);
    }
  }

  public final void uploadFromPath(String taskId, JsShopVideoUploadParams shopUploadParams, String filePath, YodaBaseWebView webView) {
    MerchantVideoUploaderManager.UploadTask task;
    // Checks run in the order taskId, params, filePath. An empty taskId gives -1 when a callback
    // exists, and null params are only logged because there is no callback to answer.
    if (taskId == null || taskId.equals("")) {
      ShopErrorLog.logMessage("UploadShopVideoFunction", "uploadFromPath参数为空: taskId为null");
      if (shopUploadParams != null && shopUploadParams.mCallback != null) {
        JsCallbackInvoker.callJsCallback(webView, shopUploadParams.mCallback, new JsErrorResult(-1, "uploadFromPath参数为空: taskId为null"));
      }
    } else if (shopUploadParams == null) {
      ShopErrorLog.logMessage("UploadShopVideoFunction", "uploadFromPath参数为空: shopUploadParams为null");
    } else if (filePath == null || filePath.equals("")) {
      ShopErrorLog.logMessage("UploadShopVideoFunction", "uploadFromPath参数为空: filePath为null");
      if (shopUploadParams.mCallback != null) {
        JsCallbackInvoker.callJsCallback(webView, shopUploadParams.mCallback, new JsErrorResult(-1, "uploadFromPath参数为空: filePath为null"));
      }
    } else {
      // The listener comes from the base class's createUploadListener with the page's callback;
      // the task is then submitted through reUploadTask.
      task = new MerchantVideoUploaderManager.UploadTask(taskId, shopUploadParams, filePath, createUploadListener(shopUploadParams.mCallback));
      MerchantVideoUploaderManager.getInstance().reUploadTask(task);
    }
  }
}

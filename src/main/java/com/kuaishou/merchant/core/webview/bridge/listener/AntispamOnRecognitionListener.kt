/*
 * Wraps the base face-recognition listener so that each cloud verification path first loads a
 * named component through AntispamUtil.loadComponent and only then runs the base implementation.
 * The Aliyun and Tencent overrides follow the same flow: a success callback forwards the original
 * activity, type and listener to super, and an error callback reports failure through onFailed.
 * Each method and callback first calls PatchProxy and returns early if that call returns true.
 */
package com.kuaishou.merchant.core.webview.bridge.listener

import android.app.Activity
import face.antispam.AntispamUtil
import com.kwai.middleware.facerecognition.DefaultOnFaceRecognitionListener
import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener
import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer

open class AntispamOnRecognitionListener : DefaultOnFaceRecognitionListener() {
   /**
   * 阿里组件预加载
   */
  override fun onAliyunCloudFaceVerify(
    activity: Activity,
    type: String,
    listener: OnCloudFaceVerifyResultListener
  ) {
    if (PatchProxy.applyVoidThreeRefs(activity, type, listener, this, AntispamOnRecognitionListener::class.java, "2")) return
    AntispamUtil.loadComponent(
      "face_aliyun_lib_assets",
      object : Consumer<Boolean> {
        override fun accept(it: Boolean) {
          if (PatchProxy.applyVoidOneRefs(it, this, javaClass, "1")) return
          // super@AntispamOnRecognitionListener is needed here, because inside the anonymous
          // Consumer a plain super would refer to that object's supertype instead of the base
          // listener. The Boolean argument is not checked, so any success emission continues to
          // the base verification.
          super@AntispamOnRecognitionListener.onAliyunCloudFaceVerify(
            activity,
            type,
            listener
          )
        }
      },
      object : Consumer<Throwable> {
        override fun accept(it: Throwable) {
          if (PatchProxy.applyVoidOneRefs(it, this, javaClass, "1")) return
          // Failure is reported with code 999999 and the throwable's message, which can be null.
          onFailed(999999, it.message)
        }
      }
    )
  }

  /**
   * 腾讯组件预加载
   */
  override fun onCloudFaceVerify(
    activity: Activity,
    type: String,
    listener: OnCloudFaceVerifyResultListener
  ) {
    if (PatchProxy.applyVoidThreeRefs(activity, type, listener, this, AntispamOnRecognitionListener::class.java, "1")) return
    // Same flow as the Aliyun override, but it loads face_tencent_lib_assets and continues into
    // the base onCloudFaceVerify.
    AntispamUtil.loadComponent(
      "face_tencent_lib_assets",
      object : Consumer<Boolean> {
        override fun accept(it: Boolean) {
          if (PatchProxy.applyVoidOneRefs(it, this, javaClass, "1")) return
          super@AntispamOnRecognitionListener.onCloudFaceVerify(
            activity,
            type,
            listener
          )
        }
      },
      object : Consumer<Throwable> {
        override fun accept(it: Throwable) {
          if (PatchProxy.applyVoidOneRefs(it, this, javaClass, "1")) return
          onFailed(999999, it.message)
        }
      }
    )
  }
}

/*
 * Builds the system image-capture intent for taking a photo, choosing by platform version where
 * the camera app should write the picture. getCameraIntent resolves a camera activity, prepares an
 * output Uri and path, and attaches them as extras. asyncGetCameraIntent defers to ICameraConfig's
 * default implementation. Both methods first offer their arguments to PatchProxy and return its
 * result when it differs from the PatchProxyResult marker.
 */
package com.velbeno.gifshow.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.accesscontrol.AccessControl
import com.velbeno.gifshow.album.util.createImageFile
import com.velbeno.gifshow.album.util.createImageUri

import io.reactivex.Single

class EmptyCameraConfig : ICameraConfig {
  override fun availableNow(): Boolean {
    return true
  }

  override fun getCameraIntent(
    activity: Activity,
    cameraType: String,
    shootConfig: String?,
    params: Bundle?,
    bizType: String,
    statKey: String,
    extra: String?
  ): Intent? {
    if (PatchProxy.isSupport(EmptyCameraConfig::class.java)) {
      val result = PatchProxy.apply(
          arrayOf<Any?>(activity, cameraType, shootConfig, params, bizType, statKey, extra), this,
          EmptyCameraConfig::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as Intent?
      }
    }
    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE. In that
    // case the method returns null rather than an intent that would fail to start.
    var componentName = captureIntent.resolveActivity(activity.packageManager)

    if (componentName != null) {
      var uri: Uri? = null
      var path: String? = null
      // On Android 10 (Q) and later, the output goes through a content Uri from createImageUri.
      // The business arguments are passed only when AccessControl is enabled. Here path holds the
      // Uri string, not a file path.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (AccessControl.instance.isEnabled()) {
          uri = createImageUri(activity, bizType, statKey, extra)
          path = uri.toString()
        } else {
          uri = createImageUri(activity)
          path = uri.toString()
        }

      } else {
        // Before Q, a file is created first. If createImageFile returns null, uri and path stay
        // null, and the intent is still returned carrying null extras.
        val outputMediaFile = createImageFile(activity)
        if (outputMediaFile != null) {
          val version = Build.VERSION.SDK_INT
          if (version >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider",
                outputMediaFile)
          } else {
            uri = Uri.fromFile(outputMediaFile)
          }
          path = outputMediaFile.absolutePath
        }
      }
      captureIntent.putExtra("camera_photo_path", path)
      captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
      // Lets the camera app write into the Uri it is asked to fill.
      captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
      return captureIntent
    }
    return null
  }

  override fun asyncGetCameraIntent(
    activity: Activity,
    type: String,
    shootConfig: String?,
    params: Bundle?,
    bizType: String,
    statKey: String,
    extra: String?
  ): Single<Intent> {
    if (PatchProxy.isSupport(EmptyCameraConfig::class.java)) {
      val result = PatchProxy.apply(
          arrayOf<Any?>(activity, type, shootConfig, params, bizType, statKey, extra), this,
          EmptyCameraConfig::class.java, "2")
      if (result != PatchProxyResult::class.java) {
        return result as Single<Intent>
      }
    }
    // Delegates to the default implementation declared in ICameraConfig.
    return super.asyncGetCameraIntent(activity, type, shootConfig, params, bizType, statKey, extra)
  }
}

/*
 * Turns a SystemShareRequest into an ACTION_SEND intent, or takes the one its intentProvider
 * returns, and starts it for a result under REQUEST_CODE. On API 22 and up, a shown chooser gets
 * an IntentSender that broadcasts to a SysShareClickReceiver registered before launch. The result
 * handler set in ShareKitConfig reads that receiver to report cancel, complete or error, then
 * unregisters it.
 */
package com.kwai.kwaishare.system

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.kwai.kwaishare.kit.ShareKitConfig
import device.DeviceChecks
import share2.ShareHandler
import share2.ShareRequest
import systemshare.SystemShareRequest

class SystemShareApi : ShareHandler {
  companion object {
    const val REQUEST_CODE = 2456
    const val MORE = "more"
  }

  override fun handle(shareRequest: ShareRequest) {
    // Requests that are not SystemShareRequests, or that have neither valid content nor an intent
    // provider, only get onStart and nothing is launched.
    if (shareRequest !is SystemShareRequest || !hasValidContent(shareRequest) && shareRequest.intentProvider == null) {
      shareRequest.listener?.onStart()
      return
    }
    var more = false
    var receiver: SysShareClickReceiver? = null
    var cbIntent = shareRequest.intentProvider?.invoke()
    // A provider-supplied intent is launched as is, with no chooser and no receiver, so its result
    // ends in onError.
    if (cbIntent == null) {
      cbIntent = buildIntent(shareRequest)
      if (shareRequest.showChooser) {
        cbIntent.flags = cbIntent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        cbIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
              more = true
              // The chooser fires this broadcast when the user picks a target; FLAG_UPDATE_CURRENT
              // reuses one PendingIntent for this request code across shares.
              val clickIntent = PendingIntent.getBroadcast(ShareKitConfig.getContext(), REQUEST_CODE,
                  Intent(SysShareClickReceiver.ACTION_SHARE_CLICK), PendingIntent.FLAG_UPDATE_CURRENT)
                  .intentSender
              Intent.createChooser(cbIntent, shareRequest.chooserTitle, clickIntent)
            } else {
              Intent.createChooser(cbIntent, shareRequest.chooserTitle)
            }
      }
    }
    // Registered before launch so the pick broadcast is not missed.
    if (more) {
      receiver = SysShareClickReceiver.register()
    }
    ShareKitConfig.setActivityResultHandler { requestCode, _, _ ->
      if (REQUEST_CODE == requestCode) {
        // A picked target gives onComplete and no pick gives onCancel; with no receiver, both
        // checks fail and onError is reported.
        if (receiver?.hasChosenComponent == false) {
          shareRequest.listener?.onCancel()
        } else if (receiver?.hasChosenComponent == true) {
          shareRequest.listener?.onComplete()
        } else {
          shareRequest.listener?.onError(null, null)
        }
      }
      receiver?.unregister()
      receiver = null
    }
    try {
      // When both checks pass, the intent starts in a new task with an options bundle that sets a
      // windowing mode.
      if (DeviceChecks.isWechatPackage(shareRequest.packageName) && DeviceChecks.isOppoPeum00()) {
        // Launch with a dedicated windowing mode for these targets
        val opts = Bundle()
        opts.putInt("android.activity.windowingMode", 100)
        cbIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareRequest.activity.startActivityForResult(cbIntent, REQUEST_CODE, opts)
      } else {
        shareRequest.activity.startActivityForResult(cbIntent, REQUEST_CODE)
      }
    } catch (e: Exception) {
      Log.e("SystemShareApi", Log.getStackTraceString(e))
      receiver?.unregister()
      receiver = null
      shareRequest.listener?.onError(null, null)
    }
  }

  private fun hasValidContent(shareRequest: SystemShareRequest) = when (shareRequest.shareType) {
    1 -> when {
      SysContentType.TEXT == shareRequest.contentType && !shareRequest.contentText.isNullOrEmpty() -> true
      SysContentType.IMAGE == shareRequest.contentType && shareRequest.shareFileUri != null -> true
      else -> false
    }
    else -> false
  }

  private fun buildIntent(shareRequest: SystemShareRequest): Intent {
    val intent = Intent()
    // An explicit component is set only when both package and class names are non-empty.
    if (!shareRequest.packageName.isNullOrEmpty()) {
      if (!shareRequest.className.isNullOrEmpty()) {
        intent.component = ComponentName(shareRequest.packageName, shareRequest.className)
      }
    }
    when (shareRequest.mediaType) {
      1 -> intent.putExtra(Intent.EXTRA_TEXT, shareRequest.contentText)
      3 -> {
        // With no chooser and a known package, read access is granted straight to that package;
        // otherwise the grant travels as an intent flag, which replaces any earlier flags.
        if (!shareRequest.showChooser) {
          if (!shareRequest.packageName.isNullOrEmpty()) {
            shareRequest.activity.grantUriPermission(shareRequest.packageName, shareRequest.shareFileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION)
          } else {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
          }
        } else {
          intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        intent.putExtra(Intent.EXTRA_STREAM, shareRequest.shareFileUri)
        "Share uri -> $shareRequest.shareFileUri"
      }
      else -> "Share type -> ${shareRequest.contentType} is not supported!"
    }
    intent.action = Intent.ACTION_SEND
    intent.type = shareRequest.contentType
    return intent
  }
}

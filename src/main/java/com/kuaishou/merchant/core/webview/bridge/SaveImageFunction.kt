package com.kuaishou.merchant.core.webview.bridge

import android.Manifest
import android.app.Activity
import android.util.Base64
import com.kuaishou.merchant.core.util.ImageMediaUtil
import com.kuaishou.merchant.core.util.PermissionUtils
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSaveImageParams
import com.kwai.android.common.ext.runOnUiThread
import com.kwai.robust.PatchProxy
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import com.tbruyelle.rxpermissions2.Permission
import com.velbeno.utility.TextUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import json.JsonParser
import java.lang.ref.WeakReference
import permission.PermissionRequester

/**
 * Holds the activity only weakly, so this bridge object does not keep a closed page alive; every
 * use re-reads the reference and may get null.
 */
class SaveImageFunction(activity: Activity?) : b_2() {
    @JvmField
    val activityRef: WeakReference<Activity?> = WeakReference(activity)

    override fun handler(
        view: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        paramsJson: String?,
        callbackId: String?,
    ) {
        // When PatchProxy supports this class and applyVoid with key "1" returns true, the handler
        // returns at once and none of the logic below runs.
        if (PatchProxy.isSupport(SaveImageFunction::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(view, nameSpace, command, paramsJson, callbackId),
                this,
                SaveImageFunction::class.java,
                "1"
            )
        ) {
            return
        }

        val activity = activityRef.get()
        // A collected or finishing activity cannot host a permission prompt or a save, so the
        // request ends here and code 125002 is passed to h.
        if (activity == null || activity.isFinishing) {
            h(view, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }

        // The parsed params supply both the image data and mCallback, the callback name used for
        // every later result; the early failures above and below go through h instead.
        val params = JsonParser.fromJson(paramsJson, JsSaveImageParams::class.java)
        if (TextUtils.k(params.mBase64String)) {
            h(view, nameSpace, command, 412, "", callbackId)
            return
        }

        val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // The permission flow is started on the UI thread, since it may show a system prompt.
        runOnUiThread {
            PermissionRequester.runWithPermissions(activity, {
                // The current permission state picks the branch: if it is already held, a granted
                // Permission is built so the same downstream path runs; otherwise the request's
                // result flows on.
                Observable.just(PermissionUtils.hasPermission(activity, storagePermission))
                    .flatMap { hasPermission ->
                        if (hasPermission) {
                            Observable.just(Permission(storagePermission, true))
                        } else {
                            PermissionUtils.requestPermission(activity, storagePermission)
                        }
                    }
                    .filter { permission ->
                        if (!permission.granted) {
                            // A denied permission reports 441 through h and the filter drops the
                            // item, so no save runs and the subscriber below is never called.
                            h(view, nameSpace, command, 441, "", callbackId)
                        }
                        permission.granted
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .flatMap {
                        // Emits 1 when saved, 441 when saving failed, 412 when the data can't be decoded
                        Observable.create<Int> { emitter ->
                            val bytes = Base64.decode(params.mBase64String, Base64.DEFAULT)
                            if (bytes == null) {
                                emitter.onNext(412)
                            } else {
                                // The millisecond timestamp keeps names distinct across saves,
                                // giving names of the form merchant_save_image_<millis>.jpg.
                                val fileName = "merchant_save_image_" + System.currentTimeMillis() + ".jpg"
                                val success = ImageMediaUtil.saveBytesToGallery(activity, bytes, fileName)
                                emitter.onNext(if (success) 1 else 441)
                            }
                            emitter.onComplete()
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resultCode ->
                        if (resultCode == 1) {
                            // Both branches pass the code through unchanged, so the page sees 1 on
                            // success, 441 for a failed save or 412 for a null decode.
                            JsCallbackInvoker.callJsCallback(view, params.mCallback, JsErrorResult(1, ""))
                        } else {
                            JsCallbackInvoker.callJsCallback(view, params.mCallback, JsErrorResult(resultCode, ""))
                        }
                    }, {
                        // Any error raised inside the chain, such as Base64.decode rejecting
                        // malformed input, ends up here and is reported to the page as 412.
                        JsCallbackInvoker.callJsCallback(view, params.mCallback, JsErrorResult(412, ""))
                    })
            }, {
                // This is the second block given to runWithPermissions; when it runs, the page
                // gets 412 through its callback.
                JsCallbackInvoker.callJsCallback(view, params.mCallback, JsErrorResult(412, ""))
            }, storagePermission)
        }
    }
}

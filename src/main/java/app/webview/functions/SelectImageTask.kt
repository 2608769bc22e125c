/*
 * Wraps one deferred call to SelectImageFunction.launchAlbumPicker as a Runnable. It carries the
 * album options, the bridge call details and a shared result holder, so the picker can be started
 * later by whatever queue runs it.
 */
package app.webview.functions

import android.app.Activity
import com.kuaishou.merchant.core.webview.bridge.SelectImageFunction
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSelectImageParams
import com.kwai.yoda.bridge.YodaBaseWebView
import com.velbeno.gifshow.album.AlbumActivityOption
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumUiOption
import kotlin.jvm.internal.Ref
import album.AlbumViewBinderOption

class SelectImageTask(val activity: Activity,
                      val resultRef: Ref.ObjectRef<Array<String>>,
                      val limitOption: AlbumLimitOption,
                      val fragmentOption: AlbumFragmentOption,
                      val activityOption: AlbumActivityOption,
                      val uiOption: AlbumUiOption,
                      val callback: AlbumViewBinderOption,
                      val function: SelectImageFunction,
                      val webView: YodaBaseWebView,
                      val nameSpace: String,
                      val command: String,
                      val callbackId: String,
                      val params: JsSelectImageParams) : Runnable {
    override fun run() {
        // resultRef.element is read when run executes, not when the task is built. Whatever value
        // is stored into the holder between construction and execution is what the picker
        // receives.
        SelectImageFunction.launchAlbumPicker(activity, resultRef.element, limitOption, fragmentOption, activityOption, uiOption, callback, function, webView, nameSpace, command, callbackId, params)
    }
}

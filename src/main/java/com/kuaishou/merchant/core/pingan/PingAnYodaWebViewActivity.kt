/*
 * Activity that hosts the PingAn flow in a Yoda web view and connects the permission processor to
 * the custom chrome client. launch starts it from the application context and puts the LaunchModel
 * in the "model" extra. onCreate builds one PingAnWebChromeClient and one BundleConfig that refer
 * to each other, installs the client and attaches FroodDetector. Activity results, permission
 * results and destruction are then passed on to the processor.
 */
package com.kuaishou.merchant.core.pingan

import android.content.Intent
import android.os.Bundle
import app.SwitchConfigKeys
import app.callback.BundleConfig
import app.log3.ShopCodebaseLog
import app.webview.FroodDetector
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.webview.MerchantWebChromeClient
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity
import com.kwai.robust.PatchProxy
import com.kwai.yoda.model.LaunchModel

class PingAnYodaWebViewActivity : MerchantWebViewActivity() {
    companion object {
        fun launch(model: LaunchModel) {
            if (PatchProxy.applyVoidOneRefs(model, this, Companion::class.java, "1")) {
                return
            }

            // The top bar position is applied to the model before it goes into the intent, so the
            // activity receives the adjusted model.
            MerchantWebViewActivity.applyTopBarPosition(model)
            // Precondition: App.instance.application must already be set, or this throws.
            val app = App.instance.application!!
            val starter = Intent(app, PingAnYodaWebViewActivity::class.java)
            starter.putExtra("model", model)
            // The activity is started from the application context, not from an Activity, which
            // Android allows only with FLAG_ACTIVITY_NEW_TASK.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            app.startActivity(starter)
        }
    }

    /**
     * Created together with the chrome client in onCreate; if the web view was missing it stays
     * null, and every forward below does nothing.
     */
    var permissionProcessor: BundleConfig? = null
    var chromeClient: PingAnWebChromeClient? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (PatchProxy.isSupport(PingAnYodaWebViewActivity::class.java) && PatchProxy.applyVoidThreeRefs(
                requestCode,
                resultCode,
                intent,
                this,
                PingAnYodaWebViewActivity::class.java,
                "2"
            )
        ) {
            return
        }
        // super runs first, then the processor sees the same result.
        super.onActivityResult(requestCode, resultCode, intent)
        permissionProcessor?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, PingAnYodaWebViewActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        // Everything below needs the web view that super.onCreate set up; without one, no client
        // or processor is created.
        if (yodaController.webView != null) {
            // This guard keeps a single client and processor pair per activity instance.
            if (chromeClient == null) {
                val view = yodaController.webView
                // The inner MerchantWebChromeClient receives the forwarded file chooser calls.
                // BundleConfig gets this client as its callback, and the processor is handed back
                // to the client below, so each can reach the other.
                chromeClient = PingAnWebChromeClient(this, view, MerchantWebChromeClient(this, yodaController.webView))
                permissionProcessor = BundleConfig(this, chromeClient!!)
            }
            val processor = permissionProcessor
            if (processor != null) {
                chromeClient?.setFacePermissionProcessor(processor)
            }
            yodaController.webView.setWebChromeClient(chromeClient)
            // Attached after the chrome client is installed, with this activity as the host.
            FroodDetector.instance.attach(yodaController.webView, this)
            // Behind a switch, the loaded URL is logged at error level; a missing URL is logged as
            // empty.
            if (SwitchConfigKeys.instance.getBooleanSwitch("pinganWebUseErrorLog", false)) {
                ShopCodebaseLog.errorFormatted("PingAnYodaWebViewActivity", "使用平安容器Url：：：", yodaController?.webView?.url ?: "")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (PatchProxy.isSupport(PingAnYodaWebViewActivity::class.java) && PatchProxy.applyVoidThreeRefs(
                requestCode,
                permissions,
                grantResults,
                this,
                PingAnYodaWebViewActivity::class.java,
                "3"
            )
        ) {
            return
        }
        // Results go only to the processor; super is not called here.
        permissionProcessor?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, PingAnYodaWebViewActivity::class.java, "4")
            ) {
            return
        }
        super.onDestroy()
        // Released after super.onDestroy, although the chrome client still holds a reference to
        // the processor.
        permissionProcessor?.release()
    }

}

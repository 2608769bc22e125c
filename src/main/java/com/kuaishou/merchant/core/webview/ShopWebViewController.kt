/*
 * Web view controller that reads a "leftButtonType" intent extra at construction and opens
 * launched pages in MerchantWebViewActivity. Back handling runs on the main thread: "close"
 * finishes the activity, any other set value ignores the press, and no value goes back in web
 * history or finishes.
 */
package com.kuaishou.merchant.core.webview

import android.app.Activity
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.manager.c_2
import com.kwai.yoda.model.LaunchModel
import util.Preconditions2

open class ShopWebViewController(
    @JvmField val activity: Activity?,
    view: YodaBaseWebView?
) : c_2(activity, view) {

    /**
     * This is declared above init, so its null initializer runs before parseIntentExtras assigns
     * it.
     */
    @JvmField
    var buttonType: String? = null

    init {
        parseIntentExtras()
    }

    fun parseIntentExtras() {
        activity?.intent?.let { intent ->
            buttonType = intent.getStringExtra("leftButtonType")
        }
    }

    override fun f(launchModel: LaunchModel?) {
        if(launchModel != null){
            MerchantWebViewActivity.launch(launchModel)
        }
    }

    override fun p() {
        Preconditions2.runOnMainThread { handleBack(this) }
    }

    companion object{
        private fun handleBack(controller: ShopWebViewController) {
            controller.buttonType?.let {
                if (it == "close") {
                    controller.hideSoftKeyboard()
                    controller.mActivity.finish()
                }
                // Any non-null type returns here, so a value other than "close" swallows the back
                // press.
                return
            }

            if (controller.mWebView != null && controller.mWebView.canGoBack()) {
                controller.mWebView.goBack()
            } else {
                controller.hideSoftKeyboard()
                controller.mActivity.finish()
            }
        }
    }
}

/*
 * Sheet controller whose a() hands back a HideLoadViewManager, built lazily from the Yoda root
 * view and the controller's web view.
 */
package com.kuaishou.merchant.core.webview

import android.app.Activity
import app.webview5.HideLoadViewManager
import app.webview2.ResourceIds

class MerchantSheetWebViewActivityController(activity: Activity) : MerchantWebViewActivityController(activity) {
    /**
     * Lazy, so the root view and web view are looked up only on first use, after layout exists.
     */
    val merchantViewComponentManager: HideLoadViewManager by lazy {
        HideLoadViewManager(
            activity.findViewById(ResourceIds.yoda_root)!!,
            getWebView(),
        )
    }

    override fun a(): com.kwai.yoda.interfaces.a_2 = merchantViewComponentManager
}

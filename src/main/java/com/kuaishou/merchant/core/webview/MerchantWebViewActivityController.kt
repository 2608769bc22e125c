/*
 * Swaps the base web view controller's managers for merchant ones: the title bar, status bar, page
 * action and view component managers are each built lazily from the activity and the web view.
 * Every overridden accessor first calls PatchProxy.apply with its own string key. If the result is
 * anything other than the PatchProxyResult class, the accessor returns that result; otherwise it
 * runs its own code. Each lazy manager keeps whatever getWebView() returned at its first access.
 */
package com.kuaishou.merchant.core.webview

import android.app.Activity

import androidx.activity.ComponentActivity

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.controller.YodaWebViewActivityController

import app.contract.ManagerViewHolder
import contract.PageActionManager
import contract.StatusBarManager

import webmanager.MerchantPageActionManager
import webmanager.MerchantStatusBarManager
import webmanager.MerchantTitleBarManager

import widget.ViewIds

open class MerchantWebViewActivityController(activity: Activity) :
    YodaWebViewActivityController(activity) {

    /**
     * findViewById runs on first access, so the layout must already hold ViewIds.titleBar by then.
     */
    private val titleBarManager by lazy {
        MerchantTitleBarManager(activity.findViewById(ViewIds.titleBar), getWebView())
    }
    private val statusBarManager by lazy {
        MerchantStatusBarManager(activity, getWebView())
    }
    private val viewComponentManager by lazy {
        com.kwai.yoda.manager.ViewComponentManager(activity.findViewById(ViewIds.viewComponentContainer), getWebView())
    }
    private val pageActionManager: MerchantPageActionManager by lazy {
        MerchantPageActionManager(activity, getWebView())
    }

    /**
     * The empty override turns off the base class's status placeholder setup.
     */
    override fun initStatusPlace() {}

    override fun b(): ManagerViewHolder {
        val result = PatchProxy.apply(
            null,
            this,
            MerchantWebViewActivityController::class.java,
            "5"
        )
        // The check compares by identity against the class object, so only that exact object lets
        // the code fall through.
        if (result !== PatchProxyResult::class.java) {
            return result as ManagerViewHolder
        }
        // The title bar manager is also the one handed out as the ManagerViewHolder.
        return titleBarManager
    }

    override fun d(): PageActionManager {
        val result = PatchProxy.apply(
            null,
            this,
            MerchantWebViewActivityController::class.java,
            "6"
        )
        if (result !== PatchProxyResult::class.java) {
            return result as PageActionManager
        }
        return pageActionManager
    }

    override fun a(): com.kwai.yoda.interfaces.a_2 {
        val result = PatchProxy.apply(
            null,
            this,
            MerchantWebViewActivityController::class.java,
            "7"
        )
        if (result !== PatchProxyResult::class.java) {
            return result as com.kwai.yoda.interfaces.a_2
        }
        return viewComponentManager
    }

    override fun c(): StatusBarManager {
        val result = PatchProxy.apply(
            null,
            this,
            MerchantWebViewActivityController::class.java,
            "8"
        )
        if (result !== PatchProxyResult::class.java) {
            return result as StatusBarManager
        }
        return statusBarManager
    }

    override fun initWebView(): YodaBaseWebView? {
        val result = PatchProxy.apply(
            null,
            this,
            MerchantWebViewActivityController::class.java,
            "9"
        )
        if (result !== PatchProxyResult::class.java) {
            return result as YodaBaseWebView?
        }
        // The block runs only for a non-null view; a null from super is returned unchanged and no
        // bridge is set up.
        return super.initWebView()?.also {
            val componentActivity: ComponentActivity = e() as ComponentActivity
            JsBridgeRegistrar.setupWebView(it, componentActivity, null)
        }
    }
}

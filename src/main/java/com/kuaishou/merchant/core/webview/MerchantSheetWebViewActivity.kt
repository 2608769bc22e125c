/*
 * Shows a web page as a sheet-style activity. The companion builds the launch intent and hides the
 * top bar for some URL types. onCreate turns off transitions and shows a background image until a
 * "HIDE_LOAD_VIEW" event hides it. onDestroy broadcasts a hide event and then releases this page's
 * subscriptions. onCreateYoda installs the sheet-specific controller.
 */
package com.kuaishou.merchant.core.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.kuaishou.merchant.core.App
import com.kuaishou.render.engine.communication.SPB
import com.kuaishou.render.engine.communication.interfaces.IListener
import com.kwai.yoda.controller.YodaWebViewActivityController
import com.kwai.yoda.model.LaunchModel
import com.velbeno.gifshow.image.KwaiImageView
import merchant.webview.LayoutResources
import merchant.webview.ViewIds

class MerchantSheetWebViewActivity : MerchantWebViewActivity() {
    companion object SheetLauncher {
        @SuppressLint("RestrictedApi")
        private fun hideTopBarForUrlType(model: LaunchModel) {
            // 以下 URL 类型不展示 topbar
            when (WebUrlTools.urlType(model.url)) {
                "1", "3", "4" -> {
                    // Mutates the caller's model in place before it is put into the intent.
                    model.topBarPosition = "none"
                }
            }
        }

        fun buildIntent(model: LaunchModel): Intent {
            hideTopBarForUrlType(model)
            return Intent(App.requireInstance().application!!, MerchantSheetWebViewActivity::class.java).apply {
                putExtra("model", model)
                // With SINGLE_TOP and CLEAR_TOP, an existing instance in the task is reused and
                // activities above it are cleared.
                flags = flags or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
        fun launch(model: LaunchModel) {
            // Throws IllegalStateException if the application is not yet set.
            checkNotNull(App.requireInstance().application)
            // If no activity has been created yet, nothing is launched and no error is raised.
            App.requireInstance().lastCreatedActivity?.startActivity(buildIntent(model))
        }
    }
    override fun onPause() {
        // Zero animations suppress the transition when the sheet goes away.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    private lateinit var sheetBg: View

    override fun getYodaController(): YodaWebViewActivityController {
        return super.getYodaController()
    }

    override fun getLayoutResId(): Int = LayoutResources.activity_merchant_sheet_webview

    override fun onCreate(bundle: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(bundle)

        sheetBg = findViewById<View>(ViewIds.sheet_bg)!!
        with(sheetBg as KwaiImageView) {
            bindUrl("https://images.example/sheet/sheet_bg.png")
            visibility = View.VISIBLE
        }
        SPB.Event.addSubscriber(this, "HIDE_LOAD_VIEW", object : IListener {
            override fun call(s: String?) {
                // The event may arrive off the main thread, so the view change is posted to the UI
                // thread.
                this@MerchantSheetWebViewActivity.runOnUiThread {
                    findViewById<ImageView>(ViewIds.sheet_bg)!!.visibility = View.GONE
                }
            }
        })
    }

    override fun onCreateYoda() {
        mYodaController = MerchantSheetWebViewActivityController(this)
        mYodaController.onCreate()
    }

    override fun onDestroy() {
        SPB.Event.dispatchGlobalEvent("ACTION_SHEET_LIST_HIDE_VIEW_DES", null)
        super.onDestroy()
        // Released after super.onDestroy so the broadcast above still goes out while the
        // subscriptions are registered.
        SPB.Event.releasePageListeners(this)
    }
}

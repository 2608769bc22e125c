/*
 * Applies status bar settings that a web page asks for to the host activity. updateStatusBar first
 * checks the web view's loadUrl against a whitelist read from switch config at construction, then
 * resolves a color and hands the position, color and color type to applyStatusBar, which styles
 * the window per position.
 */
package app.webview5

import app.timing.StatusBarListener
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.StatusBarParams
import com.kwai.yoda.v2.YodaWebViewActivity
import app.log3.ShopErrorLog
import app.config2.SwitchConfigManagerImpl
import util.ActivityHelper
import util.ColorUtil
import webview.helper.WindowHelper

class MerchantStatusBarManager constructor(
    private val activity: Activity,
    private val webView: YodaBaseWebView?
) : StatusBarListener {

    /**
     * Property initializers and init blocks run in declaration order, so this empty list is set
     * first and then replaced in init. If the lookup throws, the list stays empty. If the config
     * returns null, no page passes the check.
     */
    private var whiteList: List<String?>? = ArrayList()
    override fun updateStatusBar(statusBarParams: StatusBarParams?) {
        // only whitelisted pages may change the status bar
        webView?.run {
            // This check applies only when a web view exists. With a null web view, any page may
            // change the status bar.
            if (whiteList?.contains(loadUrl) != true) return
        }
        var color = 0
        statusBarParams?.run {
            // A valid background color wins. Otherwise a "dark" type gives #19191E, and any other
            // type gives 0.
            color = if (mBackgroundColor != null && ColorUtil.isValidColor(mBackgroundColor)) {
                Color.parseColor(mBackgroundColor)
            } else when (mStatusBarColorType) {
                "dark" -> if (Build.VERSION.SDK_INT >= 21) {
                    // A missing window returns from updateStatusBar entirely, so applyStatusBar is
                    // skipped. The mask -8193 clears the light status bar flag (0x2000), which
                    // makes the icons light on the dark bar.
                    val window = activity.window ?: return
                    val systemUiVisibility = window.decorView.systemUiVisibility
                    window.statusBarColor = Color.parseColor("#19191E")
                    window.decorView.systemUiVisibility = systemUiVisibility and -8193
                    Color.parseColor("#19191E")
                } else {
                    Color.parseColor("#19191E")
                }
                else -> 0
            }
            // A null position becomes "", which applyStatusBar treats as nothing to do. A null
            // color type becomes "default".
            val statusBarType: String = this.mPosition ?: ""
            val type: String = this.mStatusBarColorType ?: "default"
            applyStatusBar(statusBarType, color, type)
        }
    }

    fun clearContentPadding(activity: Activity) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        contentView?.setPadding(0, 0, 0, 0)
    }

    fun applyStatusBar(statusBarType: String, color: Int, type: String) {
        // Only YodaWebViewActivity hosts are styled, and only when both a position and a web view
        // are present.
        if (activity !is YodaWebViewActivity) return
        if (TextUtils.isEmpty(statusBarType)) {
            return
        }
        if (webView != null) {
            webView.runTimeState.setStatusBarPosition(statusBarType)
            when (statusBarType) {
                "default" -> {
                    // "default" uses the resolved color, with dark icons unless the type is
                    // "light", and leaves full screen off.
                    ActivityHelper.setStatusBarStyle(
                        activity,
                        color,
                        "light" != type,
                        false
                    )
                    WindowHelper.setFullScreen(activity.window, false)
                }
                "fixed" -> {
                    WindowHelper.setFullScreen(activity.window, false)
                    // "fixed" uses color 0 and dark icons only for type "dark", then removes the
                    // content padding. An unknown position is still recorded on the runtime state
                    // but changes nothing else.
                    ActivityHelper.setStatusBarStyle(
                        activity, 0,
                        "dark" == type,
                        true
                    )
                    clearContentPadding(activity)
                }
                "none" -> {
                    // "none" turns full screen on and removes the content padding.
                    WindowHelper.setFullScreen(activity.window, true)
                    clearContentPadding(activity)
                }
            }
        }
    }

    init {
        try {
            // Any exception from the config lookup is logged and otherwise ignored.
            whiteList = SwitchConfigManagerImpl.getInstance().getValue(
                "enableSetStatesBarWhiteList", List::class.java, null
            )
        } catch (e: Exception) {
            ShopErrorLog.logMessage("MerchantStatusBarManager", "get kswitch value error")
        }
    }
}

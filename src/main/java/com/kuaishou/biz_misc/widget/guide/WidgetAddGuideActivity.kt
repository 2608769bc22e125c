/*
 * Shows a guide screen that asks the launcher to pin the table widget. onCreate wires the close
 * and add buttons, hides the add button for two manufacturers, parses the intent's JSON extra into
 * logParams and logs a page-exposure event. The add button later reuses those same logParams for
 * its click event. Pinning goes through AppWidgetManager on API 26+ when the launcher supports it.
 * A toast suggesting the home screen is shown instead on older APIs, when the request returns
 * false, or for one further manufacturer.
 */
package com.kuaishou.biz_misc.widget.guide

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.common.reflect.TypeToken
import com.kuaishou.biz_misc.widget.tableWidget.TableWidgetProvider
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kwai.library.widget.popup.toast.ToastUtils
import app.log3.ShopCodebaseLog
import app.util.StatLogger2
import g10.GsonProvider
import app.main.ComponentIcons
import app.main.ViewIds

class WidgetAddGuideActivity : BaseFragmentActivity() {

    /**
     * Filled in onCreate from the intent extra. If parsing throws it stays null, and then neither
     * the exposure event nor the add-button click event is logged.
     */
    var logParams: Map<String, String>? = null

    override fun getPageName(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComponentIcons.activityWidgetAddGuide)

        findViewById<ImageView>(ViewIds.closeButton)?.setOnClickListener {
            finish()
        }

        findViewById<TextView>(ViewIds.addButton)?.apply {
            // INVISIBLE rather than GONE keeps the button's space in the layout for the two
            // matched manufacturers, so surrounding views don't shift. The click listener is still
            // attached either way.
            visibility =
                if ("oppo".equals(Build.MANUFACTURER, true) ||
                    "vivo".equals(Build.MANUFACTURER, true)
                ) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            setOnClickListener { requestAddWidget() }
        }

        try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            // A missing extra gives a null string, which Gson parses to null, so the elvis
            // supplies an empty map and exposure is still logged without params. Malformed JSON
            // throws into the catch instead, leaving logParams null.
            logParams = GsonProvider.gson.fromJson<Map<String, String>>(
                intent.getStringExtra("widgetLogActionParams"),
                type
            ) ?: HashMap()
            logParams?.let {
                StatLogger2.logActionWithParams("WIDGET_ADD_GUIDE_PAGE", it)
            }
        } catch (e: Exception) {
            ShopCodebaseLog.error("WidgetAddGuideActivity", "页面曝光上报异常", e)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun requestAddWidget() {
        val context = this
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val provider = ComponentName(this, TableWidgetProvider::class.java)
        // requestPinAppWidget only exists from API 26 (O), so the version check must come before
        // touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            appWidgetManager.isRequestPinAppWidgetSupported
        ) {
            // The success callback wraps an empty Intent with request code 0. A mutability flag is
            // mandatory for PendingIntents on recent API levels.
            val pinnedWidgetCallbackIntent = PendingIntent.getActivity(
                context, 0, Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val requestSuccess =
                appWidgetManager.requestPinAppWidget(provider, null, pinnedWidgetCallbackIntent)

            // 请求失败或小米设备时，提示前往桌面添加
            val manufactureName = Build.MANUFACTURER
            if (!requestSuccess || "Xiaomi".equals(manufactureName, true)) {
                showAddTipToast()
            }
        } else {
            showAddTipToast()
        }
        // Runs whether pinning succeeded or not, and only when onCreate produced logParams.
        logParams?.let {
            StatLogger2.logEventWithMap(
                "WIDGET_ADD_GUIDE_PAGE", "WIDGET_ADD_BUTTON",
                it
            )
        }
    }

    fun showAddTipToast() {
        ToastUtils.show("部分设备如无法进行应用内添加，请前往桌面添加小组件")
    }
}

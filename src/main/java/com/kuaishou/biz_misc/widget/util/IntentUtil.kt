/*
 * Handles a widget click Intent in two independent steps. If both log extras are present, it
 * parses the params JSON into a string map and reports it as an APP_GENERAL analytics event. Then,
 * if a route extra is present, it routes to that path. A null Intent does nothing.
 */
package com.kuaishou.biz_misc.widget.util

import android.content.Intent

import app.merchant.util.AnalyticsTracker
import app.merchant.util.UrlRouter

import com.google.common.reflect.TypeToken
import com.velbeno.utility.TextUtils

import gsonutil.GsonHolder
import logging.AppLog

/**
 * 小组件点击埋点上报参数和url路由
 * 如果需要跳转路由，请给参数widgetRoutePath赋链接
 * 如果需要打点上报，请给widgetLogActionKey和widgetLogActionParams赋值，widgetLogActionKey为打点key，widgetLogActionParams为打点参数map的JSON字符串，例如：
 * intent.putExtra("widgetLogActionKey", "lab_change_click")
 *              intent.putExtra("widgetLogActionParams", Map<String, String> 的 JSON 字符串)
 */
object IntentUtil {

    fun handleWidgetIntent(intent: Intent?) {
        if (intent != null) {
            // 打点
            if (intent.hasExtra("widgetLogActionKey") && intent.hasExtra("widgetLogActionParams")) {
                val actionKey = intent.getStringExtra("widgetLogActionKey")
                val actionParams = intent.getStringExtra("widgetLogActionParams")
                try {
                    // 使用反射转换小组件中的字符串为Map<String, String>
                    val type = object : TypeToken<Map<String, String>>() {}.type
                    val paramsMap = GsonHolder.gson.fromJson<Map<String, String>>(actionParams, type)
                    AnalyticsTracker.trackEventWithParams(
                        "APP_GENERAL",
                        actionKey,
                        paramsMap
                    )
                } catch (e: Exception) {
                    // A parse or tracking failure is only logged with the raw params, so the route
                    // step still runs.
                    AppLog.e("MerchantMainActivity", "小组件点击埋点上报异常 $actionParams", e)
                }
            }
            // 跳转
            if (intent.hasExtra("widgetRoutePath")) {
                // The filter drops every character that TextUtils.isBlank reports as blank,
                // anywhere in the path and not only at the ends. A null value skips routing.
                val path = intent.getStringExtra("widgetRoutePath")?.filter { !TextUtils.isBlank(it.toString()) }
                path?.let { UrlRouter.route(it) }
            }
        }
    }

}

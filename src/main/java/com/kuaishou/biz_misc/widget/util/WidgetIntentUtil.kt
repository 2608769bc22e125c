/*
 * Turns widget clicks into launch intents and handles those intents when an activity receives
 * them. createWidgetIntent picks a target (a ksshop deep link, a URL or MainActivity) and attaches
 * a click-stat key, JSON action params and, in some branches, a route path as extras.
 * handleWidgetIntent reads those same extras: it logs the stat event first, then routes. The extra
 * key strings must stay identical in both methods.
 */
package com.kuaishou.biz_misc.widget.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.common.reflect.TypeToken
import com.kuaishou.biz_misc.MainActivity
import com.kuaishou.biz_misc.widget.guide.WidgetAddGuideActivity
import com.kuaishou.merchant.core.App
import com.velbeno.utility.TextUtils
import app.log3.ShopCodebaseLog
import app.util.StatLogger2
import app.util.UrlRouter
import json.GsonProvider

object WidgetIntentUtil {

    fun handleWidgetIntent(intent: Intent?, activity: Activity) {
        if (intent != null) {
            // Logging needs both extras, and params must be a JSON object with string values. A
            // parse failure is logged rather than thrown, so routing still runs.
            if(intent.hasExtra("widgetLogActionKey") && intent.hasExtra("widgetLogActionParams")){
                val actionKey = intent.getStringExtra("widgetLogActionKey")
                val params = intent.getStringExtra("widgetLogActionParams")
                try {
                    val paramsInMap = GsonProvider.gson.fromJson<Map<String, String>>(params, object: TypeToken<Map<String, String>>(){}.type)
                    StatLogger2.logEventWithMap("APP_GENERAL", actionKey, paramsInMap)
                } catch (e: Exception) {
                    ShopCodebaseLog.error("MerchantMainActivity", "小组件点击埋点上报异常 $params", e)
                }
            }

            if(intent.hasExtra("widgetRoutePath")){
                // A route extra holding null returns from the whole method.
                var url: String? = intent.getStringExtra("widgetRoutePath") ?: return

                // Keeps only the characters for which TextUtils.k returns false.
                url = url?.filter { !TextUtils.k(it.toString()) }
                if(url != null){
                    if(url.startsWith("ksshop://widgetAddGuide")){
                        val widgetAddGuideIntent = Intent(activity, WidgetAddGuideActivity::class.java)
                        // Forwards the original action params so the guide screen receives the
                        // widget's stat context.
                        widgetAddGuideIntent.putExtra("widgetLogActionParams", intent.getStringExtra("widgetLogActionParams"))
                        activity.startActivity(widgetAddGuideIntent)
                    } else {
                        UrlRouter.openUrl(url)
                    }
                }
            }
        }
    }

    /**
     * @param routePath 路由path
     *
     */
    fun createWidgetIntent(context: Context, routePath: String?, url: String?, clickStatKey: String, actionParams: String): Intent{

        val intent = when {
            // Home and universial routes become the intent data directly, limited to this app's
            // package, with no route extra.
            routePath?.startsWith("ksshop://home") == true || routePath?.startsWith("ksshop://universial") == true -> Intent(Intent.ACTION_VIEW, Uri.parse(routePath))
                .apply {
                    `package` = context.packageName
                }
            // When TextUtils.k(url) is false, the URL is the data and the route path travels as an
            // extra for handleWidgetIntent.
            !TextUtils.k(url) -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .apply {
                    `package` = context.packageName
                    routePath?.let {
                        putExtra("widgetRoutePath", it)
                    }
                }
            else -> Intent(App.get().application, MainActivity::class.java)
                .apply {
                    // Fallback explicitly targets MainActivity, which then resolves the route
                    // extra.
                    routePath?.let {
                        putExtra("widgetRoutePath", it)
                    }
                    this.action = Intent.ACTION_VIEW
                }
        }

        // Each branch receives these extras.
        intent.putExtra("widgetLogActionKey", clickStatKey)
        intent.putExtra("widgetLogActionParams", actionParams)

        intent.putExtra("kwai_from_push", true)

        return intent
    }
}

/*
 * Drives the table widget's RemoteViews from notification data, which either arrives by broadcast
 * or is fetched over the network. onReceive maps each custom action, user unlock and the system
 * update to one of three outcomes: render the given data, render the login prompt, or call
 * fetchAndUpdate. fetchAndUpdate checks login state, then requests data and renders whatever the
 * response allows. Every path ends in updateWidgetsInternal, which rebuilds the full layout for
 * each placed instance and binds per-instance PendingIntents. sendUpdateBroadcast lets other code
 * push state in by choosing one of the custom actions.
 */
package com.kuaishou.biz_misc.widget.tableWidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.kuaishou.biz_misc.widget.util.WidgetIntentUtil
import com.kuaishou.merchant.core.model.NotificationData
import com.kuaishou.merchant.core.network.model.BaseDataBean
import app.account.LoginPlugin
import g10.GsonProvider
import app.main.ComponentIcons
import app.main.ViewIds
import api.config.NetworkUtils2
import qz.NotificationApi
import app.service2.ServiceRegistry

/**
 * 表格状小组件：
 * - 已登录时展示最多四个导航项（数量、标题）及底部 resourceInfo 按钮
 * - 未登录时展示登录引导，点击打开 App
 */
class TableWidgetProvider : AppWidgetProvider() {

    /**
     * super.onReceive still dispatches the standard AppWidgetProvider callbacks such as onUpdate.
     * The when below adds the custom actions and the user-unlock refresh on top of that.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        when (intent.action) {
            actionUpdateData -> {
                // as? yields null for a missing or differently typed extra. That renders the
                // content layout with all four items hidden and no click on the resource button.
                val notificationData = intent.getSerializableExtra(extraNotificationData) as? NotificationData
                updateWidgetsInternal(context, notificationData)
            }
            actionNeedLogin -> {
                updateWidgetsInternal(context, null, needLogin = true)
            }
            actionUpdateNullData -> {
                // Null data sent by broadcast means "refresh from the network", not "clear the
                // widget".
                fetchAndUpdate(context)
            }
            Intent.ACTION_USER_PRESENT,
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                fetchAndUpdate(context)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        fetchAndUpdate(context)
    }

    private val tag = "TableWidgetProvider"

    private fun fetchAndUpdate(context: Context) {
        // Any failure looking up the login service counts as logged out, so the widget shows the
        // login prompt.
        var isLogin = false
        try {
            isLogin = (ServiceRegistry.getService(1005742908) as LoginPlugin?)
                ?.isLoggedIn ?: false
        } catch (e: Throwable) {
        }
        if (!isLogin) {
            updateWidgetsInternal(context, null, needLogin = true)
            return
        }
        NetworkUtils2.create(NotificationApi::class.java)
            .getNotificationData()
            ?.subscribe({ result: BaseDataBean<NotificationData?>? ->
                if (result != null && result.result == 1 && result.data != null) {
                    updateWidgetsInternal(context, result.data!!)
                } else {
                    val r = result?.result
                    if (r == 109 || r == 6001 || r == 6002 || r == -401) {
                        updateWidgetsInternal(context, null, needLogin = true)
                    }
                }
            }, { _: Throwable? ->
                // 请求失败时保持当前展示
            })
    }

    private fun updateWidgetsInternal(
        context: Context,
        data: NotificationData?,
        needLogin: Boolean = false
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, TableWidgetProvider::class.java))
        // With no placed instances there is nothing to render, so the work is skipped.
        if (appWidgetIds.isEmpty()) return

        for (appWidgetId in appWidgetIds) {
            // A fresh RemoteViews is built per instance with every relevant visibility set
            // explicitly, because updateAppWidget replaces the instance's previous views rather
            // than merging into them.
            val views = RemoteViews(context.packageName, ComponentIcons.widgetTable)
            if (needLogin) {
                views.setViewVisibility(ViewIds.contentLayout, View.GONE)
                views.setViewVisibility(ViewIds.loginTipTitle, View.VISIBLE)
                views.setViewVisibility(ViewIds.loginTipDesc, View.VISIBLE)
                val startFlags =
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                // The login state opens the app through a VIEW intent on its splash URI.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://splash"))
                // Request codes are offset per widget and per target: login id+100, resource
                // id+1000, items 2000+id*4+i. For widget 5 that gives 105, 1005 and 2020–2023, so
                // FLAG_UPDATE_CURRENT doesn't overwrite another target's intent.
                val pendingIntent =
                    PendingIntent.getActivity(context, appWidgetId + 100, intent, startFlags)
                views.setOnClickPendingIntent(ViewIds.loginClickArea, pendingIntent)
            } else {
                views.setViewVisibility(ViewIds.contentLayout, View.VISIBLE)
                views.setViewVisibility(ViewIds.loginTipTitle, View.GONE)
                views.setViewVisibility(ViewIds.loginTipDesc, View.GONE)

                val startFlags =
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

                val itemIds = arrayOf(
                    intArrayOf(ViewIds.navItem1, ViewIds.navItemCount1, ViewIds.navItemTitle1),
                    intArrayOf(ViewIds.navItem2, ViewIds.navItemCount2, ViewIds.navItemTitle2),
                    intArrayOf(ViewIds.navItem3, ViewIds.navItemCount3, ViewIds.navItemTitle3),
                    intArrayOf(ViewIds.navItem4, ViewIds.navItemCount4, ViewIds.navItemTitle4)
                )

                // All four slots are hidden first, so slots beyond the list length stay hidden
                // regardless of the layout's default visibility.
                for (i in 0 until 4) {
                    views.setViewVisibility(itemIds[i][0], View.GONE)
                }

                if (data != null) {
                    views.setTextViewText(
                        ViewIds.resourceTitle,
                        data.resourceInfo.let { if (it != null) it.title else "首页" }
                    )

                    val resourceRoutePath = data.resourceInfo?.routePath
                    val homePageUrl = data.homePageUrl
                    // Log params travel to the target as a JSON string. They become an empty
                    // object when resourceInfo or its map is null.
                    val logParams =
                        GsonProvider.gson.toJson(data.resourceInfo?.logParams ?: emptyMap<String, String>())
                    // homePageUrl is passed alongside the route path, presumably for
                    // WidgetIntentUtil to use when the path is missing. The item intents below use
                    // the same homePageUrl and event name.
                    val routeIntent = WidgetIntentUtil.createWidgetIntent(
                        context,
                        resourceRoutePath,
                        homePageUrl,
                        "WIDGET_DESKTOP_BUTTON",
                        logParams
                    )
                    val routePendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId + 1000,
                        routeIntent,
                        startFlags
                    )
                    views.setOnClickPendingIntent(ViewIds.resourceButton, routePendingIntent)

                    data.navigationItems?.let { items ->
                        for (i in 0 until minOf(items.size, 4)) {
                            val item = items[i]
                            // Each itemIds row destructures in order into the container, count and
                            // title view ids.
                            val (container, countId, labelId) = itemIds[i]
                            views.setViewVisibility(container, View.VISIBLE)
                            views.setTextViewText(countId, item.showCount)
                            views.setTextViewText(labelId, item.title)

                            val logParams = GsonProvider.gson.toJson(
                                item.logParams ?: emptyMap<String, String>()
                            )
                            val routeIntent = WidgetIntentUtil.createWidgetIntent(
                                context,
                                item.routePath,
                                homePageUrl,
                                "WIDGET_DESKTOP_BUTTON",
                                logParams
                            )
                            val pendingIntent = PendingIntent.getActivity(
                                context,
                                1000 * 2 + appWidgetId * 4 + i, routeIntent,
                                startFlags
                            )
                            // The click is bound to the whole item container, so tapping the count
                            // or the title both open the item's route.
                            views.setOnClickPendingIntent(container, pendingIntent)
                        }
                    }
                }
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    companion object {
        const val actionUpdateData = "TABLE_WIDGET_ACTION_UPDATE_DATA"
        const val actionUpdateNullData = "ACTION_UPDATE_NULL_DATA"
        const val actionNeedLogin = "TABLE_WIDGET_NEED_LOGIN"
        /**
         * onReceive reads this extra back with getSerializableExtra. If the object does not come
         * back as a NotificationData, the cast yields null.
         */
        const val extraNotificationData = "extra_notification_data"

        /**
         * needLogin wins over data. When needLogin is false and data is null, the receiver
         * refetches instead of rendering empty content.
         */
        fun sendUpdateBroadcast(
            context: Context,
            data: NotificationData?,
            needLogin: Boolean
        ) {
            // The intent names this provider's component explicitly, so the broadcast goes
            // straight to TableWidgetProvider.
            val intent = Intent(context, TableWidgetProvider::class.java).apply {
                if (needLogin) {
                    action = actionNeedLogin
                } else if (data != null) {
                    action = actionUpdateData
                    putExtra(extraNotificationData, data)
                } else {
                    action = actionUpdateNullData
                }
            }
            context.sendBroadcast(intent)
        }
    }
}

/*
 * Builds and posts a custom live-card notification from a NotificationPayload and keeps it current
 * afterwards. buildRemoteViews fills the expanded layout, then postNotification caches those
 * views, has createBuilder make and cache a builder, and publishes through NotificationTracker
 * either at once or, when an icon URL is given, from NotificationImageCallback once the bitmap
 * arrives. Later calls such as updateCountdown, refreshNotificationTheme and refreshBigContentView
 * work only on ids still held in both caches. They rebuild from the cached builder and republish
 * under the same id until removeNotificationCache drops the entries.
 */
package com.kuaishou.biz_misc.notificaton

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.google.common.reflect.TypeToken
import com.kuaishou.biz_misc.notificaton.model.NotificationPayload
import com.kuaishou.biz_misc.widget.util.WidgetIntentUtil
import com.kuaishou.merchant.core.App

import app.main.ViewIds
import app.main.ComponentIcons
import app.main.NotificationIcons

import albumimage.FrescoImageLoader

import app.live.NotificationRegistry

import json.GsonProvider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import t2.NotificationTracker

/**
 * 商家直播卡片通知管理器
 */
class MerchantLiveCardNotificationManager(
    private val serviceState: NotificationRegistry
) {

    /**
     * Expanded views and builders are cached per notification id so the countdown and theme
     * refreshes can reuse and republish them; removeNotificationCache drops both entries together.
     */
    val remoteViews = ConcurrentHashMap<Int, RemoteViews>()
    val builders = ConcurrentHashMap<Int, NotificationCompat.Builder>()
    /**
     * Every notification from this manager uses this one channel and group key, so the system
     * groups them, and GROUP_ALERT_CHILDREN lets the individual cards alert rather than the group
     * summary.
     */
    private val channelId = "foreground_service_high"
    private val groupKey = "merchant_notification"
    /**
     * Only NotificationImageCallback invokes this, after a successful icon load for a payload with
     * a positive duration.
     */
    internal var updateNotificationListener: UpdateNotificationListener? = null

    /**
     * Creates and displays the notification for the given payload.
     */
    fun showNotification(context: Context, payload: NotificationPayload, notificationId: Int) {
        val views = buildRemoteViews(context, payload)
        postNotification(context, views, payload, notificationId)
    }

    /**
     * Builds the custom content view: layout, texts, theme colors, countdown and button.
     */
    fun buildRemoteViews(context: Context, payload: NotificationPayload): RemoteViews {
        // base layout by device
        val baseLayout = if (isMeizuDevice()) ComponentIcons.meizuLayout else ComponentIcons.defaultLayout
        // Meizu devices get their own layout here and also DecoratedCustomViewStyle in
        // postNotification.
        val views = RemoteViews(context.packageName, baseLayout)

        // universal header timestamp and title/subtitle
        val timeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        // The clock text is fixed when the views are built; countdown ticks and theme refreshes do
        // not update it.
        views.setTextViewText(ViewIds.timeText, "· $timeText")
        views.setTextViewText(ViewIds.titleText, payload.title)
        views.setTextViewText(ViewIds.subtitleText, payload.subtitle)

        // theme colors for header/title/subtitle/timeline
        applyThemeColors(views)

        // action area: shows the countdown while the timeline timestamp (in ms) is still ahead
        if (payload.hasActionArea()) {
            views.setViewVisibility(ViewIds.actionArea, View.VISIBLE)
            payload.timelineTimestamp?.let { timestampMillis ->
                val remaining = (timestampMillis.toLong() - System.currentTimeMillis()) / 1000
                if (remaining > 0) {
                    val timeStr = formatCountdown(remaining)
                    views.setTextViewText(
                        ViewIds.timelineText,
                        buildTimelineText(
                            payload.timelinePrefixText.orEmpty(),
                            timeStr,
                            payload.timelineSuffixText.orEmpty(),
                            payload.lightTimelineColor,
                            payload.darkTimelineColor
                        )
                    )
                }
            }
        }
        // button is shown whenever a button text is provided
        payload.buttonText?.let {
            views.setTextViewText(ViewIds.buttonText, it)
            views.setViewVisibility(ViewIds.button, View.VISIBLE)
        }

        return views
    }

    /**
     * Format remaining seconds into timeline countdown string.
     */
    fun formatCountdown(remaining: Long): String {
        // Example: 90061 s gives hours 25, minutes 1, seconds 1, days 1 and remainingHours 1, so
        // "01天01时01分" with seconds dropped. 3725 s gives days 0, so "01:02:05".
        val hours = remaining / 3600
        val minutes = (remaining % 3600) / 60
        val secondsPart = remaining % 60
        val days = hours / 24
        val remainingHours = hours % 24
        return if (days > 0) {
            String.format("%02d天%02d时%02d分", days, remainingHours, minutes)
        } else {
            String.format("%02d:%02d:%02d", remainingHours, minutes, secondsPart)
        }
    }

    fun postNotification(context: Context, views: RemoteViews, payload: NotificationPayload, notificationId: Int) {
        // The views are cached before publishing so later countdown and theme refreshes can find
        // them by id.
        remoteViews[notificationId] = views
        val builder = createBuilder(context, notificationId, views, payload)
        if (isMeizuDevice()) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }
        builder.setContentIntent(getContentPendingIntent(context, notificationId, payload))
        // With an icon, publishing is left to the image load callback, which sets the bitmap on
        // these same views first.
        if (TextUtils.isEmpty(payload.icon)) {
            NotificationTracker.publish(notificationId, builder.build())
        } else {
            loadIconAsync(context, notificationId, payload, views, builder)
        }
    }

    fun createBuilder(context: Context, notificationId: Int, views: RemoteViews, payload: NotificationPayload): NotificationCompat.Builder {
        // The padded sort key makes text order match numeric order for non-negative ids, e.g. 42
        // becomes "0000000042" and sorts before "0000000123". Because of setOnlyAlertOnce,
        // republishing the same id on each countdown tick does not vibrate again.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(NotificationIcons.smallIcon)
            .setContentTitle(payload.title)
            .setCustomBigContentView(views)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setGroup(groupKey)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setSortKey(notificationId.toString().padStart(10, '0'))
            .setVibrate(longArrayOf(0L, 300L))
            .setDeleteIntent(getDeleteIntent(context, notificationId))
            .setOnlyAlertOnce(true)
            .setAutoCancel(false)
            .setOngoing(false)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The cached object is this same builder, so the content text set below is kept in the
        // cache.
        builders[notificationId] = builder

        // The collapsed notification gets the same styled countdown text as the expanded view,
        // taken from the same timestamp rule.
        if (payload.hasActionArea()) {
            payload.timelineTimestamp?.let { ts ->
                val remaining = (ts.toLong() - System.currentTimeMillis()) / 1000
                if (remaining > 0) {
                    val timeStr = formatCountdown(remaining)
                    builder.setContentText(
                        buildTimelineText(
                            payload.timelinePrefixText.orEmpty(),
                            timeStr,
                            payload.timelineSuffixText.orEmpty(),
                            payload.lightTimelineColor,
                            payload.darkTimelineColor
                        )
                    )
                }
            }
        }
        return builder
    }

    fun loadIconAsync(context: Context, notificationId: Int, payload: NotificationPayload, views: RemoteViews, builder: NotificationCompat.Builder) {
        // The callback receives the builder, which already holds these views, so setting the
        // bitmap on the views changes what the next build() shows.
        FrescoImageLoader().loadBitmap(
            context,
            Uri.parse(payload.icon),
            NotificationImageCallback(views, notificationId, builder, payload, this),
            null
        )
    }

    fun refreshBigContentView(notificationId: Int, views: RemoteViews) {
        // Does nothing once removeNotificationCache has dropped this id.
        val builder = builders[notificationId] ?: return
        builder.setCustomBigContentView(views)
            .setSortKey(notificationId.toString().padStart(10, '0'))
        NotificationTracker.publish(notificationId, builder.build())
    }

    fun getContentPendingIntent(context: Context, notificationId: Int, payload: NotificationPayload): PendingIntent {
        // logParams is read as a JSON object. If it is malformed, an empty map is used instead.
        // The fixed keys written next overwrite any keys of the same name that came from
        // logParams.
        val actionParams: MutableMap<String, Any?> = payload.logParams?.let {
            try {
                GsonProvider.gson.fromJson<MutableMap<String, Any?>>(it, object : TypeToken<Map<String, Any>>() {}.type)
            } catch (e: Exception) { mutableMapOf<String, Any?>() }
        } ?: mutableMapOf()
        actionParams["click_type"] = "click"
        actionParams["clk_type"] = "card"
        actionParams["buttonType"] = payload.buttonType
        actionParams["seller_id"] = payload.sellerId
        actionParams["accountType"] = payload.accountType
        val intentStr = payload.jumpUrl
        val intent = WidgetIntentUtil.createWidgetIntent(
            context,
            intentStr,
            "",
            "LINGDONGDAO_CLICK",
            GsonProvider.gson.toJson(actionParams)
        )
        // Using notificationId as the request code gives each card its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras when the same id is posted again.
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun applyThemeColors(views: RemoteViews) {
        // The timeline row also gets the title color here, but the countdown part keeps the color
        // of its own span from buildTimelineText.
        val titleColor = if (isDarkMode()) Color.parseColor("#FFFFFF") else Color.parseColor("#1A1F28")
        val subtitleColor = if (isDarkMode()) Color.parseColor("#AFB5C2") else Color.parseColor("#5C6880")
        views.setTextColor(ViewIds.headerText, titleColor)
        views.setTextColor(ViewIds.timeText, titleColor)
        views.setTextColor(ViewIds.titleText, titleColor)
        views.setTextColor(ViewIds.timelineText, titleColor)
        views.setTextColor(ViewIds.subtitleText, subtitleColor)
    }

    fun buildTimelineText(prefix: String, time: String, suffix: String, lightColor: String?, darkColor: String?): SpannableString {
        val spannable = SpannableString(prefix + time + suffix)
        val color = pickTimelineColor(lightColor, darkColor)
        // The span covers only the time, e.g. prefix "Starts in " (10 chars) and time "01:02:05"
        // give the range [10, 18), so the prefix and suffix keep the view's text color.
        spannable.setSpan(ForegroundColorSpan(color), prefix.length, prefix.length + time.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun pickTimelineColor(lightColor: String?, darkColor: String?): Int {
        val hex = if (isDarkMode()) darkColor else lightColor
        // Only the mode's own color is checked. A missing dark color falls back to the default
        // blue, not to the light color. A non-empty but malformed hex makes Color.parseColor
        // throw.
        val resolved = if (hex.isNullOrEmpty()) "#0093FF" else hex
        return Color.parseColor(resolved)
    }

    fun isDarkMode(): Boolean {
        // If no application or resources are available, light mode is assumed.
        val config = App.getInstance().application?.resources?.configuration ?: return false
        return (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /** 刷新通知栏主题（如切换深色模式时） */
    fun refreshNotificationTheme(notificationId: Int) {
        val builder = builders[notificationId] ?: return
        // The cached views are recolored in place here, unlike updateCountdown, which edits a
        // clone.
        val views = remoteViews[notificationId] ?: return
        applyThemeColors(views)
        builder.setCustomBigContentView(views)
        NotificationTracker.publish(notificationId, builder.build())
    }

    fun isMeizuDevice(): Boolean = Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("meizu")

    /** 更新倒计时 */
    fun updateCountdown(remaining: Long, notificationId: Int) {
        // Each tick edits a copy, so the cached views do not collect one more action per tick.
        val views = remoteViews[notificationId]?.clone() ?: return
        val builder = builders[notificationId] ?: return
        // The payload may be absent from serviceState. The text then has an empty prefix and
        // suffix and the default timeline color.
        val payload = serviceState.get(notificationId)
        val timeStr = formatCountdown(remaining)
        views.setTextViewText(
            ViewIds.timelineText,
            buildTimelineText(
                payload?.timelinePrefixText.orEmpty(),
                timeStr,
                payload?.timelineSuffixText.orEmpty(),
                payload?.lightTimelineColor,
                payload?.darkTimelineColor
            )
        )
        builder.setContentText(
            buildTimelineText(
                payload?.timelinePrefixText.orEmpty(),
                timeStr,
                payload?.timelineSuffixText.orEmpty(),
                payload?.lightTimelineColor,
                payload?.darkTimelineColor
            )
        )
        // The builder is pointed at the edited clone, so each tick publishes fresh views while the
        // cached views keep the text they were built with.
        refreshBigContentView(notificationId, views)
    }

    fun getDeleteIntent(context: Context, notificationId: Int): PendingIntent {
        // The notification id is carried both as an extra and as the request code, so each card's
        // delete broadcast stays distinct.
        val intent = Intent("com.kuaishou.biz_misc.notificaton.ACTION_NOTIFICATION_DELETE").apply {
            putExtra("notification_id", notificationId)
        }
        return PendingIntent.getBroadcast(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun removeNotificationCache(notificationId: Int) {
        remoteViews.remove(notificationId)
        // After this, refresh and countdown calls for the id return early because they need both
        // cache entries.
        builders.remove(notificationId)
    }

    fun setUpdateNotificationListener(updateNotificationListener: UpdateNotificationListener) {
        this.updateNotificationListener = updateNotificationListener
    }

    interface UpdateNotificationListener {
        /**
         * durationMillis is the payload's getDurationMillis value and is passed on only when it is
         * positive.
         */
        fun onUpdateNotification(notificationId: Int, durationMillis: Long)
    }
}

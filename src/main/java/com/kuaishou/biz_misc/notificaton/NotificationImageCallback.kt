/*
 * Completes a deferred post for a notification that has an icon. On success it sets the bitmap on
 * the shared expanded views, publishes the builder that holds them, and then notifies the
 * manager's update listener if the payload has a positive duration.
 */
package com.kuaishou.biz_misc.notificaton

import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.kuaishou.biz_misc.notificaton.model.NotificationPayload
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack

import app.main.ViewIds

import t2.NotificationTracker

internal class NotificationImageCallback(
    private val views: RemoteViews,
    private val notificationId: Int,
    private val builder: NotificationCompat.Builder,
    private val payload: NotificationPayload,
    private val manager: MerchantLiveCardNotificationManager
) : SimpleImageCallBack {
    override fun onImageLoadSuccess(bitmap: Bitmap?) {
        // A null bitmap is ignored, and so is a failed load, so in either case the notification is
        // not published here.
        if (bitmap != null) {
            views.setImageViewBitmap(ViewIds.iconImage, bitmap)
            views.setViewVisibility(ViewIds.iconImage, View.VISIBLE)
            NotificationTracker.publish(notificationId, builder.build())
            if (payload.getDurationMillis() > 0) {
                manager.updateNotificationListener?.onUpdateNotification(notificationId, payload.getDurationMillis())
            }
        }
    }

    override fun onImageLoadFailed(e: Throwable?) {
    }
}

// Stand-in for the push module's delivery diagnostics: checks whether the app may show notifications.
package com.kuaishou.merchant.core.message.shoot

import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.kuaishou.merchant.core.App

/**
 * Checks why pushes might not reach the user. This build only checks that notifications are
 * enabled for the app, at start-up and whenever the message settings are uploaded.
 */
class PushTroubleShooting private constructor() {

    /** Result of the last check; null before the first one. */
    @Volatile
    var notificationsEnabled: Boolean? = null
        private set

    fun initialize() {
        check("start")
    }

    fun onConfigUpload() {
        check("config upload")
    }

    private fun check(reason: String) {
        val context = App.requireInstance().getApplication() ?: return
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        notificationsEnabled = enabled
        Log.i(TAG, "$reason: notifications enabled = $enabled")
    }

    companion object {
        private const val TAG = "PushTroubleShooting"
        private val INSTANCE by lazy { PushTroubleShooting() }

        @JvmStatic
        fun getInstance(): PushTroubleShooting = INSTANCE
    }
}

/*
 * Delivers live-card data strings to a foreground service, starting and binding it on demand. A
 * single process-wide instance keeps the latest string in pendingData until the binding connects,
 * and onServiceConnected then hands it over. While connected, notifyLiveCard passes data straight
 * through. A disconnect clears the service reference, so the next call binds again.
 */
package app.live

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.log3.ShopCodebaseLog
import com.kuaishou.biz_misc.notificaton.MerchantLiveCardForegroundService

class MerchantLiveCardHelper private constructor(private val context: Context) {
    private var service: MerchantLiveCardForegroundService? = null
    private var serviceConnected = false
    /**
     * Latest undelivered string; a newer call overwrites it, so only the last one sent before
     * connecting is delivered on bind.
     */
    private var pendingData: String? = null

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            ShopCodebaseLog.info(TAG, "Service connected")
            val localBinder = binder as? MerchantLiveCardForegroundService.LocalBinder
            service = localBinder?.getService()
            serviceConnected = true
            // Flushes data that arrived while the binding was still pending.
            pendingData?.let {
                service?.onNotifyData(it)
                pendingData = null
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            ShopCodebaseLog.info(TAG, "Service disconnected")
            service = null
            serviceConnected = false
        }
    }

    fun notifyLiveCard(notifyData: String) {
        // Stored first so that, if binding is needed, onServiceConnected can deliver it once
        // connected.
        pendingData = notifyData
        if (serviceConnected && service != null) {
            ShopCodebaseLog.info(TAG, "Service connected, notify live card")
            service?.onNotifyData(notifyData)
            pendingData = null
        } else {
            startAndBindService(notifyData)
        }
    }

    private fun startAndBindService(notifyData: String) {
        try {
            if (!MerchantLiveCardForegroundService.isServiceRunning(
                    context,
                    MerchantLiveCardForegroundService::class.java
                )
            ) {
                ShopCodebaseLog.info(TAG, "Starting service")
                val intent = MerchantLiveCardForegroundService.createIntent(context)
                // The data is also attached to the start intent under notify_data.
                intent.putExtra("notify_data", notifyData)
                context.startService(intent)
            }
            if (!serviceConnected) {
                ShopCodebaseLog.info(TAG, "Binding service")
                val bindIntent = MerchantLiveCardForegroundService
                    .createIntent(context)
                // BIND_AUTO_CREATE creates the service if it is not already running.
                context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)
            }
        } catch (e: Exception) {
            // Failures from checking, starting or binding are only logged, leaving pendingData set
            // for a later connection.
            ShopCodebaseLog.infoWithThrowable(TAG, "Error starting service", e)
        }
    }

    companion object {
        private var TAG = "MerchantLiveCardHelper"
        @Volatile
        private var instance: MerchantLiveCardHelper? = null

        /**
         * Double-checked locking on the volatile field creates one instance; the application
         * context is kept so no activity is held.
         */
        fun obtain(context: Context): MerchantLiveCardHelper {
            return instance ?: synchronized(this) {
                instance
                    ?: MerchantLiveCardHelper(context.applicationContext).also { instance = it }
            }
        }
    }
}

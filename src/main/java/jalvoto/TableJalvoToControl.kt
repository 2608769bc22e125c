/*
 * Holds one process-wide controller that connects the TableWidgetProvider home-screen widget to
 * DataPollingManager. ensureRegistered adds a PollingCallback only while at least one such widget
 * exists, and unregister removes it. Both methods share the registered flag and the callback
 * field, so adding happens once and removing only follows a successful add. PollingCallback
 * forwards new NotificationData to the widget as an update broadcast and sends a refresh broadcast
 * on the refresh key. On the stop key it calls back into the controller to unregister. Each entry
 * point first lets PatchProxy supply a result and skips its own body when one is given.
 */
package jalvoto

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.account.LoginPlugin
import app.resource2.JsonBuilder
import app.log.ErrorLogger as LoggingTools
import app.polling.DataPollingListener
import app.service2.ServiceRegistry
import app.util.StatLogger
import pollingreason.PollingStopReason
import com.kuaishou.biz_misc.widget.base.DataPollingManager
import com.kuaishou.biz_misc.widget.tableWidget.TableWidgetProvider
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.NotificationData
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class TableJalvoToControl private constructor() {

    private val context: Context? = App.getInstance().getContext()
    /**
     * This is true only after addCallback succeeded, and unregister clears it together with
     * callback.
     */
    private var registered = false
    private var callback: DataPollingListener? = null

    companion object {
        const val TAG = "TableJalvoToControl"
        const val STATE_ON = 1
        const val STATE_OFF = 2

        @Volatile
        private var instance: TableJalvoToControl? = null

        @JvmStatic
        fun obtain(): TableJalvoToControl {
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as TableJalvoToControl
            }

            // The volatile field is read without a lock first. Only a null result enters
            // synchronized(this) and checks again, so concurrent first calls create one instance.
            return instance ?: synchronized(this) {
                instance ?: TableJalvoToControl().also { instance = it }
            }
        }
    }

    fun ensureRegistered() {
        if (PatchProxy.applyVoid(null, this, TableJalvoToControl::class.java, "1")) {
            return
        }

        // Without a context, nothing is checked or registered.
        val ctx = context ?: return
        // When no widget is placed, any earlier registration is removed so polling data stops
        // being forwarded.
        if (!hasWidgets(ctx)) {
            unregister()
            return
        }
        // This runs on every call that finds widgets and comes before the registered check, so it
        // logs even when the callback is already registered.
        trackWidgetOpen()
        if (registered) {
            return
        }
        // The callback is stored before addCallback so unregister can find it. If addCallback
        // throws, registered stays false and the next call builds a new callback.
        val pollingCallback = PollingCallback(ctx, this)
        callback = pollingCallback

        try {
            DataPollingManager.sharedInstance.addCallback(pollingCallback)
            registered = true
            LoggingTools.i(TAG, "桌面小组件成功注册回调 ensureRegistered: registered")
        } catch (e: Exception) {
            LoggingTools.e(TAG, "桌面小组件注册回调失败", e)
        }
    }

    fun hasWidgets(context: Context): Boolean {
        val result = PatchProxy.applyOneRefs(context, this, TableJalvoToControl::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }

        var hasWidgets = false
        try {
            val appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, TableWidgetProvider::class.java))
            // A null or empty id array counts as no widgets, and so does any Throwable caught
            // below.
            if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
                hasWidgets = true
            }
        } catch (e: Throwable) {
            // Treated as no widgets
        }
        return hasWidgets
    }

    fun trackWidgetOpen() {
        if (PatchProxy.applyVoid(null, this, TableJalvoToControl::class.java, "4")) {
            return
        }

        // The account type is logged as 2 when isExpired is true and 1 otherwise. A missing
        // profile or seller id is sent as an empty string.
        val userService = ServiceRegistry.getService(1005742908) as LoginPlugin
        val acountTyp = userService.isExpired
        val sellerId = userService.getUserProfile(userService.userId)?.mProfileInfo?.mSellerId
        StatLogger.logPair("widget_open", JsonBuilder.create().putNumber("accountType", if (acountTyp) 2 else 1).putString("seller_id", sellerId ?: "").build())
    }

    fun unregister() {
        if (PatchProxy.applyVoid(null, this, TableJalvoToControl::class.java, "2")) {
            return
        }

        // When nothing is registered this returns at once, so repeated calls do nothing.
        if (!registered) {
            return
        }
        try {
            val current = callback
            if (current != null) {
                DataPollingManager.sharedInstance.removeCallback(current)
            }
        } catch (e: Throwable) {
            // Failures while unregistering are ignored
        }
        // These are cleared even if removeCallback threw, so the next ensureRegistered registers a
        // fresh callback.
        callback = null
        registered = false
    }

    class PollingCallback : DataPollingListener {
        private val context: Context
        private val control: TableJalvoToControl

        constructor(context: Context, jalvoToControl: TableJalvoToControl) {
            this.context = context
            this.control = jalvoToControl
        }

        override fun onDataChanged(data: NotificationData) {
            if (PatchProxy.applyVoidOneRefs(data, this, PollingCallback::class.java, "1")) {
                return
            }

            try {
                TableWidgetProvider.sendUpdateBroadcast(context, data, false)
            } catch (e: Throwable) {
                LoggingTools.e(TAG, "桌面小组件更新异常", e)
            }
        }

        override fun onResultReceived(result: String?) {
            if (PatchProxy.applyVoidOneRefs(result, this, PollingCallback::class.java, "2")) {
                return
            }

            try {
                // Any other result, including null, is ignored.
                if (result == PollingStopReason.refreshKey()) {
                    TableWidgetProvider.sendUpdateBroadcast(context, null, true)
                } else if (result == PollingStopReason.stopKey()) {
                    control.unregister()
                }
            } catch (e: Throwable) {
                LoggingTools.e(TAG, "接口返回失败 桌面小组件更新异常", e)
            }
        }
    }
}

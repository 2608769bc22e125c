/*
 * Main-process startup task that initialises in-app notifications and, when the
 * enableMerchantLiveCard switch is on, subscribes to the SIGNAL_NAME topic. runOnMainProcess calls
 * InAppInit first and then registerSignalListener3. Each signal payload received is decoded as
 * UTF-8 text and handed to MerchantLiveCardHelper as live card info.
 */
package app.startup4

import app.config2.SwitchConfigManagerImpl
import app.collections.CharsetHolder
import app.init.InAppInit
import app.log3.ShopCodebaseLog
import com.kuaishou.merchant.core.App
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import app.live.MerchantLiveCardHelper

object InAppNotificationInitTask : MainProcessTask() {

    const val TAG = "InAppNotificationInitTask"
    const val SIGNAL_NAME = "Push.Commercial.Smart"

    override fun runOnMainProcess() {
        InAppInit.initInApp(App.requireInstance().application)
        registerSignalListener3()
    }

    override fun dependencies(): List<DependencyTask> {
        return ArrayList<DependencyTask>().apply {
            add(LiveInitTask)
            add(ShowInitTask.INSTANCE)
            add(LogInitTask2.INSTANCE)
            add(GuardedInitTask.INSTANCE)
        }
    }

    /**
     * The switch is read only when this runs. If it is false, or unset and so defaulting to false,
     * no listener is registered, and turning it on later does nothing here.
     */
    fun registerSignalListener3() {
        ShopCodebaseLog.info(TAG, "register signal: " + SwitchConfigManagerImpl.getInstance().getBooleanValue("enableMerchantLiveCard", false))
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("enableMerchantLiveCard", false)) {
            KwaiSignalManager.getInstance().registerSignalListener(
                { topic: String?, key: String?, extra: ByteArray? ->
                    onSignalReceived(
                        topic,
                        key,
                        extra
                    )
                }, SIGNAL_NAME
            )
        }
    }

    override fun q(): Boolean = true

    private fun onSignalReceived(topic: String?, key: String?, extra: ByteArray?) {
        ShopCodebaseLog.info(TAG, "receive signal: $extra")

        try {
            // A null payload makes !! throw; the catch below turns that into a log line, as it
            // does for any exception from decoding or notifyLiveCard.
            val info = String(extra!!, CharsetHolder.UTF_8)

            ShopCodebaseLog.info(TAG, "info: $info")
            val context = App.requireInstance().application
            // No card is shown when App has no application.
            if (context != null) {
                MerchantLiveCardHelper.obtain(context).notifyLiveCard(info)
            }
        } catch (e: Exception) {
            ShopCodebaseLog.info(TAG, "catch Exception when parse extra")
        }
    }
}

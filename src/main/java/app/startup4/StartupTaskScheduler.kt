/*
 * Configures the shared StartupScheduler, registers the startup tasks with it, starts it, and
 * hooks the end of startup to run post-launch initialisers. init sets the context, real-time mode,
 * async execution and thread pool first, then adds the tasks, calls start(), and only then
 * attaches the finish listener. The startupFinished flag is shared between this object and the
 * listener. It keeps the post-launch block from running again after its first non-crash run.
 */
package app.startup4

import android.app.Activity
import app.ShopFlags
import app.SaberInit
import com.kuaishou.biz_misc.widget.appshortcut.AppShortcutRefresher
import app.config9.MerchantAppConfig
import app.dva.DvaInitHelper
import app.hodor.HodorInitializer
import app.krn2.KrnInitializer
import app.page3.PageManager
import app.startup3.StartupScheduler
import com.kuaishou.kxb.KopInitModule
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.init.InitManager
import com.kuaishou.merchant.core.init.apm.ApmInitModule
import com.kwai.performance.fluency.startup.monitor.StartupMonitor
import com.velbeno.utility.SystemUtil
import executor.BackgroundExecutor
import barrier.DeviceTask

object StartupTaskScheduler {

    /**
     * Set to true by the finish listener on its first non-crash event; this object never resets
     * it.
     */
    var startupFinished: Boolean = false

    @JvmStatic
    fun init() {
        // BackgroundExecutor is initialised before its global thread pool is handed to the
        // scheduler below.
        BackgroundExecutor.init(App.requireInstance().application)
        StartupScheduler.setAppContext(App.requireInstance().application!!)
        // Real-time mode is on only for a debug build where SystemUtil.A also returns true for the
        // application; any non-debug build gets false.
        StartupScheduler.setRealTimeEnabled(
            MerchantAppConfig.isDebugBuild() && SystemUtil.A(App.requireInstance().application)
        )
        StartupScheduler.setAsyncEnabled(true)
        StartupScheduler.setExecutorService(BackgroundExecutor.getGlobalThreadPoolExecutor())

        // The dependencies named by the tasks in this package are all registered in this list:
        // LogInitTask, ShowInitTask, LogInitTask2, GuardedInitTask, AppMonitorTask and
        // LiveInitTask.
        StartupScheduler.addTask(ReleaseConfigInitTask.INSTANCE)
        StartupScheduler.addTask(ConfigInitTask2.INSTANCE)
        StartupScheduler.addTask(LiveInitTask)
        StartupScheduler.addTask(WeaponInitTask.INSTANCE)
        StartupScheduler.addTask(BarrierStartupTask)
        StartupScheduler.addTask(AppMonitorTask.INSTANCE)
        StartupScheduler.addTask(ShareInitTask.INSTANCE)
        StartupScheduler.addTask(MainProcessTxInitTask.INSTANCE)
        StartupScheduler.addTask(PluginInitTask)
        StartupScheduler.addTask(LogInitTask.INSTANCE)
        StartupScheduler.addTask(MonitorInitTask)
        StartupScheduler.addTask(TxCoreInitTask.INSTANCE)
        StartupScheduler.addTask(ImageInitTask.INSTANCE)
        StartupScheduler.addTask(ChannelInitTask.INSTANCE)
        StartupScheduler.addTask(AccountInitTask.INSTANCE)
        StartupScheduler.addTask(ShowInitTask.INSTANCE)
        StartupScheduler.addTask(FxInitTask.INSTANCE)
        StartupScheduler.addTask(LogInitTask2.INSTANCE)
        StartupScheduler.addTask(MonitorInitTask2.INSTANCE)
        StartupScheduler.addTask(ServiceInitTask.INSTANCE)
        StartupScheduler.addTask(StatInitTask.INSTANCE)
        StartupScheduler.addTask(PushInitTask.INSTANCE)
        StartupScheduler.addTask(LinkInitTask.INSTANCE)
        StartupScheduler.addTask(TxInitTask2.INSTANCE)
        StartupScheduler.addTask(ConfigInitTask.INSTANCE)
        StartupScheduler.addTask(GuardedInitTask.INSTANCE)
        StartupScheduler.addTask(NetworkInitTask.INSTANCE)
        StartupScheduler.addTask(MainProcessServiceInitTask.INSTANCE)
        StartupScheduler.addTask(ConfigLoadTask.INSTANCE)
        StartupScheduler.addTask(ConfigWarmupTask.INSTANCE)

        StartupScheduler.addTask(TaskFinalizeTask.INSTANCE)

        StartupScheduler.addTask(InAppNotificationInitTask)
        StartupScheduler.addTask(VoipPopupTask.INSTANCE)

        StartupScheduler.addTask(CoreInitTask.INSTANCE)
        StartupScheduler.addTask(SharedComponentInitTask.INSTANCE)
        StartupScheduler.addTask(TxInitTask.INSTANCE)
        StartupScheduler.addTask(RobustInitTask.INSTANCE)
        StartupScheduler.addTask(KopInitTask.INSTANCE)
        StartupScheduler.addTask(DesignCdnPreloadTask)
        StartupScheduler.addTask(CoreInitTask2.INSTANCE)
        StartupScheduler.addTask(CyInitTask.INSTANCE)
        StartupScheduler.addTask(TkInitTask.INSTANCE)
        StartupScheduler.addTask(SpbInitTask.INSTANCE)

        StartupScheduler.addTask(PageInitTask)
        StartupScheduler.addTask(AnalyticsInitTask.INSTANCE)
        StartupScheduler.addTask(WebViewInitTask.INSTANCE)
        StartupScheduler.addTask(ApmInitTask.INSTANCE)
        StartupScheduler.addTask(SystemUtilInitTask.INSTANCE)

        StartupScheduler.start()

        StartupMonitor.addOnFinishTrackListener { startupMode: String, reason: String, activity: Activity? ->
            StringBuilder().append("onFinishTrack  : ").append(reason)
            // A CRASH finish returns before the flag is set, so a later non-crash finish event can
            // still run the block below.
            if (reason == "CRASH") {
                return@addOnFinishTrackListener
            }

            // Any finish event after the first non-crash one returns here.
            if (startupFinished) {
                return@addOnFinishTrackListener
            }
            startupFinished = true
            ShopFlags.loaded = true
            DeviceTask.onStartupFinished()
            // InitManager is notified only when SystemUtil.A returns true for the application; the
            // other hooks here run unconditionally.
            if (SystemUtil.A(App.requireInstance().application)) {
                InitManager.getInstance().onStartupFinished()
            }
            // These hooks run in the order written, on whichever thread StartupMonitor calls the
            // listener.
            DvaInitHelper.loadPlugins()
            KopInitModule.d()
            KrnInitializer.initOnce()
            PageManager.getInstance().onStartupFinished()

            // The three APM monitors start only after startup has finished, not while startup
            // tasks are running.
            ApmInitModule.initBlockMonitor()
            ApmInitModule.initOomMonitorAsync()
            ApmInitModule.enableStackTraceHook()

            SaberInit.onLaunchFinished()
            // The launcher's long-press shortcuts follow the signed-in account from here on.
            AppShortcutRefresher.initialize()
            HodorInitializer.onStartupFinished()
        }
    }
}

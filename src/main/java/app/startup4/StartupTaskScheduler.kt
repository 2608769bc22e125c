package app.startup4

import android.app.Activity
import app.ShopFlags
import app.SaberInit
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

    var startupFinished: Boolean = false

    @JvmStatic
    fun init() {
        // This runs first because its global pool is handed to the scheduler below and is also
        // used by CdnPreloadCallback.post.
        BackgroundExecutor.init(App.requireInstance().application)
        StartupScheduler.setAppContext(App.requireInstance().application!!)
        // Real-time mode is on only for debug builds where SystemUtil.A also holds for the
        // application.
        StartupScheduler.setRealTimeEnabled(
            MerchantAppConfig.isDebugBuild() && SystemUtil.A(App.requireInstance().application)
        )
        StartupScheduler.setAsyncEnabled(true)
        StartupScheduler.setExecutorService(BackgroundExecutor.getGlobalThreadPoolExecutor())

        // Tasks named in other tasks' dependency lists, such as LiveInitTask, LogInitTask,
        // LogInitTask2, GuardedInitTask and AppMonitorTask, are registered here too.
        StartupScheduler.addTask(ReleaseConfigInitTask)
        StartupScheduler.addTask(ConfigInitTask2)
        StartupScheduler.addTask(LiveInitTask)
        StartupScheduler.addTask(WeaponInitTask)
        StartupScheduler.addTask(BarrierStartupTask)
        StartupScheduler.addTask(AppMonitorTask)
        StartupScheduler.addTask(ShareInitTask)
        StartupScheduler.addTask(MainProcessTxInitTask)
        StartupScheduler.addTask(PluginInitTask)
        StartupScheduler.addTask(LogInitTask)
        StartupScheduler.addTask(MonitorInitTask)
        StartupScheduler.addTask(TxCoreInitTask)
        StartupScheduler.addTask(ImageInitTask)
        StartupScheduler.addTask(ChannelInitTask)
        StartupScheduler.addTask(AccountInitTask)
        StartupScheduler.addTask(ShowInitTask)
        StartupScheduler.addTask(FxInitTask)
        StartupScheduler.addTask(LogInitTask2)
        StartupScheduler.addTask(MonitorInitTask2)
        StartupScheduler.addTask(ServiceInitTask)
        StartupScheduler.addTask(StatInitTask)
        StartupScheduler.addTask(PushInitTask)
        StartupScheduler.addTask(LinkInitTask)
        StartupScheduler.addTask(TxInitTask2)
        StartupScheduler.addTask(ConfigInitTask)
        StartupScheduler.addTask(GuardedInitTask)
        StartupScheduler.addTask(NetworkInitTask)
        StartupScheduler.addTask(MainProcessServiceInitTask)
        StartupScheduler.addTask(ConfigLoadTask)
        StartupScheduler.addTask(ConfigWarmupTask)

        StartupScheduler.addTask(TaskFinalizeTask)

        StartupScheduler.addTask(InAppNotificationInitTask)
        StartupScheduler.addTask(VoipPopupTask)

        StartupScheduler.addTask(CoreInitTask)
        StartupScheduler.addTask(SharedComponentInitTask)
        StartupScheduler.addTask(TxInitTask)
        StartupScheduler.addTask(RobustInitTask)
        StartupScheduler.addTask(KopInitTask)
        StartupScheduler.addTask(DesignCdnPreloadTask)
        StartupScheduler.addTask(CoreInitTask2)
        StartupScheduler.addTask(CyInitTask)
        StartupScheduler.addTask(TkInitTask)
        StartupScheduler.addTask(SpbInitTask)

        StartupScheduler.addTask(PageInitTask)
        StartupScheduler.addTask(AnalyticsInitTask)
        StartupScheduler.addTask(WebViewInitTask)
        StartupScheduler.addTask(ApmInitTask)
        StartupScheduler.addTask(SystemUtilInitTask)

        // All scheduler settings and every task are in place before start is called.
        StartupScheduler.start()

        StartupMonitor.addOnFinishTrackListener { startupMode: String, reason: String, activity: Activity? ->
            StringBuilder().append("onFinishTrack  : ").append(reason)
            // A crash-ended startup returns without setting startupFinished, so a later normal
            // finish still runs the hooks below.
            if (reason == "CRASH") {
                return@addOnFinishTrackListener
            }

            // The hooks run at most once per process. The flag is set before they run, so a hook
            // that throws is not retried.
            if (startupFinished) {
                return@addOnFinishTrackListener
            }
            startupFinished = true
            ShopFlags.loaded = true
            DeviceTask.onStartupFinished()
            // InitManager is notified only when SystemUtil.A holds for the application.
            if (SystemUtil.A(App.requireInstance().application)) {
                InitManager.getInstance().onStartupFinished()
            }
            DvaInitHelper.loadPlugins()
            KopInitModule.d()
            KrnInitializer.initOnce()
            PageManager.getInstance().onStartupFinished()

            // Block, OOM and stack-trace monitoring start only after startup has finished.
            ApmInitModule.initBlockMonitor()
            ApmInitModule.initOomMonitorAsync()
            ApmInitModule.enableStackTraceHook()

            SaberInit.onLaunchFinished()
            HodorInitializer.onStartupFinished()
        }
    }
}

/*
 * Sets up the app's performance and stability monitoring by building monitor configs and
 * registering them with MonitorManager. initCommonConfig hands MonitorManager one shared
 * CommonConfig: the application, a logger, a native library loader, an executor and lambdas that
 * supply app and device details. Each other init method adds one monitor's config to that same
 * manager. The OOM and block setup runs as tasks on BackgroundExecutor. Block monitoring, app-exit
 * reporting and the stack-trace hook each depend on a boolean switch that defaults to false, so a
 * missing switch leaves them off.
 */
package com.kuaishou.merchant.core.init.apm

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.config9.MerchantAppConfig
import appexit.AppExitUploadConfig
import app.account.AuthPlugin
import com.getkeepsafe.relinker.ReLinker
import com.google.gson.Gson
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.init.apm.oom.OOMHprofHelper
import com.kwai.performance.fluency.block.monitor.BlockMonitor
import com.kwai.performance.fluency.block.monitor.BlockMonitorConfig
import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.monitor.base.CommonConfig
import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.performance.stability.app.exit.monitor.AppExitMonitor
import com.kwai.performance.stability.crash.monitor.CrashMonitor
import com.kwai.performance.stability.crash.monitor.ExceptionListener
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import com.kwai.performance.stability.oom.monitor.OOMMonitor
import com.kwai.performance.stability.oom.monitor.OOMMonitorConfig
import com.kwai.robust.Robust
import com.velbeno.utility.DeviceInfo
import com.velbeno.utility.SystemUtil
import crash.history.CrashMonitorConfig
import crashinfo.ChatParams
import crashinfo.ExceptionMessageProvider
import executor.BackgroundExecutor
import extrainfo.ExtraInfoProvider
import java.io.File
import java.util.LinkedHashSet
import app.log3.ShopCodebaseLog
import app.perf.log.EvmeroLogAdapter
import app.service2.ServiceRegistry
import app.config2.SwitchConfigManagerImpl
import app.upload2.DebugUploader

object ApmInitModule {
    const val TAG = "ApmInitModule"
    /**
     * Switch keys read through SwitchConfigManagerImpl; both are looked up with false as the
     * default.
     */
    const val BLOCK_MONITOR_KEY = "enable_block_monitor"
    const val STACK_TRACE_HOOK_KEY = "enable_get_stack_trace_hook"

    @JvmStatic
    fun initCommonConfig(application: Application) {
        // Most values are passed as lambdas, so the library reads them whenever it calls them, not
        // once here; only debug and application are set directly.
        val commonConfig = CommonConfig.Builder()
            .setDebug(MerchantAppConfig.getIsDebugBuild())
            .setApplication(application)
            .setLogger(EvmeroLogAdapter())
            .setBizType { "KUAISHOU.KWAISHOP.COMMERCIAL" }
            .setAppVersion { MerchantAppConfig.getVersion() }
            .setChannel { MerchantAppConfig.getChannel() }
            .setUserId3 { MerchantAppConfig.getServiceId() }
            .setDeviceId { MerchantAppConfig.getDeviceId(application) }
            .setAppName { DeviceInfo.getName2() }
            .setSystemVersion { DeviceInfo.getVersion() }
            .setCpuPlatform { DeviceInfo.getCpuPlatform() }
            .setFingerprint { DeviceInfo.getFingerprint() }
            .setLibraryLoader { ReLinker.loadLibrary(application, it) }
            .setExecutor { BackgroundExecutor.getCacheThreadPoolExecutor() }
            .build()
        MonitorManager.initCommonConfig(commonConfig)
    }

    @JvmStatic
    fun initCrashMonitor() {
        ChatParams.init()
        // 添加模块组件
        addCrashMonitorConfig()
    }

    @JvmStatic
    fun initStartupMonitor() {
        addStartupConfig()
    }

    @JvmStatic
    fun initOomMonitorAsync() {
        // The config is added on a background thread, so this method returns before the OOM
        // monitor is configured or its loop started.
        BackgroundExecutor.execute {
            addOomMonitorConfig()
        }
    }

    @JvmStatic
    fun initBlockMonitor() {
        // The switch is read on every call, and a false result returns before any block config is
        // added or any task is queued.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue(BLOCK_MONITOR_KEY, false).not()) {
            ShopCodebaseLog.d(TAG, "disable block monitor")
            return
        }
        // 卡顿监控
        BackgroundExecutor.execute {
            // Adding the config and starting the section happen in order in the same task, so
            // startSection is called only after BlockMonitorConfig has been added.
            configureBlockMonitor()
            MonitorManager.getMonitor(BlockMonitor::class.java).startSection()
        }
    }

    @JvmStatic
    fun initAppExitReport() {
        setupAppExitMonitor()
    }

    private fun addCrashMonitorConfig() {
        // Declared var because it is reassigned below with the exception fetcher and listener
        // before build.
        var config = CrashMonitorConfig.Builder()
            .enableCrashLog()
            .enableNativeCrash()
            .enableOomMonitor()
            .setEnableJavaCrash(true)
            .setEnableStackTrace(true)
            .setFileUploader(DebugUploader())
            .setEnableStackTrace(true)
            .setRobustIdInvoker {
                var queryMetrics = ""
                if (TextUtils.isEmpty(queryMetrics)) {
                    try {
                        // Any exception from the Robust lookup is ignored, and the lambda then
                        // returns the value queryMetrics started with.
                        queryMetrics = Robust.get().getRobustId(App.get().application)
                    } catch (ignored: Exception) {
                    }
                }
                queryMetrics
            }
            .setRobustPatchIdInvoker { MerchantAppConfig.patchId }
            .setRobustPatchId2Invoker {
                // Each call collects the current extra info and serialises it to a JSON string
                // with a new Gson instance.
                Gson().toJson(
                    ExtraInfoProvider.getInstance().collect()
                )
            }

        config = config
            .setExceptionMessageFetcher(ExceptionMessageProvider(App.get().application!!))
            .setExceptionListener(object : ExceptionListener {
                override fun onExceptionHappened(type: Int, message: ExceptionMessage?) {
                    // A null message is dropped; otherwise the crash type and message go to
                    // OOMHprofHelper, which may write a heap dump.
                    if (message == null) {
                        return
                    }
                    OOMHprofHelper.dumpHprofOnCrash(type, message)
                }

                override fun onExceptionUpload(
                    type: Int,
                    message: ExceptionMessage?,
                    crashLogFile: File?
                ) {
                }
            })

        MonitorManager.addMonitorConfig(config.build())
    }

    private fun addOomMonitorConfig() {
        // OOMHprofHelper serves as the hprof handler in the OOM config.
        MonitorManager.addMonitorConfig(OOMMonitorConfig.Builder().setHprofHandler(OOMHprofHelper).build())
        // The OOM check loop first runs after 10 * 1000 = 10000 ms.
        OOMMonitor.startLoop(delayMillis = (10 * 1000).toLong())
        OOMHprofHelper.loadConfig()
    }

    private fun addStartupConfig() {
        val builder = StartupMonitorConfig.Builder()
            .setEnableFirstFrame(true)
            .setEnableLaunchFailedCheck(MerchantAppConfig.getIsDebugBuild())
            .setHomeActivityInvoker { activity ->
                // The service is looked up by its registered numeric id
                val authPlugin = ServiceRegistry.getService(-1625556673) as AuthPlugin
                // The registry result is cast to AuthPlugin with as, which throws if the service
                // is null or of another type.
                authPlugin.canAuthorize(activity)
            }
            .setPushDetailInvoker { activity -> activity.intent?.getStringExtra("message_id") }

        // Matched against localClassName, which drops the application package prefix when the
        // class name starts with it, so these full names match only activities whose names stay in
        // full form.
        val ignoreActivity: MutableSet<String> = LinkedHashSet()
        ignoreActivity.add("com.kuaishou.biz_misc.SplashActivity")
        ignoreActivity.add("com.kuaishou.merchantshop.PrivacyActivity")
        ignoreActivity.add("com.kuaishou.merchantshop.DelegateActivity")
        builder.setIgnoredActivityInvoker { activity ->
            ignoreActivity.contains(
                activity.localClassName
            )
        }

        MonitorManager.addMonitorConfig(builder.build())
    }

    fun enableStackTraceHook() {
        // Nothing happens unless the switch is on and CrashMonitor is already initialized, so
        // calling this before the crash monitor is set up has no effect.
        val boolean = SwitchConfigManagerImpl.getInstance().getBooleanValue(STACK_TRACE_HOOK_KEY, false)
        if (boolean && CrashMonitor.isInitialized()) {
            ShopCodebaseLog.d(
                TAG, "enable get stack trace"
            )
            CrashMonitor.enableGetStackTraceHook()
        }
    }

    private fun setupAppExitMonitor() {
        val boolean = SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantAppExitReport", false)
        if (boolean.not()) {
            return
        }
        // The app-exit config is added with both report and upload turned off.
        MonitorManager.addMonitorConfig(AppExitUploadConfig.Builder().setEnableReport(false).setEnableUpload(false).build())

        // The safe call skips registering callbacks when the application is null, but the
        // setCustomProcessState(null) call below still runs.
        App.get().application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                "app exist activity create: $activity"
                // Each created activity sets the process state to its class name, and any
                // destroyed activity clears it to null, so the state names the activity created
                // most recently since the last destroy.
                setCustomProcessState(activity.javaClass.name)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                "app-exist activity destroyed :  $activity"
                setCustomProcessState(null)
            }
        })

        // Sets an initial null state right after the callbacks are registered, before any activity
        // event arrives.
        setCustomProcessState(null)
    }

    private fun setCustomProcessState(activityName: String?) {
        // The state is set only in the main process on API level 30 or higher; anywhere else the
        // call does nothing.
        if (SystemUtil.isInMainProcess(App.get().application) && Build.VERSION.SDK_INT >= 30) {
            "setCustomPrecessState: $activityName"
            MonitorManager.getMonitor(AppExitMonitor::class.java).setProcessState(true, activityName)
        }
    }

    private fun configureBlockMonitor() {
        // Block threshold 1000 and loop interval threshold 100 are passed to the builder
        // unchanged, and idle running is turned off.
        val config = BlockMonitorConfig.Builder()
            .setBlockTimeThreshold(1000)
            .setLoopIntervalThreshold(100)
            .setRunIdle(false)
        MonitorManager.addMonitorConfig(config.build())
    }
}

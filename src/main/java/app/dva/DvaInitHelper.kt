/*
 * Sets up the Dva plugin framework at startup and logs what it reports. initDva builds the
 * DvaConfig through buildDvaConfig, initialises Dva with it, signals application creation and
 * registers a plugin-load listener. The config wires in a MerchantPluginDownloader, the shared
 * defaultConfig logger, reporters that send install and patch results to logInstallResult and
 * logPatchResult, and a TaskPriorityProvider. loadPlugins is a separate entry point that only
 * starts QrSoInstaller. Each method first offers its call to PatchProxy and skips its own body
 * when that call is taken.
 */
package app.dva

import android.app.Application
import app.debug2.MerchantPluginDownloader
import app.debug2.QrSoInstaller
import app.log3.ShopCodebaseLog
import com.kwai.plugin.dva.Dva
import com.kwai.plugin.dva.split.SplitManager
import com.kwai.plugin.dva.util.CpuAbiUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.AbiUtil
import pluginresult.PluginInstallResult
import pluginresult.PluginPatchResult
import plugintask.TaskPriorityResolver

object DvaInitHelper {
    @JvmField
    val defaultConfig = DvaLogger()

    @JvmStatic
    fun initDva(application: Application) {
        // A true result means PatchProxy handled the call, so nothing below runs.
        if (PatchProxy.applyVoidOneRefs(application, null, DvaInitHelper::class.java, "1")) {
            return
        }
        // The config has to exist before Dva.init, which takes it as an argument.
        val config = buildDvaConfig()
        CpuAbiUtils.setCpuAbi(AbiUtil.b())
        Dva.init(application, config)
        Dva.instance().onApplicationCreated()
        SplitManager.a.j(application)
        Dva.instance().pluginInstallManager
            .j(object : com.kwai.plugin.dva.install.PluginLoadListener {
                override fun onPluginLoaded(pluginName: String) {
                    if (PatchProxy.applyVoidOneRefs(pluginName, this, javaClass, "1")) {
                        return
                    }
                    ("$pluginName" + "插件加载成功了")
                }
            })
    }

    @JvmStatic
    fun loadPlugins() {
        if (PatchProxy.applyVoid(null, null, DvaInitHelper::class.java, "2")) {
            return
        }
        QrSoInstaller.INSTANCE.startInstall()
    }

    fun buildDvaConfig(): com.kwai.plugin.dva.DvaConfig {
        val applyResult = PatchProxy.apply(null, this, DvaInitHelper::class.java, "3")
        // PatchProxy.apply returns the PatchProxyResult class object when it does not take the
        // call; any other value is its result and is cast and returned instead of building a
        // config.
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as com.kwai.plugin.dva.DvaConfig
        }
        return com.kwai.plugin.dva.DvaConfig
            .builder()
            .setDownloader(MerchantPluginDownloader())
            .setLogSink(defaultConfig)
            .setInstallReporter { result -> logInstallResult(result) }
            .setPatchReporter { result -> logPatchResult(result) }
            .setPriorityResolver(TaskPriorityProvider())
            .build()
    }

    @JvmStatic
    fun logInstallResult(result: PluginInstallResult) {
        if (PatchProxy.applyVoidOneRefs(result, null, DvaInitHelper::class.java, "4")) {
            return
        }
        // All result fields go into one line, and it is logged at error level whether isSuccess is
        // true or false.
        val message =
            "name: ${result.name}, isSuccess: ${result.isSuccess}, cost: ${result.cost}, firstInstall: ${result.firstInstall}, errCode: ${result.errCode}, errMsg: ${result.errMsg}"
        ShopCodebaseLog.errorFormatted("Dva:Install", message)
    }

    @JvmStatic
    fun logPatchResult(result: PluginPatchResult) {
        if (PatchProxy.applyVoidOneRefs(result, null, DvaInitHelper::class.java, "5")) {
            return
        }
        // Same format as the install message but without firstInstall, which this result is not
        // logged with.
        val message =
            "name: ${result.name}, isSuccess: ${result.isSuccess}, cost: ${result.cost}, errCode: ${result.errCode}, errMsg: ${result.errMsg}"
        ShopCodebaseLog.errorFormatted("", message)
    }

    class TaskPriorityProvider : TaskPriorityResolver {
        override fun getPriority(pluginName: String): com.kwai.plugin.dva.work.TaskPriority {
            val applyResult =
                PatchProxy.applyOneRefs(pluginName, this, TaskPriorityProvider::class.java, "1")
            if (applyResult != PatchProxyResult::class.java) {
                return applyResult as com.kwai.plugin.dva.work.TaskPriority
            }
            return com.kwai.plugin.dva.work.TaskPriority.IMMEDIATE
        }
    }
}

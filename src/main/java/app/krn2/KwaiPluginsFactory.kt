/*
 * Supplies the plugin framework's configuration by wiring the application context, the shared
 * async scheduler and freshly built download, update, statistics, plugin, preference, logging,
 * preload, environment and business-data services into one PluginConfig2.
 */
package app.krn2

import com.kuaishou.kxb.plugins.KwaiDownloadService
import com.kuaishou.kxb.plugins.KwaiPluginService
import com.kuaishou.kxb.plugins.KwaiStatisticalService
import com.kuaishou.kxb.plugins.KwaiUpdateApiService
import com.kuaishou.merchant.core.App
import app.log10.AppEnvironment
import app.log10.BizDataSource
import app.log10.LogAdapter
import app.prefs.PreferenceKeyProvider
import schedulers.SchedulerHolder
import kop.bundle.PluginConfig2
import kop.bundle.PluginProvider
import preload2.RnPreloadConfig

object KwaiPluginsFactory : PluginProvider {

    /**
     * Each call constructs new service instances, and the !! on the application throws if App has
     * none yet, so call this only after it is set.
     */
    override fun get(): PluginConfig2 = PluginConfig2.PluginConfigBuilder()
        .setContext(App.getInstance().application!!)
        .addDownloadService(KwaiDownloadService())
        .addUpdateService(KwaiUpdateApiService())
        .addStatisticalService(KwaiStatisticalService())
        .addPluginService(KwaiPluginService())
        .setPrefsProvider(PreferenceKeyProvider())
        .setLogAdapter(LogAdapter())
        .setScheduler(SchedulerHolder.ASYNC)
        .setPreloadConfig(RnPreloadConfig())
        .setEnvironment(AppEnvironment())
        .setBizDataSource(BizDataSource())
        .build()
}

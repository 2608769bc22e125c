/*
 * Routes start, pause and cancel requests by plugin name. A plugin that a process config assigns
 * to an independent process goes to that process's contractor, and every other plugin goes to the
 * local downloader. All three operations go through the same selection, so a plugin's start, pause
 * and cancel requests reach the same kind of downloader.
 */
package plugin.remote

import android.app.Application
import android.content.Context
import app.dva.plugin.DvaLogger
import app.process2.ProcessConfig
import request.CancelRequest
import request.DownloadRequest2
import request.PauseRequest

internal class DownloadDispatcher(
    context: Context,
    processConfigs: List<ProcessConfig>
) : Downloader2 {


    /**
     * 优先使用 Application，否则使用 ApplicationContext
     */
    val appContext = (context as? Application) ?: context.applicationContext

    /**
     * The local downloader receives the context as given, while the registry below receives the
     * application context.
     */
    private val localDownloader: LocalDownloader = LocalDownloader(context)

    /**
     * Building the registry throws IllegalArgumentException for a config with an empty process
     * name or a plugin listed twice, so constructing the dispatcher fails in those cases.
     */
    private val registry = IndependentProcessRegistry(appContext, processConfigs)


    override fun startDownload(request: DownloadRequest2) {
        selectDownloader(request.name).startDownload(request)
    }

    override fun pauseDownload(request: PauseRequest) {
        selectDownloader(request.name).pauseDownload(request)
    }

    override fun cancelDownload(request: CancelRequest) {
        selectDownloader(request.name).cancelDownload(request)
    }

    /**
     * The registry returns a cached contractor per process name, so repeated calls for the same
     * plugin return the same instance.
     */
    private fun selectDownloader(pluginName: String): Downloader2 {
        // 有配置独立子进程，返回 IndependentRemoteContractor
        // 没有配置独立子进程，返回 LocalDownloader
        registry.getRemoteContractor(pluginName)?.let {
            DvaLogger.info("$pluginName independent process download")
            return it
        }
        return localDownloader
    }

}

/*
 * Supplies the per-process settings for a RemoteContractor tied to one independent process config.
 * The fast contract is allowed only when the current process is that config's independent process,
 * never in the main process. The remote service class comes from the config.
 */
package plugin.remote

import android.app.Service
import android.content.Context
import app.dva.plugin.DvaLogger
import app.dva.plugin.ProcessNameHelper
import app.process2.ProcessConfig

/**
 * [RemoteContractor] for plugins that run in an independent process
 */
class IndependentRemoteContractor(
    val context: Context,
    val processConfig: ProcessConfig
) : RemoteContractor(context) {

    /**
     * Example: when the suffixed name built from the config's process name equals the current
     * process name, this returns true.
     */
    override fun canUseFastContract(): Boolean {
        return if (ProcessNameHelper.isMainProcess(context)) {
            false
        } else {
            processConfig.let {
                ProcessNameHelper.getSuffixedProcessName(context, it.processName) ==
                        ProcessNameHelper.getProcessName(context)
            }
        }
    }

    /**
     * Gives the same result as canUseFastContract and logs it.
     */
    override fun enableFastContract(): Boolean {
        val enable = canUseFastContract()
        DvaLogger.info("IndependentRemoteContractor enableFastContract: $enable")
        return enable
    }

    /**
     * Logs the service's simple name on each call.
     */
    override fun getRemoteService(): Class<out Service> {
        return processConfig.serviceClass.also {
            DvaLogger.info("IndependentRemoteContractor remote service: ${it.simpleName}")
        }
    }

}
